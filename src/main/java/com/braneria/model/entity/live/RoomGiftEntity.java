/*
 * Pairs a GiftInfoVO with a SendRoomGiftVO that records sender, receiver, item and count, so the
 * two can be passed as one object; both are null until set.
 */
package com.braneria.model.entity.live;

public class RoomGiftEntity {
    private GiftInfoVO giftInfoVO;
    private SendRoomGiftVO sendRoomGiftVO;

    public GiftInfoVO getGiftInfoVO() {
        return giftInfoVO;
    }

    public SendRoomGiftVO getSendRoomGiftVO() {
        return sendRoomGiftVO;
    }

    public void setGiftInfoVO(GiftInfoVO giftInfoVO) {
        this.giftInfoVO = giftInfoVO;
    }

    public void setSendRoomGiftVO(SendRoomGiftVO sendRoomGiftVO) {
        this.sendRoomGiftVO = sendRoomGiftVO;
    }

    @Override
    public String toString() {
        // Prints sendRoomGiftVO before giftInfoVO, and because SendRoomGiftVO defines no toString,
        // that part shows Object's class name and hash form.
        return "RoomGiftEntity{" +
                "sendRoomGiftVO=" + sendRoomGiftVO +
                ", giftInfoVO=" + giftInfoVO +
                '}';
    }
}
