/*
 * Mutable pair of a url string and a checked flag that starts false, changed only through its
 * setters.
 */
package com.braneria.model.entity.user;

public class AlbumPhotoManageModel {
  private String url;
  private boolean isChecked = false;

  public String getUrl() {
    return url;
  }

  public boolean isChecked() {
    return isChecked;
  }

  public void setChecked(boolean checked) {
    isChecked = checked;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
