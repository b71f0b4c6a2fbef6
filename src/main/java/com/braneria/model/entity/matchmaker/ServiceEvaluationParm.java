/*
 * Carries the fields of a service evaluation, a comment and a score tied to an order, a matchmaker
 * and a user, through plain getters and setters with no checks.
 */
package com.braneria.model.entity.matchmaker;

public class ServiceEvaluationParm {

    private String comment;
    private long matchmakerId;
    private String orderNo;
    /**
     * No range is enforced: any int, including 0 or a negative number, is stored as given.
     */
    private int score;
    private long userId;

    public String getComment() {
        return comment;
    }

    public long getMatchmakerId() {
        return matchmakerId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getScore() {
        return score;
    }

    public long getUserId() {
        return userId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMatchmakerId(long matchmakerId) {
        this.matchmakerId = matchmakerId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
