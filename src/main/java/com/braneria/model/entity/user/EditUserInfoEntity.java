/*
 * Groups a list of DataEntity items under a title and an int key; the list is stored and returned
 * by reference and stays null until setData runs.
 */
package com.braneria.model.entity.user;

import java.util.List;

public class EditUserInfoEntity {
  private String       title;
  private int          key;
  private List<DataEntity> data;

  public List<DataEntity> getData() {
    return data;
  }

  public void setData(List<DataEntity> data) {
    this.data = data;
  }

  public void setKey(int key) {
    this.key = key;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public int getKey() {
    return key;
  }

  public String getTitle() {
    return title;
  }
}
