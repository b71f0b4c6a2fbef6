/*
 * Defines the string paths the module router uses to find activities, fragments and services, with
 * each module's paths grouped in its own nested interface. Most paths join a module root, a kind
 * segment and a screen name, so "/takeSingle" plus "/activity/QuestionActivity" gives
 * "/takeSingle/activity/QuestionActivity". Interface fields are implicitly public static final,
 * and these joins use only constants, so every path is a compile-time constant that annotations
 * and switch labels can use. A path is matched as an exact string, so changing a value changes the
 * key that the route's target and every caller must agree on.
 */
package com.braneria.modulerouter;

/**
 * 路由路径
 */
public interface RouterPaths {
    /**
     * 所有module的路由路径
     * 规则： module层 以 ： “/module开头”
     */

    /**
     * Activity根路径：/activity
     * Fragment根路径：/fragment
     */
    String activityRoot = "/activity";
    String fragmentRoot = "/fragment";


    /**
     * Paths for the app module: the first block writes the "/app" prefix out in full and the later
     * block builds it from appRoot, and both forms give the same kind of string.
     */
    interface AppPaths {
        /**
         * ↓---------------- /app module --------------------------↓
         */

        String goPayFragment = "/app/fragment/GoPayFragment";
        String homeFragment = "/app/fragment/HomeFragment";
        String inviteListActivity = "/app/activity/InviteListActivity";
        String specialActivity = "/app/activity/SpecialActivity";
        String sharpActivity = "/app/activity/SharpActivity";
        String visitorListActivity = "/app/activity/VisitorListActivity";
        String replayVideoListActivity = "/app/activityReplayVideoListActivity";
        //app
        String appRoot = "/app";
        /**
         * appRoot must stay declared above this line, because an interface field initialiser may
         * not name a later field by its simple name; here mainActivity resolves to
         * "/app/activity/MainActivity".
         */
        String mainActivity = appRoot + "/activity/MainActivity";
        String loginActivity = appRoot + "/activity/LoginActivity";
        String faceDetectorActivity = appRoot + "/activity/FaceDetectorActivity";
        String playerPayActivity = appRoot + "/activity/PlayerPayActivity";
        String userInfoDetailsActivity = appRoot + "/activity/UserInfoDetailsActivity";
        String editUserInfoActivity = appRoot + "/activity/EditUserInfoActivity";
        String myOrderActivity = appRoot + "/activity/MyOrderActivity";
        String searchMatchmakerActivity = appRoot + "/activity/SearchMatchmakerActivity";
        String searchMatchmakerResultActivity = appRoot + "/activity/SearchMatchmakerResultActivity";
        String reportActivity = appRoot + "/activity/ReportActivity";
        String playerPageNewActivity = appRoot + "/activity/PlayerPageNewActivity";
        String photoBrowserActivity = appRoot + "/activity/PhotoBrowserActivity";
        String chatActivity = appRoot + "/activity/ChatActivity";
        String myLabelActivity = appRoot + "/activity/MyLabeActivity";
        String x5ReaderActivity = appRoot + "/activity/X5ReaderActivity";
        String videoBlindDateActivity = appRoot + "/activity/VideoBlindDateActivity";
        String matchDetailActivity = appRoot + "/activity/MatchDetailActivity";
        String playerPageTwoActivity = appRoot + "/activity/PlayerPageTwoActivity";
        String fallinLoveActivity = appRoot + "/activity/FallinLoveActivity";
        String x5WebViewActivity = appRoot + "/activity/X5WebViewActivity";
        /**
         * Unlike the class-named paths around them, these two end in a lower-case screen name, so
         * the target must register exactly "/app/activity/dataPage" or
         * "/app/activity/visitingCard".
         */
        String dataPageActivity = appRoot + "/activity/dataPage";
        String visitingCardActivity = appRoot + "/activity/visitingCard";
        String newsActivity = appRoot + "/activity/NewsActivity";
        /**
         * Fragment paths share the same root but use a "/fragment" segment where activities use
         * "/activity", for example "/app/fragment/YjLoveFragment".
         */
        String yjLoveFragment = appRoot + "/fragment/YjLoveFragment";
        String guestListFragment = appRoot + "/fragment/GuestListFragment";


        /**
         * ↑---------------- /app module --------------------------↑
         */
    }

    /**
     * TakeSingle根路径：/takeSingle
     */
    interface TakeSinglePaths {
        /**
         * ↓---------------- /takeSingle module --------------------------↓
         */
        //TakeSingle
        String takeSingleRoot = "/takeSingle";
        /**
         * Every path in this module is takeSingleRoot plus a kind segment and a name; for example,
         * mineTakeSingleFragment becomes "/takeSingle/fragment/MineTakeSingleFragment".
         */
        String mineTakeSingleFragment = takeSingleRoot + "/fragment/MineTakeSingleFragment";
        String mineDemandActivity = takeSingleRoot + "/activity/MineDemandActivity";
        String demandInfoActivity = takeSingleRoot + "/activity/DemandInfoActivity";
        String seekHelpActivity = takeSingleRoot + "/activity/SeekHelpActivity";
        String loveServerActivity = takeSingleRoot + "/activity/LoveServerActivity";
        String guestSearchActivity = takeSingleRoot + "/activity/GuestSearchActivity";
        /**
         * The key is the string and not the constant's name, so the target must declare
         * "/takeSingle/activity/MessageConversationVC".
         */
        String messageConversationActivity = takeSingleRoot + "/activity/MessageConversationVC";
        String seekHelpSuccessActivity = takeSingleRoot + "/activity/SeekHelpSuccessActivity";
        String questionActivity = takeSingleRoot + "/activity/QuestionActivity";
        String feelDemandActivity = takeSingleRoot + "/activity/FeelDemandActivity";
        String feelDemandDetailActivity = takeSingleRoot + "/activity/FeelDemandDetailActivity";
        String guideQuestionActivity = takeSingleRoot + "/activity/GuideQuestionActivity";
        String mineTakeCommuneFragment = takeSingleRoot + "/fragment/MineTakeCommuneFragment";
        String marriagePublishActivity = takeSingleRoot + "/activity/MarriagePublishActivity";

        /**
         * ↑---------------- /takeSingle module --------------------------↑
         */
    }

    /**
     *  Customer根路径：/customer
     */
    interface CustomerPaths {
        /**
         * ↓---------------- /customer module --------------------------↓
         */
        //Customer
        String customerRoot = "/customer";
        /**
         * The customer module exposes a single route, "/customer/activity/CustomerActivity".
         */
        String customerActivity = customerRoot + "/activity/CustomerActivity";

        /**
         * ↑---------------- /customer module --------------------------↑
         */
    }

    /**
     * HomeVideo根路径：/homeVideo
     */
    interface HomeVideoPaths {
        /**
         * ↓---------------- /homeVideo module --------------------------↓
         */
        //HomeVideo
        String homeVideoRoot = "/homeVideo";
        String homeVideoList = homeVideoRoot + "/activityShortVideoListActivity";

        /**
         * ↑---------------- /homeVideo module --------------------------↑
         */
    }

    /**
     *  BeautyCamera根路径：/beautyCamera
     */
    interface BeautyCameraPaths {
        //BeautyCamera
        String beautyCameraRoot = "/beautyCamera";
        /**
         * Camera routes use lower-case snake-case segments, such as
         * "/beautyCamera/activity/camera_record", and lookups must match that spelling exactly.
         */
        String cameraRecord = beautyCameraRoot + "/activity/camera_record";
        String postVideo = beautyCameraRoot + "/activity/post_video";
        String previewVideo = beautyCameraRoot + "/activity/preview_video";
        String selectCoverPage = beautyCameraRoot + "/activity/select_cover_page";
    }

    /**
     * 服务根路径：/service
     */
    interface ServicePaths {
        String serviceRoot = "/service";
        /**
         * Service paths have no activity or fragment segment: the root joins the service name
         * directly, which gives "/service/BannerService" and "/service/PickViewService".
         */
        String bannerService = serviceRoot + "/BannerService";
        String pickViewService = serviceRoot + "/PickViewService";
    }

    /**
     * Facilitate根路径：/facilitate_love
     */
    interface FacilitatePaths {
        String facilitateLoveRoot = "/facilitate_love";
        /**
         * One root holds both fragment and activity routes here, for example
         * "/facilitate_love/fragment/ShopListFragment" and
         * "/facilitate_love/activity/ShopDetailsActivity".
         */
        String shopListFragment = facilitateLoveRoot + "/fragment/ShopListFragment";
        String shopDetailsActivity = facilitateLoveRoot + "/activity/ShopDetailsActivity";
        String shopSearchActivity = facilitateLoveRoot + "/activity/ShopSearchActivity";
        String tagGuestFragment = facilitateLoveRoot + "/fragment/TagGuestFragment";
        String tagDynamicFragment = facilitateLoveRoot + "/fragment/TagDynamicFragment";
        String tagServiceFragment = facilitateLoveRoot + "/fragment/TagServiceFragment";
        String tagVideoFragment = facilitateLoveRoot + "/fragment/TagVideoFragment";

    }

}
