package com.braneria.modulebase.entity;

/**
 * A city as the city picker and the recent-city list keep it: its region code and its name.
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
