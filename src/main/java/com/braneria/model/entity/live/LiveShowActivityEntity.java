/*
 * Carries one live-room activity record: activity and room identifiers, stream and IM addresses,
 * room access fields, int flags, and three parallel profile groups (male-prefixed, female-prefixed
 * and unprefixed). Each group has an aliyun id, gender, join time, nickname, age, city, height,
 * user id, image and phone. Instances start empty and are filled through setters, or are rebuilt
 * from a Parcel. writeToParcel and the protected Parcel constructor form one positional format of
 * 46 values, and CREATOR connects that constructor to Android's Parcelable machinery. No method
 * validates or derives anything: each getter returns exactly what was last set or read.
 */
package com.braneria.model.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveShowActivityEntity implements Parcelable {
    private long activityId;//活动ID
    private String aliyunUserId;// 阿里云id
    private String boardUrl;//要推流的直播间地址
    private String femaleAliyunUserId;//女神阿里云账号
    /**
     * Gender is a bare int in all three groups. Nothing in this class gives meaning to particular
     * values, so any int is stored and parcelled unchanged.
     */
    private int femaleGender;//女嘉宾性别
    /**
     * All join times are raw longs. Nothing here converts or checks them, so their unit and epoch
     * are whatever the setter was given.
     */
    private long femaleJoinedDatetime;//女嘉宾参团的时间，也就是进直播间的时间
    private String femaleNickName;// 邀请嘉宾昵称
    private int femaleUserAge;//女嘉宾年龄
    private String femaleUserCity;//女嘉宾所在城市
    private int femaleUserHeight;//女嘉宾身高
    private long femaleUserId;//女主ID
    private String femaleUserImg;//邀请嘉宾头像
    private String femaleUserPhone;//女主联系电话
    /**
     * The unprefixed fields from here on (gender, nickName, userAge, userCity, userHeight, userId,
     * userImg, userPhone, together with aliyunUserId and joinedDatetime) mirror the male and
     * female groups field for field.
     */
    private int gender;
    /**
     * id, activityId and roomId are three independent longs. The class never cross-checks them, so
     * setting one does not change the others.
     */
    private long id;
    private String imGroupId;//IM群组ID
    /**
     * Yes/no values such as isSecret, isHelp and isPillow are kept as ints, not booleans. They go
     * through writeInt, so any value, including ones other than 0 and 1, survives a round trip.
     */
    private int isSecret;//是否私密直播间
    private long joinedDatetime;// 自己参团的时间，也就是进直播间的时间
    private String liveBoardcastBasicAddress;//推流认证地址
    private String maleAliyunUserId;// 邀请人阿里云id
    private int maleGender;//男嘉宾性别
    private long maleJoinedDatetime;//男嘉宾参团的时间，也就是进直播间的时间
    private String maleNickName;// 邀请人昵称
    private int maleUserAge;//男嘉宾年龄
    private String maleUserCity;//男嘉宾所在城市
    private int maleUserHeight;//男嘉宾身高
    private long maleUserId;//男主ID
    private String maleUserImg;//邀请人头像
    private String maleUserPhone;//男主联系电话
    private String mpuId;//聊直播间的mpuId
    private String nickName;
    private long openUserId;
    private String roomCode;//房间码
    /**
     * roomId is a long and roomCode a String. They are stored separately, and neither is derived
     * from the other.
     */
    private long roomId;
    private String roomName;//直播间房间名
    private String roomPwd;//聊直播间的密码
    private String roomTag;//直播间标签
    private int userAge;
    private String userCity;
    private int userHeight;
    private long userId;
    private String userImg;
    private String userPhone;
    /**
     * orderNo is a long here, while OpenLiveEntity keeps its orderNo as a String, so copying a
     * value between the two needs an explicit conversion.
     */
    private long orderNo;
    private int isHelp;//是否是求助
    private int isPillow;//是否枕巾棒直播

    public long getActivityId() {
        return activityId;
    }

    public String getAliyunUserId() {
        return aliyunUserId;
    }

    public String getBoardUrl() {
        return boardUrl;
    }

    public String getFemaleAliyunUserId() {
        return femaleAliyunUserId;
    }

    public int getFemaleGender() {
        return femaleGender;
    }

    public long getFemaleJoinedDatetime() {
        return femaleJoinedDatetime;
    }

    public String getFemaleNickName() {
        return femaleNickName;
    }

    public int getFemaleUserAge() {
        return femaleUserAge;
    }

    public String getFemaleUserCity() {
        return femaleUserCity;
    }

    public int getFemaleUserHeight() {
        return femaleUserHeight;
    }

    public long getFemaleUserId() {
        return femaleUserId;
    }

    public String getFemaleUserImg() {
        return femaleUserImg;
    }

    public String getFemaleUserPhone() {
        return femaleUserPhone;
    }

    public int getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    /**
     * Returns the raw int. There is no boolean view, so callers do the comparison themselves.
     */
    public int getIsHelp() {
        return isHelp;
    }

    public int getIsPillow() {
        return isPillow;
    }

    public int getIsSecret() {
        return isSecret;
    }

    public long getJoinedDatetime() {
        return joinedDatetime;
    }

    public String getLiveBoardcastBasicAddress() {
        return liveBoardcastBasicAddress;
    }

    public String getMaleAliyunUserId() {
        return maleAliyunUserId;
    }

    public int getMaleGender() {
        return maleGender;
    }

    public long getMaleJoinedDatetime() {
        return maleJoinedDatetime;
    }

    public String getMaleNickName() {
        return maleNickName;
    }

    public int getMaleUserAge() {
        return maleUserAge;
    }

    public String getMaleUserCity() {
        return maleUserCity;
    }

    public int getMaleUserHeight() {
        return maleUserHeight;
    }

    public long getMaleUserId() {
        return maleUserId;
    }

    public String getMaleUserImg() {
        return maleUserImg;
    }

    public String getMaleUserPhone() {
        return maleUserPhone;
    }

    public String getMpuId() {
        return mpuId;
    }

    public String getNickName() {
        return nickName;
    }

    public long getOpenUserId() {
        return openUserId;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public int getUserAge() {
        return userAge;
    }

    public String getUserCity() {
        return userCity;
    }

    public int getUserHeight() {
        return userHeight;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * None of the setters check ranges or nulls. For example, setUserAge(-1) stores -1, and
     * writeToParcel then writes -1.
     */
    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setAliyunUserId(String aliyunUserId) {
        this.aliyunUserId = aliyunUserId;
    }

    public void setBoardUrl(String boardUrl) {
        this.boardUrl = boardUrl;
    }

    public void setFemaleAliyunUserId(String femaleAliyunUserId) {
        this.femaleAliyunUserId = femaleAliyunUserId;
    }

    public void setFemaleGender(int femaleGender) {
        this.femaleGender = femaleGender;
    }

    public void setFemaleJoinedDatetime(long femaleJoinedDatetime) {
        this.femaleJoinedDatetime = femaleJoinedDatetime;
    }

    public void setFemaleNickName(String femaleNickName) {
        this.femaleNickName = femaleNickName;
    }

    public void setFemaleUserAge(int femaleUserAge) {
        this.femaleUserAge = femaleUserAge;
    }

    public void setFemaleUserCity(String femaleUserCity) {
        this.femaleUserCity = femaleUserCity;
    }

    public void setFemaleUserHeight(int femaleUserHeight) {
        this.femaleUserHeight = femaleUserHeight;
    }

    public void setFemaleUserId(long femaleUserId) {
        this.femaleUserId = femaleUserId;
    }

    public void setFemaleUserImg(String femaleUserImg) {
        this.femaleUserImg = femaleUserImg;
    }

    public void setFemaleUserPhone(String femaleUserPhone) {
        this.femaleUserPhone = femaleUserPhone;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    /**
     * Accepts any int, including values other than 0 and 1, as described for the int flags.
     */
    public void setIsHelp(int isHelp) {
        this.isHelp = isHelp;
    }

    public void setIsPillow(int isPillow) {
        this.isPillow = isPillow;
    }

    public void setIsSecret(int isSecret) {
        this.isSecret = isSecret;
    }

    public void setJoinedDatetime(long joinedDatetime) {
        this.joinedDatetime = joinedDatetime;
    }

    public void setLiveBoardcastBasicAddress(String liveBoardcastBasicAddress) {
        this.liveBoardcastBasicAddress = liveBoardcastBasicAddress;
    }

    public void setMaleAliyunUserId(String maleAliyunUserId) {
        this.maleAliyunUserId = maleAliyunUserId;
    }

    public void setMaleGender(int maleGender) {
        this.maleGender = maleGender;
    }

    public void setMaleJoinedDatetime(long maleJoinedDatetime) {
        this.maleJoinedDatetime = maleJoinedDatetime;
    }

    public void setMaleNickName(String maleNickName) {
        this.maleNickName = maleNickName;
    }

    public void setMaleUserAge(int maleUserAge) {
        this.maleUserAge = maleUserAge;
    }

    public void setMaleUserCity(String maleUserCity) {
        this.maleUserCity = maleUserCity;
    }

    public void setMaleUserHeight(int maleUserHeight) {
        this.maleUserHeight = maleUserHeight;
    }

    public void setMaleUserId(long maleUserId) {
        this.maleUserId = maleUserId;
    }

    public void setMaleUserImg(String maleUserImg) {
        this.maleUserImg = maleUserImg;
    }

    public void setMaleUserPhone(String maleUserPhone) {
        this.maleUserPhone = maleUserPhone;
    }

    public void setMpuId(String mpuId) {
        this.mpuId = mpuId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenUserId(long openUserId) {
        this.openUserId = openUserId;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserHeight(int userHeight) {
        this.userHeight = userHeight;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Prints every one of the 46 fields in declaration order. String fields are wrapped in single
     * quotes, so a null nickName appears as nickName='null' instead of an empty value.
     */
    @Override
    public String toString() {
        return "LiveShowActivityEntity{" +
                "activityId=" + activityId +
                ", aliyunUserId='" + aliyunUserId + '\'' +
                ", boardUrl='" + boardUrl + '\'' +
                ", femaleAliyunUserId='" + femaleAliyunUserId + '\'' +
                ", femaleGender=" + femaleGender +
                ", femaleJoinedDatetime=" + femaleJoinedDatetime +
                ", femaleNickName='" + femaleNickName + '\'' +
                ", femaleUserAge=" + femaleUserAge +
                ", femaleUserCity='" + femaleUserCity + '\'' +
                ", femaleUserHeight=" + femaleUserHeight +
                ", femaleUserId=" + femaleUserId +
                ", femaleUserImg='" + femaleUserImg + '\'' +
                ", femaleUserPhone='" + femaleUserPhone + '\'' +
                ", gender=" + gender +
                ", id=" + id +
                ", imGroupId='" + imGroupId + '\'' +
                ", isSecret=" + isSecret +
                ", joinedDatetime=" + joinedDatetime +
                ", liveBoardcastBasicAddress='" + liveBoardcastBasicAddress + '\'' +
                ", maleAliyunUserId='" + maleAliyunUserId + '\'' +
                ", maleGender=" + maleGender +
                ", maleJoinedDatetime=" + maleJoinedDatetime +
                ", maleNickName='" + maleNickName + '\'' +
                ", maleUserAge=" + maleUserAge +
                ", maleUserCity='" + maleUserCity + '\'' +
                ", maleUserHeight=" + maleUserHeight +
                ", maleUserId=" + maleUserId +
                ", maleUserImg='" + maleUserImg + '\'' +
                ", maleUserPhone='" + maleUserPhone + '\'' +
                ", mpuId='" + mpuId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", openUserId=" + openUserId +
                ", roomCode='" + roomCode + '\'' +
                ", roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                ", roomPwd='" + roomPwd + '\'' +
                ", roomTag='" + roomTag + '\'' +
                ", userAge=" + userAge +
                ", userCity='" + userCity + '\'' +
                ", userHeight=" + userHeight +
                ", userId=" + userId +
                ", userImg='" + userImg + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", orderNo=" + orderNo +
                ", isHelp=" + isHelp +
                ", isPillow=" + isPillow +
                '}';
    }

    /**
     * Leaves every String null and every numeric field zero. Callers then populate the record
     * through the setters.
     */
    public LiveShowActivityEntity() {
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 46 fields in declaration order, using writeLong, writeString and writeInt to
     * match each field's Java type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here is the format itself, because a Parcel stores no field names. If a
        // value is added, removed or reordered here without the same change in the Parcel
        // constructor, every later read picks up the wrong bytes. For example, dropping the
        // readString for aliyunUserId would put aliyunUserId's text into boardUrl, and so on down
        // the list.
        dest.writeLong(this.activityId);
        dest.writeString(this.aliyunUserId);
        dest.writeString(this.boardUrl);
        dest.writeString(this.femaleAliyunUserId);
        dest.writeInt(this.femaleGender);
        dest.writeLong(this.femaleJoinedDatetime);
        dest.writeString(this.femaleNickName);
        dest.writeInt(this.femaleUserAge);
        dest.writeString(this.femaleUserCity);
        dest.writeInt(this.femaleUserHeight);
        dest.writeLong(this.femaleUserId);
        dest.writeString(this.femaleUserImg);
        dest.writeString(this.femaleUserPhone);
        // gender and id sit between the female group and imGroupId in the stream, because the
        // write order follows declaration order, not the grouping by profile.
        dest.writeInt(this.gender);
        dest.writeLong(this.id);
        dest.writeString(this.imGroupId);
        dest.writeInt(this.isSecret);
        dest.writeLong(this.joinedDatetime);
        dest.writeString(this.liveBoardcastBasicAddress);
        dest.writeString(this.maleAliyunUserId);
        dest.writeInt(this.maleGender);
        dest.writeLong(this.maleJoinedDatetime);
        dest.writeString(this.maleNickName);
        dest.writeInt(this.maleUserAge);
        dest.writeString(this.maleUserCity);
        dest.writeInt(this.maleUserHeight);
        dest.writeLong(this.maleUserId);
        dest.writeString(this.maleUserImg);
        dest.writeString(this.maleUserPhone);
        dest.writeString(this.mpuId);
        dest.writeString(this.nickName);
        // openUserId goes out as a long here. Its position must match the readLong for openUserId
        // in the constructor.
        dest.writeLong(this.openUserId);
        dest.writeString(this.roomCode);
        dest.writeLong(this.roomId);
        dest.writeString(this.roomName);
        dest.writeString(this.roomPwd);
        dest.writeString(this.roomTag);
        dest.writeInt(this.userAge);
        dest.writeString(this.userCity);
        dest.writeInt(this.userHeight);
        dest.writeLong(this.userId);
        dest.writeString(this.userImg);
        dest.writeString(this.userPhone);
        // orderNo, isHelp and isPillow come last in both the declarations and the stream, after
        // userPhone. Keeping any new field last in both methods leaves the positions of all
        // earlier values unchanged.
        dest.writeLong(this.orderNo);
        dest.writeInt(this.isHelp);
        dest.writeInt(this.isPillow);
    }

    /**
     * Reads the 46 values back in exactly the order writeToParcel wrote them. Each read must use
     * the same type as the matching write; for example, activityId was written with writeLong and
     * is read with readLong. A mismatch raises no error and simply produces shifted values.
     */
    protected LiveShowActivityEntity(Parcel in) {
        this.activityId = in.readLong();
        this.aliyunUserId = in.readString();
        this.boardUrl = in.readString();
        this.femaleAliyunUserId = in.readString();
        this.femaleGender = in.readInt();
        this.femaleJoinedDatetime = in.readLong();
        this.femaleNickName = in.readString();
        this.femaleUserAge = in.readInt();
        this.femaleUserCity = in.readString();
        this.femaleUserHeight = in.readInt();
        this.femaleUserId = in.readLong();
        this.femaleUserImg = in.readString();
        this.femaleUserPhone = in.readString();
        this.gender = in.readInt();
        this.id = in.readLong();
        this.imGroupId = in.readString();
        // isSecret comes back as a plain int with no conversion, so a stored value such as 2 reads
        // back as 2.
        this.isSecret = in.readInt();
        this.joinedDatetime = in.readLong();
        this.liveBoardcastBasicAddress = in.readString();
        this.maleAliyunUserId = in.readString();
        this.maleGender = in.readInt();
        this.maleJoinedDatetime = in.readLong();
        this.maleNickName = in.readString();
        this.maleUserAge = in.readInt();
        this.maleUserCity = in.readString();
        this.maleUserHeight = in.readInt();
        this.maleUserId = in.readLong();
        this.maleUserImg = in.readString();
        this.maleUserPhone = in.readString();
        this.mpuId = in.readString();
        this.nickName = in.readString();
        this.openUserId = in.readLong();
        this.roomCode = in.readString();
        this.roomId = in.readLong();
        this.roomName = in.readString();
        this.roomPwd = in.readString();
        this.roomTag = in.readString();
        this.userAge = in.readInt();
        this.userCity = in.readString();
        this.userHeight = in.readInt();
        this.userId = in.readLong();
        this.userImg = in.readString();
        this.userPhone = in.readString();
        // These last three reads pair with the last three writes, long first, then two ints.
        this.orderNo = in.readLong();
        this.isHelp = in.readInt();
        this.isPillow = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class. createFromParcel
     * delegates everything to the protected constructor.
     */
    public static final Creator<LiveShowActivityEntity> CREATOR = new Creator<LiveShowActivityEntity>() {
        @Override
        public LiveShowActivityEntity createFromParcel(Parcel source) {
            return new LiveShowActivityEntity(source);
        }

        @Override
        public LiveShowActivityEntity[] newArray(int size) {
            // Only allocates an array of the requested length. Every slot stays null.
            return new LiveShowActivityEntity[size];
        }
    };
}
