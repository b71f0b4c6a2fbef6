/*
 * Holds one label name, read through its only getter.
 */
package com.braneria.modulebase.entity;

/**
 * 会员标签
 */
public class MemberLabelEntity {

    private String labelName;

    public String getLabelName() {
        return labelName;
    }
}
