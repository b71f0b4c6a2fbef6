/*
 * Converts between integer keys and display strings in dictionary lists, and caches a batch of
 * dictionary lists in Hawk storage. getValueByKey and getKeyByValue scan a List<KeyValueEntity> in
 * order and stop at the first match. Their misses differ: the first returns an empty string and
 * the second returns null. saveDictBatch writes each list from a DictBatchEntity under a fixed
 * string key, then sets is_dict_batch to true.
 */
package com.braneria.modulebase.util;

import android.text.TextUtils;

import com.braneria.modulebase.entity.DictBatchEntity;
import com.braneria.modulebase.entity.KeyValueEntity;
import com.braneria.modulebase.util.log.LogUtil;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class DictUtils {
    /**
     * @param key  键值
     */
    public static String getValueByKey(Integer key, List<KeyValueEntity> list) {
        // A null key or a null list gives an empty string instead of null.
        if (key == null){
            return "";
        }
        if (list == null){
            return "";
        }
        // This is a linear scan, and the first entry with an equal key wins, so duplicate keys
        // resolve to the earliest entry. For example, key 2 over [(1,"a"),(2,"b"),(2,"c")] returns
        // "b".
        for (KeyValueEntity model : list) {
            if (key.intValue() == model.getKey()) {
                return model.getValue();
            }
        }
        // No match also gives an empty string, which cannot be told apart from the null-input
        // cases.
        return "";
    }

    public static void saveDictBatch(DictBatchEntity dictBatchEntity) {
        // A null batch writes nothing and leaves is_dict_batch as it was.
        if (dictBatchEntity == null) return;
        // Each list is stored under a literal key, so any code that reads these values must use
        // exactly the same key text.
        Hawk.put("member_monthly_income", dictBatchEntity.getMember_monthly_income());
        Hawk.put("member_career", dictBatchEntity.getMember_career());
        Hawk.put("member_marital_status", dictBatchEntity.getMember_marital_status());
        Hawk.put("member_education", dictBatchEntity.getMember_education());
        Hawk.put("member_cradle_snatcher", dictBatchEntity.getMember_cradle_snatcher());
        Hawk.put("member_long_distance_love", dictBatchEntity.getMember_long_distance_love());
        Hawk.put("member_before_marriage_cohabitation", dictBatchEntity.getMember_before_marriage_cohabitation());
        Hawk.put("member_parents_cohabitation", dictBatchEntity.getMember_parents_cohabitation());
        Hawk.put("sweetheart_min_income", dictBatchEntity.getSweetheart_min_income());
        Hawk.put("sweetheart_marital_status", dictBatchEntity.getSweetheart_marital_status());
        Hawk.put("sweetheart_education", dictBatchEntity.getSweetheart_education());
        Hawk.put("sweetheart_cradle_snatcher", dictBatchEntity.getSweetheart_cradle_snatcher());
        Hawk.put("sweetheart_long_distance_love", dictBatchEntity.getSweetheart_long_distance_love());
        Hawk.put("sweetheart_before_marriage_cohabitation", dictBatchEntity.getSweetheart_before_marriage_cohabitation());
        Hawk.put("sweetheart_parents_cohabitation", dictBatchEntity.getSweetheart_parents_cohabitation());
        Hawk.put("sweetheart_has_car", dictBatchEntity.getSweetheart_has_car());
        Hawk.put("sweetheart_has_house", dictBatchEntity.getSweetheart_has_house());
        Hawk.put("sweetheart_accept_children", dictBatchEntity.getSweetheart_accept_children());
        Hawk.put("custom_like_type_man", dictBatchEntity.getCustom_like_type_man());
        Hawk.put("custom_like_type_woman", dictBatchEntity.getCustom_like_type_woman());
        Hawk.put("custom_age_range", dictBatchEntity.getCustom_age_range());
        Hawk.put("custom_height_range", dictBatchEntity.getCustom_height_range());
        // portrait_info_house and portrait_info_car are filled from the sweetheart house and car
        // getters, so they hold the same lists as sweetheart_has_house and sweetheart_has_car.
        Hawk.put("portrait_info_house", dictBatchEntity.getSweetheart_has_house());
        Hawk.put("portrait_info_car", dictBatchEntity.getSweetheart_has_car());
        Hawk.put("portrait_info_drink", dictBatchEntity.getPortrait_info_drink());
        Hawk.put("portrait_info_smok", dictBatchEntity.getPortrait_info_smok());
        Hawk.put("portrait_info_family_member", dictBatchEntity.getPortrait_info_family_member());
        Hawk.put("portrait_info_most_care", dictBatchEntity.getPortrait_info_most_care());
        Hawk.put("portrait_info_parents_cohabitation", dictBatchEntity.getPortrait_info_parents_cohabitation());
        Hawk.put("portrait_info_personality", dictBatchEntity.getPortrait_info_personality());
        Hawk.put("custom_monthly_profile", dictBatchEntity.getCustom_monthly_profile());
        Hawk.put("custom_marital_status", dictBatchEntity.getCustom_marital_status());
        Hawk.put("custom_house_status", dictBatchEntity.getCustom_house_status());
        Hawk.put("custom_education", dictBatchEntity.getCustom_education());
        Hawk.put("matchmaker_on_sale", dictBatchEntity.getMatchmaker_on_sale());
        // The flag is written only after every put above has run.
        Hawk.put("is_dict_batch", true);
        LogUtil.trace("-------------AppDictBatchUtils Save DictBatch Success------------------");
    }

    /**
     * @param value 键值
     */
    public static Integer getKeyByValue(String value, List<KeyValueEntity> list) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one returns null.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        if (list == null) {
            return null;
        }
        // TextUtils.equals compares without failing on null, and the first entry with an equal
        // value supplies the key, so duplicate values map to the earliest key.
        for (KeyValueEntity model : list) {
            if (TextUtils.equals(value, model.getValue())) {
                return model.getKey();
            }
        }
        // A miss returns null here, unlike getValueByKey, so callers must check for null before
        // unboxing the Integer.
        return null;
    }
}
