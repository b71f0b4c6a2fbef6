/*
 * Shows one matchmaker's detail page. The id arrives as the "extra_matchmaker_id" extra, and
 * initData asks the presenter for the detail. showMatchmakerDetail then fills the cover, name,
 * stats and chat label, and keeps the entity in a field. Scrolling the app bar fades in the
 * toolbar colour and swaps white icons for black. The chat and report actions read the stored
 * entity, so they do nothing until a detail has arrived. Both chat and the more menu send
 * logged-out users to login first.
 */
package com.braneria.ui.matchmaker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.base.BaseActivity;
import com.braneria.contract.matchorder.MatchmakerDetailContract;
import com.braneria.model.entity.matchmaker.MatchmakerEntity;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.presenter.matchmaker.MatchdetailPresenter;
import com.braneria.ui.live.activity.NewReportActivity;
import com.braneria.ui.message.activity.ChatActivity;
import com.braneria.widgets.popup.InstitutionMorePopupView;
import com.valdaren.braneria.R;

import java.util.HashMap;
import java.util.Map;

import ydk.core.util.DensityUtils;

/**
 * Registered with ARouter under the same path string that start builds, so the two must stay in
 * sync.
 */
@Route(path = "/app/activity/MatchDetailActivity")
public class MatchDetailActivity extends BaseActivity<MatchdetailPresenter> implements MatchmakerDetailContract.View2, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * The view fields below are assigned by MatchDetailActivity_ViewBinding, which throws if any
     * of these ids is missing from the layout; they become null again after unbind.
     */
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(com.faceunity.R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(com.braneria.R.id.iv_more)
    AppCompatImageView ivMore;
    @BindView(com.braneria.R.id.title_img)
    ImageView title_img;
    @BindView(com.braneria.R.id.name)
    TextView name;
    @BindView(com.braneria.R.id.content)
    TextView content;
    @BindView(com.braneria.R.id.tag)
    TextView tag;
    @BindView(com.braneria.R.id.tv_status)
    TextView tv_status;
    @BindView(com.braneria.R.id.tv_status_two)
    TextView tv_status_two;
    @BindView(com.faceunity.R.id.toolbar)
     Toolbar toolbar;
    @BindView(com.braneria.R.id.content_level)
    ImageView contentLevel;
    @BindView(com.braneria.R.id.tv_chat)
    TextView tvChat;
    /**
     * Font for the specialty tag; it is set in initData before the detail request is made, so
     * showMatchmaker can apply it.
     */
    Typeface typeface;
    /**
     * Id from the launching intent, 0 when the extra is absent; it is both the detail request
     * value and the id handed to the report screen.
     */
    private long matchmakerId;
    /**
     * Last detail shown; null until the presenter delivers one, which the click handlers check
     * before using it.
     */
    private MatchmakerEntity.EntitiesBean matchmaker;

    /**
     * Opens this screen through the router, putting the id under the same extra key that initData
     * reads back.
     */
    public static void start(Context context, long matchmakerId) {
        ARouter.getInstance().build("/app/activity/MatchDetailActivity").withLong("extra_matchmaker_id", matchmakerId).navigation(context);
    }

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.activity_match_detail;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(com.faceunity.R.id.toolbar)
                .navigationBarColor(com.braneria.R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }

    @Override
    protected void initData() {
        matchmakerId = getIntent().getLongExtra("extra_matchmaker_id", 0L);
        // Reads the font through the resources of the activity that ActivityStack reports as
        // current, not through this instance.
        typeface = Typeface.createFromAsset(ActivityStack.getInstance().currentActivity().getResources().getAssets(), "fonts/aqjs.ttf");
        Map<String, Object> requestParam = new HashMap<>();
        // The request parameter is named matchmakerTopId; the result comes back through
        // showMatchmakerDetail.
        requestParam.put("matchmakerTopId", matchmakerId);
        presenter.loadMatchmakerDetail(requestParam);
    }

    @Override
    protected void initToolBar() {
        // verticalOffset is 0 when the bar is fully expanded and goes negative while collapsing,
        // down to minus the total scroll range.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Guards against the toolbar field being null, as it is after unbind.
            if (toolbar != null) {
                // Toolbar alpha follows scroll progress: with a scroll range of 300 px and an
                // offset of -150 the ratio is 0.5, so colorPrimary is drawn at half its alpha;
                // fully collapsed gives ratio 1 and the full colour.
                toolbar.setBackgroundColor(
                        blendColor(getResources().getColor(com.braneria.R.color.colorPrimary),
                        (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange())));
            }

            // White icons over the expanded cover, black once any scrolling has happened. This
            // chain is rebuilt on every offset change, and only statusBarDarkFont's first flag differs
            // between the two branches.
            if (verticalOffset == 0) {
                ivBack.setImageResource(com.braneria.R.drawable.ic_shape_back_white);
                ivMore.setImageResource(com.braneria.R.drawable.ic_shape_more_white);
                ImmersionBar.with(MatchDetailActivity.this)
                        .titleBar(com.faceunity.R.id.toolbar)
                        .navigationBarColor(com.braneria.R.color.colorPrimary)
                        .statusBarDarkFont(false, 0.2f)
                        .navigationBarDarkIcon(true, 0.2f)
                        .init();

            } else {
                ivBack.setImageResource(com.braneria.R.drawable.ic_shape_back_black);
                ivMore.setImageResource(com.braneria.R.drawable.ic_shape_more_black);
                ImmersionBar.with(MatchDetailActivity.this)
                        .titleBar(com.faceunity.R.id.toolbar)
                        .navigationBarColor(com.braneria.R.color.colorPrimary)
                        .statusBarDarkFont(true, 0.2f)
                        .navigationBarDarkIcon(true, 0.2f)
                        .init();
            }
        });
    }


    /**
     * Scales only the alpha of color1 by ratio and keeps its RGB. For example, an opaque
     * color (alpha 255) with ratio 0.5 gives alpha 127, because the cast truncates 127.5.
     */
    public int blendColor(int color1, float ratio) {
        int red = Color.red(color1);
        int green = Color.green(color1);
        int blue = Color.blue(color1);
        int alpha = Color.alpha(color1);
        int scaledAlpha = (int) (alpha * ratio);
        return Color.argb(scaledAlpha, red, green, blue);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    protected MatchdetailPresenter createPresenter() {
        return new MatchdetailPresenter(this);
    }

    @Override
    public void showMatchmakerDetail(MatchmakerEntity.EntitiesBean matchmaker) {
        // A null result is ignored, which leaves the screen and the stored matchmaker as they
        // were.
        if (matchmaker != null) {
            showMatchmaker(matchmaker);
        }
    }

    public void showMatchmaker(MatchmakerEntity.EntitiesBean matchmaker) {
        // Stored first so the chat click and the report popup can read the entity later.
        this.matchmaker = matchmaker;
        // An empty cover, name or specialty leaves that view as the layout set it rather than
        // clearing it.
        if (!TextUtils.isEmpty(matchmaker.getDetailsCoverUrl()))
            ImageLoader.getInstance().loadImage(MatchDetailActivity.this, matchmaker.getDetailsCoverUrl(), title_img);
        if (!TextUtils.isEmpty(matchmaker.getName()))
            name.setText(matchmaker.getName());
        if (!TextUtils.isEmpty(matchmaker.getSpecialty())) {
            tag.setTypeface(typeface);
            tag.setText("主攻领域:" + matchmaker.getSpecialty());
        }
        // Experience, success count and praise rate are always written, whatever their values; the
        // two status strings go through Html.fromHtml so their string resources can carry markup.
        content.setText(String.format(getString(com.braneria.R.string.matchmaker_age), matchmaker.getExp()));
        tv_status.setText(Html.fromHtml(String.format(getString(com.braneria.R.string.matchmaker_succes_match), matchmaker.getSucceed())));
        // The percent sign is appended here, so a praise rate of 95 reaches the format as the
        // string 95%.
        tv_status_two.setText(Html.fromHtml(String.format(getString(com.braneria.R.string.matchmaker_succes_two_match), matchmaker.getPraiseRate() + "%")));

        // 1为男，2为女
        int gender = matchmaker.getGender();
        // Any gender value other than 1 or 2 leaves the chat label at its layout text.
        if (gender == 2) {
            tvChat.setText("联系她");
        } else if (gender == 1) {
            tvChat.setText("联系他");
        }
    }

    @OnClick({com.faceunity.R.id.iv_back, com.braneria.R.id.iv_more, com.braneria.R.id.ll_chat})
    @Instrumented
    public void onClick(View view) {
        // Analytics hook that runs on every click before the id dispatch below.
        VdsAgent.onClick(this, view);
        if (view.getId() == com.faceunity.R.id.iv_back) {
            finish();
        } else if (view.getId() == com.braneria.R.id.iv_more) {

            // The more menu only opens for logged-in users; anyone else is sent to the login flow
            // instead.
            if (LoginNavigator.isLoggedIn()) {
                showMorePopup(view);
            } else {
                LoginNavigator.navigateToLogin(MatchDetailActivity.this);
            }

        } else if (view.getId() == com.braneria.R.id.ll_chat) {
            // Before the detail has loaded there is no user id or name to chat with, so the tap is
            // dropped.
            if (matchmaker == null) {
                return;
            }

            if (LoginNavigator.isLoggedIn()) {
                // The chat target is the matchmaker's user id as a string, with the online flag
                // passed as 1 or 0.
                ChatActivity.startChat(MatchDetailActivity.this,
                        String.valueOf(matchmaker.getUserId()),
                        matchmaker.getName(),
                        matchmaker.isOnline() ? 1 : 0);
            } else {
                LoginNavigator.navigateToLogin(MatchDetailActivity.this);
            }
        }
    }

    /**
     * Builds the report popup anchored to the tapped icon, shifted 4 dp up and 6 dp to the right
     * of it.
     */
    private void showMorePopup(View view) {
        InstitutionMorePopupView morePopupView = new InstitutionMorePopupView(this);
        morePopupView.setOnItemClickListener(new InstitutionMorePopupView.ItemClickListener() {
            @Override
            public void onItemClick() {
                if (matchmaker == null) {
                    return;
                }
                // The report uses matchmakerId from the intent rather than an id from the entity;
                // the entity only supplies the name.
                NewReportActivity.launch(MatchDetailActivity.this, NewReportActivity.TYPE_HOST, matchmakerId,
                        matchmaker.getName(), 0L);
            }
        });
        new com.lxj.xpopup.XPopup.Builder(this)
                .atView(view)
                .offsetY(DensityUtils.dp2px(this, -4.0f))
                .offsetX(DensityUtils.dp2px(this, 6.0f))
                .asCustom(morePopupView)
                .show();
    }
}
