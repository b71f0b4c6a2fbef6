/*
 * Keeps per-user preferences in Hawk storage: a newbie-dialog record per type, the selected city,
 * and short most-recent-first lists of cities, matchmakers, merchants, nicknames and videos. The
 * newbie record is a "count/millis" string read by the count and today checks and written by
 * incrementNewbieCount. shouldShowNewbieDialog combines that record with a first-time flag. City
 * and recent-list keys go through userScopedKey, so each logged-in user gets separate entries.
 */
package com.braneria.modulebase.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.braneria.modulebase.entity.CityEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.log.LogUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 功能描述：用于维护当前用户的一些信息
 */
public class UserPrefs {
    public static boolean isNewbieToday(int type) {
        String newbieRecord = Hawk.get(type + "_" + "is_newbie_1.0", DEFAULT_NEWBIE_RECORD);
        String[] newbieRecordParts = newbieRecord.split("/");
        // Part 1 is the millisecond time of the last increment; with the default "0/0" the time is
        // 0, which is not today.
        return DateUtils.isToday(Long.valueOf(newbieRecordParts[1]));
    }

    public static int getNewbieCount(int type) {
        String newbieRecord = Hawk.get(type + "_" + "is_newbie_1.0", DEFAULT_NEWBIE_RECORD);
        String[] newbieRecordParts = newbieRecord.split("/");
        return Integer.valueOf(newbieRecordParts[0]);
    }

    public static boolean isFirstNewbie(int type) {
        // Hawk.get without a default gives null for an unset key, so the flag must be stored
        // first, as resetFirstNewbieFlags or setFirstNewbie do, before this cast unboxes it.
        return (boolean) Hawk.get(type + "_" + "is_first_newbie");
    }

    public static final int TYPE_0 = 0;

    public static final int TYPE_1 = 1;

    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;
    public static final String DEFAULT_NEWBIE_RECORD = "0/0";

    public static boolean shouldShowNewbieDialog(int type) {
        int count = getNewbieCount(type);
        boolean isToday = isNewbieToday(type);
        boolean isFirst = isFirstNewbie(type);
        // Shows the dialog only while fewer than 3 showings are recorded, the first flag is set,
        // and no showing happened today. For example, a count of 2 with yesterday's time and the
        // flag true gives true; after incrementNewbieCount makes it 3, it gives false.
        return count < 3 && isFirst && !isToday;
    }

    public static String userScopedKey(String base) {
        // The user id is appended directly, e.g. city_code becomes city_code followed by the id;
        // with no stored user_info the plain base key is used.
        UserEntity userInfo = Hawk.get("user_info");
        if (userInfo != null) {
            return base + userInfo.getUserId();
        }
        return base;
    }

    public static void setFirstNewbie(int type, boolean isFirst) {
        Hawk.put(type + "_" + "is_first_newbie", isFirst);
    }

    public static void incrementNewbieCount(int type) {
        String newbieRecord = Hawk.get(type + "_" + "is_newbie_1.0", DEFAULT_NEWBIE_RECORD);
        LogUtil.trace("isShowNewbieDialog---->isNewBie:" + newbieRecord);
        String[] newbieRecordParts = newbieRecord.split("/");
        int newbieCount = Integer.valueOf(newbieRecordParts[0]);
        // Writes count+1 with the current time, e.g. "2/t" becomes "3/now", which also marks the
        // dialog as shown today.
        Hawk.put(type + "_" + "is_newbie_1.0", (newbieCount + 1) + "/" + System.currentTimeMillis());
    }

    public static void resetFirstNewbieFlags() {
        // Sets the first flag to true for each of the four TYPE constants.
        setFirstNewbie(TYPE_0, true);
        setFirstNewbie(TYPE_1, true);
        setFirstNewbie(TYPE_2, true);
        setFirstNewbie(TYPE_3, true);
    }

    public static String getCityCode() {
        return Hawk.get(userScopedKey("city_code"), "");
    }

    public static String getCityName() {
        return Hawk.get(userScopedKey("city_name"), "全国");
    }

    public static List<CityEntity> getRecentCities() {
        return (List<CityEntity>) Hawk.get(userScopedKey("recently_city"));
    }

    public static List<String> getRecentMatchmakers() {
        return (List<String>) Hawk.get(userScopedKey("recently_matchmaker"));
    }

    public static List<String> getRecentMerchants(int type) {
        return (List<String>) Hawk.get(userScopedKey("recently_merchants" + type));
    }

    public static List<String> getRecentNickNames() {
        return (List<String>) Hawk.get(userScopedKey("recently_nike_name"));
    }

    public static List<String> getRecentVideos() {
        return (List<String>) Hawk.get(userScopedKey("recently_video"));
    }

    public static void addRecentCity(CityEntity cityEntity) {
        String key = userScopedKey("recently_city");
        List<CityEntity> recentlyCity = (List<CityEntity>) Hawk.get(key);
        if (recentlyCity == null) {
            recentlyCity = new ArrayList<>();
        }
        // An entry with the same city code is removed before the new one is put at the front, so
        // reselecting a city moves it up instead of listing it twice.
        for (int i = 0; i < recentlyCity.size(); i++) {
            CityEntity cache = recentlyCity.get(i);
            if (TextUtils.equals(cache.getCode(), cityEntity.getCode())) {
                recentlyCity.remove(cache);
            }
        }
        // The list is stored only for a non-empty code and is capped at the first 3 entries; e.g.
        // [A,B,C] plus D stores [D,A,B], and [A,B,C] plus B stores [B,A,C]. The current city code
        // and name are set either way.
        if (!TextUtils.isEmpty(cityEntity.getCode())) {
            recentlyCity.add(0, cityEntity);
            Hawk.put(key, recentlyCity.size() > 3 ? recentlyCity.subList(0, 3) : recentlyCity);
        }
        setCityCode(cityEntity.getCode());
        setCityName(cityEntity.getName());
    }

    public static void addRecentMatchmaker(String matchmaker) {
        String key = userScopedKey("recently_matchmaker");
        List<String> recentlyMatchmaker = (List<String>) Hawk.get(key);
        if (recentlyMatchmaker == null) {
            recentlyMatchmaker = new ArrayList<>();
        }
        for (int i = 0; i < recentlyMatchmaker.size(); i++) {
            String cache = recentlyMatchmaker.get(i);
            if (TextUtils.equals(matchmaker, cache)) {
                recentlyMatchmaker.remove(cache);
            }
        }
        // Unlike addRecentCity, this adds the value even when it is null or empty. The same
        // dedupe, prepend and cap of 3 is used by the merchant, nickname and video lists.
        recentlyMatchmaker.add(0, matchmaker);
        Hawk.put(key, recentlyMatchmaker.size() > 3 ? recentlyMatchmaker.subList(0, 3) : recentlyMatchmaker);
    }

    public static void addRecentMerchant(String merchant, int type) {
        // Each merchant type has its own list, keyed by appending the type before the user id.
        String key = userScopedKey("recently_merchants" + type);
        List<String> recentlyMerchants = (List<String>) Hawk.get(key);
        if (recentlyMerchants == null) {
            recentlyMerchants = new ArrayList<>();
        }
        for (int i = 0; i < recentlyMerchants.size(); i++) {
            String cache = recentlyMerchants.get(i);
            if (TextUtils.equals(merchant, cache)) {
                recentlyMerchants.remove(cache);
            }
        }
        recentlyMerchants.add(0, merchant);
        Hawk.put(key, recentlyMerchants.size() > 3 ? recentlyMerchants.subList(0, 3) : recentlyMerchants);
    }

    public static void addRecentNickName(String nickName) {
        String key = userScopedKey("recently_nike_name");
        List<String> recentlyNikeName = (List<String>) Hawk.get(key);
        if (recentlyNikeName == null) {
            recentlyNikeName = new ArrayList<>();
        }
        for (int i = 0; i < recentlyNikeName.size(); i++) {
            String cache = recentlyNikeName.get(i);
            if (TextUtils.equals(nickName, cache)) {
                recentlyNikeName.remove(cache);
            }
        }
        recentlyNikeName.add(0, nickName);
        Hawk.put(key, recentlyNikeName.size() > 3 ? recentlyNikeName.subList(0, 3) : recentlyNikeName);
    }

    public static void addRecentVideo(String video) {
        String key = userScopedKey("recently_video");
        List<String> recentlyVideo = (List<String>) Hawk.get(key);
        if (recentlyVideo == null) {
            recentlyVideo = new ArrayList<>();
        }
        for (int i = 0; i < recentlyVideo.size(); i++) {
            String cache = recentlyVideo.get(i);
            if (TextUtils.equals(video, cache)) {
                recentlyVideo.remove(cache);
            }
        }
        recentlyVideo.add(0, video);
        Hawk.put(key, recentlyVideo.size() > 3 ? recentlyVideo.subList(0, 3) : recentlyVideo);
    }

    public static void setCityCode(String cityCode) {
        Hawk.put(userScopedKey("city_code"), cityCode);
    }

    public static void setCityName(String cityName) {
        Hawk.put(userScopedKey("city_name"), cityName);
    }
}
