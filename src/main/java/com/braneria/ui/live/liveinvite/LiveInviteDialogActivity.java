/*
 * Shows a dialog asking the logged-in user whether to join a live show on the mic, using the
 * LiveShowActivityEntity passed in the launching intent. onCreate reads that entity and, based on
 * the stored user's gender, fills either the one-guest layout with the opposite-gender guest or
 * the no-guest layout with the entity's own user fields. Cancel sends cancelInvite through the
 * presenter and finishes on success. Accepting requires the visible layout's agreement checkbox,
 * marks LiveInviteQueue as showing and requests a mic token. A token relaunches MainActivity to
 * enter the room, a non-200 reply relaunches it with the close-room action, and onDestroy calls
 * the queue's showNow unless the invite was accepted.
 */
package com.braneria.ui.live.liveinvite;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.model.entity.live.AliRtcTokenEntity;
import com.braneria.model.entity.live.LiveShowActivityEntity;
import com.braneria.model.entity.pop.BlindDateOneEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.LogUtils;
import com.braneria.ui.main.activity.MainActivity;
import com.braneria.utils.LiveInviteQueue;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import ydk.core.util.DensityUtils;

/**
 * 询问是否愿意上麦弹窗
 */
public class LiveInviteDialogActivity extends BaseActivity<LiveInviteDialogPresenter>
        implements LiveInviteContract.View2 {


    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.tv_nike_name)
    TextView tvNikeName;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_user_city)
    TextView tvUserCity;
    @BindView(R.id.tv_user_height)
    TextView tvUserHeight;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.iv_go_see)
    ImageView ivGoSee;

    @BindView(R.id.rl_no_guest)
    RelativeLayout rlNoGuest;

    @BindView(R.id.iv_user_photo_one)
    ImageView ivUserPhotoOne;
    @BindView(R.id.tv_nike_name_one)
    TextView tvNikeNameOne;
    @BindView(R.id.ll_nike_name_one)
    LinearLayout llNikeNameOne;

    @BindView(R.id.tv_user_age_one)
    TextView tvUserAgeOne;
    @BindView(R.id.tv_user_city_one)
    TextView tvUserCityOne;
    @BindView(R.id.tv_user_height_one)
    TextView tvUserHeightOne;
    @BindView(R.id.iv_matchmaker_photo)
    ImageView ivMatchmakerPhoto;
    @BindView(R.id.fl_matchmaker_photo_one)
    FrameLayout flMatchmakerPhotoOne;
    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.iv_go_see_one)
    ImageView ivGoSeeOne;

    @BindView(R.id.ll_one_guest)
    LinearLayout llOneGuest;

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.cb_agree1)
    CheckBox cbAgree1;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private LiveShowActivityEntity liveShowInfo;//当前活动信息

    /**
     * Set just before MainActivity is launched with a token; onDestroy reads it so that an
     * accepted invite does not call LiveInviteQueue.showNow.
     */
    boolean inviteAccepted = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_invite_dialog;
    }

    @Override
    protected void initToolBar() {

    }

    /**
     * Reads the entity under the key liveShowActivityInfo, the same key onInviteFailed uses when
     * handing it back to MainActivity; the entity stays in liveShowInfo for the click handlers.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        liveShowInfo = intent.getParcelableExtra("liveShowActivityInfo");
        bindSelectedGuest(liveShowInfo);

    }

    /**
     * Picks the layout from the stored user_info gender. With gender 1 and femaleUserId 7, the
     * female guest's fields go to showOneGuest; with femaleUserId 0 it falls back to showUserInfo.
     * Gender 2 mirrors this with the male fields. With no stored user, or any gender other than 1
     * or 2, nothing is bound.
     */
    private void bindSelectedGuest(LiveShowActivityEntity liveShowInfo) {
        UserEntity userInfo = Hawk.get("user_info");
        if (userInfo == null) {
            return;
        }
        //当前登录用户是男
        if (userInfo.getGender() == 1) {
            //女1存在，就显示女1内容
            if (liveShowInfo.getFemaleUserId() > 0) {
                showOneGuest(liveShowInfo, liveShowInfo.getFemaleUserAge(), liveShowInfo.getFemaleUserCity(),
                        liveShowInfo.getFemaleUserImg(), liveShowInfo.getFemaleUserHeight(),
                        liveShowInfo.getFemaleNickName());

            } else {//否则，展示用户信息
                showUserInfo(liveShowInfo);
            }
        }
        //当前登录用户是女
        else if (userInfo.getGender() == 2) {
            //男1存在，就显示男1内容
            if (liveShowInfo.getMaleUserId() > 0) {
                showOneGuest(liveShowInfo, liveShowInfo.getMaleUserAge(), liveShowInfo.getMaleUserCity(),
                        liveShowInfo.getMaleUserImg(), liveShowInfo.getMaleUserHeight(),
                        liveShowInfo.getMaleNickName());
            } else {//否则，展示用户信息
                showUserInfo(liveShowInfo);
            }
        }

    }

    /**
     * The guest* parameters hold whichever guest the caller chose, the female guest when the viewer
     * is male. The host's image and nickname always come from liveShowInfo
     * itself.
     */
    private void showOneGuest(LiveShowActivityEntity liveShowInfo, int guestAge, String guestCity,
                              String guestImg, int guestHeight, String guestNickName) {
        // Only one of the two layouts is visible at a time, and onViewClicked relies on
        // rlNoGuest's visibility to decide which agreement checkbox to test.
        rlNoGuest.setVisibility(View.GONE);
        llOneGuest.setVisibility(View.VISIBLE);
        BlindDateOneEntity blindDateOneInfo = new BlindDateOneEntity();
        blindDateOneInfo.setInviterImg(liveShowInfo.getUserImg());
        blindDateOneInfo.setInviterNikeName(liveShowInfo.getNickName());
        blindDateOneInfo.setUserAge(guestAge);
        blindDateOneInfo.setUserCity(guestCity);
        blindDateOneInfo.setUserImg(guestImg);
        blindDateOneInfo.setUserHeight(guestHeight);
        blindDateOneInfo.setUserNikeName(guestNickName);

        ImageLoader.getInstance().loadImage(this, blindDateOneInfo.getUserImg(), ivUserPhotoOne);
        tvNikeNameOne.setText(blindDateOneInfo.getUserNikeName());
        // A zero or negative value hides the label instead of showing it; an age of 25 reads as
        // 25岁 and a height of 170 as 170cm.
        if (blindDateOneInfo.getUserAge() > 0) {
            tvUserAgeOne.setVisibility(View.VISIBLE);
            tvUserAgeOne.setText(blindDateOneInfo.getUserAge() + "岁");
        } else {
            tvUserAgeOne.setVisibility(View.GONE);
        }
        if (blindDateOneInfo.getUserHeight() > 0) {
            tvUserHeightOne.setVisibility(View.VISIBLE);
            tvUserHeightOne.setText(blindDateOneInfo.getUserHeight() + "cm");
        } else {
            tvUserHeightOne.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(blindDateOneInfo.getUserCity())) {
            tvUserCityOne.setVisibility(View.GONE);
        } else {
            tvUserCityOne.setText(blindDateOneInfo.getUserCity());
            tvUserCityOne.setVisibility(View.VISIBLE);
        }
        // loadAvatar receives the entity's gender here, not the guest's.
        ImageLoader.getInstance().loadAvatar(this, blindDateOneInfo.getInviterImg(), ivMatchmakerPhoto,
                liveShowInfo.getGender());
        tvTitleOne.setText("主持人" + blindDateOneInfo.getInviterNikeName() + "推荐的相亲对象");

    }

    /**
     * Fills the no-guest layout from the entity's own user fields, using the same rule as
     * showOneGuest: a non-positive age or height, or an empty city, hides that label.
     */
    private void showUserInfo(LiveShowActivityEntity liveShowInfo) {
        rlNoGuest.setVisibility(View.VISIBLE);
        llOneGuest.setVisibility(View.GONE);

        int gender = liveShowInfo.getGender();

        ImageLoader.getInstance().loadAvatar(this, liveShowInfo.getUserImg(), ivUserPhoto, gender);
        tvNikeName.setText(liveShowInfo.getNickName());
        if (liveShowInfo.getUserAge() > 0) {
            tvUserAge.setVisibility(View.VISIBLE);
            tvUserAge.setText(liveShowInfo.getUserAge() + "岁");
        } else {
            tvUserAge.setVisibility(View.GONE);
        }
        if (liveShowInfo.getUserHeight() > 0) {
            tvUserHeight.setVisibility(View.VISIBLE);
            tvUserHeight.setText(liveShowInfo.getUserHeight() + "cm");
        } else {
            tvUserHeight.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(liveShowInfo.getUserCity())) {
            tvUserCity.setVisibility(View.GONE);
        } else {
            tvUserCity.setText(liveShowInfo.getUserCity());
            tvUserCity.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition, so the dialog disappears
        // without animating.
        overridePendingTransition(0, 0);
    }

    @Override
    protected LiveInviteDialogPresenter createPresenter() {
        return new LiveInviteDialogPresenter(this);
    }

    @Override
    protected void initView() {
        // The cast requires llContent's parent to be a FrameLayout; the content is stretched to
        // the full screen width while the window itself wraps its content.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llContent.getLayoutParams();
        lp.width = DensityUtils.getScreenWidth(this);
        llContent.setLayoutParams(lp);
        setFinishOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window wraps its content instead of filling the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Whichever setFinishOnTouchOutside call runs last, this one or the one in initView,
        // decides whether a touch outside closes the dialog.
        setFinishOnTouchOutside(true);
        // handleIntent writes into the bound view fields, so it must run after they are bound.
        handleIntent();
    }


    @Override
    protected void onDestroy() {
        // inviteAccepted is still false after a cancel, a failed invite or a dismissal, so each of
        // those paths calls showNow; only a received token skips it.
        if (!inviteAccepted) {
            LogUtils.trace("---------->finish");
            LiveInviteQueue.getInstance().showNow(this);
        }
        super.onDestroy();
    }


    @OnClick({R.id.iv_cancel, R.id.iv_go_see, R.id.iv_go_see_one, R.id.tv_protocol, R.id.tv_protocol1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // Without an entity there is no user or activity id to send, so the click is
                // ignored.
                if (liveShowInfo == null) {
                    return;
                }
                //请求服务，通知对方不愿意上麦
                presenter.cancelInvite(liveShowInfo.getUserId(), liveShowInfo.getActivityId());
                break;
            case R.id.tv_protocol:
            case R.id.tv_protocol1:
                // Both agreement links open the same rules page with a fixed title.
                RouterNavigator.openWebUrlWithTitle(LiveInviteDialogActivity.this, "https://app.example/guestAggrement", "星语嘉宾视频相亲规则");
                break;
            case R.id.iv_go_see:
            case R.id.iv_go_see_one:

                // isShown is true only if rlNoGuest and all its ancestors are visible, so cbAgree
                // is tested in the no-guest layout and cbAgree1 otherwise.
                if (rlNoGuest.isShown()) {
                    if (!cbAgree.isChecked()) {
                        showToast("请同意《星语嘉宾视频相亲规则》");
                        return;
                    }

                } else {
                    if (!cbAgree1.isChecked()) {
                        showToast("请同意《星语嘉宾视频相亲规则》");
                        return;
                    }

                }
                // This check comes after the agreement prompt; with no entity the click does
                // nothing further and the queue flag is left unchanged.
                if (liveShowInfo == null) {
                    return;
                }

                //标记当前弹窗已打开
                LiveInviteQueue.getInstance().setShowing(true);
                // 请求服务，获取上麦token
                Map<String, Object> params = new HashMap<>();
                // Only the activity id is sent; the presenter answers through onTokenReceived or
                // onInviteFailed.
                params.put("activityId", liveShowInfo.getActivityId());
                presenter.requestLiveToken(params);
                break;
            default:
                break;
        }
    }

    @Override
    public void onInviteFailed(String msg) {
        //标记当前弹窗已关闭
        LiveInviteQueue.getInstance().setShowing(false);
        showToast(msg);
        //关闭房间
        Intent homeIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP delivers the intent to an existing MainActivity in
        // the task and finishes the activities above it, which includes this dialog when it sits
        // on top of MainActivity; MainActivity receives the close-room action with the entity
        // attached.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        homeIntent.setAction("action_close_room");
        homeIntent.putExtra("liveShowActivityInfo", liveShowInfo);
        startActivity(homeIntent);
    }

    @Override
    public void onCancelSuccess() {
        // Finishing while inviteAccepted is still false makes onDestroy call
        // LiveInviteQueue.showNow.
        finish();
    }

    @Override
    public void onTokenReceived(AliRtcTokenEntity data) {
        // A 200 reply can still carry null data; in that case the dialog stays open and the queue
        // flag is reset.
        if (data == null) {
            showToast("上麦异常");
            //标记当前弹窗已关闭
            LiveInviteQueue.getInstance().setShowing(false);
            return;
        }
        // Set before startActivity because the CLEAR_TOP launch can finish this activity, and
        // onDestroy must then skip showNow.
        inviteAccepted = true;
        //进入房间
        Intent homeIntent = new Intent(this, MainActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        homeIntent.setAction("action_invite_live");
        // The token entity reaches MainActivity together with the action_invite_live action.
        homeIntent.putExtra("aliRtcTokenEntity", data);
        startActivity(homeIntent);
    }
}
