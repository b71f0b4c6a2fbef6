/*
 * Edits the signed-in user's profile: the presenter loads the current user, and showUserInfo(user,
 * true) fills the views through initData. The screen then keeps every edit as text in those views.
 * The pickers are built once in initView. City data is parsed from a JSON asset on a worker
 * thread, and the Handler flags it as ready. Saving reads the view text back, turns dictionary
 * labels into keys and sends one map to presenter.updateProfile. onSaveSuccess then reloads the
 * user with isInit false, which shows a toast and closes. The avatar goes through a permission
 * request, the Matisse picker, a square UCrop crop and presenter.uploadAvatar, and the uploaded
 * URL is kept for the next save.
 */
package com.braneria.ui.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract2.ProfileContract;
import com.braneria.modulebase.entity.ProvinceChildModel;
import com.braneria.modulebase.entity.ProvinceModel;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.base.GlideImageEngine;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.KeyValueEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.AssetReader;
import com.braneria.modulebase.util.DateUtils2;
import com.braneria.modulebase.util.DictUtils;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.ImageEngine;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.presenter.user.EditUserInfoPresenter;
import com.orhanobut.hawk.Hawk;
import com.yalantis.ucrop.UCrop;
import com.valdaren.network.io.entity.UploadInfo;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import ydk.core.permissions.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑用户信息
 */
@Route(path = "/app/activity/EditUserInfoActivity", group = "need_login")
public class EditUserInfoActivity extends BaseActivity<EditUserInfoPresenter> implements ProfileContract.ProfileView {
    /**
     * Request code for the Matisse result. onActivityResult tells it apart from
     * UCrop.REQUEST_CROP, so the two must stay different.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 10010;
    /**
     * The main-thread Handler uses these two message ids to start the city loader and to mark its
     * data as ready.
     */
    private static final int MSG_LOAD_CITY_DATA = 1;
    private static final int MSG_CITY_DATA_LOADED = 2;

    /**
     * Payload of the EventBus event posted after a successful save, for subscribers outside this
     * screen.
     */
    private static final int EVENT_USER_INFO_UPDATED = 3;

    @BindView(com.faceunity.R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_user_city)
    TextView tvUserCity;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_user_height)
    TextView tvUserHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_has_children)
    TextView tvHasChildren;
    @BindView(R.id.tv_education_background)
    TextView tvEducationBackground;
    @BindView(R.id.et_nike_name)
    AppCompatEditText etNikeName;
    @BindView(R.id.et_user_signature)
    EditText etUserSignature;
    @BindView(com.valdaren.braneria.R.id.tv_occupation)
    TextView tvOccupation;
    @BindView(com.valdaren.braneria.R.id.tv_monthlyProfile)
    TextView tvMonthlyProfile;
    @BindView(R.id.tv_marital_status)
    TextView tvMaritalStatus;
    /**
     * The user returned by the first load. It is null until then, which makes the avatar image
     * ignore taps.
     */
    private UserEntity userEntity;

    /**
     * cityCode and cityName are set from the loaded user and from the city picker. Only cityCode
     * goes into the save request.
     */
    private String cityCode;
    private String cityName;
    /**
     * Starts as the user's current image URL and is replaced by the upload URL. It is always sent
     * as userImg, so an unchanged avatar keeps its old URL.
     */
    private String userImgUrl;

    /**
     * Built once in initView. The click handler still null-checks each one before showing it.
     */
    private TimePickerView birthdayPicker;
    private OptionsPickerView<String> heightPicker;
    private OptionsPickerView<String> weightPicker;
    private OptionsPickerView<String> childrenPicker;

    /**
     * Dictionary lists read from Hawk. Any of them can be null, and then showOptionPicker does not
     * open that picker.
     */
    private List<KeyValueEntity> careerOptions;
    private List<KeyValueEntity> monthlyIncomeOptions;
    private List<KeyValueEntity> maritalStatusOptions;
    private List<KeyValueEntity> educationOptions;
    /**
     * Parallel lists: cityList.get(i) holds the cities of provinceList.get(i), so a picker index
     * pair maps straight to a city.
     */
    private ArrayList<ProvinceModel> provinceList = new ArrayList<>();
    private ArrayList<List<ProvinceChildModel>> cityList = new ArrayList<>();

    /**
     * Non-null once the loader has started, which stops a second MSG_LOAD_CITY_DATA from starting
     * another thread.
     */
    private Thread loadCityThread;
    /**
     * Only changed on the Handler's thread, after loadCityData has filled both lists.
     * showCityPicker checks it before reading them.
     */
    private boolean cityDataLoaded = false;

    @BindView(com.faceunity.R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created without a Looper, so it uses the Looper of the thread that builds the activity, and
     * handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {

            switch (msg.what) {

                case MSG_LOAD_CITY_DATA:
                    // The null check makes the load happen once per activity instance, even if the
                    // message is sent again.
                    if (loadCityThread == null) {
                        loadCityThread = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // Runs off the main thread, because parsing the whole province and
                                // city asset could stall the UI.
                                loadCityData();

                            }
                        });
                        loadCityThread.start();
                    }

                    break;

                case MSG_CITY_DATA_LOADED:
                    // The worker sends this message when it is done. The flag is therefore set on
                    // the Handler's thread, not on the worker.
                    cityDataLoaded = true;
                    break;

                default:
                    break;
            }
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // true marks this as the first load, so the result fills the form instead of closing the
        // screen.
        presenter.loadUserInfo(true);

        // LengthFilter cuts input at 8 characters for the nickname and 140 for the signature.
        etNikeName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        etUserSignature.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        // Only reports focus gained, for analytics. Losing focus is ignored.
        etNikeName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    GrowingTracker.trackEvent("clickNickName");
                }
            }
        });
        // Queued rather than run now, so the loader thread starts after initView returns.
        handler.sendEmptyMessage(MSG_LOAD_CITY_DATA);
        // The pickers are built ahead of time, and a row tap only calls show() on them.
        showBirthdayPicker();
        showHeightPicker();
        showWeightPicker();
        showChildrenPicker();
        loadDictionaries();
    }

    /**
     * The server message is ignored and a fixed toast is shown instead.
     */
    @Override
    public void onNicknameTaken(String message) {
        showToast("用户昵称已存在");
    }

    @Override
    public void showUserInfo(UserEntity user, boolean isInit) {
        // isInit is true only for the load from initView. The reload after a save goes to the else
        // branch, which confirms and closes.
        if (isInit) {
            userEntity = user;
            initData();
        } else {
            showToast("用户信息修改成功");
            finish();
        }
    }

    @Override
    public void onSaveSuccess() {
        // The event is posted before the reload, so listeners hear about the change even if the
        // reload never answers.
        EventBus.getDefault().post(new EventMsgEntity<>(EVENT_USER_INFO_UPDATED));
        presenter.loadUserInfo(false);
    }

    @Override
    protected EditUserInfoPresenter createPresenter() {
        return new EditUserInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initToolBar() {

    }

    @OnClick({R.id.tv_save, R.id.rl_avatar, R.id.rl_city, R.id.rl_birth,
            R.id.rl_height, R.id.rl_weight, R.id.rl_education, R.id.rl_has_children,
            R.id.rl_job, R.id.rl_monthly_profile,
            R.id.rl_marital_status, R.id.iv_avatar, com.faceunity.R.id.iv_back})
    public void onViewClicked(View view) {
        // Hides the keyboard before any picker opens, so the picker is not covered by a keyboard
        // left open by the text fields.
        KeyboardUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.tv_save:
                submitUserInfo();
                break;
            case com.faceunity.R.id.iv_back:
                finish();
                break;
            case R.id.rl_city:
                showCityPicker();
                GrowingTracker.trackEvent("clickCity");
                break;
            case R.id.rl_birth:
                if (birthdayPicker != null) {
                    GrowingTracker.trackEvent("clickBirthday");
                    birthdayPicker.show();
                }
                break;
            case R.id.rl_height:
                if (heightPicker != null) {
                    GrowingTracker.trackEvent("clickHeight");
                    heightPicker.show();
                }
                break;
            case R.id.rl_weight:
                if (weightPicker != null) {
                    GrowingTracker.trackEvent("clickWeight");
                    weightPicker.show();
                }
                break;
            case R.id.rl_has_children:
                if (childrenPicker != null) {
                    GrowingTracker.trackEvent("clickChildren");
                    childrenPicker.show();
                }
                break;
            case R.id.rl_monthly_profile:
                GrowingTracker.trackEvent("clickMonthIncome");
                showOptionPicker(monthlyIncomeOptions, "选择月收入", tvMonthlyProfile);
                break;
            case R.id.rl_marital_status:
                GrowingTracker.trackEvent("clickMyMarriageStatus");
                showOptionPicker(maritalStatusOptions, "选择婚姻状况", tvMaritalStatus);
                break;

            case R.id.rl_job:
                GrowingTracker.trackEvent("clickJob");
                showOptionPicker(careerOptions, "选择职业", tvOccupation);
                break;

            case R.id.rl_education:
                GrowingTracker.trackEvent("clickMyEducation");
                showOptionPicker(educationOptions, "选择学历", tvEducationBackground);
                break;
            case R.id.iv_avatar:
                // The avatar image needs a loaded user before it opens the picker, but the avatar
                // row below has no such check.
                if (userEntity == null) {
                    return;
                }
                openImagePicker();
                break;
            case R.id.rl_avatar:
                openImagePicker();
                break;

            default:
                break;
        }
    }

    @Override
    public void onUploadSuccess(UploadInfo info) {
        // Kept for submitUserInfo. The profile is not saved here; it waits for the Save button.
        userImgUrl = info.getUrl();
        ImageLoader.getInstance().loadCircleImage(this, userImgUrl, ivAvatar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the avatar stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (uris != null && uris.size() > 0) {
                        // maxSelectable(1) means only the first URI matters. It goes on to the
                        // crop step.
                        startCrop(uris.get(0));
                    }
                    break;

                case UCrop.REQUEST_CROP:
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri == null) {
                        return;
                    }
                    // Uploads the cropped local file. The result comes back through
                    // onUploadSuccess.
                    presenter.uploadAvatar(resultUri.getPath());
                    break;
            }
        }
    }

    private void startCrop(Uri uri) {

        if (uri == null) {
            return;
        }

        // Every crop writes to the same cache file, so a new crop replaces the last one.
        File file = new File(getCacheDir(), "avatar.png");

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(file));

        uCrop = configureCrop(uCrop);

        uCrop.start(this);
    }

    /**
     * Sets a fixed 1:1 crop with free-style cropping off and bottom controls hidden. The result is
     * PNG, at most 480x480.
     */
    private UCrop configureCrop(@NonNull UCrop uCrop) {

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);

        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorAccent));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
        options.setRootViewBackgroundColor(ContextCompat.getColor(this, R.color.white));
        options.setLogoColor(ContextCompat.getColor(this, R.color.white));
        options.withAspectRatio(1f, 1f);
        options.withMaxResultSize(480, 480);

        uCrop.withOptions(options);

        return uCrop;
    }

    private void openImagePicker() {
        // Asks for storage and camera together. The picker opens only when the combined result is
        // granted; a denial is only logged.
        PermissionRequest permissionRequest = new PermissionRequest(this);
        Disposable subscribe = permissionRequest
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)

                .subscribe(permission -> {
                    if (permission.granted) {
                        Matisse.from(EditUserInfoActivity.this)
                                .choose(MimeType.ofImage())
                                .showSingleMediaType(true)
                                .theme(R.style.SlMatisse)
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.valdaren.braneria.fileProvider"))
                                .maxSelectable(1)
                                .addFilter(new ImageEngine())
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(-1)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideImageEngine())
                                .forResult(REQUEST_CODE_PICK_IMAGE);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        LogUtil.info("用户拒绝了权限申请");
                    } else {
                        LogUtil.info("用户拒绝，并且选择不再提示");
                    }
                }, throwable -> {
                    LogUtil.info(throwable.getMessage());
                });
        // The subscription goes to addDisposable, so its lifetime is tied to the activity.
        addDisposable(subscribe);
    }

    private void showCityPicker() {
        // provinceList starts empty and is only filled by loadCityData. Until loading has
        // finished, tapping the city row does nothing.
        if (!cityDataLoaded) {
            return;
        }

        // options1 is the province index and option2 the city index inside that province. A third
        // level is not used.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            ProvinceChildModel cityEntity = cityList.get(options1).get(option2);
            cityCode = cityEntity.getCode();
            cityName = cityEntity.getName();
            tvUserCity.setText(cityEntity.getName());
        })
                .setTitleText("选择城市")
                .setSubmitColor(getResources().getColor(R.color.picker_btn_submit_color))
                .setCancelColor(getResources().getColor(R.color.picker_btn_cancel_color))
                .build();

        // Two levels: provinces on the first wheel and, for each, its own list from cityList at
        // the same index.
        pvOptions.setPicker(provinceList, cityList);

        pvOptions.show();
    }

    private void showBirthdayPicker() {
        // The range runs from 75 to 18 years back, with 25 years back preselected, all offset from
        // the base DateUtils2.addYears uses when given null.
        Date startDate = DateUtils2.addYears(null, -75);
        Date endDate = DateUtils2.addYears(null, -18);
        Date selectDate = DateUtils2.addYears(null, -25);
        birthdayPicker = new TimePickerBuilder(this, (date, v) -> {
            // The formatted text is read back in submitUserInfo and sent as the birthday, so this
            // format is what the server receives.
            tvBirthday.setText(DateUtils2.formatDate(date, null));
            GrowingTracker.trackEvent("clickBirthdaySure");
        })
                .setTitleText("选择出生日期")
                .setSubmitColor(getResources().getColor(R.color.picker_btn_submit_color))
                .setCancelColor(getResources().getColor(R.color.picker_btn_cancel_color))
                .setDate(DateUtils2.getCalendar(selectDate))
                .setRangDate(DateUtils2.getCalendar(startDate), DateUtils2.getCalendar(endDate))
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // Logs a cancel event whenever the picker is dismissed.
        birthdayPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                GrowingTracker.trackEvent("clickBirthdayCancel");
            }
        });

    }

    private void showHeightPicker() {
        List<String> heightList = new ArrayList<>();
        // 140 to 200 inclusive gives 61 entries. Index 0 is "140cm" and index 35 is "175cm".
        for (int i = 140; i <= 200; i++) {
            heightList.add(i + "cm");
        }
        heightPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // The view keeps the unit suffix. submitUserInfo splits on "cm" to get the number
            // back, so the suffix must stay "cm".
            tvUserHeight.setText(heightList.get(options1));
            GrowingTracker.trackEvent("clickHeightSure");
        })
                .setTitleText("选择身高")
                .setSubmitColor(getResources().getColor(R.color.picker_btn_submit_color))
                .setCancelColor(getResources().getColor(R.color.picker_btn_cancel_color))
                .build();
        heightPicker.setPicker(heightList);
        heightPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                GrowingTracker.trackEvent("clickHeightCancel");
            }
        });
    }

    private void showWeightPicker() {
        List<String> weightList = new ArrayList<>();
        // 30 to 100 inclusive gives 71 entries. Index 0 is "30kg".
        for (int i = 30; i <= 100; i++) {
            weightList.add(i + "kg");
        }
        weightPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            tvWeight.setText(weightList.get(options1));
            GrowingTracker.trackEvent("clickWeightSure");

        })
                .setTitleText("选择体重")
                .setSubmitColor(getResources().getColor(R.color.picker_btn_submit_color))
                .setCancelColor(getResources().getColor(R.color.picker_btn_cancel_color))
                .build();
        weightPicker.setPicker(weightList);
        weightPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                GrowingTracker.trackEvent("clickWeightCancel");
            }
        });
    }

    private void showChildrenPicker() {
        List<String> childrenList = new ArrayList<>();
        // Index 0 is "无" and index 1 is "有". initData shows "无" for 0, and submitUserInfo sends 1
        // only for "有".
        childrenList.add("无");
        childrenList.add("有");
        childrenPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            tvHasChildren.setText(childrenList.get(options1));
            GrowingTracker.trackEvent("clickChildrenSure");
        })
                .setTitleText("选择子女")
                .setSubmitColor(getResources().getColor(R.color.picker_btn_submit_color))
                .setCancelColor(getResources().getColor(R.color.picker_btn_cancel_color))
                .build();
        childrenPicker.setPicker(childrenList);
        childrenPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                GrowingTracker.trackEvent("clickChildrenCancel");
            }
        });

    }

    /**
     * Runs on the worker thread. It fills the two parallel lists and only then posts
     * MSG_CITY_DATA_LOADED, so readers gated on cityDataLoaded see full lists.
     */
    private void loadCityData() {
        AssetReader reader = new AssetReader();
        String json = reader.readAssetFile(this, "pca-code.json");
        Gson gson = new Gson();
        // Replaces the empty initial list with the parsed one.
        provinceList = gson.fromJson(json, new TypeToken<List<ProvinceModel>>() {
        }.getType());
        for (int i = 0; i < provinceList.size(); i++) {
            ProvinceModel provinceModel = provinceList.get(i);

            ArrayList<ProvinceChildModel> cityChildModels = new ArrayList<>();

            // This local cityList shadows the field. The field is reached through this.cityList
            // below.
            List<ProvinceChildModel> cityList = provinceModel.getChildren();

            LogUtil.printObject(provinceModel.getName() + "----" + cityList.size());
            for (int j = 0; j < cityList.size(); j++) {
                // Only code and name are copied into new child objects. Each province's list is
                // appended at the province's index, keeping the two lists aligned.
                ProvinceChildModel cityModel = new ProvinceChildModel();
                ProvinceChildModel city = cityList.get(j);
                cityModel.setCode(city.getCode());
                cityModel.setName(city.getName());
                cityChildModels.add(cityModel);
            }

            this.cityList.add(cityChildModels);
        }
        handler.sendEmptyMessage(MSG_CITY_DATA_LOADED);
    }

    private void showOptionPicker(List<KeyValueEntity> options, String title, TextView textView) {
        // A dictionary missing from Hawk leaves this null, and the row then does nothing when
        // tapped.
        if (options == null) {
            return;
        }

        // The callback sends an analytics event chosen by the target view's id, then writes the
        // chosen entry's value into that view.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            switch (textView.getId()) {
                case R.id.tv_education_background:
                    GrowingTracker.trackEvent("clickMyEducationSure");
                    break;
                case R.id.tv_marital_status:
                    GrowingTracker.trackEvent("clickMyMarriageStatusSure");
                    break;
                case com.valdaren.braneria.R.id.tv_occupation:
                    GrowingTracker.trackEvent("clickJobSure");
                    break;
                case com.valdaren.braneria.R.id.tv_monthlyProfile:
                    GrowingTracker.trackEvent("clickMonthIncomeSure");
                    break;
                case R.id.tv_parents_cohabitation:
                    GrowingTracker.trackEvent("clickLiveWithParentSure");
                    break;
                case R.id.tv_sister_brother:
                    GrowingTracker.trackEvent("clickBroAndSisSure");
                    break;
                case R.id.tv_different_place:
                    GrowingTracker.trackEvent("clickDifferentCitySure");
                    break;
                case R.id.tv_before_marriage_cohabitation:
                    GrowingTracker.trackEvent("clickPreCohabitationSure");
                    break;
            }
            // The label, not the key, is shown. submitUserInfo turns it back into a key with
            // DictUtils.getKeyByValue.
            textView.setText(options.get(options1).getValue());

        })
                .setTitleText(title)
                .setSubmitColor(getResources().getColor(R.color.picker_btn_submit_color))
                .setCancelColor(getResources().getColor(R.color.picker_btn_cancel_color))
                .build();
        pvOptions.setPicker(options);
        pvOptions.show();
        // The dismiss listener is attached after show(). It logs a cancel event keyed on the same
        // view id.
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                switch (textView.getId()) {
                    case R.id.tv_education_background:
                        GrowingTracker.trackEvent("clickMyEducationCancel");
                        break;
                    case R.id.tv_marital_status:
                        GrowingTracker.trackEvent("clickMyMarriageStatusCancel");
                        break;
                    case com.valdaren.braneria.R.id.tv_occupation:
                        GrowingTracker.trackEvent("clickJobCancel");
                        break;
                    case com.valdaren.braneria.R.id.tv_monthlyProfile:
                        GrowingTracker.trackEvent("clickMonthIncomeCancel");
                        break;
                    case R.id.tv_parents_cohabitation:
                        GrowingTracker.trackEvent("clickLiveWithParentCancel");
                        break;
                    case R.id.tv_sister_brother:
                        GrowingTracker.trackEvent("clickBroAndSisCancel");
                        break;
                    case R.id.tv_different_place:
                        GrowingTracker.trackEvent("clickDifferentCityCancel");
                        break;
                    case R.id.tv_before_marriage_cohabitation:
                        GrowingTracker.trackEvent("clickPreCohabitationCancel");
                        break;
                }
            }
        });
    }

    private void loadDictionaries() {
        // Lists cached in Hawk under these keys. A key that is not there leaves its list null.
        careerOptions = Hawk.get("member_career");
        monthlyIncomeOptions = Hawk.get("member_monthly_income");
        maritalStatusOptions = Hawk.get("member_marital_status");
        educationOptions = Hawk.get("member_education");
    }

    protected void initData() {
        UserEntity user = userEntity;
        if (user != null) {

            // Gender is display only: 1 shows 男, 2 shows 女, and any other value leaves the view
            // unchanged. It is not part of the save.
            int gender = 0;
            userImgUrl = user.getUserImg();
            ImageLoader.getInstance().loadCircleImage(this, userImgUrl, ivAvatar);

            String nickName = userEntity.getNickName();

            if (!TextUtils.isEmpty(nickName)) {
                etNikeName.setText(nickName);
            }

            gender = userEntity.getGender();
            if (gender == 1) {
                tvGender.setText(" 男");
            } else if (gender == 2) {
                tvGender.setText(" 女");
            }

            // Both fields are copied so that a save without a new city pick still sends the user's
            // current cityCode.
            cityCode = user.getCityCode();
            cityName = user.getUserCity();
            if (!TextUtils.isEmpty(cityName)) {
                tvUserCity.setText(cityName);
            }
            String birthday = user.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                tvBirthday.setText(birthday);
            }
            // A zero or negative height or weight leaves the row empty, and the save then sends an
            // empty string for it.
            if (userEntity.getHeigth() > 0) {
                tvUserHeight.setText(userEntity.getHeigth() + "cm");
            }
            if (userEntity.getWeight() > 0) {
                tvWeight.setText(userEntity.getWeight() + "kg");
            }
            Integer occupation = userEntity.getOccupation();
            if (occupation != null) {
                // Dictionary keys are shown as labels through the lists loaded from Hawk.
                tvOccupation.setText(DictUtils.getValueByKey(occupation, careerOptions));

            }
            Integer monthlyProfile = userEntity.getMonthlyProfile();
            if (monthlyProfile != null) {
                tvMonthlyProfile.setText(DictUtils.getValueByKey(monthlyProfile, monthlyIncomeOptions));
            }
            Integer maritalStatus = userEntity.getMaritalStatus();
            if (maritalStatus != null) {
                tvMaritalStatus.setText(DictUtils.getValueByKey(maritalStatus, maritalStatusOptions));
            }
            Integer hasChildren = userEntity.getHasChildren();
            if (hasChildren != null) {
                tvHasChildren.setText(hasChildren == 0 ? "无" : "有");
            }
            // Unlike the other dictionary fields, education is set with no null check on the key.
            String education = DictUtils.getValueByKey(userEntity.getEducationBackground(), educationOptions);
            tvEducationBackground.setText(education);
            String userSignature = userEntity.getUserSignature();
            if (!TextUtils.isEmpty(userSignature)) {
                etUserSignature.setText(userSignature);
            }
        }
    }

    private void submitUserInfo() {
        // The nickname is required. Nothing is sent while it is empty.
        if (TextUtils.isEmpty(etNikeName.getText().toString())) {
            showToast("昵称还没填写哦，可输入1~8个字符（汉字、小写字母）");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userImg", userImgUrl);
        params.put("nickName", etNikeName.getText().toString());
        String city = tvUserCity.getText().toString();
        params.put("cityCode", cityCode);
        String birthday = tvBirthday.getText().toString();
        params.put("birthday", birthday);
        // "175cm".split("cm") gives ["175"], so "175" is sent. An empty view gives [""], so an
        // empty string is sent.
        String[] height = tvUserHeight.getText().toString().split("cm");
        params.put("heigth", height[0]);
        String[] weight = tvWeight.getText().toString().split("kg");
        params.put("weight", weight[0]);
        // Each dictionary label is mapped back to its key using the list read again from Hawk, not
        // the cached field.
        Integer occupation = DictUtils.getKeyByValue(tvOccupation.getText().toString(), (List<KeyValueEntity>) Hawk.get("member_career"));
        params.put("occupation", occupation);
        Integer monthlyProfile = DictUtils.getKeyByValue(tvMonthlyProfile.getText().toString(), (List<KeyValueEntity>) Hawk.get("member_monthly_income"));
        params.put("monthlyProfile", monthlyProfile);
        String maritalStatusStr = tvMaritalStatus.getText().toString();
        // Marital status is required. This check runs after part of the map is built, which has no
        // effect because the map is dropped on return.
        if (TextUtils.isEmpty(maritalStatusStr)) {
            showToast("婚姻状况还没有选择哦~");

            return;
        }
        Integer maritalStatus = DictUtils.getKeyByValue(maritalStatusStr, (List<KeyValueEntity>) Hawk.get("member_marital_status"));
        params.put("maritalStatus", maritalStatus);
        // Any text other than "有", including an empty row, is sent as 0.
        params.put("hasChildren", TextUtils.equals(tvHasChildren.getText().toString(), "有") ? 1 : 0);
        String userSignature = etUserSignature.getText().toString();
        params.put("userSignature", userSignature);
        Integer educationBackground = DictUtils.getKeyByValue(tvEducationBackground.getText().toString(), (List<KeyValueEntity>) Hawk.get("member_education"));
        params.put("educationBackground", educationBackground);
        GrowingTracker.trackEvent("clickMyInfoSave");
        // The presenter reports success through onSaveSuccess, and a taken nickname through
        // onNicknameTaken.
        presenter.updateProfile(params);
    }

    public static void navigateTo(Context context) {
        // The path and group must match the @Route annotation on this class for the router to find
        // it.
        ARouter.getInstance().build("/app/activity/EditUserInfoActivity", "need_login").navigation(context);
    }
}
