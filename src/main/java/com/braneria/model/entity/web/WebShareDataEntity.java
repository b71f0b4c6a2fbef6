package com.braneria.model.entity.web;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The share data a web page sends: {"description":"11","imgUrl":"11","title":"22","url":"22"}, the
 * description being the share text, plus the list of sources that ShareModel carries.
 */
public class WebShareDataEntity {

    private String title;
    @SerializedName("description")
    private String content;
    private String imgUrl;
    private String url;
    private List<String> source;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getSource() {
        return source;
    }
}
