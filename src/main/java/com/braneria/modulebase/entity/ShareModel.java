/*
 * Carries the text, links and images for one share action and can travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the eleven
 * fields in the same order, since a Parcel is read back by position. The CREATOR field is what
 * Android uses to rebuild instances. Only getThumbImage alters a value on the way out.
 */
package com.braneria.modulebase.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class ShareModel implements Parcelable {

    private String url;
    private String imageUrl;
    private String title;
    private String content;
    private String thumbImage;
    private List<String> source;
    private String reportType;
    private String kid;

    public String getLiveShareTitle() {
        return liveShareTitle;
    }

    public void setLiveShareTitle(String liveShareTitle) {
        this.liveShareTitle = liveShareTitle;
    }

    private String liveShareTitle;

    public String getLiveShareContent() {
        return liveShareContent;
    }

    public void setLiveShareContent(String liveShareContent) {
        this.liveShareContent = liveShareContent;
    }

    private String liveShareContent;

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    private String reportName;

    public ShareModel() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public List<String> getSource() {
        return source;
    }

    public void setSource(List<String> source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns a fixed default image address when thumbImage is null or empty, so callers always
     * get a non-empty value; the raw field, not this fallback, is what gets parcelled.
     */
    public String getThumbImage() {
        return TextUtils.isEmpty(thumbImage) ? "https://cdn.example/static/imgs/share_icon3.png" : thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Adding a field means adding a write here and the matching read at the same position in the
     * Parcel constructor; a mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.thumbImage);
        // writeStringList records a null list distinctly, so createStringArrayList on the read
        // side returns null rather than an empty list.
        dest.writeStringList(this.source);
        dest.writeString(this.reportType);
        dest.writeString(this.kid);
        dest.writeString(this.liveShareTitle);
        dest.writeString(this.liveShareContent);
        dest.writeString(this.reportName);
    }

    /**
     * Reads back in the exact order of writeToParcel; a thumbImage written as null is restored as
     * null, and getThumbImage again supplies the default.
     */
    protected ShareModel(Parcel in) {
        this.url = in.readString();
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.thumbImage = in.readString();
        this.source = in.createStringArrayList();
        this.reportType = in.readString();
        this.kid = in.readString();
        this.liveShareTitle = in.readString();
        this.liveShareContent = in.readString();
        this.reportName = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling; newArray
     * only sizes an array of nulls.
     */
    public static final Creator<ShareModel> CREATOR = new Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel source) {
            return new ShareModel(source);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };
}
