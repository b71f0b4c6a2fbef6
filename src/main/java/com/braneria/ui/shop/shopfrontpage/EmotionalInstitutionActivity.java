/*
 * Shows a paged list of merchants of one merchantType, taken from the intent extra, with an
 * optional banner carousel as the first row. initView asks the presenter for banners and
 * merchant-apply data. showBanners then requests the first merchant page, so merchants load only
 * after the banner answer arrives, even when that answer is empty. Pages return through showRecord
 * and are merged by ListViewHelper. pageNo is shared by pull-to-refresh, load-more and both error
 * callbacks. Scrolling slides the join button out and back, and switches the title to a
 * back-to-top prompt that a tap on the title carries out.
 */
package com.braneria.ui.shop.shopfrontpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.model.entity.BannerList;
import com.braneria.model.entity.MerchantApplyEntity;
import com.braneria.model.entity.MerchantApplyItemEntity;
import com.braneria.model.entity.guests.ChannelEntity;
import com.braneria.model.entity.shop.RecordsBean;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.scroll.HideOnScrollListener;
import com.braneria.modulebase.util.RecyclerViewUtils;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.search.merchants.SearchMerchantsActivity;
import com.braneria.utils.ListViewHelper;

import java.util.ArrayList;
import java.util.List;

public class EmotionalInstitutionActivity extends BaseActivity<EmotionalInstitutionPresenter> implements ShopFrontPageContract.View2 {

    @BindView(com.faceunity.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built in initView with the merchantType, so it must not be used before initView runs.
     */
    EmotionalInstitutionAdapter adapter;
    /**
     * 1-based page index sent to loadPage; reset to 1 on pull-to-refresh, incremented before
     * each load-more and taken back when that page fails.
     */
    int pageNo = 1;

    /**
     * Kept so that showRecord can put the banner row back at index 0 after a page replaces the
     * list; null while no banners have arrived.
     */
    BannerList bannerList;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_join)
    ImageView ivJoin;
    @BindView(R.id.empter_comm_page)
    ConstraintLayout empter_comm_page;
    @BindView(com.valdaren.braneria.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private TranslateAnimation hideAnimation;
    private TranslateAnimation showAnimation;
    /**
     * Set from the brand-merchant apply data and opened when the join button is tapped on a TYPE_5
     * screen; an empty value makes the tap do nothing.
     */
    private String brandJoinUrl;
    private String matchmakingUrl;
    private CharSequence defaultTitle;

    /**
     * Defaults to -1 until initView reads the intent, which itself falls back to TYPE_1.
     */
    int merchantType = -1;

    /**
     * Called by the presenter for failed banner, merchant-apply and merchant-page responses alike,
     * so each of them steps pageNo back when it is above 1.
     */
    @Override
    public void onResponseError(ResponseEntity baseResponse) {
        super.onResponseError(baseResponse);
        // A failed page is asked for again by the next load-more.
        if (pageNo > 1) pageNo--;
        ListViewHelper.showLoadError(recyclerView, null, adapter);
    }

    /**
     * A null bean is ignored, which leaves the empty view and the adapter state as they were.
     */
    @Override
    public void showRecord(RecordsBean bean) {
        if (bean != null) {
            List<MultiItemEntity> listData = new ArrayList<>();
            listData.addAll(bean.getRecords());
            ListViewHelper.bindListData(recyclerView, swipeRefreshLayout, adapter, pageNo, listData);

            // The banner row is inserted only when the list is empty or its first item is not a
            // BannerList. This keeps exactly one banner at the top after a refresh has rebuilt the
            // list.
            if (bannerList != null && bannerList.getmBannerEntity().size() > 0) {
                // 防止banner在列表中出现多个
                if (adapter != null) {
                    if ((adapter.getData() == null || adapter.getData().size() <= 0)
                            || (adapter.getData().get(0) == null || !(adapter.getData().get(0) instanceof BannerList))) {
                        adapter.addData(0, bannerList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // The empty view counts a lone banner row as empty: one item that is a BannerList
            // still shows it.
            if (adapter.getData().size() == 0
                    || (adapter.getData().size() == 1 && adapter.getData().get(0) instanceof BannerList)) {
                empter_comm_page.setVisibility(View.VISIBLE);
            } else {
                empter_comm_page.setVisibility(View.GONE);
            }

            adapter.finishInitialize();
        }
    }

    @Override
    public void showChannels(List<ChannelEntity> list) {
    }

    /**
     * An empty or null list adds no banner row, but the first merchant page is still requested.
     * This makes this method the single starting point for merchant loading.
     */
    @Override
    public void showBanners(List<BannerEntity> list) {
        if (list != null && list.size() > 0) {
            bannerList = new BannerList();
            bannerList.setmBannerEntity(list);
            adapter.addData(bannerList);
            adapter.notifyDataSetChanged();
        }
        requestMerchants();
        adapter.setEnableLoadMore(false);
    }

    /**
     * Only TYPE_5 screens read the brand-merchant entry. Status 0 hides the join button and 1
     * shows it; any other status leaves its visibility as it was.
     */
    @Override
    public void showMerchantApply(MerchantApplyEntity data) {
        // 品牌入驻接口
        if (merchantType == EmotionalInstitutionPresenter.TYPE_5) {
            MerchantApplyItemEntity item = data.getBrandMerchant();
            if (item == null) return;
            brandJoinUrl = item.getApplyUrl();
            int status = item.getStatus();
            if (status == 0) { // 不显示
                ivJoin.setVisibility(View.GONE);
            } else if (status == 1) { // 立即入驻
                ivJoin.setVisibility(View.VISIBLE);
                ivJoin.setImageResource(R.drawable.ic_join_merchant);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emotional_institution;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        // Read before the title and adapter are set up, since both depend on it.
        merchantType = getIntent().getIntExtra("merchantType", EmotionalInstitutionPresenter.TYPE_1);

        // The layout's own title text is saved so that updateTitle can restore it for types other
        // than 3 and 5.
        defaultTitle = tvTitle.getText();
        updateTitle();

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        adapter = new EmotionalInstitutionAdapter(new ArrayList<>(), merchantType);

        recyclerView.setAdapter(adapter);

        adapter.setEnableLoadMore(true);
        // pageNo is raised before the request. A failure lowers it again in onResponseError or
        // onError2, so the next load-more asks for the same page.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            requestMerchants();
        }, recyclerView);

        // A refresh restarts at page 1 without asking for banners again; showRecord re-inserts the
        // kept banner row.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageNo = 1;
            requestMerchants();
        });

        // Merchants aren't requested here, because showBanners starts the first page.
        // loadMerchantApply fetches the merchant-apply data that drives the join button.
        requestBanners();
        mPresenter.loadMerchantApply();

        bindScrollAnimation(recyclerView);

        // While RecyclerViewUtils reports the back-to-top state, the title shows a prompt, and
        // tapping it scrolls to the top through onClick. Otherwise the type's own title is
        // restored.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (tvTitle == null) return;
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (RecyclerViewUtils.shouldShowBackToTop(EmotionalInstitutionActivity.this, newState, lm)) {
                    tvTitle.setText("点击返回顶部");
                    tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.NORMAL);
                } else {
                    updateTitle();
                }
            }
        });
    }

    /**
     * TYPE_5 also switches the title to bold. The back-to-top prompt resets it to normal, and this
     * method sets bold again on the way back.
     */
    private void updateTitle() {
        if (merchantType == EmotionalInstitutionPresenter.TYPE_5) {
            tvTitle.setText("百业芬呈");
            tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
        } else if (merchantType == EmotionalInstitutionPresenter.TYPE_3) {
            tvTitle.setText("相亲视频相亲屋");
        } else {
            tvTitle.setText(defaultTitle);
        }
    }

    /**
     * The extra is read back in initView under the same "merchantType" key.
     */
    public static void start(Context context, int merchantType) {
        Intent intent = new Intent(context, EmotionalInstitutionActivity.class);
        intent.putExtra("merchantType", merchantType);
        context.startActivity(intent);
    }

    /**
     * HideOnScrollListener decides when to hide and show; this method only maps those calls to the
     * join button.
     */
    public void bindScrollAnimation(RecyclerView rv) {
        rv.addOnScrollListener(new HideOnScrollListener(new HideOnScrollListener.VisibilityListener() {
            @Override
            public void hide() {
                hideJoinButton();
            }

            @Override
            public void show() {
                showJoinButton();
            }
        }));
    }

    /**
     * The button slides in from one of its own widths to the right, over 500 ms. It is made
     * clickable before the slide starts.
     */
    private void showJoinButton() {
        if (ivJoin == null) {
            return;
        }
        ivJoin.setClickable(true);
        // 显示动画
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(500);
        showAnimation.setFillAfter(true);
        ivJoin.startAnimation(showAnimation);
    }

    private void hideJoinButton() {
        if (ivJoin == null) {
            return;
        }
        // It slides right by its own width and fillAfter keeps it there. Clickability is turned
        // off so the off-screen button ignores taps.
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        hideAnimation.setDuration(500);
        hideAnimation.setFillAfter(true);
        ivJoin.startAnimation(hideAnimation);
        ivJoin.setClickable(false);
    }

    /**
     * activity销毁时取消动画
     */
    public void cancelAnimations() {
        // Either animation may still be null if the list never scrolled.
        if (hideAnimation != null) {
            hideAnimation.cancel();
        }
        if (showAnimation != null) {
            showAnimation.cancel();
        }
    }


    /**
     * Sends the current pageNo, so callers set pageNo before calling.
     */
    public void requestMerchants() {
        mPresenter.loadPage(pageNo, merchantType);
    }

    public void requestBanners() {
        mPresenter.loadBanners(merchantType);
    }

    /**
     * The title is clickable as a scroll-to-top shortcut, matching the prompt set while scrolling.
     */
    @OnClick({R.id.tv_cancel, R.id.fl_search, R.id.iv_join, R.id.tv_title})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.fl_search) {
            SearchMerchantsActivity.start(this, merchantType);
        } else if (id == R.id.tv_title) {
            RecyclerViewUtils.scrollToTop(recyclerView);
        } else if (id == R.id.iv_join) {
            // The join target depends on the screen type. An empty URL for that type makes the tap
            // do nothing.
            if (merchantType == EmotionalInstitutionPresenter.TYPE_5) {
                if (TextUtils.isEmpty(brandJoinUrl)) return;
                RouterNavigator.openWebUrl(this, brandJoinUrl);
            } else if (merchantType == EmotionalInstitutionPresenter.TYPE_3) {
                if (TextUtils.isEmpty(matchmakingUrl)) return;
                RouterNavigator.openWebUrl(this, matchmakingUrl);
            }
        }
    }

    /**
     * Animations are cancelled before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        cancelAnimations();
        super.onDestroy();
    }

    @Override
    protected EmotionalInstitutionPresenter createPresenter() {
        return new EmotionalInstitutionPresenter(this);
    }

    /**
     * Same rollback as onResponseError, for thrown errors such as network failures.
     */
    @Override
    public void onError2(Throwable e) {
        super.onError2(e);
        if (pageNo > 1) pageNo--;
        ListViewHelper.showLoadError(recyclerView, null, adapter);
    }
}
