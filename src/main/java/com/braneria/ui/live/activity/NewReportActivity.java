/*
 * Runs one screen for reporting a user or content and for sending feedback. An integer mode read
 * from the launching intent decides the behaviour. initViews injects the intent extras first, then
 * sets the title, tip line and image caption for the mode, wires the image grid and fills the tag
 * grid. Tapping confirm checks the chosen tags, the text and the picked images, builds a
 * ReportRequestParm and hands it with the image paths to the presenter. Confirm stays disabled
 * while a submission is pending and is re-enabled by the error callbacks; success shows a toast
 * and closes the screen.
 */
package com.braneria.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract.live.ReportContract;
import com.braneria.model.entity.ByDataClassEntity;
import com.braneria.model.entity.user.ReportRequestParm;
import com.braneria.modulebase.base.GlideImageEngine;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.NetworkUtil;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.modulebase.widgets.NoScrollGridView;
import com.braneria.presenter.live.NewReportPresenter;
import com.braneria.ui.live.adapter.ReportImageListAdapter;
import com.braneria.ui.live.adapter.ReportTagAdapter;
import com.orhanobut.hawk.Hawk;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import ydk.core.permissions.PermissionRequest;

/**
 * 举报及意见反馈统一入口
 */
@Route(path = "/app/activity/ReportActivity", group = "need_login")
public class NewReportActivity extends BaseActivity<NewReportPresenter> implements ReportContract.View2 {

    /**
     * 视频相亲举报
     */
    public static final int TYPE_VIDEO_DATING = 1;
    /**
     * 聊天举报
     */
    public static final int TYPE_CHAT = 2;
    /**
     * 意见反馈
     */
    public static final int TYPE_FEEDBACK = 3;
    /**
     * 主持人举报
     */
    public static final int TYPE_HOST = 4;
    /**
     * 动态举报
     */
    public static final int TYPE_DYNAMIC = 5;

    public static final int TYPE_FAKE_INFO = 6;

    public static final int TYPE_POLITICS = 7;

    /**
     * 视频
     */
    public static final int TYPE_VIDEO = 8;

    public static final int TYPE_OTHER = 9;
    /**
     * Request code given to the Matisse picker; onActivityResult matches it to accept the chosen
     * image paths.
     */
    public static final int REQUEST_CODE_IMAGE = 20;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_report_info)
    EditText etReportInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_image_desc)
    TextView tvImageDesc;
    @BindView(R.id.gv_tag)
    NoScrollGridView gvTag;
    @BindView(R.id.gv_images)
    NoScrollGridView gvImages;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Filled from the "extra_mode" extra; it picks the title, tags, tips and which fields are
     * sent. A value outside 1 to 9 matches no branch, so no title, tips or tags are set.
     */
    @Autowired(name = EXTRA_MODE)
    int reportMode;

    /**
     * Sent as the accused user id for every mode except TYPE_FEEDBACK.
     */
    @Autowired
    long accusedUserId;

    /**
     * Sent with the report only in TYPE_VIDEO_DATING mode.
     */
    @Autowired
    long roomId;

    /**
     * Shown highlighted in the tip line; when null or empty the tip line is hidden instead.
     */
    @Autowired
    String accusedUserName;

    /**
     * Holds the picked image paths; its size limits the picker to three images in total, and its
     * list is submitted with the report.
     */
    private ReportImageListAdapter imageAdapter;
    /**
     * Holds the tag entities together with their selection state, which the confirm handler reads.
     */
    private ReportTagAdapter tagAdapter;

    /**
     * Key shared by launch and the reportMode field; the generated injector reads the same key.
     */
    public static final String EXTRA_MODE = "extra_mode";

    /**
     * Sets enabled and clickable together, so a disabled confirm button ignores taps until an
     * error callback re-enables it.
     */
    private void setSubmitEnabled(Button button, boolean enabled) {
        if (enabled) {
            button.setEnabled(true);
            button.setClickable(true);
        } else {
            button.setEnabled(false);
            button.setClickable(false);
        }
    }

    /**
     * Fills the tag grid with one of two fixed lists. Every report mode gets eight tags with keys
     * 1 to 8; TYPE_FEEDBACK gets five tags with keys 20 to 24. The keys are what joinSelectedKeys
     * sends as informType, so changing them changes the submitted data. Any other mode leaves the
     * grid empty, and then no report can pass the check that at least one tag is selected.
     */
    private void loadReportTags() {
        if (this.reportMode == TYPE_VIDEO_DATING || this.reportMode == TYPE_CHAT
                || this.reportMode == TYPE_DYNAMIC || this.reportMode == TYPE_FAKE_INFO
                || this.reportMode == TYPE_POLITICS || this.reportMode == TYPE_VIDEO
                || this.reportMode == TYPE_HOST || this.reportMode == TYPE_OTHER) {
            List<ByDataClassEntity> tags = new ArrayList<>();
            ByDataClassEntity data1 = new ByDataClassEntity("色情低俗");
            data1.setDataKey(1);
            tags.add(data1);
            ByDataClassEntity data2 = new ByDataClassEntity("广告骚扰");
            data2.setDataKey(2);
            tags.add(data2);
            ByDataClassEntity data3 = new ByDataClassEntity("造谣惑众");
            data3.setDataKey(3);
            tags.add(data3);
            ByDataClassEntity data4 = new ByDataClassEntity("涉嫌欺诈");
            data4.setDataKey(4);
            tags.add(data4);
            ByDataClassEntity data5 = new ByDataClassEntity("人身攻击");
            data5.setDataKey(5);
            tags.add(data5);
            ByDataClassEntity data6 = new ByDataClassEntity("虚假资料");
            data6.setDataKey(6);
            tags.add(data6);
            ByDataClassEntity data7 = new ByDataClassEntity("涉及政治");
            data7.setDataKey(7);
            tags.add(data7);
            ByDataClassEntity data8 = new ByDataClassEntity("其它不良言行");
            data8.setDataKey(8);
            tags.add(data8);
            tagAdapter.setTags(tags);
        } else if (this.reportMode == TYPE_FEEDBACK) {
            List<ByDataClassEntity> list = new ArrayList<>();
            ByDataClassEntity fdata1 = new ByDataClassEntity("app用起来不顺手");
            fdata1.setDataKey(20);
            list.add(fdata1);
            ByDataClassEntity fdata2 = new ByDataClassEntity("功能不够好玩");
            fdata2.setDataKey(21);
            list.add(fdata2);
            ByDataClassEntity fdata3 = new ByDataClassEntity("界面不好看");
            fdata3.setDataKey(22);
            list.add(fdata3);
            ByDataClassEntity fdata4 = new ByDataClassEntity("不能满足我想要的");
            fdata4.setDataKey(23);
            list.add(fdata4);
            ByDataClassEntity fdata5 = new ByDataClassEntity("我有一些新点子");
            fdata5.setDataKey(24);
            list.add(fdata5);
            tagAdapter.setTags(list);
        }
    }

    /**
     * Builds the tip line from a prefix for the mode followed by accusedUserName, then colours
     * only the name. startIndex is the prefix length, so the span covers just the name. For
     * TYPE_HOST with the name "Ann", the prefix is 6 characters long and the span runs from 6 to
     * 9. initViews never calls this for TYPE_FEEDBACK, whose text holds no name.
     */
    private void refreshTips() {
        String tips = "";
        // Default prefix length of 3, used by the modes whose prefix is the plain two-character
        // word plus a space; other modes overwrite it with the length of their own prefix.
        int startIndex = "举报 ".length();
        if (this.reportMode == TYPE_VIDEO_DATING) {
            tips = "举报 " + accusedUserName + " 的视频相亲屋（可多选）";
        } else if (this.reportMode == TYPE_CHAT) {
            tips = "举报 " + accusedUserName;
        } else if (this.reportMode == TYPE_FEEDBACK) {
            tips = "我要提建议";
        } else if (reportMode == TYPE_DYNAMIC) {
            tips = "举报动态：" + accusedUserName;
            startIndex = "举报动态：".length();
        } else if (reportMode == TYPE_FAKE_INFO) {
            tips = "举报 " + accusedUserName;
        } else if (reportMode == TYPE_POLITICS || reportMode == TYPE_OTHER) {
            tips = "举报 " + accusedUserName;
        } else if (reportMode == TYPE_VIDEO) {
            tips = "举报视频 " + accusedUserName;
            startIndex = "举报视频 ".length();
        } else if (reportMode == TYPE_HOST) {
            tips = "举报主持人 " + accusedUserName;
            startIndex = "举报主持人 ".length();
        }
        // A null or empty name hides the tip line and skips the span, because the span's end index
        // needs the name's length.
        if (TextUtils.isEmpty(accusedUserName)) {
            tvTips.setVisibility(View.GONE);
            return;
        }
        TextViewUtils.setColorSpan(this, tvTips, tips, startIndex, startIndex + accusedUserName.length(),
                R.color.color_FF774D);
    }

    /**
     * 启动举报界面
     *
     * @param mode        举报类型
     * @param userId      举报用户Id
     * @param accusedUser 举报用户
     */
    public static void launch(Context context, int mode, long userId, String accusedUser, long roomId) {
        // Navigates with the same path and group as the @Route annotation, putting the mode, ids
        // and name under the keys the generated injector reads back.
        ARouter.getInstance()
                .build("/app/activity/ReportActivity", "need_login")
                .withInt(EXTRA_MODE, mode)
                .withLong("accusedUserId", userId)
                .withString("accusedUserName", accusedUser)
                .withLong("roomId", roomId)
                .navigation(context);
    }

    @Override
    public void onResponseError(ResponseEntity responseEntity) {
        super.onResponseError(responseEntity);
        // Re-enables confirm so the user can retry after the server rejects the submission.
        showToast("提交失败！！！");
        setSubmitEnabled(btnConfirm, true);
    }

    @Override
    public void showImagePicker() {
        List<String> list = imageAdapter.getImages();
        // Three images are the limit in total, and the picker is only offered the free slots: with
        // one image already picked, maxSelect is 2.
        if (list.size() == 3) {
            showToast("最多选择3张图片");
            return;
        }

        int maxSelect = 3 - list.size();

        // Opens Matisse for images only, with camera capture and numbered selection; the result
        // comes back to onActivityResult under REQUEST_CODE_IMAGE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.SlMatisse)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true,
                        "com.valdaren.braneria.fileProvider"))
                .maxSelectable(maxSelect)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageEngine())
                .forResult(REQUEST_CODE_IMAGE);
    }

    @Override
    protected void initViews() {
        // Injects the intent extras into the autowired fields; it must run before the mode checks
        // below, which all read reportMode.
        ARouter.getInstance().inject(this);
        if (reportMode == TYPE_VIDEO_DATING) {
            tvTitle.setText("视频相亲屋举报");
            tvTips.setVisibility(View.VISIBLE);
            refreshTips();
            tvImageDesc.setText("举报说明（最多三张照片）");
        } else if (reportMode == TYPE_CHAT) {
            tvTitle.setText("聊天举报");
            tvTips.setVisibility(View.VISIBLE);
            refreshTips();
            tvImageDesc.setText("举报说明（最多三张照片）");
        } else if (reportMode == TYPE_FEEDBACK) {
            tvTitle.setText("意见反馈");
            tvTips.setVisibility(View.GONE);
            tvImageDesc.setText("意见反馈（最多三张照片）");
        } else if (reportMode == TYPE_DYNAMIC || reportMode == TYPE_FAKE_INFO || reportMode == TYPE_POLITICS
                || reportMode == TYPE_VIDEO || reportMode == TYPE_HOST || reportMode == TYPE_OTHER) {
            tvTitle.setText("举报");
            refreshTips();
            tvImageDesc.setText("举报说明（最多三张照片）");
        }
        etReportInfo.setHint("其他原因请说明理由（<100字）");
        // The filter stops typing at 100 characters, while submit rejects 100 or more characters
        // whenever the text is required, so required text can be at most 99 characters.
        etReportInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        imageAdapter = new ReportImageListAdapter(this);
        gvImages.setAdapter(imageAdapter);
        // The add cell goes through the presenter's permission request instead of opening the
        // picker directly.
        imageAdapter.setOnAddClickListener(v ->
                presenter.requestReportPermission(new PermissionRequest(this))
        );

        tagAdapter = new ReportTagAdapter(this);
        gvTag.setAdapter(tagAdapter);
        // Runs only after tagAdapter exists, because loadReportTags writes the tag list into it.
        loadReportTags();
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected NewReportPresenter createPresenter() {
        return new NewReportPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_report;
    }

    /**
     * Joins the data keys of the selected entities with commas. For example, selected keys 1, 3
     * and 7 build "1,3,7,", and deleteCharAt drops the trailing comma to return "1,3,7". The list
     * must hold at least one selected entity; onViewClicked checks this before calling.
     */
    public String joinSelectedKeys(List<ByDataClassEntity> list) {
        StringBuffer buffer = new StringBuffer();
        for (ByDataClassEntity value : list) {
            if (value.isSelect()) {
                buffer.append((value.getDataKey()) + ",");
            }
        }
        buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, and a null or empty result adds
        // nothing.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK) {
            List<String> imagePathList = Matisse.obtainPathResult(data);
            if (imagePathList == null || imagePathList.size() == 0) {
                return;
            }
            imageAdapter.addImages(imagePathList);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The network check comes before any validation, so nothing else runs while
                // offline.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    showToast("请检查网络");
                    return;
                }
                ReportRequestParm parm = new ReportRequestParm();
                List<ByDataClassEntity> list = this.tagAdapter.getTags();
                // Collects the selected tags only to require at least one; joinSelectedKeys does
                // its own filtering over the full list.
                List<ByDataClassEntity> tags = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ByDataClassEntity entity = list.get(i);
                    if (entity.isSelect()) {
                        tags.add(entity);
                    }
                }
                if (tags.size() == 0) {
                    showToast("请至少选择一项标签");
                    return;
                }
                LogUtil.debug("--->" + tags.size());
                parm.setInformType(joinSelectedKeys(list));
                List<ByDataClassEntity> tagAdapterList = this.tagAdapter.getTags();
                for (int i = 0; i < tagAdapterList.size(); i++) {
                    ByDataClassEntity entity = tagAdapterList.get(i);
                    // A selected tag whose value equals either of the two free-text labels from
                    // loadReportTags makes the text mandatory. With no such tag the text is
                    // optional and may be sent empty.
                    if (entity.isSelect() && (TextUtils.equals(entity.getDataValue(), "其它不良言行")
                            || TextUtils.equals(entity.getDataValue(), "我有一些新点子"))) {
                        String content = etReportInfo.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            showToast("请输入其它说明原因");
                            return;
                        } else if (content.length() >= 100) {
                            showToast("其它说明不能超过100字哦~");
                            return;
                        }
                    }
                }
                parm.setInformContent(etReportInfo.getText().toString());
                // Only video-dating reports carry a room id, and feedback carries no accused user.
                if (reportMode == TYPE_VIDEO_DATING) {
                    parm.setRoomId(roomId);
                }
                if (reportMode != TYPE_FEEDBACK) {
                    parm.setAccusedUserId(accusedUserId);
                }
                parm.setType(reportMode);
                List<String> images = imageAdapter.getImages();
                // Report modes need at least one image and return here without submitting if there
                // is none; feedback may be sent without images.
                if (reportMode != TYPE_FEEDBACK && images.isEmpty()) {
                    showToast("请至少上传一张图片");
                    return;
                }
                // Reads the cached user stored under "user_info" to fill in the reporter's id.
                UserEntity user = Hawk.get("user_info");
                parm.setUserId(user.getUserId());
                presenter.submitReport(parm, images);
                // Confirm is disabled after the request is handed off, so repeated taps cannot
                // send it twice; onResponseError and onError2 re-enable it.
                setSubmitEnabled(btnConfirm, false);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onError2(Throwable e) {
        super.onError2(e);
        // Re-enables confirm after a failure so the report can be sent again.
        setSubmitEnabled(btnConfirm, true);
    }

    @Override
    public void showReportSuccess() {
        showToast("感谢您的认真反馈，悦见将变得更好！");
        // Closes the screen after the success toast, so a finished report cannot be resubmitted
        // from it.
        finish();
    }
}
