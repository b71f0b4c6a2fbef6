/*
 * Holds a seat fee order's number and seat number, both as strings and null until set.
 */
package com.braneria.model.entity.live;

/**
 * 座位服务费订单号
 *
 */
public class SeatOrderEntity {
    private String orderNo;
    private String seatNumber;

    public String getOrderNo() {
        return orderNo;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as 'null' in quotes.
        return "SeatOrderEntity{" +
                "orderNo='" + orderNo + '\'' +
                ", seatNumber='" + seatNumber + '\'' +
                '}';
    }
}
