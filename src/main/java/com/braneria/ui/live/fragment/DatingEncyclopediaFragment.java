/*
 * Shows one dating-encyclopedia entry, a title and a body, in a panel with refresh and close
 * buttons. The presenter fetches an entry when the data is first set up and again on each refresh
 * tap, and hands the result back through showEncyclopedia. Closing is left to whatever
 * OnCloseListener the host has set.
 */
package com.braneria.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldezo.chat.R;
import com.braneria.contract.live.EncyclopediaContract;
import com.braneria.model.entity.live.DatingEncyclopediaEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.presenter.live.DatingEncyclopediaPresenter;

public class DatingEncyclopediaFragment extends BaseFragment<DatingEncyclopediaPresenter> implements EncyclopediaContract.View2 {

    @BindView(com.braneria.R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(com.braneria.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.braneria.R.id.tv_content)
    TextView tvContent;

    /**
     * Set by the host through setCloseListener. While it is null, taps on the close button do
     * nothing, and the tracking event is not sent either.
     */
    private OnCloseListener closeListener;

    public static DatingEncyclopediaFragment newInstance() {
        return new DatingEncyclopediaFragment();
    }

    @Override protected int getLayoutId() {
        return com.braneria.R.layout.fragment_dating_encyclopedia;
    }

    /**
     * Runs after the views are bound, so the presenter's later showEncyclopedia call can write
     * into tvTitle and tvContent.
     */
    @Override protected void initData() {
        presenter.loadEncyclopedia();
    }

    @OnClick({R.id.iv_close, com.braneria.R.id.iv_refresh})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The close id is checked against the chat module's R, and the refresh id against this
        // module's R, matching the ids used in the @OnClick annotation.
        if (id == R.id.iv_close) {
            if (closeListener != null) {
                GrowingTracker.trackEvent("clickDateDicClose");
                closeListener.onClick(view);
            }
        } else if (id == com.braneria.R.id.iv_refresh) {
            GrowingTracker.trackEvent("clickDateDicRefresh");
            presenter.loadEncyclopedia();
        }
    }

    /**
     * A null entry leaves the current text in place, so a refresh that returns nothing keeps the
     * previous entry on screen.
     */
    @Override public void showEncyclopedia(DatingEncyclopediaEntity entity) {
        if (entity == null) {
            return;
        }
        tvTitle.setText(entity.getEncyclopediasTitle());
        tvContent.setText(entity.getEncyclopediasContent());
    }

    @Override protected DatingEncyclopediaPresenter createPresenter() {
        return new DatingEncyclopediaPresenter(this);
    }


    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface OnCloseListener {
        /** 关闭事件回调 */
        void onClick(View view);
    }
}
