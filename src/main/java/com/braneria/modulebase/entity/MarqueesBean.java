/*
 * Holds a female name, a male name, a user name and an int type with plain accessors; nothing here
 * links the type to which names are filled, and names that are never set stay null.
 */
package com.braneria.modulebase.entity;

public class MarqueesBean {
    private String femaleName;
    private String maleName;
    private int type;
    private String userName;

    public String getFemaleName() {
        return femaleName;
    }

    public String getMaleName() {
        return maleName;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setFemaleName(String femaleName) {
        this.femaleName = femaleName;
    }

    public void setMaleName(String maleName) {
        this.maleName = maleName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
