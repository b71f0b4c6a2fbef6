package com.caldezo.chat.attachment;

/**
 * These strings are the type tags toJson writes; userLoveCard's value is REQUISITION_USER_CARD, so
 * search by value.
 */
public interface CustomAttachmentType {
    String userCard="USER_CARD";
    String userLoveCard="REQUISITION_USER_CARD";
    String marriageGuest="MARRIAGE_GUEST";
    String requisitionCard="REQUISITION_CARD";
    String servicePlan="SERVICEPLAN";
    String tutor="TUTOR";
    String member="MEMBER";
    String notice = "NOTICE";
    String helpWrite="HELP-WRITE";
    String boughtPlan="BOUGHT-PLAN";
    String unknown = "UNKNOWN";
}
