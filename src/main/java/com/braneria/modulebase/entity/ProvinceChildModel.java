/*
 * Models a node in a nested name-and-code tree, where each node may hold child nodes of the same
 * type. It adapts the node to two list widgets: the picker-view interface shows name, and the
 * indexable-list interface indexes by name and stores the pinyin it receives. historyCity is a
 * separate list with its own accessors.
 */
package com.braneria.modulebase.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class ProvinceChildModel implements IPickerViewData, IndexableEntity {

    private List<ProvinceChildModel> children;
    private String code;
    private String name;

    private List<CityEntity> historyCity;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    private String pinyin;


    public List<CityEntity> getHistoryCity() {
        return historyCity;
    }

    public void setHistoryCity(List<CityEntity> historyCity) {
        this.historyCity = historyCity;
    }

    public List<ProvinceChildModel> getChildren() {
        return children;
    }

    public void setChildren(List<ProvinceChildModel> children) {
        this.children = children;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    /**
     * Setting the index field overwrites name, so it also changes what getName, getFieldIndexBy
     * and getPickerViewText return.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
