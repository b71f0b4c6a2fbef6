/*
 * Describes one banner item: image, cover and link URLs, a title, a sort value, ids and an int
 * banner type. Extending the banner library's SimpleBannerInfo lets a list of these go straight to
 * that banner view, which asks getXBannerUrl for each slide's image. Implementing Parcelable lets
 * it travel in a Bundle: writeToParcel and the Parcel constructor move the same nine fields in the
 * same order, and CREATOR links them.
 */
package com.braneria.modulebase.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class BannerEntity extends SimpleBannerInfo implements Parcelable {
    private String coverUrl;
    private String imgUrl;
    private String linkUrl;
    private String title;
    private int sort;
    private long kid;
    private long bannerId;
    private int bannerType;
    private long merchantId;

    public BannerEntity(){}

    /**
     * Sets only linkUrl; imgUrl stays null, so getXBannerUrl returns null for an item built this
     * way.
     */
    public BannerEntity(String url){
        this.linkUrl = url;
    }

    public long getBannerId() {
        return bannerId;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getKid() {
        return kid;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Hands imgUrl, not coverUrl or linkUrl, to the banner library as the image to load.
     */
    @Override
    public Object getXBannerUrl() {
        return this.imgUrl;
    }

    public void setBannerId(long bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "BannerEntity{" +
                "merchantId=" + merchantId +
                ", coverUrl='" + coverUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", sort=" + sort +
                ", title='" + title + '\'' +
                ", kid=" + kid +
                ", bannerId=" + bannerId +
                ", bannerType=" + bannerType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the parcel format: merchantId, coverUrl, imgUrl, linkUrl, sort,
     * title, kid, bannerId, bannerType. The Parcel constructor must read the same types in exactly
     * this order; a new field has to be appended to both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.merchantId);
        dest.writeString(this.coverUrl);
        dest.writeString(this.imgUrl);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.sort);
        dest.writeString(this.title);
        dest.writeLong(this.kid);
        dest.writeLong(this.bannerId);
        dest.writeInt(this.bannerType);
    }

    /**
     * Reads back in writeToParcel's order; swapping any two reads would misread that field and
     * every one after it.
     */
    protected BannerEntity(Parcel in) {
        this.merchantId = in.readLong();
        this.coverUrl = in.readString();
        this.imgUrl = in.readString();
        this.linkUrl = in.readString();
        this.sort = in.readInt();
        this.title = in.readString();
        this.kid = in.readLong();
        this.bannerId = in.readLong();
        this.bannerType = in.readInt();
    }

    /**
     * Parcel and Bundle call createFromParcel to rebuild an item; newArray only allocates an array
     * of nulls.
     */
    public static final Creator<BannerEntity> CREATOR = new Creator<BannerEntity>() {
        @Override
        public BannerEntity createFromParcel(Parcel source) {
            return new BannerEntity(source);
        }

        @Override
        public BannerEntity[] newArray(int size) {
            return new BannerEntity[size];
        }
    };
}
