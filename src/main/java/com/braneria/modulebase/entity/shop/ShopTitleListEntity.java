package com.braneria.modulebase.entity.shop;

/**
 * One shop in the header row of the shop list tab: its kid (opens the shop's details), name and logo.
 */
public class ShopTitleListEntity {
    private long kid;
    private String name;
    private String companyLogo;

    public long getKid() {
        return kid;
    }

    public void setKid(long kid) {
        this.kid = kid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }
}
