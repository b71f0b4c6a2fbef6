/*
 * Three boolean flags, each stored and returned exactly as set.
 */
package com.braneria.model.entity.guests;

public class CheckUserEntity {

    private boolean uploadFace;
    private boolean finish;
    /**
     * Starts as true, while the other two flags start false, so a new instance reports merchant
     * until setMerchant(false) is called.
     */
    private boolean merchant = true;

    public boolean isFinish() {
        return finish;
    }

    public boolean isMerchant() {
        return merchant;
    }

    public boolean isUploadFace() {
        return uploadFace;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setMerchant(boolean merchant) {
        this.merchant = merchant;
    }

    public void setUploadFace(boolean uploadFace) {
        this.uploadFace = uploadFace;
    }
}
