/*
 * Wraps an int key and a display string for the contrarywind wheel picker, which calls
 * getPickerViewText to label each row, plus a selected flag that callers toggle.
 */
package com.braneria.modulebase.entity;

import com.contrarywind.interfaces.IPickerViewData;

public class KeyValueEntity implements IPickerViewData {
    private int key;
    private String value;
    /**
     * Starts false and is not set by the constructor; only setSelected changes it.
     */
    private boolean isSelected = false;

    public KeyValueEntity(int key,String value){
        this.key=key;
        this.value=value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
