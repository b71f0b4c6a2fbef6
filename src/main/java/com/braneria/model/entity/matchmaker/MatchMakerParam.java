/*
 * Bundles a request of three long ids, two int codes, a text fee and a boolean flag in a mutable
 * bean. Each field has exactly one getter and one setter and no checks. Ids and codes read 0 until
 * set, serviceFree reads null and useServiceCard reads false.
 */
package com.braneria.model.entity.matchmaker;

public class MatchMakerParam {

    private long matchmakerId;
    private long oppositeSexId;
    private long oppositeSexMerchantId;
    private int payChannel;
    private int paySource;
    /**
     * The fee is text and is not parsed here, so any string, or null when unset, is passed through
     * unchanged.
     */
    private String serviceFree;
    /**
     * Defaults to false; its getter uses the JavaBeans is-prefix form, so bean-based mappers see a
     * property named useServiceCard.
     */
    private boolean useServiceCard;

    public long getMatchmakerId() {
        return matchmakerId;
    }

    public long getOppositeSexId() {
        return oppositeSexId;
    }

    public long getOppositeSexMerchantId() {
        return oppositeSexMerchantId;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getPaySource() {
        return paySource;
    }

    public String getServiceFree() {
        return serviceFree;
    }

    public boolean isUseServiceCard() {
        return useServiceCard;
    }

    public void setMatchmakerId(long matchmakerId) {
        this.matchmakerId = matchmakerId;
    }

    public void setOppositeSexId(long oppositeSexId) {
        this.oppositeSexId = oppositeSexId;
    }

    public void setOppositeSexMerchantId(long oppositeSexMerchantId) {
        this.oppositeSexMerchantId = oppositeSexMerchantId;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public void setServiceFree(String serviceFree) {
        this.serviceFree = serviceFree;
    }

    public void setUseServiceCard(boolean useServiceCard) {
        this.useServiceCard = useServiceCard;
    }
}
