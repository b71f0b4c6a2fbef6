/*
 * Builds a bottom sheet of share tiles from a ShareModel and turns a tap on a tile into a share,
 * copy, poster or report action. onCreate() themes the sheet from darkTheme, then fills a
 * four-column grid either from the model's source keys or from a fixed default list. onItemClick()
 * reads the tapped tile's label back from the adapter and switches on that text, so the label
 * strings are the only link between the two methods. The constructor used decides which state is
 * set: only the first supplies the ids and name used by the untyped report fallback, only the
 * second a listener, and only the fourth a light theme. A tap closes the sheet after its action,
 * except when a non-report tap finds no model.
 */
package com.braneria.widgets.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.modulebase.base.ui.activity.XActivity;
import com.braneria.modulebase.entity.ShareModel;
import com.braneria.modulebase.util.ClipboardUtils;
import com.braneria.modulebase.util.ShareHelper;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.modulebase.widgets.decoration.GridSpacingItemDecoration2;
import com.braneria.modulebase.widgets.share.ShareAdapter;
import com.braneria.modulebase.widgets.share.ShareItem;
import com.braneria.takesingle.c.MarriagePosterLauncher;
import com.braneria.ui.live.activity.NewReportActivity;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import ydk.core.util.DensityUtils;

/**
 * Bottom sheet showing share targets in a four-column grid. Clicks are dispatched by the item's
 * label text, so each label added in onCreate() must match a case in onItemClick exactly.
 */
@SuppressLint("ViewConstructor")
public class SharePopupView extends BottomPopupView implements BaseQuickAdapter.OnItemClickListener {

    public static final String EXTRA_MODE_KEY = "extra_mode";
    /**
     * Mode that drops the report tile from the default list; it has no effect when the model lists
     * its own sources.
     */
    public static final int MODE_REPORT = 1;
    private int mode;
    private OnShareListener listener;
    private ShareModel shareModel;
    private ShareHelper shareHelper;
    /**
     * Starts true, so every constructor except the one taking a theme flag gives the dark colours.
     */
    private boolean darkTheme = true;
    /**
     * targetId, title and userId are set only by the first constructor and feed the report screen
     * when the model has no report type; the other constructors leave them 0 and null.
     */
    private long targetId;
    private String title;
    private long userId;

    /**
     * Takes no mode, so mode stays 0 and the default list keeps its report tile.
     */
    public SharePopupView(@NonNull Context context, ShareModel shareModel, long userId, String nickname, long targetId) {
        super(context);
        this.shareModel = shareModel;
        this.targetId = targetId;
        this.userId = userId;
        this.title = nickname;
        shareHelper = new ShareHelper(context);
    }

    /**
     * Only constructor that sets the listener, which is notified before third-party shares.
     */
    public SharePopupView(@NonNull Context context, int mode, ShareModel shareModel, OnShareListener listener) {
        super(context);
        this.mode = mode;
        this.listener = listener;
        this.shareModel = shareModel;
        shareHelper = new ShareHelper(context);
    }

    public SharePopupView(@NonNull Context context, int mode, ShareModel shareModel) {
        super(context);
        this.mode = mode;
        this.shareModel = shareModel;
        shareHelper = new ShareHelper(context);
    }

    public SharePopupView(@NonNull Context context, int mode, ShareModel shareModel, boolean darkTheme) {
        super(context);
        this.mode = mode;
        this.shareModel = shareModel;
        this.darkTheme = darkTheme;
        shareHelper = new ShareHelper(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_share_popup_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayout contentView = findViewById(R.id.ll_content);
        TextView buttonView = findViewById(R.id.tv_cancel);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SharePopupView.this.dismiss();
            }
        });
        // The sheet, the cancel button and its text colour switch together, so the cancel bar
        // stays readable on either background.
        contentView.setBackgroundColor(darkTheme ? Color.parseColor("#1C1821") : Color.WHITE);
        buttonView.setBackgroundColor(darkTheme ? Color.parseColor("#29252D") : Color.WHITE);
        buttonView.setTextColor(darkTheme ? Color.WHITE : Color.BLACK);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The column count here must match the layout manager's span of 4; the 32dp gap is
        // converted to pixels for the current density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration2(4, DensityUtils.dp2px(getContext(), 32), true));
        List<ShareItem> items = new ArrayList<>();
        List<String> stringList = shareModel.getSource();
        // A null or empty source list selects the default tiles below. Otherwise tiles appear in
        // source order, unknown keys are skipped and a repeated key adds a repeated tile; for
        // example, source ["qq", "copy", "foo"] yields two tiles, the QQ one and then copy link.
        if (stringList != null && stringList.size() != 0) {
            for (String s : stringList) {
                switch (s) {
                    case "weChat":
                        items.add(new ShareItem(R.drawable.ic_wechat, "微信好友"));
                        break;
                    case "weChatMoment":
                        items.add(new ShareItem(R.drawable.ic_wechat_moment, "朋友圈"));
                        break;
                    case "qq":
                        items.add(new ShareItem(R.drawable.ic_qq, "QQ好友"));
                        break;
                    case "qZone":
                        items.add(new ShareItem(R.drawable.ic_qzone, "QQ空间"));
                        break;
                    case "copy":
                        items.add(new ShareItem(R.drawable.ic_copylink, "复制链接"));
                        break;
                    case "save":
                        items.add(new ShareItem(R.drawable.ic_hb, "保存海报"));
                        break;
                    case "report":
                        items.add(new ShareItem(R.drawable.ic_report, "举报"));
                        break;
                    default:
                        break;
                }
            }
        } else {
            items.add(new ShareItem(R.drawable.ic_wechat, "微信好友"));
            items.add(new ShareItem(R.drawable.ic_wechat_moment, "朋友圈"));
            items.add(new ShareItem(R.drawable.ic_qq, "QQ好友"));
            items.add(new ShareItem(R.drawable.ic_qzone, "QQ空间"));
            // The Weibo tile exists only in this default list; no source key produces it.
            items.add(new ShareItem(R.drawable.ic_sina, "新浪微博"));
            items.add(new ShareItem(R.drawable.ic_copylink, "复制链接"));
            // With MODE_REPORT the default list has six tiles, otherwise seven.
            if (mode != MODE_REPORT) {
                items.add(new ShareItem(R.drawable.ic_report, "举报"));
            }
        }

        // darkTheme is passed on so the tiles match the sheet colours, and the popup itself
        // receives the taps.
        ShareAdapter shareAdapter = new ShareAdapter(items, darkTheme);
        shareAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(shareAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Takes the label from the adapter's data at the tapped position; the switch below depends
        // on this text, not on the icon.
        String itemText = ((ShareItem) adapter.getData().get(position)).getLabel();

        // 除举报外，其余操作都需要分享数据
        if (!TextUtils.equals(itemText, "举报")) {
            if (shareModel == null) {
                return;
            }
        }
        LogUtil.printObject("分享内容" + shareModel.toString());
        // These cases must use the same strings as the labels created in onCreate().
        switch (itemText) {
            case "微信好友":
                // The listener, if any, hears of the share before the helper starts it; copy,
                // report and poster taps do not notify it.
                if (listener != null)
                    listener.onShare();
                // The first argument selects the WeChat target: 0 for the friend tile here, 1 for
                // the moments tile below.
                shareHelper.shareToWeChat(0, shareModel);
                break;
            case "朋友圈":
                if (listener != null)
                    listener.onShare();
                shareHelper.shareToWeChat(1, shareModel);
                break;
            case "新浪微博":
                if (listener != null)
                    listener.onShare();
                shareHelper.shareToWeibo(shareModel);
                break;
            case "QQ好友":
                if (listener != null)
                    listener.onShare();
                shareHelper.shareToQQ(1, shareModel);
                break;
            case "QQ空间":
                if (listener != null)
                    listener.onShare();
                shareHelper.shareToQQ(1, shareModel);
                break;
            case "举报":
                String type = shareModel.getReportType();
                // With no report type, the report screen opens as type 1 for the ids and name
                // given to the first constructor.
                if (TextUtils.isEmpty(type)) {
                    NewReportActivity.launch(getContext(),1,targetId,title,userId);
                } else {
                    switch (type) {
                        case "5":
                            // Type "5" opens the screen only when the model carries a kid, though
                            // the kid itself is not passed on; any report type other than 5, 7 or
                            // 9 opens nothing.
                            if (!TextUtils.isEmpty(shareModel.getKid())) {
                                NewReportActivity.launch(getContext(),5,0L,shareModel.getTitle(),0);
                            }
                            break;
                        case "7":
                            NewReportActivity.launch(getContext(),7,0L,shareModel.getTitle(),0);
                            break;
                        case "9":
                            // Type "9" needs kid to parse as a long, which becomes the report
                            // target, and it uses the model's report name rather than its title.
                            NewReportActivity.launch(getContext(),9,Long.parseLong(shareModel.getKid()),shareModel.getReportName(),0);
                            break;
                    }
                }
                break;
            case "复制链接":
                // Copies the model's URL and confirms with a short toast, which is also handed to
                // VdsAgent after it is shown.
                ClipboardUtils.copyToClipboard(getContext(),shareModel.getUrl());
                Toast toast = Toast.makeText(getContext(), "已复制,赶紧去分享吧!!!", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                break;
            case "保存海报": {
                Context context = getContext();
                // The poster needs an XActivity host and a kid that parses as a long; from any
                // other context the tap only closes the sheet.
                if (context instanceof XActivity) {
                    XActivity xActivity = (XActivity) context;
                    if (xActivity != null) {
                        MarriagePosterLauncher.showMarriagePoster(xActivity, Long.parseLong(shareModel.getKid()));
                    }
                }
                break;
            }
            default:
                break;
        }
        // Reached by every label, including unknown ones, so the sheet closes after any tap that
        // passed the model check.
        dismiss();
    }

    /**
     * Callback fired just before a WeChat, moments, Weibo or QQ share.
     */
    public interface OnShareListener {
        void onShare();
    }
}
