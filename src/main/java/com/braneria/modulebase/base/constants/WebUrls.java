/*
 * Gathers fixed web page addresses as string constants, all on the host that BaseApplication
 * passes as webBaseUrl. They are written out in full, so changing that setting does not move these
 * pages.
 */
package com.braneria.modulebase.base.constants;

/**
 * Fields are compile-time constants, so classes using them inline the text and must be recompiled
 * when one changes.
 */
public interface WebUrls {
    /**
     * 入驻申请地址
     */
    String settlementUrl = "https://sl.app.example/applySettlement";

    /**
     * 分享图标
     */
    String shareIconUrl = "https://sl.app.example/static/imgs/share_icon3.png";

    /**
     * 个人信息收集承诺书
     */
    String personalInfoUrl = "https://sl.app.example/personalInfo";

    /**
     * 用户协议
     */
    String agreementUrl = "https://sl.app.example/aggreMent";

    /**
     * 隐私条款
     */
    String privacyUrl = "https://sl.app.example/privacy";

    /**
     * 免责声明
     */
    String exemptionUrl = "https://sl.app.example/exemption";

    /**
     * 服务收费收益协议
     */
    String chargeAgreementUrl = "https://sl.app.example/chargeAggrement";

    /**
     * 深链地址
     */
    String deeperLinkUrl = "https://sl.app.example/deeper-link4";

    /**
     * 嘉宾入驻及约束条件
     */
    String guestAgreementUrl = "https://sl.app.example/guestAggrement";

    /**
     * 房主入驻及约束条件
     */
    String hostAgreementUrl = "https://sl.app.example/hostAggrement";

    /**
     * 直播间规范
     */
    String liveRoomTemplateUrl = "https://sl.app.example/template/liveRoom";

    /**
     * 平台优势
     */
    String platformAdvantageUrl = "https://sl.app.example/template/platformAdvantage";
}
