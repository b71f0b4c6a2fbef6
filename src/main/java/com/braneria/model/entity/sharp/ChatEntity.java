/*
 * Pairs two chat participants, a user side and a sharp side, each with an id, an image and a name.
 * The seven-argument constructor either keeps the roles as passed or swaps them, and the setters
 * can change any field afterwards.
 */
package com.braneria.model.entity.sharp;

public class ChatEntity {
    private long userId;
    private long sharpId;

    private String userImg;
    private String sharpImg;
    private String userName;
    private String sharpName;

    private boolean isReversal;

    /**
     * With isReversal false the roles swap: new ChatEntity(1, 2, "a", "sImg", "s", "uImg", false)
     * gives sharpId 1, sharpName "a", sharpImg "uImg", userId 2, userName "s" and userImg "sImg".
     * The parameter order mixes the two sides, so check positions when calling.
     */
    public ChatEntity(long userId, long sharpId, String userName, String sharpImg, String sharpName, String userImg,boolean isReversal) {
        if (isReversal) {
            this.sharpId = sharpId;
            this.sharpName =sharpName;
            this.sharpImg = sharpImg;

            this.userId = userId;
            this.userImg = userImg;
            this.userName =userName;
        }else{
            this.sharpId = userId;
            this.sharpName = userName;
            this.sharpImg =userImg;

            this.userId = sharpId;
            this.userImg = sharpImg;
            this.userName = sharpName;
        }
    }

    public long getSharpId() {
        return sharpId;
    }

    public String getSharpImg() {
        return sharpImg;
    }

    public String getSharpName() {
        return sharpName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setSharpId(long sharpId) {
        this.sharpId = sharpId;
    }

    public void setSharpImg(String sharpImg) {
        this.sharpImg = sharpImg;
    }

    public void setSharpName(String sharpName) {
        this.sharpName = sharpName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Leaves every field at 0 or null, to be filled by the setters.
     */
    public ChatEntity() {
    }
}
