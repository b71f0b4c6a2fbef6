/*
 * Pairs two long ids in a mutable bean with one getter and one setter each; both read 0 until set,
 * and nothing checks them.
 */
package com.braneria.model.entity.matchmaker;

public class MatchMakerOnparm {
    private long matchmakerId;
    private long oppositeSexId;

    public long getMatchmakerId() {
        return matchmakerId;
    }

    public long getOppositeSexId() {
        return oppositeSexId;
    }

    public void setMatchmakerId(long matchmakerId) {
        this.matchmakerId = matchmakerId;
    }

    public void setOppositeSexId(long oppositeSexId) {
        this.oppositeSexId = oppositeSexId;
    }
}
