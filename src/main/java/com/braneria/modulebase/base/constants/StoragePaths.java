/*
 * Holds constants shared across the app: three level integers, storage directories, two default
 * avatar image addresses, dictionary keys, keys for the user info details screen, and preference
 * keys. The directory strings are not compile-time constants. They are computed once, when the
 * interface is first initialized, by calling MediaUtils.externalStorageDir(), so later changes to
 * that root are not picked up. The nested interfaces only group names and hold no state.
 */
package com.braneria.modulebase.base.constants;

import com.braneria.modulebase.util.MediaUtils;

import java.io.File;

/**
 * @Note 业务内会使用到的文件存储路径
 */
public interface StoragePaths {

    /**
     * These three are compile-time constants, so reading them inlines 0, 3 or 5 and does not by
     * itself trigger the directory initializers below.
     */
    int levelZero = 0;

    int levelThree = 3;

    int levelFive = 5;

    //根目录
    String rootDir = MediaUtils.externalStorageDir().getAbsolutePath() + File.separatorChar +
            AppInfo.appName + File.separatorChar;

    //版本更新目录
    String apkDir = rootDir + "apk" + File.separatorChar;

    //日志存放目录
    String logDir = rootDir + "log" + File.separatorChar;

    //图片存放目录
    String imageDir = rootDir + "image" + File.separatorChar;


    /**
     * appName is the folder under the media root. If the root is /storage/emulated/0, rootDir is
     * /storage/emulated/0/BraneRia/ and apkDir is /storage/emulated/0/BraneRia/apk/. Every
     * directory ends with a separator, so file names can be appended directly.
     */
    interface AppInfo {
        /**
         * Changing this value moves every directory built from rootDir, so files already written
         * under the old folder are no longer found at the new paths.
         */
        String appName = "BraneRia";
    }

    /**
     * Two fixed remote image addresses, both with the same w and h query parameters.
     */
    interface DefaultAvatars {
        String defaultAvatarOne = "https://cdn-qa.app.example/platform-support/image/default/201911/489254701047808.png?w=180&h=180";
        String defaultAvatarTwo = "https://cdn-qa.app.example/platform-support/image/default/201911/489254256451584.png?w=180&h=180";
    }

    //字典服务的key
    interface FilterKeys {

        /**
         * Each value is used exactly as written and cannot be rebuilt from its field name. This
         * one ends in smok, and the PreMarriageCohabitation fields hold
         * before_marriage_cohabitation, so search by value as well as by name.
         */
        String portraitSmokeKey = "portrait_info_smok";

        String portraitDrinkKey = "portrait_info_drink";

        String portraitHouseKey = "portrait_info_house";

        String portraitCarKey = "portrait_info_car";

        String portraitFamilyMemberKey = "portrait_info_family_member";

        String portraitPersonalityKey = "portrait_info_personality";

        String portraitMostCareKey = "portrait_info_most_care";

        String portraitParentsCohabitationKey = "portrait_info_parents_cohabitation";

        /**
         * The member_ and sweetheart_ families cover matching subjects, such as education, marital
         * status and cradle snatcher, but their lists differ: only sweetheart_ has car, house and
         * children keys, and only member_ has career.
         */
        String memberCareerKey = "member_career";

        String memberEducationKey = "member_education";

        String memberMonthlyIncomeKey = "member_monthly_income";

        String memberMaritalStatusKey = "member_marital_status";

        String memberCradleSnatcherKey = "member_cradle_snatcher";

        String memberLongDistanceLoveKey = "member_long_distance_love";

        String memberPreMarriageCohabitationKey = "member_before_marriage_cohabitation";

        String memberParentsCohabitationKey = "member_parents_cohabitation";

        String sweetheartMaritalStatusKey = "sweetheart_marital_status";

        String sweetheartEducationKey = "sweetheart_education";

        String sweetheartMinIncomeKey = "sweetheart_min_income";

        String sweetheartCradleSnatcherKey = "sweetheart_cradle_snatcher";

        String sweetheartLongDistanceLoveKey = "sweetheart_long_distance_love";

        String sweetheartPreMarriageCohabitationKey = "sweetheart_before_marriage_cohabitation";

        String sweetheartParentsCohabitationKey = "sweetheart_parents_cohabitation";

        String sweetheartHasCarKey = "sweetheart_has_car";

        String sweetheartHasHouseKey = "sweetheart_has_house";

        String sweetheartAcceptChildrenKey = "sweetheart_accept_children";

        /**
         * From here on, the custom_ keys form their own family. Man and woman like-type keys are
         * kept separate, while age and height are each one range key.
         */
        String matchmakerOnSaleKey = "matchmaker_on_sale";

        String customLikeTypeManKey = "custom_like_type_man";

        String customLikeTypeWomanKey = "custom_like_type_woman";

        String customAgeRangeKey = "custom_age_range";

        String customHeightRangeKey = "custom_height_range";

        String customEducationKey = "custom_education";

        String customMonthlyProfileKey = "custom_monthly_profile";

        String customMaritalStatusKey = "custom_marital_status";

        String customHouseStatusKey = "custom_house_status";

        String dictBatchKey = "is_dict_batch";
    }

    //用户信息详情页跳转的key
    interface UserInfoDetailsKeys {

        /**
         * This value is lower case and the next one upper case, so the two keys follow no shared
         * pattern.
         */
        String toEditInfoKey = "user_info_details_to_edit_info";

        String toHeartInfoKey = "USER_INFO_DETAILS_TO_HEART_INFO";
    }

    /**
     * Most values are lower snake case, but authTokenKey, liveTimerKey and liveStartTimerKey are
     * upper case. Renaming a field is harmless, but editing a value changes the key itself.
     */
    interface PreferenceKeys {

        /**
         * 我要求助的Tab标识
         */
        String seekHelpInfoKey = "seek_help_info";

        //是否首次编辑用户信息
        String firstEditUserInfoKey = "first_edit_user_info";

        //是否需要检测用户信息
        String checkUserKey = "check_user";

        //token的key
        String authTokenKey = "AUTH_TOKEN";

        String userInfoKey = "user_info";

        String yxLoginInfoKey = "yx_login_info";

        String createRoomNameKey = "create_room_name";

        String openMsgPushKey = "is_open_msg_push";

        //判断是否第一次启动app
        String firstStartKey = "is_first_start";

        //判断是否第一次登录app
        String firstLoginKey = "is_first_login";

        String showMuseumKey = "show_museum";

        String mainEventUrlKey = "main_event_url";

        String pushAdsMsgKey = "push_ads_msg";

        String splashAdsUrlKey = "splash_ads_url";

        String liveTimerKey = "LIVE_TIMER";

        String liveStartTimerKey = "LIVE_START_TIMER";

        String cityNameKey = "city_name";

        String cityCodeKey = "city_code";

        String recentlyCityKey = "recently_city";

        String recentlyMerchantsKey = "recently_merchants";

        String recentlyVideoKey = "recently_video";

        String recentlyNikeNameKey = "recently_nike_name";

        String recentlyMatchmakerKey = "recently_matchmaker";

        /**
         * 新人标识
         */
        String firstNewbieFlagKey = "_is_first_newbie";

        /**
         * 红娘的首个新人标识
         */
        String firstNewbieMatchmakerKey = "is_first_newbie_matchmaker";

        /**
         * The leading underscore and the dot in 1.0 are part of the key, and newbieMatchmakerV1Key
         * also carries the dot.
         */
        String newbieFlagV1Key = "_is_newbie_1.0";

        /**
         * 红娘的新人标识
         */
        String newbieMatchmakerV1Key = "is_newbie_matchmaker1.0";

        /**
         * 直播页面未登录助力视图的标识
         */
        String liveNotLoginAssistsKey = "live_not_login_assists";
    }
}
