/*
 * Holds one keyed data value with a selection flag. Only dataValue is set by the constructor, so
 * dataClass and dataName stay null, dataKey stays 0 and select stays false until their setters
 * run.
 */
package com.braneria.model.entity;

public class ByDataClassEntity {
    /**
     * dataClass  数据类形
     * dataKey    数据key
     * dataName   数据名字
     * dataValue  数据 值
     */
    private String dataClass ;
    private int dataKey ;
    private String dataName ;
    private String dataValue ;
    /**
     * Selection state kept with the data and changed only through setSelect; no other member reads
     * or resets it.
     */
    private boolean select ;

    public ByDataClassEntity(String dataValue) {
        this.dataValue = dataValue;
    }

    public String getDataClass() {
        return dataClass;
    }

    public int getDataKey() {
        return dataKey;
    }

    public String getDataName() {
        return dataName;
    }

    public String getDataValue() {
        return dataValue;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDataClass(String dataClass) {
        this.dataClass = dataClass;
    }

    public void setDataKey(int dataKey) {
        this.dataKey = dataKey;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
