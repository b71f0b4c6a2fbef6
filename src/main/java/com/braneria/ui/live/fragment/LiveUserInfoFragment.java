/*
 * Shows another user's profile card in a live room and offers gift, report and close actions.
 * newInstance packs a user id and a gift flag into the arguments, and onCreate reads them back.
 * initData asks the presenter to load the profile, and the result comes back through showProfile
 * or showProfileError. showProfile stores the entity in user, and the report action in the more
 * popup reads it from there. Closing is left to the host through an optional DismissListener; the
 * gift, report and cancel paths each call it when it is set.
 */
package com.braneria.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.braneria.R;
import com.braneria.contract.live.ProfileContract;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.DictUtils;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.presenter.live.LiveUserInfoPresenter;
import com.braneria.ui.live.activity.NewReportActivity;
import com.braneria.ui.live.popup.LiveUserInfoMorePopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import ydk.core.util.DensityUtils;

public class LiveUserInfoFragment extends BaseFragment<LiveUserInfoPresenter> implements ProfileContract.View2 {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nike_name)
    TextView tvNikeName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    /**
     * This id and tv_city come from com.valdaren.braneria.R rather than com.braneria.R. The binding
     * class uses the same ids, so change both together.
     */
    @BindView(com.valdaren.braneria.R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(com.valdaren.braneria.R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.btn_gift)
    TextView btnGift;
    /**
     * This comes from the arguments and only decides whether showProfile shows or hides btnGift.
     */
    private boolean isGift;

    /**
     * Stays null until showProfile gets a non-null entity; until then the report action does
     * nothing.
     */
    private UserEntity user;

    /**
     * The keys "userId" and "isGift" must match the ones read in onCreate; they travel in the
     * arguments so they are available again when the fragment is recreated.
     */
    public static LiveUserInfoFragment newInstance(long userId, boolean isGift) {
        LiveUserInfoFragment fragment = new LiveUserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putBoolean("isGift", isGift);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_user_info;
    }

    /**
     * This may stay null, so every call site checks it before calling onDismiss.
     */
    private LiveUserInfoFragment.DismissListener dismissListener;

    public void setDismissListener(LiveUserInfoFragment.DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    private long userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, userId keeps its default of 0 and isGift stays false, so the profile
        // request is made for id 0.
        if (getArguments() != null) {
            this.userId = getArguments().getLong("userId");
            isGift = getArguments().getBoolean("isGift");
        }
    }

    @Override
    protected void initData() {
        presenter.loadProfile(userId);
    }

    @Override
    public void showProfileError(String s) {

    }

    @Override
    public void showProfile(UserEntity entity) {
        // A null entity leaves both the views and user as they were.
        if (entity == null) {
            return;
        }
        this.user = entity;
        if (isGift) {
            btnGift.setVisibility(View.VISIBLE);
        } else {
            btnGift.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadCircleImage(activity, entity.getUserImg(), ivAvatar);
        tvNikeName.setText(entity.getNickName());

        // The age is written only when it is positive; for example, 25 becomes "25岁". Otherwise
        // tvAge keeps the text it already had.
        if (entity.getUserAge() > 0) {
            tvAge.setText(entity.getUserAge() + "岁");
        }
        // Only the values 1 and 2 pick an icon; any other gender leaves ivSex unchanged.
        if (entity.getGender() == 1) {
            ivSex.setImageResource(R.drawable.ic_male_unchecked_blue);
        } else if (entity.getGender() == 2) {
            ivSex.setImageResource(R.drawable.ic_female_unchecked_red);
        }

        // For a height of 170 the text is " • 170cm"; the span covers characters 0 to 3, which is
        // the " • " separator, and colors it colorMinor.
        if (entity.getHeigth() > 0) {
            String height = " • " + entity.getHeigth() + "cm";
            TextViewUtils.setColorSpan(activity, tvHeight, height, 0, 3, R.color.colorMinor);
        }
        // The income key is turned into a label through the dictionary list stored in Hawk under
        // "member_monthly_income"; the same 0 to 3 span colors the separator.
        Integer income = entity.getMonthlyProfile();
        if (income != null) {
            String val = " • 收入" + DictUtils.getValueByKey(income, (List) Hawk.get("member_monthly_income"));
            TextViewUtils.setColorSpan(activity, tvIncome, val, 0, 3, R.color.colorMinor);
        }
        // TextUtils.isEmpty also treats null as empty, so a missing city hides tvCity.
        if (!TextUtils.isEmpty(entity.getUserCity())) {
            tvCity.setText(entity.getUserCity());
            tvCity.setVisibility(View.VISIBLE);
        } else {
            tvCity.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFollowState(boolean isFollow) {
        // Only a true value gives feedback; false shows nothing.
        if (isFollow) {
            showToast("已发送好友申请");
        }
    }

    @Override
    protected LiveUserInfoPresenter createPresenter() {
        return new LiveUserInfoPresenter(this);
    }

    @OnClick({R.id.btn_gift, R.id.tv_more, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_gift:
                // The panel is dismissed first, then an event carrying userId is posted on EventBus.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                EventBus.getDefault().post(new EventMsgEntity<>(28, userId));
                break;
            case R.id.tv_more:
                showMorePopup(view);
                break;
            case R.id.iv_cancel:
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                break;
            default:
                break;
        }
    }

    //更多
    private void showMorePopup(View view) {
        // The item listener runs later, when the popup item is tapped, so it reads user at that
        // moment instead of capturing it now.
        LiveUserInfoMorePopupView morePopView = new LiveUserInfoMorePopupView(activity);
        morePopView.setOnItemClickListener(() -> {
            if (user == null) {
                return;
            }
            // The report screen gets the loaded user's id and nickname, and the panel is dismissed
            // after the launch.
            NewReportActivity.launch(activity, 2, user.getUserId(), user.getNickName(), 0L);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        // The popup is anchored to the tapped view and placed above it, with 8dp passed to offsetY.
        new XPopup.Builder(activity)
            .atView(view)
            .popupPosition(PopupPosition.Top)
            .offsetY(DensityUtils.dp2px(activity, 8.0F))
            .asCustom(morePopView)
            .show();
    }
}
