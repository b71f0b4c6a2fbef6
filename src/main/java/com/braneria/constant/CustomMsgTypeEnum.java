package com.braneria.constant;

/**
 * @Description: 自定义消息类型枚举
 */

public enum CustomMsgTypeEnum {

    /**
     * Codes are sparse (1, 5, 6, 8…), so match an incoming code against getType(), never against
     * ordinal().
     */
    ON(1),                      /** 接入 **/

    ROLE_DOWN_ROOM(5),          /** 客服下热线房 **/

    REFUSE_DOWN_ROOM(6),        /** 会员拒绝下热线房 **/

    CLOSE_ROOM(8),              /** 客服结束通话 **/

    SEND_GIFT(9),               /** 发送礼物 **/

    SUPER_TUBE_REMIND(26),      /** 超管提醒 **/

    SUPER_CLOSE(32),            /** 管理员关闭 **/

    SUCCESS_ON_ROOM(37),        /** 成功上房 **/

    FAIL_ON_ROOM(38),           /** 上房失败 **/

    PHONE_EVALUATION(39),       /** 电联测评 **/

    HELP_APPLY(40),             /** 助力红娘申请 **/

    HELP_SUBMIT(41),            /** 助力红娘提交成功 **/

    HELP_CLOSE(42),             /** 助力红娘会话关闭 **/

    PILLOW_TALK_BEGIN(43),      /** 枕边聊天开始 **/

    PILLOW_TALK_END(44),        /** 枕边聊天结束 **/

    HOLD_HANDS_SUCCESS(45),     /** 牵手成功 **/

    HOLD_HANDS_FAIL(46),        /** 牵手失败 **/

    /**
     * TIMMER's 10000 stays far above the other codes, which keeps it apart from them.
     */
    TIMMER(10000);              /** 本地自定义Timmer消息 **/



    private int type;

    CustomMsgTypeEnum(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
