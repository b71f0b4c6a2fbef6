/*
 * Shows one request's detail page. On start it reads a kid from the intent and asks the presenter
 * to load it, and the presenter later calls showDetail with the entity. A header holding three
 * cards (the request text, the person being helped, the requesting user) sits above a RecyclerView
 * whose rows are attached voice, video and image items. showDetail fills the cards and hides those
 * with missing data, and keeps both user objects in fields for click handling. All voice rows
 * share one AudioPlayer held by the activity, so at most one clip plays, and onDestroy stops it.
 */
package com.braneria.takesingle.ui.service;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.DictUtils;
import com.braneria.modulebase.util.MediaUtils;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.widgets.CollapsibleTextView;
import com.braneria.modulebase.widgets.LoveLineView;
import com.braneria.takesingle.R;
import com.braneria.takesingle.base.BaseActivity;
import com.braneria.takesingle.entity.FeelDemandDetailEntity;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import ydk.core.util.DensityUtils;

/**
 * The router opens this screen by this path string, so changing it breaks every caller that
 * navigates by path.
 */
@Route(path = "/takeSingle/activity/FeelDemandDetailActivity")
public class FeelDemandDetailActivity extends BaseActivity<FeelDemandPresenter> implements FeelDemandContract.View2, View.OnClickListener {
    /**
     * The back button and the chat list are bound from the activity layout, and every card view is
     * bound from the inflated header; all stay null until initView runs.
     */
    AppCompatImageView backView;
    CardView demandCard;
    CardView marriageCard;
    CardView userCard;

    /**
     * Request card: the description text and its creation date, hidden together when there is no
     * description.
     */
    TextView contentView;
    TextView timeView;

    /**
     * Card for the person being helped; openLayout, openIcon and openText form the expand/collapse
     * toggle for seekingContentView.
     */
    ImageView marriageAvatar;
    TextView seekingDescView;
    TextView seekingNameView;
    CollapsibleTextView seekingContentView;
    ConstraintLayout marriageLayout;
    LoveLineView loveLine;
    ImageView marriagePhoto;
    ConstraintLayout openLayout;
    ImageView openIcon;
    TextView openText;

    /**
     * Card for the user who raised the request, shown only when the detail carries an intention
     * user.
     */
    ImageView userAvatar;
    TextView userNameView;
    ImageView genderIcon;
    TextView ageView;
    TextView maritalView;
    TextView cityView;
    RecyclerView chatListView;

    /**
     * Attachment adapter; the header view is registered on it, so the header takes the first
     * adapter position and chat rows follow it.
     */
    ChatMsgAdapter2 chatAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ts_activity_feel_demand_detail;
    }

    @Override
    protected void initViews() {
        // The load starts before the views are bound. showDetail writes to views set up in
        // initView, so the response has to be delivered after initView returns.
        initData();
        initView();
    }

    private void initData() {
        // Without the extra, kid is 0, which the presenter ignores, so the page keeps its empty
        // cards.
        long kid = getIntent().getLongExtra("kid", 0);
        presenter.loadDetail(kid);
    }

    private void initView() {
        backView = findViewById(R.id.ivBack);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Inflated without a parent and handed to the adapter as its header, so the cards scroll
        // together with the attachment rows.
        View view = LayoutInflater.from(this).inflate(R.layout.ts_feel_demand_detail_header, null);
        demandCard = view.findViewById(R.id.demand_view);
        contentView = view.findViewById(R.id.content_view);
        timeView = view.findViewById(R.id.time_view);

        marriageCard = view.findViewById(R.id.cvMarriage);
        marriageLayout = view.findViewById(R.id.clMarriage);
        marriageAvatar = view.findViewById(R.id.ivMarriageAvatar);
        seekingDescView = view.findViewById(R.id.tvSeekingDesc);
        seekingNameView = view.findViewById(R.id.tvSeekingName);
        loveLine = view.findViewById(R.id.lineLove);
        marriagePhoto = view.findViewById(R.id.ivMarriagePhoto);
        seekingContentView = view.findViewById(R.id.tvSeekingContent);
        openLayout = view.findViewById(R.id.clOpen);
        openIcon = view.findViewById(R.id.imgOpen);
        openText = view.findViewById(R.id.tvOpen);
        // These three views share the activity's onClick, which tells them apart by view id.
        marriageAvatar.setOnClickListener(this);
        marriagePhoto.setOnClickListener(this);

        userCard = view.findViewById(R.id.cvUserCard);
        userAvatar = view.findViewById(R.id.ivAvatar);
        userNameView = view.findViewById(R.id.tvName);
        genderIcon = view.findViewById(R.id.ivGender);
        ageView = view.findViewById(R.id.tvAge);
        maritalView = view.findViewById(R.id.tvMarry);
        cityView = view.findViewById(R.id.tvCity);
        userAvatar.setOnClickListener(this);

        chatListView = findViewById(R.id.chat_list_view);
        chatListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list so the header shows before any data arrives.
        chatAdapter = new ChatMsgAdapter2(R.layout.ts_feed_demand_chat_item, new ArrayList<>());
        chatListView.setAdapter(chatAdapter);
        chatAdapter.addHeaderView(view);
    }

    @Override
    protected FeelDemandPresenter createPresenter() {
        return new FeelDemandPresenter(this);
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    public void showDetail(FeelDemandDetailEntity detail) {
        // Kept in a field because onClick reads it later to open this user's profile.
        intentionUser = detail.getIntentionUser();
        if (intentionUser != null) {
            // 发起求助者
            userCard.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCircleImage(this, intentionUser.getUserImg(), userAvatar);
            userNameView.setText(intentionUser.getNickName());
            // Gender 1 shows the male icon and 2 the female icon; any other value leaves the icon
            // as the layout defines it.
            if (intentionUser.getGender() == 1) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.ic_gender_man);
            } else if (intentionUser.getGender() == 2) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.ic_gender_woman);
            }

            int age = intentionUser.getUserAge();
            // For example, age 25 displays "25岁"; 0 or a negative age leaves the view untouched.
            if (age > 0) {
                ageView.setText(String.format("%s岁", age));
                ageView.setVisibility(View.VISIBLE);
            }

            Integer maritalStatus = intentionUser.getMaritalStatus();
            if (maritalStatus != null) {
                // The marital dictionary is read from Hawk storage under this key, and DictUtils
                // turns the numeric status into a label; an empty label leaves the view as laid
                // out.
                List maritalList = Hawk.get("member_marital_status");
                String marry = DictUtils.getValueByKey(maritalStatus, maritalList);
                if (!TextUtils.isEmpty(marry)) {
                    maritalView.setText(marry);
                    maritalView.setVisibility(View.VISIBLE);
                }
            }

            String city = intentionUser.getUserCity();
            if (!TextUtils.isEmpty(city)) {
                cityView.setText(city);
                cityView.setVisibility(View.VISIBLE);
            }
        } else {
            userCard.setVisibility(View.GONE);
        }

        // marriage
        marriageMessage = detail.getMarriageSeekingMessage();
        // Kept in a field so onClick can open this person's profile or photo.
        if (marriageMessage != null) {
            // 被帮助者
            marriageCard.setVisibility(View.VISIBLE);
            seekingDescView.setText(marriageMessage.getSeekingDescription());
            seekingNameView.setText(marriageMessage.getNickName());
            seekingContentView.setText(marriageMessage.getSeekingContent());
            seekingContentView.setDefaultLines(2);
            // The avatar comes from the separate seeking-user object, while the name and text come
            // from the message.
            String img = detail.getMarriageSeekingUser().getUserImg();
            ImageLoader.getInstance().loadCircleImage(this, img, marriageAvatar);
            // Posted so the line count is read after the text has been laid out; before layout a
            // TextView reports 0 lines. With, say, 4 lines the toggle is attached and starts as
            // "展开"; with 2 or fewer it is hidden.
            seekingContentView.post(() -> {
                if (seekingContentView.getLineCount() > 2) {
                    seekingContentView.setFoldView(openLayout);
                    // The listener's flag is inverted before the call: isExpend true gives
                    // updateFoldText(false), showing "展开" with the icon selected.
                    seekingContentView.setOnFlodListener(isExpend -> updateFoldText(!isExpend));
                    updateFoldText(false);
                } else {
                    openLayout.setVisibility(View.GONE);
                }
            });
            // 1：男，2：女
            switch (marriageMessage.getGender()) {
                case 1:
                    // 男
                    marriageLayout.setBackgroundResource(R.drawable.bg_seek_help_marriage_male);
                    break;
                case 2:
                    // 女
                    marriageLayout.setBackgroundResource(R.drawable.bg_seek_help_marriage_female);
                    break;
                // 0 and any unlisted value keep the layout's own background.
                case 0:
                default:
                    break;
            }

            // 心形大小
            loveLine.setHeartSize(7);
            // 被帮助者有照片时显示照片
            if (!TextUtils.isEmpty(marriageMessage.getUserPhoto())) {
                // A photo shrinks the heart from 7 to 5. The 10dp value passed to loadAvatar is
                // converted to pixels for the current screen density.
                loveLine.setHeartSize(5);
                marriagePhoto.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadAvatar(this, marriageMessage.getUserPhoto(), marriagePhoto, DensityUtils.dp2px(this, 10.0F));
            }
        } else {
            // 被帮助者
            marriageCard.setVisibility(View.GONE);
        }

        List<FeelDemandDetailEntity.ChatMsgEntity> dataList = detail.getFileList();
        // The list is replaced only when non-empty; otherwise the adapter keeps its empty list and
        // only the header shows.
        if (dataList != null && dataList.size() > 0) {
            chatAdapter.setNewData(dataList);
        }

        // The time is set only alongside the description, and both live on the same card, which is
        // hidden when the description is empty.
        if (!TextUtils.isEmpty(detail.getDescription())) {
            contentView.setText(detail.getDescription());
            timeView.setText(detail.getCreateDate());
        } else {
            demandCard.setVisibility(View.GONE);
        }
    }

    /**
     * true shows "收起" with the icon unselected; false shows "展开" with it selected.
     */
    private void updateFoldText(Boolean isExpend) {
        if (isExpend) {
            openIcon.setSelected(false);
            openText.setText("收起");
        } else {
            openIcon.setSelected(true);
            openText.setText("展开");
        }
    }

    private FeelDemandDetailEntity.IntentionUser intentionUser;
    private FeelDemandDetailEntity.MarriageSeekingMessage marriageMessage;

    @Override
    public void onResponseError(ResponseEntity error) {

    }

    @Override
    public void onClick(View v) {
        // Each tap first checks that showDetail has stored the matching object, so taps before the
        // data arrives do nothing.
        int id = v.getId();
        if (id == R.id.ivMarriageAvatar) {
            if (marriageMessage != null) {
                RouterNavigator.openUserInfoById(this, marriageMessage.getUserId());
            }
        } else if (id == R.id.ivMarriagePhoto) {
            if (marriageMessage != null) {
                RouterNavigator.openSinglePhotoBrowser(this, marriageMessage.getUserPhoto());
            }
        } else if (id == R.id.ivAvatar) {
            if (intentionUser != null) {
                RouterNavigator.openUserInfoById(this, intentionUser.getUserId());
            }
        }
    }

    /**
     * Binds one attachment per row from the shared item layout; which child views are shown
     * depends on the item's type.
     */
    private class ChatMsgAdapter2 extends BaseQuickAdapter<FeelDemandDetailEntity.ChatMsgEntity, BaseViewHolder> {

        public ChatMsgAdapter2(int layoutResId, List<FeelDemandDetailEntity.ChatMsgEntity> data) {
            super(layoutResId, data);
        }

        /**
         * The item last marked as playing, so its flag can be cleared when another row starts.
         */
        FeelDemandDetailEntity.ChatMsgEntity playingMessage;

        @Override
        protected void convert(final BaseViewHolder helper, final FeelDemandDetailEntity.ChatMsgEntity item) {
            // 消息内容
            int type = item.getType();
            // 处理语音消息
            View voiceView = helper.getView(R.id.chat_voice_view);
            // Rows are recycled, so each branch sets the visibility of both containers. Type 1 is
            // voice, 2 is video and 3 is image; any other type leaves the row as it was last
            // bound.
            View mediaView = helper.getView(R.id.chat_media_view);
            if (type == 1) {
                // 语音消息
                voiceView.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.GONE);

                TextView timeTv = helper.getView(R.id.chat_voice_time_tv);
                ImageView voiceIv = helper.getView(R.id.chat_voice_iv);
                // The playing flag lives on the item, not the view, so a rebound row restarts its
                // animation; otherwise it shows the static icon.
                if (item.isVoicePlaying()) {
                    voiceIv.setImageResource(R.drawable.chat_audio_animation_list_white_left);
                    AnimationDrawable draw = (AnimationDrawable) voiceIv.getDrawable();
                    draw.start();
                } else {
                    voiceIv.setImageResource(R.drawable.ic_talk_white_left_3);
                }
                // For example, a play time of 12 displays as 12'.
                timeTv.setText(item.getPlayTime() + "\'");
                // 播放
                voiceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap on the playing row stops playback and clears its state.
                        if (playingPosition == helper.getAdapterPosition()) {
                            if (audioPlayer != null) {
                                audioPlayer.stop();
                                audioPlayer = null;
                            }
                            playingPosition = -1;
                            item.setVoicePlaying(false);
                        } else {
                            // Switching rows: the old item's flag is cleared, this row is
                            // recorded, and any running player is stopped, so only one clip plays.
                            if (playingMessage != null) {
                                playingMessage.setVoicePlaying(false);
                            }
                            playingPosition = helper.getAdapterPosition();
                            playingMessage = item;
                            item.setVoicePlaying(true);
                            if (audioPlayer != null) {
                                audioPlayer.stop();
                                audioPlayer = null;
                            }
                            if (audioPlayer == null) {
                                // A new player is built for each tap with this item's URL, and its
                                // callbacks reset the shared state when playback ends.
                                audioPlayer = new AudioPlayer(FeelDemandDetailActivity.this, item.getUrl(), new OnPlayListener() {
                                    @Override
                                    public void onPrepared() {
                                    }

                                    @Override
                                    public void onCompletion() {
                                        // On natural end the state is cleared and all rows are
                                        // rebound so the animation stops.
                                        item.setVoicePlaying(false);
                                        playingPosition = -1;
                                        audioPlayer = null;
                                        chatAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onInterrupt() {
                                    }

                                    @Override
                                    public void onError(String error) {
                                        // A playback error clears the state the same way
                                        // completion does.
                                        item.setVoicePlaying(false);
                                        playingPosition = -1;
                                        audioPlayer = null;
                                        chatAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onPlaying(long curPosition) {
                                    }
                                });
                                // Plays on the music stream, so the media volume controls it.
                                audioPlayer.start(AudioManager.STREAM_MUSIC);
                            }
                        }
                        // All rows are rebound so both the old and new rows redraw their icons.
                        chatAdapter.notifyDataSetChanged();
                    }
                });
            } else if (type == 2) {
                // 视频
                voiceView.setVisibility(View.GONE);
                mediaView.setVisibility(View.VISIBLE);
                ImageView btnVideo = helper.getView(R.id.chat_video_player);
                btnVideo.setVisibility(View.VISIBLE);
                ImageView imgView = helper.getView(R.id.chat_image_iv);
                // The video's snapshot image is used as the thumbnail, loaded with 16 as the
                // rounded-corner value.
                ImageLoader.getInstance().loadRoundedSized(FeelDemandDetailActivity.this, MediaUtils.videoSnapshotUrl(item.getUrl()), imgView, 16);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the thumbnail opens the player page with the video URL.
                        RouterNavigator.openPlayerPageTwo(FeelDemandDetailActivity.this, item.getUrl());
                    }
                });

            } else if (type == 3) {
                // 图片
                voiceView.setVisibility(View.GONE);
                mediaView.setVisibility(View.VISIBLE);
                ImageView btnVideo = helper.getView(R.id.chat_video_player);
                // Image rows reuse the media container but hide the play overlay.
                btnVideo.setVisibility(View.GONE);
                ImageView imgView = helper.getView(R.id.chat_image_iv);
                ImageLoader.getInstance().loadRoundedSized(FeelDemandDetailActivity.this, item.getUrl(), imgView, 16);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterNavigator.openSinglePhotoBrowser(FeelDemandDetailActivity.this, item.getUrl());
                    }
                });
            }

            // 用户信息
            ImageView avatarView = helper.getView(R.id.avatar_iv);
            // Every row shows the avatar of the user stored in Hawk under "user_info", read again
            // on each bind, rather than one taken from the item.
            UserEntity userEntity = Hawk.get("user_info");
            ImageLoader.getInstance().loadCircleImage(FeelDemandDetailActivity.this, userEntity.getUserImg(), avatarView);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens that same image in the photo viewer.
                    RouterNavigator.openSinglePhotoBrowser(FeelDemandDetailActivity.this, userEntity.getUserImg());
                }
            });
        }
    }

    /**
     * -1 means nothing is playing; otherwise it holds the playing row's adapter position, which
     * counts the header.
     */
    int playingPosition = -1;
    /**
     * Shared by all rows and replaced on each new play, so starting a clip stops the previous one.
     */
    AudioPlayer audioPlayer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a clip still playing when the screen is destroyed and drops the reference.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
    }
}
