/*
 * Holds the fields of one card record: card and user ids, status, type and source codes, an effect
 * time window kept as Strings, an order number, a price, and audit dates with their user ids.
 */
package com.braneria.model.entity.live;

/**
 * 普通聊天卡列表
 */
public class FindServiceCardEntity {

    private long cardId;
    private int cardStatus;
    private int cardType;
    private String createDate;
    private long createUserId;
    private String effectBeginTime;
    private String effectEndTime;
    private long kid;
    private String lastUpdateDate;
    private long lastUpdateUserId;
    private String orderNo;
    private double price;
    private int source;
    private long userId;
}
