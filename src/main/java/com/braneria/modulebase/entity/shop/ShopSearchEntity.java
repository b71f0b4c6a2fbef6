/*
 * Pairs a shop's numeric kid with its name; kid is a primitive long, so an unset value reads 0.
 */
package com.braneria.modulebase.entity.shop;

public class ShopSearchEntity {
    private long kid;
    private String name;

    public long getKid() {
        return kid;
    }

    public String getName() {
        return name;
    }

    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
