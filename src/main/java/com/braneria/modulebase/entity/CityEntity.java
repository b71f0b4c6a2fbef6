/*
 * Holds a city's code and name; neither has a setter, so both are read-only here.
 */
package com.braneria.modulebase.entity;

/**
 * 城市：编码和名称（最近选择的城市列表里的一项）
 */
public class CityEntity {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
