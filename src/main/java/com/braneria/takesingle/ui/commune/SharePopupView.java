/*
 * Bottom sheet that shows seven share targets in a four-column grid and handles a tap on any of
 * them by matching its label text. The longer constructors store the share model, target id, title
 * and the callbacks. onCreate() builds the item list, and onItemClick() routes a tap to
 * ShareHelper, the clipboard, the report screen or the save callback, then closes the sheet. The
 * dismiss callback is told "onShow" when the sheet appears and "onDismiss" when it is destroyed.
 */
package com.braneria.takesingle.ui.commune;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.modulebase.entity.ShareModel;
import com.braneria.modulebase.util.ClipboardUtils;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.ShareHelper;
import com.braneria.modulebase.widgets.share.ShareItem;
import com.braneria.modulebase.widgets.share.ShareAdapter;
import com.braneria.takesingle.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class SharePopupView extends BottomPopupView implements BaseQuickAdapter.OnItemClickListener {

    private Context context;
    /**
     * Receives "onShow" from onShow() and "onDismiss" from onDestroy(); when null, neither event
     * is reported.
     */
    private ShareCallback dismissCallback;
    /**
     * Called with "保存海报" when the save-poster item is tapped; the five-argument constructor makes
     * this the same object as dismissCallback.
     */
    private ShareCallback saveCallback;
    private String shareTitle;
    private long targetId;
    private ShareModel shareModel;
    private ShareHelper shareHelper;
    public static final String EXTRA_MODE = "extra_mode";
    public static final int MODE_SHARE = 1;
    private int mode;
    private boolean saveEnabled = false;

    /**
     * Sets no fields, so shareModel, shareHelper and the callbacks are filled only by the longer
     * constructors.
     */
    public SharePopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(v -> SharePopupView.this.dismiss());

        // Four columns, so the seven items fill one full row and three cells of a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<ShareItem> items = new ArrayList<>();

        // Each label added here is also the key that onItemClick() switches on, so renaming a
        // label needs the matching case changed too.
        items.add(new ShareItem(R.drawable.ic_wechat_moment, "朋友圈"));
        items.add(new ShareItem(R.drawable.ic_wechat, "微信好友"));
        items.add(new ShareItem(R.drawable.ic_qq, "QQ好友"));
        items.add(new ShareItem(R.drawable.ic_qzone, "QQ空间"));
        items.add(new ShareItem(R.drawable.ic_hb, "保存海报"));
        items.add(new ShareItem(R.drawable.ic_copylink, "复制链接"));
        items.add(new ShareItem(R.drawable.ic_report, "举报"));

        BaseQuickAdapter<ShareItem, BaseViewHolder> adapter = new ShareAdapter(items, false);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, which is the list built in onCreate().
        ShareItem bean = (ShareItem) adapter.getData().get(position);
        // Dispatch matches the label text, so each case string must equal a label added in onCreate()
        // exactly. An item whose label matches no case falls into default.
        switch (bean.getLabel()) {
            case "QQ空间":
                // Both QQ cases pass 1 to shareToQQ.
                shareHelper.shareToQQ(1, shareModel);
                break;
            case "QQ好友":
                shareHelper.shareToQQ(1, shareModel);
                break;
            case "朋友圈":
                // The WeChat argument is 1 for the Moments item and 0 for the friend-chat item.
                shareHelper.shareToWeChat(1, shareModel);
                break;
            case "微信好友":
                shareHelper.shareToWeChat(0, shareModel);
                break;
            case "保存海报":
                if (saveCallback != null) {
                    saveCallback.onAction("保存海报");
                }
                break;
            case "复制链接":
                // Copies the share model's URL, so this case needs shareModel set by a longer
                // constructor.
                ClipboardUtils.copyToClipboard(getContext(), shareModel.getUrl());
                Toast.makeText(getContext(), "已复制,赶紧去分享吧!!!", Toast.LENGTH_SHORT).show();
                break;
            case "举报":
                // The report takes the targetId and shareTitle given to the constructor.
                RouterNavigator.openReport(context, 9, targetId, shareTitle, 0L);
                break;
            default:
                break;
        }
        // Every click, including unmatched labels, ends with dismiss().
        dismiss();
    }

    @Override
    protected void onDestroy() {
        // The "onDismiss" event is sent here at destroy time; onDismiss() below only defers to the
        // superclass.
        if (dismissCallback != null) {
            dismissCallback.onAction("onDismiss");
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (dismissCallback != null) {
            dismissCallback.onAction("onShow");
        }
    }

    @Override
    protected int getImplLayoutId() {
        // onCreate() looks up recycler_view and tv_cancel in this layout.
        return R.layout.ts_share_pop_up;
    }

    @Override
    protected int getMaxHeight() {
        // 85% of XPopupUtils.getWindowHeight, truncated to int. For example, 2000 gives 1700.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public interface ShareCallback {
        void onAction(String type);
    }

    public SharePopupView(@NonNull Context context, long targetId, String title, ShareModel model, ShareCallback callback) {
        // Uses the same callback for both dismiss and save events and passes showSave as false, so
        // a save-poster tap also reaches this callback with "保存海报".
        this(context, targetId, title, model, callback, false, callback);
    }

    public SharePopupView(@NonNull Context context, long targetId, String title, ShareModel model, ShareCallback callback, boolean showSave, ShareCallback saveCallback) {
        super(context);
        this.context = context;
        this.shareTitle = title;
        this.shareModel = model;
        this.targetId = targetId;
        this.dismissCallback = callback;
        // One ShareHelper is built per popup from the context given here.
        this.shareHelper = new ShareHelper(context);
        this.saveEnabled = showSave;
        this.saveCallback = saveCallback;
    }
}
