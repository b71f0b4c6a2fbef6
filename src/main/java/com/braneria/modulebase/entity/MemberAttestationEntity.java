/*
 * Groups four AuthEntity values, named car, education, house and real name, into a single
 * Serializable object; any slot not set stays null.
 */
package com.braneria.modulebase.entity;

import java.io.Serializable;

public class MemberAttestationEntity implements Serializable {

    /**
     * When an instance is serialized, each non-null AuthEntity is written with it, so AuthEntity
     * must itself be serializable or writing fails.
     */
    private AuthEntity car;
    private AuthEntity education;
    private AuthEntity house;
    private AuthEntity realName;

    public AuthEntity getCar() {
        return car;
    }

    public AuthEntity getEducation() {
        return education;
    }

    public AuthEntity getHouse() {
        return house;
    }

    public AuthEntity getRealName() {
        return realName;
    }

    public void setCar(AuthEntity car) {
        this.car = car;
    }

    public void setEducation(AuthEntity education) {
        this.education = education;
    }

    public void setHouse(AuthEntity house) {
        this.house = house;
    }

    public void setRealName(AuthEntity realName) {
        this.realName = realName;
    }
}
