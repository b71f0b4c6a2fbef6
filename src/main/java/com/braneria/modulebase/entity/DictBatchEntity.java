/*
 * Groups picker option lists, each a List of KeyValueEntity pairs, under four sections marked by
 * its comments, plus matchmaker_on_sale. It has no logic: each getter returns the stored list
 * itself and each setter stores the reference it receives, so this object and its callers share
 * the same lists and the same KeyValueEntity instances. Every field stays null until its setter
 * runs, so a caller must check for null before iterating.
 */
package com.braneria.modulebase.entity;

import java.util.List;

public class DictBatchEntity {
    /**
     * 匹配条件
     */
    private List<KeyValueEntity> custom_age_range;// 年龄范围
    /**
     * Height, like age above, is held as a list of KeyValueEntity choices, not as a numeric
     * minimum and maximum; an entry's int key is the only number it carries.
     */
    private List<KeyValueEntity> custom_height_range;// 身高范围
    private List<KeyValueEntity> custom_marital_status;// 客户婚姻状况
    /**
     * The man and woman variants are separate lists; nothing in this class picks one by gender, so
     * the caller must choose the right getter.
     */
    private List<KeyValueEntity> custom_like_type_man;// 男士喜欢女孩子类型
    private List<KeyValueEntity> custom_like_type_woman;// 女士喜欢男孩子类型
    private List<KeyValueEntity> custom_education;// 客户学历
    private List<KeyValueEntity> custom_house_status;// 客户房子状况
    private List<KeyValueEntity> custom_monthly_profile;// 客户月收入
    /**
     * 客户信息
     */
    private List<KeyValueEntity> member_cradle_snatcher;// 接受姐弟恋
    private List<KeyValueEntity> member_long_distance_love;// 接受异地恋
    private List<KeyValueEntity> member_before_marriage_cohabitation;// 婚前同居
    /**
     * member_parents_cohabitation, portrait_info_parents_cohabitation and
     * sweetheart_parents_cohabitation are three independent fields; setting one leaves the others
     * unchanged.
     */
    private List<KeyValueEntity> member_parents_cohabitation;// 与父母同住
    private List<KeyValueEntity> member_education;// 学历
    private List<KeyValueEntity> member_career;// 职业
    private List<KeyValueEntity> member_monthly_income;// 月收入
    /**
     * member_marital_status is likewise separate from custom_marital_status and
     * sweetheart_marital_status, and each can hold a different list.
     */
    private List<KeyValueEntity> member_marital_status;// 婚姻状况

    /**
     * 客户画像
     */
    private List<KeyValueEntity> portrait_info_family_member;// 家庭成员
    private List<KeyValueEntity> portrait_info_most_care;// 最关注什么？
    /**
     * Selection is a per-entry boolean on KeyValueEntity, so several entries of one list can be
     * marked selected at once; no limit is kept here.
     */
    private List<KeyValueEntity> portrait_info_personality;// 性格
    private List<KeyValueEntity> portrait_info_parents_cohabitation;// 与父母同住
    private List<KeyValueEntity> portrait_info_smok;// 吸烟
    private List<KeyValueEntity> portrait_info_drink;// 喝酒

    /**
     * 对象条件
     */
    private List<KeyValueEntity> sweetheart_min_income;// 对象最低收入
    private List<KeyValueEntity> sweetheart_has_car;
    private List<KeyValueEntity> sweetheart_has_house;
    private List<KeyValueEntity> sweetheart_accept_children;
    private List<KeyValueEntity> sweetheart_marital_status;// 对象婚姻情况
    private List<KeyValueEntity> sweetheart_before_marriage_cohabitation;// 对象婚前同居
    private List<KeyValueEntity> sweetheart_parents_cohabitation;// 对象与父母同住
    private List<KeyValueEntity> sweetheart_cradle_snatcher;// 对象接受姐弟恋
    private List<KeyValueEntity> sweetheart_long_distance_love;// 对象接受异地恋
    private List<KeyValueEntity> sweetheart_education;// 对象学历要求

    /**
     * matchmaker_on_sale sits outside the four commented groups; it is still a list of
     * KeyValueEntity and starts null like every other field.
     */
    private List<KeyValueEntity> matchmaker_on_sale;


    /**
     * The accessors below run in alphabetical order of field name, not in the grouped order of the
     * declarations. Each getter returns the stored list itself: after
     * getCustom_age_range().get(0).setSelected(true), every later call sees that entry as
     * selected, because the KeyValueEntity objects are shared, not copied.
     */
    public List<KeyValueEntity> getCustom_age_range() {
        return custom_age_range;
    }

    public List<KeyValueEntity> getCustom_education() {
        return custom_education;
    }

    public List<KeyValueEntity> getCustom_height_range() {
        return custom_height_range;
    }

    public List<KeyValueEntity> getCustom_house_status() {
        return custom_house_status;
    }

    public List<KeyValueEntity> getCustom_like_type_man() {
        return custom_like_type_man;
    }

    public List<KeyValueEntity> getCustom_like_type_woman() {
        return custom_like_type_woman;
    }

    public List<KeyValueEntity> getCustom_marital_status() {
        return custom_marital_status;
    }

    public List<KeyValueEntity> getCustom_monthly_profile() {
        return custom_monthly_profile;
    }

    /**
     * Returns null until setMatchmaker_on_sale runs; no getter here swaps a null for an empty
     * list, so iterate only after a null check.
     */
    public List<KeyValueEntity> getMatchmaker_on_sale() {
        return matchmaker_on_sale;
    }

    public List<KeyValueEntity> getMember_before_marriage_cohabitation() {
        return member_before_marriage_cohabitation;
    }

    public List<KeyValueEntity> getMember_career() {
        return member_career;
    }

    public List<KeyValueEntity> getMember_cradle_snatcher() {
        return member_cradle_snatcher;
    }

    public List<KeyValueEntity> getMember_education() {
        return member_education;
    }

    public List<KeyValueEntity> getMember_long_distance_love() {
        return member_long_distance_love;
    }

    public List<KeyValueEntity> getMember_marital_status() {
        return member_marital_status;
    }

    public List<KeyValueEntity> getMember_monthly_income() {
        return member_monthly_income;
    }

    public List<KeyValueEntity> getMember_parents_cohabitation() {
        return member_parents_cohabitation;
    }

    /**
     * The portrait_info getters follow the same rule: a null return means the list was never set,
     * while an empty list means it was set with no entries.
     */
    public List<KeyValueEntity> getPortrait_info_drink() {
        return portrait_info_drink;
    }

    public List<KeyValueEntity> getPortrait_info_family_member() {
        return portrait_info_family_member;
    }

    public List<KeyValueEntity> getPortrait_info_most_care() {
        return portrait_info_most_care;
    }

    public List<KeyValueEntity> getPortrait_info_parents_cohabitation() {
        return portrait_info_parents_cohabitation;
    }

    public List<KeyValueEntity> getPortrait_info_personality() {
        return portrait_info_personality;
    }

    public List<KeyValueEntity> getPortrait_info_smok() {
        return portrait_info_smok;
    }

    /**
     * A sweetheart getter returns the same reference on every call until a setter replaces it, so
     * a list fetched earlier keeps pointing at the old list after the setter runs again.
     */
    public List<KeyValueEntity> getSweetheart_accept_children() {
        return sweetheart_accept_children;
    }

    public List<KeyValueEntity> getSweetheart_before_marriage_cohabitation() {
        return sweetheart_before_marriage_cohabitation;
    }

    public List<KeyValueEntity> getSweetheart_cradle_snatcher() {
        return sweetheart_cradle_snatcher;
    }

    public List<KeyValueEntity> getSweetheart_education() {
        return sweetheart_education;
    }

    public List<KeyValueEntity> getSweetheart_has_car() {
        return sweetheart_has_car;
    }

    public List<KeyValueEntity> getSweetheart_has_house() {
        return sweetheart_has_house;
    }

    public List<KeyValueEntity> getSweetheart_long_distance_love() {
        return sweetheart_long_distance_love;
    }

    public List<KeyValueEntity> getSweetheart_marital_status() {
        return sweetheart_marital_status;
    }

    public List<KeyValueEntity> getSweetheart_min_income() {
        return sweetheart_min_income;
    }

    public List<KeyValueEntity> getSweetheart_parents_cohabitation() {
        return sweetheart_parents_cohabitation;
    }

    /**
     * Setters keep the caller's list by reference, with no copy or check: later adds or removes on
     * that list show up through the getter, and passing null clears the field.
     */
    public void setCustom_age_range(List<KeyValueEntity> custom_age_range) {
        this.custom_age_range = custom_age_range;
    }

    public void setCustom_education(List<KeyValueEntity> custom_education) {
        this.custom_education = custom_education;
    }

    public void setCustom_height_range(List<KeyValueEntity> custom_height_range) {
        this.custom_height_range = custom_height_range;
    }

    public void setCustom_house_status(List<KeyValueEntity> custom_house_status) {
        this.custom_house_status = custom_house_status;
    }

    public void setCustom_like_type_man(List<KeyValueEntity> custom_like_type_man) {
        this.custom_like_type_man = custom_like_type_man;
    }

    public void setCustom_like_type_woman(List<KeyValueEntity> custom_like_type_woman) {
        this.custom_like_type_woman = custom_like_type_woman;
    }

    public void setCustom_marital_status(List<KeyValueEntity> custom_marital_status) {
        this.custom_marital_status = custom_marital_status;
    }

    public void setCustom_monthly_profile(List<KeyValueEntity> custom_monthly_profile) {
        this.custom_monthly_profile = custom_monthly_profile;
    }

    /**
     * Order and duplicates are not checked; entries keep whatever order and repeats the caller
     * gave.
     */
    public void setMatchmaker_on_sale(List<KeyValueEntity> matchmaker_on_sale) {
        this.matchmaker_on_sale = matchmaker_on_sale;
    }

    public void setMember_before_marriage_cohabitation(List<KeyValueEntity> member_before_marriage_cohabitation) {
        this.member_before_marriage_cohabitation = member_before_marriage_cohabitation;
    }

    public void setMember_career(List<KeyValueEntity> member_career) {
        this.member_career = member_career;
    }

    public void setMember_cradle_snatcher(List<KeyValueEntity> member_cradle_snatcher) {
        this.member_cradle_snatcher = member_cradle_snatcher;
    }

    public void setMember_education(List<KeyValueEntity> member_education) {
        this.member_education = member_education;
    }

    public void setMember_long_distance_love(List<KeyValueEntity> member_long_distance_love) {
        this.member_long_distance_love = member_long_distance_love;
    }

    public void setMember_marital_status(List<KeyValueEntity> member_marital_status) {
        this.member_marital_status = member_marital_status;
    }

    public void setMember_monthly_income(List<KeyValueEntity> member_monthly_income) {
        this.member_monthly_income = member_monthly_income;
    }

    public void setMember_parents_cohabitation(List<KeyValueEntity> member_parents_cohabitation) {
        this.member_parents_cohabitation = member_parents_cohabitation;
    }

    /**
     * Passing one list instance to two setters, e.g. setPortrait_info_drink and
     * setPortrait_info_smok, makes both fields share it, so a selection change through one shows
     * through the other.
     */
    public void setPortrait_info_drink(List<KeyValueEntity> portrait_info_drink) {
        this.portrait_info_drink = portrait_info_drink;
    }

    public void setPortrait_info_family_member(List<KeyValueEntity> portrait_info_family_member) {
        this.portrait_info_family_member = portrait_info_family_member;
    }

    public void setPortrait_info_most_care(List<KeyValueEntity> portrait_info_most_care) {
        this.portrait_info_most_care = portrait_info_most_care;
    }

    public void setPortrait_info_parents_cohabitation(List<KeyValueEntity> portrait_info_parents_cohabitation) {
        this.portrait_info_parents_cohabitation = portrait_info_parents_cohabitation;
    }

    public void setPortrait_info_personality(List<KeyValueEntity> portrait_info_personality) {
        this.portrait_info_personality = portrait_info_personality;
    }

    public void setPortrait_info_smok(List<KeyValueEntity> portrait_info_smok) {
        this.portrait_info_smok = portrait_info_smok;
    }

    /**
     * Sweetheart setters behave the same way; after setSweetheart_accept_children(null),
     * getSweetheart_accept_children() returns null.
     */
    public void setSweetheart_accept_children(List<KeyValueEntity> sweetheart_accept_children) {
        this.sweetheart_accept_children = sweetheart_accept_children;
    }

    public void setSweetheart_before_marriage_cohabitation(List<KeyValueEntity> sweetheart_before_marriage_cohabitation) {
        this.sweetheart_before_marriage_cohabitation = sweetheart_before_marriage_cohabitation;
    }

    public void setSweetheart_cradle_snatcher(List<KeyValueEntity> sweetheart_cradle_snatcher) {
        this.sweetheart_cradle_snatcher = sweetheart_cradle_snatcher;
    }

    public void setSweetheart_education(List<KeyValueEntity> sweetheart_education) {
        this.sweetheart_education = sweetheart_education;
    }

    public void setSweetheart_has_car(List<KeyValueEntity> sweetheart_has_car) {
        this.sweetheart_has_car = sweetheart_has_car;
    }

    public void setSweetheart_has_house(List<KeyValueEntity> sweetheart_has_house) {
        this.sweetheart_has_house = sweetheart_has_house;
    }

    public void setSweetheart_long_distance_love(List<KeyValueEntity> sweetheart_long_distance_love) {
        this.sweetheart_long_distance_love = sweetheart_long_distance_love;
    }

    public void setSweetheart_marital_status(List<KeyValueEntity> sweetheart_marital_status) {
        this.sweetheart_marital_status = sweetheart_marital_status;
    }

    public void setSweetheart_min_income(List<KeyValueEntity> sweetheart_min_income) {
        this.sweetheart_min_income = sweetheart_min_income;
    }

    public void setSweetheart_parents_cohabitation(List<KeyValueEntity> sweetheart_parents_cohabitation) {
        this.sweetheart_parents_cohabitation = sweetheart_parents_cohabitation;
    }

}
