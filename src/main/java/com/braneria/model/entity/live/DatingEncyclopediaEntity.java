/*
 * Plain holder for one entry made of a tipsId, a title and a content body. toString prints all
 * three and quotes the two Strings.
 */
package com.braneria.model.entity.live;

/**
 * 约会百科实体类
 */
public class DatingEncyclopediaEntity {

    private long tipsId;
    private String encyclopediasTitle;
    private String encyclopediasContent;

    public String getEncyclopediasContent() {
        return encyclopediasContent;
    }

    public String getEncyclopediasTitle() {
        return encyclopediasTitle;
    }

    public long getTipsId() {
        return tipsId;
    }

    public void setEncyclopediasContent(String encyclopediasContent) {
        this.encyclopediasContent = encyclopediasContent;
    }

    public void setEncyclopediasTitle(String encyclopediasTitle) {
        this.encyclopediasTitle = encyclopediasTitle;
    }

    public void setTipsId(long tipsId) {
        this.tipsId = tipsId;
    }

    @Override
    public String toString() {
        // A null title or content prints as 'null' instead of throwing, because string
        // concatenation turns null into that text.
        return "DatingEncyclopediaEntity{" +
                "tipsId=" + tipsId +
                ", encyclopediasTitle='" + encyclopediasTitle + '\'' +
                ", encyclopediasContent='" + encyclopediasContent + '\'' +
                '}';
    }
}
