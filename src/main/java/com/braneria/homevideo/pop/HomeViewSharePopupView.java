/*
 * Bottom sheet that lists six share targets in a four-column grid and turns a tap into a call on
 * the ShareCallback or into an action of its own. onCreate builds the items, choosing the plain or
 * the "unclick" icons by mode. onItemClick maps each label to an action number, then to a package
 * and activity pair, a clipboard copy or the report screen. The same callback also hears the
 * popup's own lifecycle, with an empty package name and "onShow" or "onDismiss" in place of the
 * activity. mode is only ever tested as zero or non-zero.
 */
package com.braneria.homevideo.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.homevideo.R;
import com.braneria.homevideo.util.UserErrorPopups;
import com.braneria.modulebase.entity.ShareModel;
import com.braneria.modulebase.util.ClipboardUtils;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.ShareHelper;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.modulebase.widgets.share.ShareAdapter;
import com.braneria.modulebase.widgets.share.ShareItem;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class HomeViewSharePopupView extends BottomPopupView implements BaseQuickAdapter.OnItemClickListener {
    public static final String EXTRA_MODE = "extra_mode";
    /**
     * MODE_SHARE is non-zero, so passing it to the seven-argument constructor enables the share
     * targets in onItemClick.
     */
    public static final int MODE_SHARE = 1;

    private Context context;
    private ShareHelper shareDialog;
    private long roomId;
    private ShareModel shareModel;
    private ShareCallback listener;
    /**
     * Stays 0 unless the seven-argument constructor sets it; the eight-argument constructor never
     * assigns it.
     */
    private int mode;
    private ShareCallback callback;
    private boolean forceShare = false;
    private long videoId;
    private String title;
    private int type;
    private String url;

    /**
     * Delegates with forceShare false and no second callback, then sets mode after the delegated
     * constructor has returned.
     */
    public HomeViewSharePopupView(@NonNull Context context, int mode,int type,long roomId,String currentUrl,ShareModel shareModel, ShareCallback listener) {
        this(context,type,roomId,currentUrl, shareModel, listener, false, null);
        this.mode = mode;
    }

    public HomeViewSharePopupView(@NonNull Context context, int type, long roomId,String currentUrl, ShareModel shareModel, ShareCallback listener, boolean forceShare, ShareCallback callback) {
        super(context);
        this.type = type;
        this.context = context;
        this.shareModel = shareModel;
        this.url = currentUrl;
        this.roomId = roomId;
        this.listener = listener;
        this.shareDialog = new ShareHelper(context);
        this.forceShare = forceShare;
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        // Four columns, so the six items fill one row of four and a second row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<ShareItem> list = new ArrayList<>();

        // Mode 0 gets the unclick icons, matching onItemClick, which refuses the share targets in
        // mode 0; 举报 uses the same icon in both lists.
        if (mode ==0){
            list.add(new ShareItem(R.drawable.ic_wechat_moment_unclick, "朋友圈"));
            list.add(new ShareItem(R.drawable.ic_wechat_unclick, "微信好友"));
            list.add(new ShareItem(R.drawable.ic_qq_unclick, "QQ好友"));
            list.add(new ShareItem(R.drawable.ic_qzone_unclick, "QQ空间"));

            list.add(new ShareItem(R.drawable.ic_copylink_unclick, "复制链接"));
            list.add(new ShareItem(R.drawable.ic_report, "举报"));

        }else {
            list.add(new ShareItem(R.drawable.ic_wechat_moment, "朋友圈"));
            list.add(new ShareItem(R.drawable.ic_wechat, "微信好友"));
            list.add(new ShareItem(R.drawable.ic_qq, "QQ好友"));
            list.add(new ShareItem(R.drawable.ic_qzone, "QQ空间"));

            list.add(new ShareItem(R.drawable.ic_copylink, "复制链接"));
            list.add(new ShareItem(R.drawable.ic_report, "举报"));
        }



        // These labels are the strings onItemClick switches on, so renaming one here means
        // renaming its case there too.
        BaseQuickAdapter<ShareItem, BaseViewHolder> adapter = new ShareAdapter(list, false);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // listener may be null; a non-null one hears ("", "onDismiss") when the popup is
        // destroyed.
        if (listener != null) {
            listener.onResult("", "onDismiss");
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (listener != null) {
            listener.onResult("", "onShow");
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.homeview_share_pop_up;
    }

    @Override
    protected int getMaxHeight() {
        // Capped at 85% of XPopupUtils.getWindowHeight's value, truncated: 2000 gives 1700, and 1999 gives 1699.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position indexes the adapter's data, which is the list built in onCreate.
        final ShareItem item = (ShareItem) adapter.getData().get(position);
        String text = item.getLabel();

        // Without a shareModel only 举报 proceeds; any other item returns before dismiss().
        if(!TextUtils.equals(text,"举报") && shareModel ==null) {
            return;
        }
        LogUtil.printObject("分享内容"+shareModel);
        // Reporting works in any mode. Sharing needs a mode other than 0; otherwise
        // layout_not_share_vedio is shown and dismiss() is skipped.
        if(text.equals("举报") || mode !=0){
            // Every label built in onCreate has a case, so action stays -1 only for a label
            // outside that list, and then no action case runs and the popup just dismisses.
            // Example: tapping QQ空间 sets action 2, which reports the second package and activity
            // pair.
            int action = -1;
            switch (text) {
                case "微信好友":
                    action = 1;
                    break;
                case "朋友圈":
                    action = 0;
                    break;
                case "QQ空间":
                    action = 2;
                    break;
                case "QQ好友":
                    action = 3;
                    break;
                case "复制链接":
                    action = 4;
                    break;

                case "举报":
                    action = 5;
                    break;
            }
            switch (action) {

                // Actions 0 and 1 report the same package and activity pair, and 2 and 3 share the
                // other, so these arguments alone cannot tell the two targets of a pair apart.
                case 0:
                case 1: {
                    if (listener != null) {
                        listener.onResult("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    }
                    break;
                }
                case 2:
                case 3: {
                    if (listener != null) {
                        listener.onResult("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                    }
                    break;
                }
                case 4: {
                    // shareModel is non-null here, because the guard above returns for every label
                    // but 举报 when it is null.
                    ClipboardUtils.copyToClipboard(getContext(), shareModel.getUrl());
                    Toast toast=Toast.makeText(getContext(), "已复制,赶紧去分享吧!!!", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    // Reports ("", "link") after the copy, so the callback can tell it apart from
                    // a share target.
                    if (listener != null) {
                        listener.onResult("", "link");
                    }
                    break;
                }
                case 5:{
                    // Passes the roomId and currentUrl given at construction; this runs even when
                    // shareModel is null.
                    RouterNavigator.openReport(context, 8, roomId, url, 0L);
                    break;
                }

            }
        }else {
            // The close callback ignores both of its arguments, and the return keeps this sheet
            // from dismissing.
            UserErrorPopups.showDefaultErrorPopup(R.layout.layout_not_share_vedio, (requestCode, isClose) -> {
            });
            return;
        }


        // Reached after every handled action, including the report, so the sheet closes once the
        // callback, copy or report call has run.
        dismiss();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Receives either a target package and activity pair, or an empty package with an event name:
     * onShow, onDismiss or link.
     */
    public interface ShareCallback {
        void onResult(String packageName, String activityName);
    }

}
