/*
 * Bundles a title, a URL string, a hideRight string and a ShareModel, and moves them through an
 * Android Parcel. writeToParcel writes the three strings and then the ShareModel, and the
 * protected constructor, reached through CREATOR, reads them back in that same order.
 */
package com.braneria.modulebase.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * webview参数信息
 */
public class WebViewExtrasEntity implements Parcelable {
    private String showTitle;
    private String url;
    /**
     * 隐藏分享按钮  0非微信登录，不隐藏  1非登录状态，隐藏
     * */
    private String hideRight;
    /**
     * hideRight is a String, not an int, so checks against the values above need string comparison
     * such as "1".equals(hideRight).
     */
    private ShareModel shareModel;

    public String getHideRight() {
        return hideRight;
    }

    public ShareModel getShareModel() {
        return shareModel;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setHideRight(String hideRight) {
        this.hideRight = hideRight;
    }

    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public WebViewExtrasEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.showTitle);
        dest.writeString(this.url);
        dest.writeString(this.hideRight);
        // writeParcelable records the ShareModel's class name before its fields, and a null
        // shareModel is written as null, so readParcelable gives null back for it.
        dest.writeParcelable(this.shareModel, flags);
    }

    protected WebViewExtrasEntity(Parcel in) {
        this.showTitle = in.readString();
        this.url = in.readString();
        this.hideRight = in.readString();
        // ShareModel's class loader lets readParcelable find that class by the name written on the
        // sending side.
        this.shareModel = in.readParcelable(ShareModel.class.getClassLoader());
    }

    public static final Creator<WebViewExtrasEntity> CREATOR = new Creator<WebViewExtrasEntity>() {
        @Override
        public WebViewExtrasEntity createFromParcel(Parcel source) {
            return new WebViewExtrasEntity(source);
        }

        @Override
        public WebViewExtrasEntity[] newArray(int size) {
            return new WebViewExtrasEntity[size];
        }
    };
}
