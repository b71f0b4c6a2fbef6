/*
 * Centralizes screen navigation. Each method builds an ARouter Postcard for a literal route path,
 * attaches extras under literal key names, and navigates from the given Context or Activity. Many
 * methods only fill in defaults and delegate to a shared builder: openCustomerActivity for the
 * customer screen, openUserInfoWithFrom for user details, openMainActivity for the main tabs and
 * openWebView for web pages. In the customer and user-info builders, -1 means "omit this extra",
 * while in openMainActivity -1 means tab 0. Route paths and key names are plain strings, so
 * changing one here changes what the target receives.
 */
package com.braneria.modulebase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braneria.modulebase.entity.MarriageSeekingEntity;
import com.braneria.modulebase.entity.UserCardEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.entity.WebViewExtrasEntity;
import com.braneria.modulerouter.RequestCodes;

import java.util.ArrayList;

/**
 * <p>描述：集中代码跳转路由</p>
 */
public class RouterNavigator {

    /**
     * This is the key for the mode extra. openReport uses the constant, and openQuestionnaire
     * writes the same text as a literal.
     */
    public static final String EXTRA_MODE = "extra_mode";

    /**
     * 打开图片浏览器
     *
     * @param context
     * @param images   图片url
     * @param position 目标图片索引
     */
    public static void openPhotoBrowser(Context context, ArrayList<String> images, int position) {
        // Transition 0, 0 asks for no enter or exit animation, and position picks the starting
        // image.
        ARouter.getInstance().build("/app/activity/PhotoBrowserActivity")
                .withStringArrayList("images", images)
                .withInt("index", position)
                .withTransition(0, 0)
                .navigation(context);
    }

    /**
     * 打开客服页面
     *
     * @param context
     */
    public static void openCustomerService(Context context) {
        // Type "2" with -1 ids and null values means only the type extra is sent.
        openCustomerActivity(context, "2", -1, -1, null, null, null, null);
    }

    public static void openCustomerServiceWithCard(Context context, UserCardEntity userCard) {
        // Works like openCustomerService but also attaches the card when it is non-null.
        openCustomerActivity(context, "2", -1, -1, null, null, null, userCard);
    }

    public static void openPlayerPage(Context context, long videoId, Long receiveId, String receiveName) {
        // receiveId is a boxed Long that withLong unboxes, so a null receiveId throws
        // NullPointerException. SINGLE_TOP reuses the player screen if it is already on top.
        ARouter.getInstance().build("/app/activity/PlayerPageNewActivity")
                .withLong("kid", videoId)
                .withLong("merchantId", receiveId)
                .withString("merchantName", receiveName)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(context);
    }

    /**
     * 跳转至发布视频页
     *
     * @param context
     * @param videoPath     视频本地路径
     * @param localImageUrl 截取第一帧图片url
     * @param duration      视频时长
     * @param videoWidth    视频宽度
     * @param videoHeight   视频高度
     */
    public static void openPostVideo(Context context, String videoPath, String localImageUrl,
                                     long duration, int videoWidth, int videoHeight) {
        // Passes the clip's local path, first-frame image and dimensions to the post screen.
        // Duration goes as a long, and width and height go as ints.
        ARouter.getInstance().build("/beautyCamera/activity/post_video")
                .withString("video_path", videoPath)
                .withString("first_frame_url", localImageUrl)
                .withLong("duration", duration)
                .withInt("videoWidth", videoWidth)
                .withInt("videoHeight", videoHeight)
                .navigation(context);
    }

    public static void openPreviewVideo(Context context, String videoUrl, boolean isSelectPhoto) {
        // The video path travels under the same video_path key that openPostVideo and
        // openSelectCoverPage use.
        ARouter.getInstance().build("/beautyCamera/activity/preview_video")
                .withString("video_path", videoUrl)
                .withBoolean("is_select_photo", isSelectPhoto)
                .navigation(context);
    }

    /**
     * 打开问卷调查
     */
    public static void openQuestionnaire(Context context, int mode, Long matchId, Long questionnaireId) {
        // withLong unboxes matchId and questionnaireId, so neither may be null.
        ARouter.getInstance().build("/takeSingle/activity/QuestionActivity")
                .withInt("extra_mode", mode)
                .withLong("extra_kid", matchId)
                .withLong("extra_questionnaire_id", questionnaireId)
                .navigation(context);
    }

    /**
     * 以模式1打开指定问卷
     */
    public static void openQuestionnaireByKid(Context context, Long id) {
        // Opens mode 1 with match id 0 and the given questionnaire id, and id must not be null.
        openQuestionnaire(context, 1, 0L, id);
    }

    public static void openReplayVideoList(Context context) {
        ARouter.getInstance().build("/app/activityReplayVideoListActivity")
                .navigation(context);
    }

    // "from" is passed on as extra_from
    public static void openUserInfoFromSource(Context context, int from, long userId) {
        // Passes the given from value.
        openUserInfoWithFrom(context, userId, from);
    }

    public static void openSeekHelp(Context context) {
        // A null user opens the seek help screen with no user extra.
        openSeekHelpWithUser(context, null);
    }

    public static void openSeekHelpWithUser(Context context, UserEntity userEntity) {
        Postcard router = ARouter.getInstance().build("/takeSingle/activity/SeekHelpActivity");
        // The user is attached as Serializable here, while openCustomerActivity attaches a
        // UserEntity as Parcelable.
        if (userEntity != null){
            router.withSerializable("extra_user_info", userEntity);
        }
        router.navigation(context);
    }

    public static void openSeekHelpWithMarriage(Context context, MarriageSeekingEntity entity) {
        Postcard router = ARouter.getInstance().build("/takeSingle/activity/SeekHelpActivity");
        // This is the same route as openSeekHelpWithUser, but it uses a different extra key and a
        // Parcelable entity.
        if (entity != null){
            router.withParcelable("extra_marriage_info", entity);
        }
        router.navigation(context);
    }

    public static void openSeekHelpSuccess(Context context, long id) {
        ARouter.getInstance().build("/takeSingle/activity/SeekHelpSuccessActivity")
                .withLong("id", id)
                .navigation(context);
    }

    public static void openSelectCoverPage(Activity activity, String videoPath) {
        // This starts the screen for a result with the code from
        // RequestCodes.encodeRequestCode(2), so the result must be matched against that encoded
        // value.
        ARouter.getInstance().build("/beautyCamera/activity/select_cover_page")
                .withString("video_path", videoPath)
                .navigation(activity, RequestCodes.encodeRequestCode(2));
    }

    public static void openSharpPage(Context context) {
        ARouter.getInstance().build("/app/activity/SharpActivity")
                .navigation(context);
    }

    public static void openShopDetails(Context context, long merchantId) {
        // The merchant id travels under the key kid.
        ARouter.getInstance().build("/facilitate_love/activity/ShopDetailsActivity")
                .withLong("kid", merchantId)
                .navigation(context);
    }

    public static void openShopSearch(Context context) {
        ARouter.getInstance().build("/facilitate_love/activity/ShopSearchActivity")
                .navigation(context);
    }

    public static void openShortVideoList(Context context, int position, int from) {
        // The from argument is sent under pageNo and position under key_index.
        ARouter.getInstance().build("/homeVideo/activityShortVideoListActivity")
                .withInt("key_index", position)
                .withInt("pageNo", from)
                .navigation(context);
    }

    public static void openSpecialTopic(Context context, long topicId) {
        ARouter.getInstance().build("/app/activity/SpecialActivity")
                .withLong("topicId", topicId)
                .navigation(context);
    }

    public static void openMyUserInfo(Context context) {
        // -1 leaves out the user id extra, and from is 0.
        openUserInfoWithFrom(context, -1, 0);
    }

    public static void openUserInfoById(Context context, long uerId) {
        // The from value defaults to 0.
        openUserInfoWithFrom(context, uerId, 0);
    }

    public static void openUserInfoWithFrom(Context context, long userId, int from) {
        Postcard router = ARouter.getInstance().build("/app/activity/UserInfoDetailsActivity");
        // -1 is the no-id sentinel, so a real id of -1 can never be sent. Any other value,
        // including 0, is attached.
        if (userId != -1) {
            router.withLong("extra_user_id", userId);
        }
        // extra_from is always set, even when the id is left out.
        router.withInt("extra_from", from);
        router.navigation(context);
    }

    public static void openUserInfoForResult(Activity context, long userId) {
        // Sends the same extras as openUserInfoWithFrom with from 0, but starts the screen for a
        // result.
        Postcard router = ARouter.getInstance().build("/app/activity/UserInfoDetailsActivity");
        if (userId != -1) {
            router.withLong("extra_user_id", userId);
        }
        router.withInt("extra_from", 0);
        // Request code 100 is passed as it is, not through RequestCodes.encodeRequestCode as in
        // openSelectCoverPage.
        router.navigation(context, 100);
    }

    public static void openVideoBlindDate(Context context) {
        ARouter.getInstance().build("/app/activity/VideoBlindDateActivity")
                .navigation(context);
    }

    public static void openPlayerPageTwo(Context context, String videoUrl) {
        ARouter.getInstance().build("/app/activity/PlayerPageTwoActivity")
                .withString("playerUrl", videoUrl)
                .navigation(context);
    }

    public static void openCameraRecord(Context context) {
        ARouter.getInstance().build("/beautyCamera/activity/camera_record")
                .navigation(context);
    }

    public static void openVisitingCard(Context context) {
        ARouter.getInstance().build("/app/activity/visitingCard")
                .navigation(context);
    }

    public static void openChat(Context context, String nickName, String toUserId, boolean isMatch) {
        // toUserId is sent as account and nickName as accountNickName.
        ARouter.getInstance().build("/app/activity/ChatActivity")
                .withString("account", toUserId)
                .withString("accountNickName", nickName)
                .withBoolean("account_online_is_match", isMatch)
                .navigation(context);
    }

    public static void openVisitorList(Context context) {
        ARouter.getInstance().build("/app/activity/VisitorListActivity")
                .navigation(context);
    }

    public static void openCustomerActivity(Context context,
                                            String type,
                                            long matchKid,
                                            long merchantId,
                                            UserEntity user,
                                            String title,
                                            String toUserImg,
                                            UserCardEntity userCard) {
        // Only type is always sent, and every other extra is skipped when it holds its empty
        // value: -1, null or an empty string.
        Postcard router = ARouter.getInstance().build("/customer/activity/CustomerActivity");
        router.withString("type", type);
        if (matchKid != -1) {
            // Ids go as decimal strings, not longs; for example, matchKid 42 becomes "42".
            router.withString("kid", matchKid + "");
        }
        if (merchantId != -1) {
            router.withString("merchantId", merchantId + "");
        }
        if (user != null) {
            router.withParcelable("userInfo", user);
        }
        // TextUtils.isEmpty skips both null and "" for the title and the image.
        if (!TextUtils.isEmpty(title)) {
            router.withString("title", title);
        }
        if (!TextUtils.isEmpty(toUserImg)) {
            router.withString("toUserImg", toUserImg);
        }
        if (userCard != null) {
            router.withParcelable("userCard", userCard);
        }
        router.navigation(context);
    }

    public static void openWebView(Context context, WebViewExtrasEntity webViewExtrasEntity) {
        // Null extras mean nothing is opened.
        if (webViewExtrasEntity == null) return;
        ARouter.getInstance().build("/app/activity/X5WebViewActivity")
                .withParcelable("extra_web_info", webViewExtrasEntity)
                .navigation(context);
    }

    public static void openDataPage(Context context) {
        ARouter.getInstance().build("/app/activity/dataPage")
                .navigation(context);
    }

    public static void openWebUrl(Context context, String url) {
        // Delegates with an empty title string.
        openWebUrlWithTitle(context, url, "");
    }

    public static void openDemandInfo(Context context) {
        ARouter.getInstance().build("/takeSingle/activity/DemandInfoActivity")
                .navigation(context);
    }

    public static void openWebUrlWithTitle(Context context, String url, String title) {
        // Only url and title are set, and the other WebViewExtrasEntity fields keep their
        // defaults.
        WebViewExtrasEntity extras = new WebViewExtrasEntity();
        extras.setUrl(url);
        extras.setShowTitle(title);
        openWebView(context, extras);
    }

    public static void openFallInLove(Context context) {
        ARouter.getInstance().build("/app/activity/FallinLoveActivity")
                .navigation(context);
    }

    public static void openFeelDemand(Context context, long kid) {
        ARouter.getInstance().build("/takeSingle/activity/FeelDemandActivity")
                .withLong("kid", kid)
                .navigation(context);
    }

    public static void openFeelDemandDetail(Context context, long kid) {
        ARouter.getInstance().build("/takeSingle/activity/FeelDemandDetailActivity")
                .withLong("kid", kid)
                .navigation(context);
    }

    public static void openInviteList(Context context, Long merchantId) {
        // merchantId is a boxed Long sent as toUserId, and a null value throws when it is unboxed.
        ARouter.getInstance().build("/app/activity/InviteListActivity")
                .withLong("toUserId", merchantId)
                .navigation(context);
    }

    public static void openGuideQuestion(Context context) {
        ARouter.getInstance().build("/takeSingle/activity/GuideQuestionActivity")
                .navigation(context);
    }

    public static void openMessageConversation(Context context) {
        ARouter.getInstance().build("/takeSingle/activity/MessageConversationVC")
                .navigation(context);
    }

    public static void openLoveServer(Context context) {
        ARouter.getInstance().build("/takeSingle/activity/LoveServerActivity")
                .navigation(context);
    }

    /**
     * 不传tabIndex跳转，默认跳转索引为0的tab
     *
     * @param context
     */
    public static void openMainTab(Context context) {
        // -1 becomes tab 0 inside openMainActivity.
        openMainActivity(context, -1, null, null, null);
    }

    /**
     * 按照指定的tabIndex跳转
     *
     * @param context
     * @param tabIndex
     */
    public static void openMainTabIndex(Context context, int tabIndex) {
        // The index passes through unchanged unless it is -1.
        openMainActivity(context, tabIndex, null, null, null);
    }

    public static void openMainActivity(Context context, int tabIndex, String action, String parcelableKey, Parcelable parcelable) {
        Postcard router = ARouter.getInstance().build("/app/activity/MainActivity");
        // Only -1 maps to 0, and any other value, including other negatives, is sent as it is.
        if (tabIndex == -1) {
            tabIndex = 0;
        }
        // action_to_tab is set first, so a non-empty action below replaces it, because a Postcard
        // keeps a single action.
        router.withAction("action_to_tab")
                .withInt("index", tabIndex);

        if (!TextUtils.isEmpty(action)) {
            router.withAction(action);
        }
        // The parcelable is attached only when both the key and the value are present.
        if (!TextUtils.isEmpty(parcelableKey) && parcelable != null) {
            router.withParcelable(parcelableKey, parcelable);
        }

        // CLEAR_TOP with SINGLE_TOP brings an existing main screen forward and removes the screens
        // above it. NEW_TASK allows the call from a non-Activity context.
        router.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        router.navigation(context);
    }

    public static void openMainTabAction(Context context, String action) {
        // Opens tab 0 with the given action, which replaces action_to_tab when it is non-empty.
        openMainActivity(context, -1, action, null, null);
    }

    public static void openMainTabWithParcelable(Context context, String action, String key, Parcelable parcelable) {
        // Opens tab 0, and attaches the parcelable only when both key and parcelable are given.
        openMainActivity(context, -1, action, key, parcelable);
    }

    public static void openMarriagePublish(Context context) {
        ARouter.getInstance().build("/takeSingle/activity/MarriagePublishActivity")
                .navigation(context);
    }

    public static void openMatchDetail(Context context, long matchmakerId) {
        ARouter.getInstance().build("/app/activity/MatchDetailActivity")
                .withLong("extra_matchmaker_id", matchmakerId)
                .navigation(context);
    }

    public static void openCustomerChat(Context context, long matchKid, long merchantId, String title, String toUserImg) {
        // Type "1" opens a chat, and passing -1 for either id leaves that id out.
        openCustomerActivity(context, "1", matchKid, merchantId, null, title, toUserImg, null);
    }

    public static void openCustomerChatWithCard(Context context, long matchKid, long merchantId, String title, String toUserImg, UserCardEntity userCard) {
        openCustomerActivity(context, "1", matchKid, merchantId, null, title, toUserImg, userCard);
    }

    /**
     * Wraps the single image in a one-element list and passes index -1.
     */
    public static void openSinglePhotoBrowser(Context context, String image) {
        ArrayList<String> images = new ArrayList<>();
        images.add(image);
        openPhotoBrowser(context, images, -1);
    }

    public static void openMineDemand(Context context, Bundle bundle) {
        // The caller's bundle supplies the extras for this screen.
        ARouter.getInstance().build("/takeSingle/activity/MineDemandActivity")
                .with(bundle)
                .navigation(context);
    }

    public static void openMyLabel(Context context) {
        ARouter.getInstance().build("/app/activity/MyLabeActivity")
                .navigation(context);
    }

    /**
     * @param accusedUserId 被举报人的id
     * @param accusedUserName 被举报人的昵称
     * @param roomId 房间 id
     */
    public static void openReport(Context context, int mode, long accusedUserId, String accusedUserName, long roomId) {
        // The second argument to build sets the route group to need_login, instead of deriving the
        // group from the path.
        ARouter.getInstance().build("/app/activity/ReportActivity", "need_login")
                .withInt(EXTRA_MODE, mode)
                .withLong("accusedUserId", accusedUserId)
                .withString("accusedUserName", accusedUserName)
                .withLong("roomId", roomId)
                .navigation(context);
    }

    public static void openNews(Context context) {
        ARouter.getInstance().build("/app/activity/NewsActivity")
                .navigation(context);
    }

}
