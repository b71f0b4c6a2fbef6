/*
 * Describes a region node that works both in a picker wheel and in an indexable list. name is used
 * as the picker text and also as the index field. children nests further ProvinceChildModel nodes
 * to form a tree, and historyCity holds a separate list of CityEntity values.
 */
package com.braneria.model.entity;

import com.braneria.modulebase.entity.CityEntity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class ProvinceChildModel implements IPickerViewData, IndexableEntity {

    private String name ;
    private String code ;
    private String pinyin ;
    private List<ProvinceChildModel> children ;
    private List<CityEntity> historyCity ;

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    /**
     * Writing the index field replaces name, so the picker text changes with it.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    /**
     * Writes the same pinyin field as setPinyin, so a later call to either one overwrites the
     * other.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public List<ProvinceChildModel> getChildren() {
        return children;
    }

    public List<CityEntity> getHistoryCity() {
        return historyCity;
    }

    public void setChildren(List<ProvinceChildModel> children) {
        this.children = children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setHistoryCity(List<CityEntity> historyCity) {
        this.historyCity = historyCity;
    }
}
