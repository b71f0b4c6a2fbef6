/*
 * Mutable holder for a title, text, hint text, a netWorkKey string and an int showType, which
 * EditUserInfoEntity collects in lists; nothing is validated, and each field starts null or 0.
 */
package com.braneria.model.entity.user;

public class DataEntity {
  private String title;
  private String text;
  private String netWorkKey;
  private int showType;
  private String hintText;

  public String getHintText() {
    return hintText;
  }

  public void setHintText(String hintText) {
    this.hintText = hintText;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getNetWorkKey() {
    return netWorkKey;
  }

  public void setNetWorkKey(String netWorkKey) {
    this.netWorkKey = netWorkKey;
  }

  public int getShowType() {
    return showType;
  }

  public void setShowType(int showType) {
    this.showType = showType;
  }
}
