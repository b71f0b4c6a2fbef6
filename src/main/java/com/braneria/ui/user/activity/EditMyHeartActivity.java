/*
 * Implements the screen for editing a partner-preference profile: age, height and weight ranges,
 * dictionary-backed choices, a work city, a birth place and a free-text requirement. Initial
 * values come either from a parcelable intent extra or from the presenter, which calls back into
 * showHeart; both paths end in initData, which fills the views. The views are the working state,
 * because submitMyHeart reads each choice back from the displayed text and converts it to a key
 * before handing the map to the presenter. Province data loads on a background thread, and a
 * main-thread handler flips a flag that gates the two city pickers.
 */
package com.braneria.ui.user.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract2.HeartContract;
import com.braneria.modulebase.entity.ProvinceChildModel;
import com.braneria.modulebase.entity.ProvinceModel;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.KeyValueEntity;
import com.braneria.modulebase.entity.MyHeartEntity;
import com.braneria.modulebase.util.AssetReader;
import com.braneria.modulebase.util.DictUtils;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.modulebase.util.LogUtils;
import com.braneria.presenter.user.EditMyHeartPresenter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view half of HeartContract. The presenter created in createPresenter drives loading
 * (showHeart) and saving (onHeartSaved).
 */
public class EditMyHeartActivity extends BaseActivity<EditMyHeartPresenter> implements HeartContract.HeartView {
    /**
     * These are message codes for messageHandler. The first starts the province loading thread and
     * the second marks the province lists as ready.
     */
    private static final int MSG_LOAD_PROVINCES = 1;
    private static final int MSG_PROVINCES_LOADED = 2;
    private static final int MSG_EXTRA = 3;
    /**
     * Holds the background thread that parses the province file, and stays null until
     * MSG_LOAD_PROVINCES is first handled. The handler starts the thread only while the field is
     * null, so a repeated message cannot start a second parse.
     */
    private Thread provinceThread;
    @BindView(R.id.et_more)
    AppCompatEditText etMore;
    /**
     * The three range pickers are built once in initViews and reused on every tap. onViewClicked
     * null-checks them before calling show.
     */
    private OptionsPickerView<String> heightPicker;
    private OptionsPickerView<String> weightPicker;
    private OptionsPickerView<String> agePicker;
    /**
     * This is the profile being edited, taken from the intent extra or from showHeart. It is read
     * only by initData, and the saved values are taken from the fields and views instead.
     */
    private MyHeartEntity myHeart;
    @BindView(com.faceunity.R.id.iv_back)
    AppCompatImageView ivBack;
    /**
     * These range bounds start from initData and are overwritten by the picker callbacks.
     * submitMyHeart sends them as they stand, so fields the user never touched keep their loaded
     * values, or 0 if no profile was loaded.
     */
    private int maxAge;
    private int minAge;
    private int maxHeight;
    private int minHeight;
    private int maxWeight;
    private int minWeight;
    /**
     * These key/value dictionaries are read from Hawk storage in loadOptionLists. Each one maps a
     * stored key to its display label, both when filling views and when converting the chosen
     * label back to a key on save.
     */
    private List<KeyValueEntity> maritalStatusOptions;
    private List<KeyValueEntity> incomeOptions;
    private List<KeyValueEntity> childrenOptions;
    private List<KeyValueEntity> houseOptions;
    private List<KeyValueEntity> carOptions;
    @BindView(com.faceunity.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_before_marriage_cohabitation)
    TextView tvBeforeMarriageCohabitation;
    @BindView(R.id.tv_different_place)
    TextView tvDifferentPlace;
    @BindView(R.id.tv_education_background)
    TextView tvEducationBackground;
    @BindView(R.id.tv_has_car)
    TextView tvHasCar;
    @BindView(R.id.tv_has_children)
    TextView tvHasChildren;
    @BindView(R.id.tv_has_house)
    TextView tvHasHouse;
    @BindView(com.valdaren.braneria.R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_house_register)
    TextView tvHouseRegister;
    @BindView(R.id.tv_marital_status)
    TextView tvMaritalStatus;
    @BindView(com.valdaren.braneria.R.id.tv_monthlyProfile)
    TextView tvMonthlyProfile;
    @BindView(R.id.tv_parents_cohabitation)
    TextView tvParentsCohabitation;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_sister_brother)
    TextView tvSisterBrother;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_work_city)
    TextView tvWorkCity;
    private List<KeyValueEntity> educationOptions;
    private List<KeyValueEntity> sisterBrotherOptions;
    @BindView(R.id.view_line)
    View viewLine;
    private List<KeyValueEntity> differentPlaceOptions;
    private List<KeyValueEntity> beforeMarriageOptions;
    private List<KeyValueEntity> parentsCohabitationOptions;
    /**
     * The two lists are parallel and indexed alike: provinceCities.get(i) holds the cities of
     * provinces.get(i). This gives the two-column city pickers their second column for the
     * first-column index the user picks.
     */
    private ArrayList<ProvinceModel> provinces = new ArrayList<>();
    private ArrayList<List<ProvinceChildModel>> provinceCities = new ArrayList<>();
    /**
     * Written only by the handler on the main thread once loadProvinceData finishes. Both city
     * pickers return early while it is false.
     */
    private boolean provincesLoaded = false;

    /**
     * The minimum goes in bare and the unit is added only to the maximum. For example, 45 and 60
     * are passed as "45" and "60kg" to the separated-text helper.
     */
    private void setWeightText(int min, int max) {
        TextViewUtils.setSeparatedText(min + "", max + "kg", tvWeight);
    }

    @SuppressLint("SetTextI18n")
    private void initWeightPicker() {
        // list1 is the first (minimum) column. list2 holds one second-column list per minimum, so
        // list2.get(k) is the list of allowed maximums for list1.get(k).
        List<String> list1 = new ArrayList<>();
        List<List<String>> list2 = new ArrayList<>();
        // Each second column starts at the current minimum, so a maximum below the minimum cannot
        // be picked. For example, index 10 is 40 kg, its second column runs 40..100, and a second
        // index of 5 gives a maximum of 45.
        for (int i = 30; i <= 100; i++) {
            list1.add(i + "");
            List<String> list = new ArrayList<>();
            for (int j = i; j <= 100; j++) {
                list.add(j + "");
            }
            list2.add(list);
        }
        weightPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            minWeight = Integer.parseInt(list1.get(options1));
            List<String> strings = list2.get(options1);
            // The size check guards the second index against the column chosen by the first.
            // minWeight is set before the check, but maxWeight, the text and the event change only
            // when it passes.
            if (strings != null && strings.size() > options2) {
                maxWeight = Integer.parseInt(strings.get(options2));
                GrowingTracker.trackEvent("clickTaWeightSure");
                setWeightText(minWeight, maxWeight);
            }
        }).setTitleText("选择体重").setSubmitColor(getResources().getColor(R.color.picker_btn_submit_color)).setCancelColor(getResources().getColor(R.color.picker_btn_cancel_color)).build();
        weightPicker.setPicker(list1, list2);
        // A cancel analytics event is recorded whenever the library reports the weight picker
        // dismissed.
        weightPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                GrowingTracker.trackEvent("clickTaWeightCancel");
            }
        });
    }

    /**
     * Runs on provinceThread, not the main thread. It parses province.json from assets with Gson
     * into provinces and then fills provinceCities in the same order.
     */
    private void loadProvinceData() {
        String json = new AssetReader().readAssetFile(this, "province.json");
        // The parsed list replaces the empty initial one. The loop then reads each province's
        // children, so every entry in the file needs a children list.
        provinces = new Gson().fromJson(json, new TypeToken<List<ProvinceModel>>() {
        }.getType());
        for (int i = 0; i < provinces.size(); i++) {
            ProvinceModel provinceModel = provinces.get(i);
            ArrayList<ProvinceChildModel> cities = new ArrayList<>();
            List<ProvinceChildModel> children = provinceModel.getChildren();
            LogUtils.printObject(provinceModel.getName() + "----" + children.size());
            // Copies only code and name into new child objects, so the picker's city list carries
            // just those two properties of each city.
            for (int j = 0; j < children.size(); j++) {
                ProvinceChildModel provinceChild = new ProvinceChildModel();
                ProvinceChildModel provinceChildModel1 = children.get(j);
                provinceChild.setCode(provinceChildModel1.getCode());
                provinceChild.setName(provinceChildModel1.getName());
                cities.add(provinceChild);
            }
            provinceCities.add(cities);
        }
        // Hands completion back to messageHandler, so provincesLoaded is set on the handler's
        // thread after both lists are fully built.
        messageHandler.sendEmptyMessage(MSG_PROVINCES_LOADED);
    }

    private void showBirthPlacePicker() {
        // The loaded flag stays false until the province file has been parsed, and until then the
        // tap does nothing. The caller still records the click event.
        if (!provincesLoaded) {
            return;
        }
        // Builds a fresh two-column picker on each tap, with provinces in the first column and the
        // matching city list in the second.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx;
            // options1 picks the province's city list and options2 the city inside it. Only the
            // city name is written to the birth-place view and later sent as houseRegister.
            ProvinceChildModel city = provinceCities.get(options1).get(options2);
            tx = city.getName();
            tvHouseRegister.setText(tx);
            GrowingTracker.trackEvent("clickTaBirthPlaceSure");
        }).setTitleText("选择出生地").setSubmitColor(getResources().getColor(R.color.picker_btn_submit_color)).setCancelColor(getResources().getColor(R.color.picker_btn_cancel_color)).build();
        pickerView.setPicker(provinces, provinceCities);
        pickerView.show();
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                GrowingTracker.trackEvent("clickTaBirthPlaceCancel");
            }
        });
    }

    /**
     * Works the same way as showBirthPlacePicker but writes to the work-city view. It attaches no
     * dismiss listener, so no cancel event is recorded here.
     */
    private void showWorkCityPicker() {
        if (!provincesLoaded) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx;
            // The second index is applied to the city list of the first-column province, as in the
            // birth-place picker.
            ProvinceChildModel city = provinceCities.get(options1).get(options2);

            tx = city.getName();
            tvWorkCity.setText(tx);
        }).setTitleText("选择城市").setSubmitColor(getResources().getColor(R.color.picker_btn_submit_color)).setCancelColor(getResources().getColor(R.color.picker_btn_cancel_color)).build();
        pvOptions.setPicker(provinces, provinceCities);
        pvOptions.show();
    }


    @SuppressLint("SetTextI18n")
    private void initHeightPicker() {
        List<String> list1 = new ArrayList<>();
        List<List<String>> list2 = new ArrayList<>();
        // Height uses the same triangular layout as weight, over 140..200: 61 minimums, where a
        // minimum of 170 offers maximums 170..200.
        for (int i = 140; i <= 200; i++) {
            list1.add(i + "");
            List<String> list = new ArrayList<>();
            for (int j = i; j <= 200; j++) {
                list.add(j + "");
            }
            list2.add(list);
        }
        // minHeight is set from the first column right away. maxHeight, the height text and the
        // confirm event wait for the second-column bounds check.
        heightPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            minHeight = Integer.parseInt(list1.get(options1));
            List<String> strings = list2.get(options1);
            if (strings != null && strings.size() > options2) {
                maxHeight = Integer.parseInt(strings.get(options2));
                setHeightText(minHeight, maxHeight);
                GrowingTracker.trackEvent("clickTaHeightSure");
            }
        }).setTitleText("选择身高").setSubmitColor(getResources().getColor(R.color.picker_btn_submit_color)).setCancelColor(getResources().getColor(R.color.picker_btn_cancel_color)).build();
        heightPicker.setPicker(list1, list2);
        heightPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                GrowingTracker.trackEvent("clickTaHeightCancel");
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initAgePicker() {
        List<String> list1 = new ArrayList<>();
        List<List<String>> list2 = new ArrayList<>();
        // Age spans 18..75, which gives 58 minimum entries. A minimum of 25 sits at index 7 and
        // offers maximums 25..75.
        for (int i = 18; i <= 75; i++) {
            list1.add(i + "");
            List<String> list = new ArrayList<>();
            for (int j = i; j <= 75; j++) {
                list.add(j + "");
            }
            list2.add(list);
        }
        // Like the other range pickers, this keeps the minimum even if the second index fails the
        // bounds check.
        agePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            minAge = Integer.parseInt(list1.get(options1));
            List<String> strings = list2.get(options1);
            if (strings != null && strings.size() > options2) {
                maxAge = Integer.parseInt(strings.get(options2));
                setAgeText(minAge, maxAge);
            }
            // Sits outside the bounds check, so the age confirm event is recorded on every
            // confirm. In the height and weight pickers the event fires only when the maximum was
            // applied.
            GrowingTracker.trackEvent("clickTaAgeSure");
        }).setTitleText("选择年龄").setSubmitColor(getResources().getColor(R.color.picker_btn_submit_color)).setCancelColor(getResources().getColor(R.color.picker_btn_cancel_color)).build();
        agePicker.setPicker(list1, list2);
        agePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                GrowingTracker.trackEvent("clickTaAgeCancel");
            }
        });
    }

    /**
     * Must run before initData and before any option picker opens. Both look labels up in these
     * lists, and the option pickers index into them directly.
     */
    private void loadOptionLists() {
        maritalStatusOptions = Hawk.get("sweetheart_marital_status");
        incomeOptions = Hawk.get("sweetheart_min_income");
        childrenOptions = Hawk.get("sweetheart_accept_children");
        houseOptions = Hawk.get("sweetheart_has_house");
        carOptions = Hawk.get("sweetheart_has_car");
        educationOptions = Hawk.get("sweetheart_education");
        sisterBrotherOptions = Hawk.get("sweetheart_cradle_snatcher");
        differentPlaceOptions = Hawk.get("sweetheart_long_distance_love");
        beforeMarriageOptions = Hawk.get("sweetheart_before_marriage_cohabitation");
        parentsCohabitationOptions = Hawk.get("sweetheart_parents_cohabitation");
    }


    /**
     * Created as a field initializer on the main thread, so the handler is bound to the main
     * looper. That keeps provincesLoaded written on the UI thread even though the parse runs
     * elsewhere.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_PROVINCES:
                    // The null check makes the load a one-time action for the life of this
                    // activity, even if MSG_LOAD_PROVINCES is sent again.
                    if (provinceThread == null) {
                        provinceThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadProvinceData();
                            }
                        });
                        provinceThread.start();
                    }

                    break;
                // Arrives only from the end of loadProvinceData, after provinces and
                // provinceCities are complete.
                case MSG_PROVINCES_LOADED:
                    provincesLoaded = true;
                    break;
            }
        }
    };


    @Override
    protected void initToolBar() {

    }

    /**
     * Copies the profile's ranges into the fields first, so an unedited range is saved unchanged.
     * Range text is shown only when both bounds of a pair are above zero, and a zero bound leaves
     * that view as laid out.
     */
    @SuppressLint("SetTextI18n")
    protected void initData() {

        if (myHeart != null) {
            minAge = myHeart.getMinAge();
            maxAge = myHeart.getMaxAge();
            minHeight = myHeart.getMinHeight();
            maxHeight = myHeart.getMaxHeight();
            minWeight = myHeart.getMinWeight();
            maxWeight = myHeart.getMaxWeigth();
            // The guard treats 0 as "not set". A profile with minAge 0 and maxAge 30 shows no age
            // text, but the fields still hold 0 and 30 for saving.
            if (myHeart.getMinAge() > 0 && myHeart.getMaxAge() > 0) {
                setAgeText(myHeart.getMinAge(), myHeart.getMaxAge());
            }
            if (myHeart.getMinHeight() > 0 && myHeart.getMaxHeight() > 0) {
                setHeightText(myHeart.getMinHeight(), myHeart.getMaxHeight());
            }
            if (myHeart.getMinWeight() > 0 && myHeart.getMaxWeigth() > 0) {
                setWeightText(myHeart.getMinWeight(), myHeart.getMaxWeigth());
            }
            // Each stored key becomes its display label through the dictionary loaded from Hawk.
            // These labels are what submitMyHeart later maps back to keys, so a label missing from
            // its list cannot round-trip.
            tvMaritalStatus.setText(DictUtils.getValueByKey(myHeart.getMaritalStatus(), maritalStatusOptions));
            tvMonthlyProfile.setText(DictUtils.getValueByKey(myHeart.getMinIncome(), incomeOptions));
            tvHasChildren.setText(DictUtils.getValueByKey(myHeart.getAcceptChildren(), childrenOptions));
            tvHasHouse.setText(DictUtils.getValueByKey(myHeart.getHasHouse(), houseOptions));
            tvHasCar.setText(DictUtils.getValueByKey(myHeart.getHasCar(), carOptions));
            tvEducationBackground.setText(DictUtils.getValueByKey(myHeart.getEducationBackground(), educationOptions));
            // Work city and birth place are stored as plain names rather than dictionary keys, so
            // they are shown and saved as text.
            tvWorkCity.setText(myHeart.getWorkCity());
            tvHouseRegister.setText(myHeart.getHouseRegister());
            tvSisterBrother.setText(DictUtils.getValueByKey(myHeart.getSisterBrother(), sisterBrotherOptions));
            tvDifferentPlace.setText(DictUtils.getValueByKey(myHeart.getDifferentPlace(), differentPlaceOptions));
            tvBeforeMarriageCohabitation.setText(DictUtils.getValueByKey(myHeart.getBeforeMarriageCohabitation(), beforeMarriageOptions));
            tvParentsCohabitation.setText(DictUtils.getValueByKey(myHeart.getParentsCohabitation(), parentsCohabitationOptions));
            etMore.setText(myHeart.getSpecialRequirement());
        }
    }

    /**
     * Set the text of the height
     */
    private void setHeightText(int min, int max) {
        // Follows the same pattern as the weight text but with a "cm" suffix on the maximum, for
        // example "160" and "175cm".
        TextViewUtils.setSeparatedText(min + "", max + "cm", tvHeight);
    }


    /**
     * Uses the age unit suffix on the maximum only, the same way as setHeightText and
     * setWeightText.
     */
    private void setAgeText(int min, int max) {
        TextViewUtils.setSeparatedText(min + "", max + "岁", tvAge);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_heart;
    }

    /**
     * Order matters here. The dictionaries load first, then the profile is applied or requested,
     * then the province load is triggered and the range pickers are built.
     */
    @Override
    protected void initViews() {
        GrowingTracker.trackEvent("clickTaInHeart");
        loadOptionLists();
        // When no profile arrives in the intent, the presenter fetches one and delivers it through
        // showHeart, which runs initData later.
        myHeart = getIntent().getParcelableExtra("USER_INFO_DETAILS_TO_HEART_INFO");
        if (myHeart == null) {
            presenter.refreshHeart();
        } else initData();
        // Only queues the load message. The thread starts when the main looper handles it, after
        // initViews returns.
        messageHandler.sendEmptyMessage(MSG_LOAD_PROVINCES);
        initHeightPicker();
        initWeightPicker();
        initAgePicker();
        // The focus listener records an analytics event each time the free-text field gains focus.
        // VdsAgent receives the focus change first.
        etMore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) {
                    GrowingTracker.trackEvent("inputSpecialRequire");
                }
            }
        });
    }

    @Override
    protected EditMyHeartPresenter createPresenter() {
        return new EditMyHeartPresenter(this);
    }

    /**
     * Shows a single-column picker for the given options and writes the chosen value into the view.
     */
    private void showOptionPicker(List<KeyValueEntity> options, String title, TextView view) {
        // Single-column picker: options1 indexes straight into the given dictionary, and its value
        // (the label) is written to the target view.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options.get(options1).getValue();
            view.setText(tx);
            // Uses the target view's id only to choose which confirm event to record. The views
            // that map to no event here just get their text set.
            switch (view.getId()) {
                case R.id.tv_has_children:
                    GrowingTracker.trackEvent("clickTaChildrenSure");
                    break;
                case R.id.tv_has_house:
                    GrowingTracker.trackEvent("clickTaRealEstateSure");
                    break;
                case com.valdaren.braneria.R.id.tv_monthlyProfile:
                    GrowingTracker.trackEvent("clickTaMinMonthIncomeSure");
                    break;
                case R.id.tv_marital_status:
                    GrowingTracker.trackEvent("clickTaMarriageStatusSure");
                    break;
                case R.id.tv_has_car:
                    GrowingTracker.trackEvent("clickTaCarSure");
                    break;
                case R.id.tv_education_background:
                    GrowingTracker.trackEvent("clickTaTaMinEducationSure");
                    break;
                case R.id.tv_sister_brother:
                    GrowingTracker.trackEvent("clickTaBroAndSisSure");
                    break;
                case R.id.tv_different_place:
                    GrowingTracker.trackEvent("clickTaDifferentCitySure");
                    break;
                case R.id.tv_before_marriage_cohabitation:
                    GrowingTracker.trackEvent("clickTaPreCohabitationSure");
                    break;
                case R.id.tv_parents_cohabitation:
                    GrowingTracker.trackEvent("clickTaLiveWithParentSure");
                    break;
            }
        }).setTitleText(title).setSubmitColor(getResources().getColor(R.color.picker_btn_submit_color)).setCancelColor(getResources().getColor(R.color.picker_btn_cancel_color)).build();

        // The same dictionary list supplies the picker's items. A null list from Hawk reaches the
        // picker as it is.
        pickerView.setPicker(options);
        pickerView.show();
        // Mirrors the confirm switch with the cancel events, keyed on the same view id.
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                switch (view.getId()) {
                    case R.id.tv_has_children:
                        GrowingTracker.trackEvent("clickTaChildrenCancel");
                        break;
                    case R.id.tv_has_house:
                        GrowingTracker.trackEvent("clickTaRealEstateCancel");
                        break;
                    case com.valdaren.braneria.R.id.tv_monthlyProfile:
                        GrowingTracker.trackEvent("clickTaMinMonthIncomeCancel");
                        break;
                    case R.id.tv_marital_status:
                        GrowingTracker.trackEvent("clickTaMarriageStatusCancel");
                        break;
                    case R.id.tv_has_car:
                        GrowingTracker.trackEvent("clickTaCarCancel");
                        break;
                    case R.id.tv_education_background:
                        GrowingTracker.trackEvent("clickTaTaMinEducationCancel");
                        break;
                    case R.id.tv_sister_brother:
                        GrowingTracker.trackEvent("clickTaBroAndSisCancel");
                        break;
                    case R.id.tv_different_place:
                        GrowingTracker.trackEvent("clickTaDifferentCityCancel");
                        break;
                    case R.id.tv_before_marriage_cohabitation:
                        GrowingTracker.trackEvent("clickTaPreCohabitationCancel");
                        break;
                    case R.id.tv_parents_cohabitation:
                        GrowingTracker.trackEvent("clickTaLiveWithParentCancel");
                        break;
                }
            }
        });
    }

    @Override
    public void onHeartSaved() {
        showToast("心目中TA保存成功");
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMsgEntity(14));
        finish();
    }

    /**
     * Builds the save request from current state. Ranges come from the fields, and choices are
     * read from the views' text and converted back to dictionary keys.
     */
    private void submitMyHeart() {
        Map<String, Object> params = new HashMap<>();
        params.put("minAge", minAge);
        params.put("maxAge", maxAge);
        params.put("minHeight", minHeight);
        params.put("maxHeight", maxHeight);
        params.put("minWeight", minWeight);
        // The key is spelled maxWeigth, matching the getter used when loading, so both directions
        // use the same name.
        params.put("maxWeigth", maxWeight);
        params.put("specialRequirement", etMore.getText().toString());
        // getKeyByValue reverses the label lookup from initData. A view still showing a label from
        // a dictionary that has no such label sends whatever DictUtils returns for a missing
        // match.
        params.put("maritalStatus", DictUtils.getKeyByValue(tvMaritalStatus.getText().toString(), maritalStatusOptions));
        params.put("minIncome", DictUtils.getKeyByValue(tvMonthlyProfile.getText().toString(), incomeOptions));
        params.put("acceptChildren", DictUtils.getKeyByValue(tvHasChildren.getText().toString(), childrenOptions));
        params.put("hasHouse", DictUtils.getKeyByValue(tvHasHouse.getText().toString(), houseOptions));
        params.put("hasCar", DictUtils.getKeyByValue(tvHasCar.getText().toString(), carOptions));
        params.put("educationBackground", DictUtils.getKeyByValue(tvEducationBackground.getText().toString(), educationOptions));
        // City fields are sent as the names currently shown, with no dictionary conversion.
        params.put("workCity", tvWorkCity.getText().toString());
        params.put("houseRegister", tvHouseRegister.getText().toString());
        params.put("sisterBrother", DictUtils.getKeyByValue(tvSisterBrother.getText().toString(), sisterBrotherOptions));
        params.put("differentPlace", DictUtils.getKeyByValue(tvDifferentPlace.getText().toString(), differentPlaceOptions));
        params.put("beforeMarriageCohabitation", DictUtils.getKeyByValue(tvBeforeMarriageCohabitation.getText().toString(), beforeMarriageOptions));
        params.put("parentsCohabitation", DictUtils.getKeyByValue(tvParentsCohabitation.getText().toString(), parentsCohabitationOptions));
        GrowingTracker.trackEvent("clickTaInHeartSave");
        // Saving is asynchronous. The screen closes in onHeartSaved, not here.
        presenter.saveHeart(params);
    }

    @OnClick({com.faceunity.R.id.iv_back, R.id.tv_age, com.valdaren.braneria.R.id.tv_height, R.id.tv_weight,
            R.id.tv_marital_status, com.valdaren.braneria.R.id.tv_monthlyProfile, R.id.tv_has_children, R.id.tv_has_house,
            R.id.tv_has_car, R.id.tv_education_background, R.id.tv_work_city, R.id.tv_house_register,
            R.id.tv_sister_brother, R.id.tv_different_place, R.id.tv_before_marriage_cohabitation,
            R.id.tv_parents_cohabitation, R.id.tv_save, 2131296755})
    public void onViewClicked(View view) {
        // Range taps only show pickers built in initViews. The city taps call pickers that quietly
        // do nothing until the provinces are loaded, and the other choices open a fresh
        // single-column picker each time.
        switch (view.getId()) {
            case com.faceunity.R.id.iv_back:
                finish();
                break;
            case R.id.tv_age:
                if (agePicker != null) {
                    GrowingTracker.trackEvent("clickTaAge");
                    agePicker.show();
                }
                break;
            case com.valdaren.braneria.R.id.tv_height:
                if (heightPicker != null) {
                    GrowingTracker.trackEvent("clickTaHeight");
                    heightPicker.show();
                }
                break;
            case R.id.tv_weight:
                if (weightPicker != null) {
                    GrowingTracker.trackEvent("clickTaWeight");
                    weightPicker.show();
                }
                break;
            case R.id.tv_work_city:
                // The click event is recorded after the call, so it is sent even when the picker
                // returned early because provinces were not ready.
                showWorkCityPicker();
                GrowingTracker.trackEvent("clickTaWorkCity");
                break;
            case R.id.tv_house_register:
                showBirthPlacePicker();
                GrowingTracker.trackEvent("clickTaBirthPlace");
                break;
            case R.id.tv_marital_status:
                GrowingTracker.trackEvent("clickTaMarriageStatus");
                showOptionPicker(maritalStatusOptions, "选择婚姻状况", tvMaritalStatus);
                break;
            case com.valdaren.braneria.R.id.tv_monthlyProfile:
                GrowingTracker.trackEvent("clickTaMinMonthIncome");
                showOptionPicker(incomeOptions, "选择最低月收入", tvMonthlyProfile);
                break;
            case R.id.tv_has_children:
                GrowingTracker.trackEvent("clickTaChildren");
                showOptionPicker(childrenOptions, "选择有无子女", tvHasChildren);
                break;
            case R.id.tv_has_house:
                GrowingTracker.trackEvent("clickTaRealEstate");
                showOptionPicker(houseOptions, "选择有无房产", tvHasHouse);
                break;
            case R.id.tv_has_car:
                GrowingTracker.trackEvent("clickTaCar");
                showOptionPicker(carOptions, "选择有无车辆", tvHasCar);
                break;
            case R.id.tv_education_background:
                GrowingTracker.trackEvent("clickTaMinEducation");
                showOptionPicker(educationOptions, "选择学历", tvEducationBackground);
                break;
            case R.id.tv_sister_brother:
                GrowingTracker.trackEvent("clickTaBroAndSis");
                showOptionPicker(sisterBrotherOptions, "选择姐弟恋", tvSisterBrother);
                break;
            case R.id.tv_different_place:
                GrowingTracker.trackEvent("clickTaDifferentCity");
                showOptionPicker(differentPlaceOptions, "选择异地恋", tvDifferentPlace);
                break;
            case R.id.tv_before_marriage_cohabitation:
                GrowingTracker.trackEvent("clickTaPreCohabitation");
                showOptionPicker(beforeMarriageOptions, "选择婚前同居", tvBeforeMarriageCohabitation);
                break;
            case R.id.tv_parents_cohabitation:
                GrowingTracker.trackEvent("clickTaLiveWithParent");
                showOptionPicker(parentsCohabitationOptions, "选择父母同住", tvParentsCohabitation);
                break;
            case R.id.tv_save:
                submitMyHeart();
                break;
        }

    }

    @Override
    public void showHeart(MyHeartEntity heartEntity) {
        this.myHeart = heartEntity;
        initData();
    }
}
