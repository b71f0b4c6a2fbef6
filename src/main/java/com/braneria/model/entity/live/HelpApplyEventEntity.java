/*
 * Event object carrying a single int, applyGender, read and written through one getter and setter,
 * with no other state.
 */
package com.braneria.model.entity.live;

/**
 * eventBus
 */
public class HelpApplyEventEntity {

    /**
     * 申请关闭的性别 （1：男嘉宾；2：女嘉宾）
     */
    private int applyGender;

    public int getApplyGender() {
        return applyGender;
    }

    public void setApplyGender(int applyGender) {
        this.applyGender = applyGender;
    }
}
