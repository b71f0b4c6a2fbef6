package com.braneria.modulebase.entity;

import java.util.List;

/**
 * The share content a React Native page hands to ShareModule.share: the fields ShareModule copies
 * into a ShareModel (imageUrl becomes its thumbnail).
 */
public class RNShareModel {

    private String title;
    private String content;
    private String imageUrl;
    private String url;
    private List<String> source;
    private String reportType;
    private String kid;
    private String reportName;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getSource() {
        return source;
    }

    public String getReportType() {
        return reportType;
    }

    public String getKid() {
        return kid;
    }

    public String getReportName() {
        return reportName;
    }
}
