/*
 * Holds the detail returned by TakeSingleApi.fetchUserRequisitions: creation date, description and
 * media URL, plus nested intended-user, message and requester-image objects and a list of file
 * entries. Only plain accessors exist, with no logic or validation. The nested types are inner,
 * non-static classes, so creating one in code needs an enclosing instance, e.g. detail.new
 * IntentionUser().
 */
package com.braneria.takesingle.entity;

import java.util.List;

public class FeelDemandDetailEntity {

    /**
     * Kept as the raw string; nothing here parses or checks its format.
     */
    private String createDate;
    private String description;
    /**
     * Any of the three nested objects is null when never set; the getters return it unchanged.
     */
    private IntentionUser intentionUser;
    private MarriageSeekingMessage marriageSeekingMessage;
    private MarriageSeekingUser marriageSeekingUser;
    private String mediaUrl;
    /**
     * Null when no list was set, so callers must check before iterating.
     */
    private List<ChatMsgEntity> fileList;

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public IntentionUser getIntentionUser() {
        return intentionUser;
    }

    public MarriageSeekingMessage getMarriageSeekingMessage() {
        return marriageSeekingMessage;
    }

    public MarriageSeekingUser getMarriageSeekingUser() {
        return marriageSeekingUser;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIntentionUser(IntentionUser intentionUser) {
        this.intentionUser = intentionUser;
    }

    public void setMarriageSeekingMessage(MarriageSeekingMessage marriageSeekingMessage) {
        this.marriageSeekingMessage = marriageSeekingMessage;
    }

    public void setMarriageSeekingUser(MarriageSeekingUser marriageSeekingUser) {
        this.marriageSeekingUser = marriageSeekingUser;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are visible through this
     * object.
     */
    public List<ChatMsgEntity> getFileList() {
        return fileList;
    }

    public void setFileList(List<ChatMsgEntity> fileList) {
        this.fileList = fileList;
    }

    public class IntentionUser {

        private int gender;
        /**
         * Boxed, unlike gender, so a missing value stays null instead of becoming 0.
         */
        private Integer maritalStatus;
        private String nickName;
        /**
         * Primitive, so an absent age reads as 0.
         */
        private int userAge;
        private String userCity;
        private long userId;
        private String userImg;

        public int getGender() {
            return gender;
        }

        public Integer getMaritalStatus() {
            return maritalStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public int getUserAge() {
            return userAge;
        }

        public String getUserCity() {
            return userCity;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setMaritalStatus(Integer maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserAge(int userAge) {
            this.userAge = userAge;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }
    }

    /**
     * seekingCode is an int, so an absent code reads as 0; seekingContent and seekingDescription
     * are separate strings.
     */
    public class MarriageSeekingMessage {

        private int gender;
        private String nickName;
        private int seekingCode;
        private String seekingContent;
        private String seekingDescription;
        private long userId;
        private String userPhoto;

        public int getGender() {
            return gender;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSeekingCode() {
            return seekingCode;
        }

        public String getSeekingContent() {
            return seekingContent;
        }

        public String getSeekingDescription() {
            return seekingDescription;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSeekingCode(int seekingCode) {
            this.seekingCode = seekingCode;
        }

        public void setSeekingContent(String seekingContent) {
            this.seekingContent = seekingContent;
        }

        public void setSeekingDescription(String seekingDescription) {
            this.seekingDescription = seekingDescription;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }
    }

    /**
     * Has only the image field, so other keys in this object have nowhere to land.
     */
    public class MarriageSeekingUser {

        private String userImg;

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }
    }

    /**
     * Besides url and type, holds playTime and a playing flag that setters change in place, so one
     * entry object carries its own playback state.
     */
    public class ChatMsgEntity {

        private String url;

        /**
         * A plain int with no constants defined here; 0 when absent.
         */
        private int type;
        private int playTime;//播放时间
        private boolean isVoicePlaying;//是否正在播放语音

        public int getPlayTime() {
            return playTime;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean isVoicePlaying() {
            return isVoicePlaying;
        }

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The setter and isVoicePlaying() use the property name voicePlaying while the field is
         * isVoicePlaying, so a field-based mapper would bind the key isVoicePlaying and a
         * bean-based one voicePlaying.
         */
        public void setVoicePlaying(boolean voicePlaying) {
            isVoicePlaying = voicePlaying;
        }
    }
}
