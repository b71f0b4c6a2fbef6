package com.braneria.modulebase.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the region data the picker service loads: its code, its name and its cities.
 */
public class ProvinceModel implements IPickerViewData {

    private String code;
    private String name;
    private List<ProvinceChildModel> children;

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

    public List<ProvinceChildModel> getChildren() {
        return children;
    }

    public void setChildren(List<ProvinceChildModel> children) {
        this.children = children;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
