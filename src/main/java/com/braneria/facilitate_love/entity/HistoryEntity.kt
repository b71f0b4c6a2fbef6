/*
 * Holds a list of search history words, empty by default.
 */
package com.braneria.facilitate_love.entity

/**
 * 搜索历史记录
 */
public class HistoryEntity {

    var data: ArrayList<String> = ArrayList<String>()

}
