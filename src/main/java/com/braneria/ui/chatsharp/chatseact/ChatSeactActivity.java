/*
 * Searches users by nickname and shares a room card with the chosen one. initData reads the room
 * id, name and cover from intent extras and sets up the result list. Clicking the search field
 * sends its text to the presenter, and results return through onSearchResult into
 * SearchUserAdapter. Tapping a row opens a confirmation popup. Confirming sends the card as a
 * custom P2P message to that user, closes open chat and share screens, and one second later opens
 * a chat with that user and finishes this screen.
 */
package com.braneria.ui.chatsharp.chatseact;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.faceunity.R;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.base.BaseActivity;
import com.braneria.model.entity.search.SearchUserEntity;
import com.braneria.model.entity.sharp.ChatEntity;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.chatsharp.ChatSharpActivity;
import com.braneria.ui.message.activity.ChatActivity;
import com.braneria.utils.ListViewHelper;
import com.braneria.widgets.popup.ChatSharpPopupView;
import com.netease.nim.uikit.api.CustomMsgAttachment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChatSeactActivity extends BaseActivity<ChatSeactPresenter>
        implements ChatSeactContract.View2, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(com.braneria.R.id.seact_t)
    public EditText seact_t;

    /**
     * This id comes from the imported R. The other ids in this class are qualified with
     * com.braneria.R.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public SearchUserAdapter adapter;

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.activity_chat_seach;
    }

    public static ChatSeactActivity newInstance() {
        return new ChatSeactActivity();
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false)
                .navigationBarColor("#f6f6f6").statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init();
    }

    /**
     * 房间ID
     */
    private long sharpId;
    /**
     * 房间名称
     */
    private String sharpName;
    /**
     * 房间封面
     */
    private String sharpImg;

    @Override
    protected void initData() {
        // Without the extra, sharpId is 0, and then no row tap opens the popup.
        sharpId = getIntent().getLongExtra(EXTRA_SHARP_ID, 0);
        sharpName = getIntent().getStringExtra(EXTRA_SHARP_NAME);
        sharpImg = getIntent().getStringExtra(EXTRA_SHARP_IMG);
        initRecyclerView();
    }

    /**
     * Extra keys that callers must use to start this screen. sharp_type is read only when a row is
     * tapped and defaults to false.
     */
    public static final String EXTRA_SHARP_ID = "sharp_id";
    public static final String EXTRA_SHARP_NAME = "sharp_name";
    public static final String EXTRA_SHARP_IMG = "sharp_img";
    public static final String EXTRA_SHARP_TYPE = "sharp_type";

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new SearchUserAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchUserEntity entity = (SearchUserEntity) adapter.getData().get(position);
                // A row opens the popup only when both the room id and the room name are set. The
                // card's type flag is taken straight from the intent at tap time.
                if (entity != null && sharpId != 0 && !TextUtils.isEmpty(sharpName)) {
                    ChatEntity chatEntity = new ChatEntity(sharpId, entity.getUserId(), sharpName,
                            entity.getUserImg(), entity.getNickName(), sharpImg, getIntent().getBooleanExtra(EXTRA_SHARP_TYPE, false));
                    showSharpPopup(com.braneria.R.layout.layout_chat_sharp_pop, chatEntity);
                }
            }
        });

        // Only the avatar, which SearchUserAdapter registers as a child click, reaches this
        // listener. It opens that user's profile instead of the share popup.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case com.braneria.R.id.user_img:
                        SearchUserEntity entity = (SearchUserEntity) adapter.getData().get(position);
                        if (entity != null) {
                            RouterNavigator.openUserInfoById(ChatSeactActivity.this, entity.getUserId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onSearchResult(List<SearchUserEntity> list) {
        // A null list is ignored. Otherwise, the results are bound as the first page, with no
        // footer view.
        if (list != null) {
            ListViewHelper.bindListData(recyclerView, null, adapter, ListViewHelper.FIRST_PAGE, list);
        }
    }

    @Override
    protected ChatSeactPresenter createPresenter() {
        return new ChatSeactPresenter(this);
    }

    /**
     * 发送窗口消息
     */
    public void sendSharpMessage(final ChatSharpPopupView popupView, final ChatEntity entity) {
        hideSoftKeyboard();
        CustomMsgAttachment attachment = new CustomMsgAttachment(new Gson().toJson(entity));
        // The recipient is always the selected user, whatever the type flag. The message text is
        // the same JSON as the attachment.
        IMMessage message = MessageBuilder.createCustomMessage(String.valueOf(entity.getUserId()), SessionTypeEnum.P2P, new Gson().toJson(entity), attachment);
        //发送自定义消息
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        //关闭弹窗
        popupView.dismiss();
        // Closes open ChatActivity and ChatSharpActivity instances before the delayed chat start
        // below.
        ActivityStack.getInstance().finishActivitiesOfClass(ChatActivity.class);
        ActivityStack.getInstance().finishActivitiesOfClass(ChatSharpActivity.class);
        // The task runs on a Timer thread after 1000 ms. It starts the chat from this activity and
        // then finishes this activity.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // 跳转到ChatActivity
                ChatActivity.startChat(ChatSeactActivity.this, String.valueOf(entity.getUserId()), entity.getUserName(), 0);
                finish();
            }
        }, 1000);
    }

    /**
     * 显示分享弹窗
     */
    public void showSharpPopup(int layout, ChatEntity entity) {
        ChatSharpPopupView sharpPopupView = new ChatSharpPopupView(this, layout, entity);
        sharpPopupView.setConfirmListener(v -> sendSharpMessage(sharpPopupView, entity));
        new com.lxj.xpopup.XPopup.Builder(this).dismissOnBackPressed(Boolean.TRUE).dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(sharpPopupView).show();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * The search runs when the input field itself is clicked. Empty text shows a toast and stops
     * before the presenter is called.
     */
    @OnClick({com.braneria.R.id.empter, com.braneria.R.id.seact_t, com.braneria.R.id.seact_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.braneria.R.id.empter:// 清空搜索信息
                seact_t.setText("");
                break;
            case com.braneria.R.id.seact_text:// 取消
                finish();
                break;
            case com.braneria.R.id.seact_t:// 搜索
                if (TextUtils.isEmpty(seact_t.getText().toString())) {
                    ToastHelper.showToast(this, "请输入搜索内容");
                    return;
                }
                mPresenter.searchUsers(seact_t.getText().toString());
                break;
            default:
                break;
        }
    }
}
