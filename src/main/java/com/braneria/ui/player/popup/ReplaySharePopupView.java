/*
 * Shows a drawer popup with a two-column grid of six share targets for a replay, and routes each
 * tap to a share, a clipboard copy or a report screen. onCreate builds the items and registers the
 * popup as their click listener. onItemClick maps the tapped item's title to an index, runs the
 * matching action and then dismisses the popup. The ShareModel and the optional
 * PlayerActionsListener come in through the constructors and are read only at click time.
 */
package com.braneria.ui.player.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.listener.PlayerActionsListener;
import com.braneria.modulebase.entity.ShareModel;
import com.braneria.modulebase.util.ClipboardUtils;
import com.braneria.modulebase.util.ShareHelper;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.modulebase.widgets.decoration.GridSpacingItemDecoration2;
import com.braneria.modulebase.widgets.share.ShareAdapter;
import com.braneria.modulebase.widgets.share.ShareItem;
import com.braneria.ui.live.activity.NewReportActivity;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.List;

import ydk.core.util.DensityUtils;

public class ReplaySharePopupView extends DrawerPopupView implements BaseQuickAdapter.OnItemClickListener {
    private ShareModel shareModel;
    private PlayerActionsListener shareCallback;
    private ShareHelper shareHelper;

    private String nickname;
    private long userId;
    private long timestamp;

    /**
     * Sets no ShareModel, callback or ShareHelper. With shareModel null, onItemClick goes on only
     * for the report item, and that item then returns early because there is no kid.
     */
    public ReplaySharePopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Stores the user id, nickname and timestamp alongside the model. shareCallback stays null, so
     * the onShareStart calls are skipped.
     */
    public ReplaySharePopupView(@NonNull Context context, ShareModel shareModel, long userId, String nickname, long timestamp) {
        super(context);
        this.shareModel = shareModel;
        this.timestamp = timestamp;
        this.userId = userId;
        this.nickname = nickname;

        shareHelper = new ShareHelper(context);
    }



    public ReplaySharePopupView(@NonNull Context context, ShareModel shareModel) {
        super(context);
        this.shareModel = shareModel;

        shareHelper = new ShareHelper(context);
    }

    /**
     * The only constructor that sets shareCallback, which the four social share cases notify
     * through onShareStart before sharing.
     */
    public ReplaySharePopupView(@NonNull Context context, ShareModel shareModel, PlayerActionsListener shareCallback) {
        super(context);
        this.shareModel = shareModel;
        this.shareCallback = shareCallback;

        shareHelper = new ShareHelper(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_replay_share_popup_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Two columns, so the six items form three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration2(2, DensityUtils.dp2px(getContext(), 44.0F), true));

        // These titles must match the string cases in onItemClick exactly. An unmatched title
        // leaves the index at -1, and the click does nothing but the trailing dismiss() call.
        List<ShareItem> items = new ArrayList<>();
        items.add(new ShareItem(R.drawable.ic_wechat_moment, "朋友圈"));
        items.add(new ShareItem(R.drawable.ic_wechat, "微信好友"));
        items.add(new ShareItem(R.drawable.ic_qq, "QQ好友"));
        items.add(new ShareItem(R.drawable.ic_qzone, "QQ空间"));
        items.add(new ShareItem(R.drawable.ic_copylink, "复制链接"));
        items.add(new ShareItem(R.drawable.ic_report, "举报"));

        BaseQuickAdapter<ShareItem, BaseViewHolder> adapter = new ShareAdapter(items, true);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the title from the adapter's data at the clicked position, so the action follows
        // the item text rather than where the item sits in the grid.
        List<ShareItem> data = adapter.getData();
        ShareItem item = data.get(position);
        String title = item.getTitle();
        // The report item passes even without a model, because its case checks the model itself.
        // Every other item needs a non-null shareModel, so case 4 can call getUrl without a null
        // check. With a null model and any other title nothing happens, not even dismiss.
        if (TextUtils.equals(title, "举报") || shareModel != null) {
            LogUtil.printObject("分享内容" + shareModel);

            int i = -1;
            switch (title) {
                case "朋友圈":
                    i = 0;
                    break;
                case "微信好友":
                    i = 1;
                    break;
                case "QQ好友":
                    i = 2;
                    break;
                case "QQ空间":
                    i = 3;
                    break;
                case "复制链接":
                    i = 4;
                    break;
                case "举报":
                    i = 5;
                    break;
                default:
                    break;
            }

            // Cases 0 and 1 both go to WeChat and differ only in the first argument to
            // shareToWeChat. Cases 2 and 3 call shareToQQ with identical arguments.
            switch (i) {
                case 0:
                    if (shareCallback != null) shareCallback.onShareStart();
                    this.shareHelper.shareToWeChat(1, shareModel);
                    break;

                case 1:
                    if (shareCallback != null) shareCallback.onShareStart();
                    this.shareHelper.shareToWeChat(0, shareModel);
                    break;

                case 2:
                    if (shareCallback != null) shareCallback.onShareStart();
                    this.shareHelper.shareToQQ(1, shareModel);
                    break;

                case 3:
                    if (shareCallback != null) shareCallback.onShareStart();
                    this.shareHelper.shareToQQ(1, shareModel);
                    break;

                case 4:
                    ClipboardUtils.copyToClipboard(getContext(), shareModel.getUrl());
                    // The toast is shown and then also passed to VdsAgent.showToast.
                    Toast toast = Toast.makeText(getContext(), "已复制,赶紧去分享吧!!!", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    break;

                case 5:
                    String kid = shareModel != null ? shareModel.getKid() : null;
                    // Returns before dismiss(), so a click with an empty kid skips the trailing call.
                    if (TextUtils.isEmpty(kid)) return;

                    // kid must parse as a decimal long here, since Long.valueOf throws
                    // NumberFormatException otherwise.
                    NewReportActivity.launch(getContext(), 8, Long.valueOf(kid), shareModel.getTitle(), 0L);
                    break;


                default:
                    break;
            }
            // Runs after the share, copy or report call returns, closing the drawer whichever
            // target was chosen.
            dismiss();
        }
    }
}
