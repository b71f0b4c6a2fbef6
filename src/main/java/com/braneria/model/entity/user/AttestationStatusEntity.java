/*
 * Wraps a string code, an int time value, two message strings and a status flag around a DataBean.
 * The DataBean holds four records of identical shape for car, education, house and real name, and
 * the whole tree can be written into an Android Parcel and rebuilt from it. Each class writes its
 * fields in one fixed order in writeToParcel and reads them back in the same order in a protected
 * Parcel constructor, which its static CREATOR calls. The outer object nests DataBean through
 * writeParcelable, and DataBean nests each record the same way, so one write serializes the full
 * tree and one createFromParcel rebuilds it.
 */
package com.braneria.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class AttestationStatusEntity implements Parcelable {

  private String code;
  /**
   * Parcelled with writeInt and readInt, so changing this field's type means changing both calls
   * together.
   */
  private int currentTime;
  /**
   * May stay null; writeParcelable records a null and readParcelable returns null for it, so an
   * unset data slot comes back null rather than as an empty DataBean.
   */
  private DataBean data;
  private String errorMsg;
  private String msg;
  /**
   * Stored in the Parcel as one byte: writeToParcel writes 1 or 0, and the Parcel constructor
   * turns any nonzero byte back into true.
   */
  private boolean status;

  public String getCode() {
    return code;
  }

  public int getCurrentTime() {
    return currentTime;
  }

  public DataBean getData() {
    return data;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public String getMsg() {
    return msg;
  }

  public boolean isStatus() {
    return status;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setCurrentTime(int currentTime) {
    this.currentTime = currentTime;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  /**
   * Static nested holder for the four records. Each record is written with writeParcelable, which
   * stores the record's class name ahead of its fields so that readParcelable can find the
   * matching CREATOR when reading back.
   */
  public static class DataBean implements Parcelable {

    private CarBean car;
    private EducationBean education;
    private HouseBean house;
    private RealNameBean realName;

    public CarBean getCar() {
      return car;
    }

    public EducationBean getEducation() {
      return education;
    }

    public HouseBean getHouse() {
      return house;
    }

    public RealNameBean getRealName() {
      return realName;
    }

    public void setCar(CarBean car) {
      this.car = car;
    }

    public void setEducation(EducationBean education) {
      this.education = education;
    }

    public void setHouse(HouseBean house) {
      this.house = house;
    }

    public void setRealName(RealNameBean realName) {
      this.realName = realName;
    }

    @Override
    public int describeContents() {
      // 0 reports that none of the written contents is a file descriptor; the nested records
      // report 0 as well.
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The order car, education, house, realName is the whole layout, since a Parcel keeps no
      // field names; the Parcel constructor below must read in exactly this order.
      dest.writeParcelable(this.car, flags);
      dest.writeParcelable(this.education, flags);
      dest.writeParcelable(this.house, flags);
      dest.writeParcelable(this.realName, flags);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this empty
     * constructor is what still allows new DataBean() followed by setters.
     */
    public DataBean() {}

    protected DataBean(Parcel in) {
      // Each read passes the class loader of that record's own type, which lets readParcelable
      // resolve the class name that writeParcelable stored for these app-defined classes.
      this.car = in.readParcelable(CarBean.class.getClassLoader());
      this.education = in.readParcelable(EducationBean.class.getClassLoader());
      this.house = in.readParcelable(HouseBean.class.getClassLoader());
      this.realName = in.readParcelable(RealNameBean.class.getClassLoader());
    }

    /**
     * Parcel-based APIs look up this public static final field by the name CREATOR;
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<DataBean> CREATOR =
        new Parcelable.Creator<DataBean>() {
          @Override
          public DataBean createFromParcel(Parcel source) {
            return new DataBean(source);
          }

          @Override
          public DataBean[] newArray(int size) {
            return new DataBean[size];
          }
        };

    /**
     * One of four sibling record classes with the same eleven fields, accessors and Parcel order.
     * They share no base type, so a field added here must also be added separately to HouseBean,
     * EducationBean and CarBean if the four are to stay alike.
     */
    public static class RealNameBean implements Parcelable {

      private int attestationStatus;
      private int attestationType;
      private String createDate;
      private int createUserId;
      private int kid;
      private String lastUpdateDate;
      private int lastUpdateUserId;
      private String singeDatetime;
      private String singeRemark;
      private String singer;
      /**
       * The only long in the record; it is written with writeLong and read with readLong, and
       * reading it at any other size would shift whatever DataBean reads after this record.
       */
      private long userId;

      public int getAttestationStatus() {
        return attestationStatus;
      }

      public int getAttestationType() {
        return attestationType;
      }

      public String getCreateDate() {
        return createDate;
      }

      public int getCreateUserId() {
        return createUserId;
      }

      public int getKid() {
        return kid;
      }

      public String getLastUpdateDate() {
        return lastUpdateDate;
      }

      public int getLastUpdateUserId() {
        return lastUpdateUserId;
      }

      public String getSingeDatetime() {
        return singeDatetime;
      }

      public String getSingeRemark() {
        return singeRemark;
      }

      public String getSinger() {
        return singer;
      }

      public long getUserId() {
        return userId;
      }

      public void setAttestationStatus(int attestationStatus) {
        this.attestationStatus = attestationStatus;
      }

      public void setAttestationType(int attestationType) {
        this.attestationType = attestationType;
      }

      public void setCreateDate(String createDate) {
        this.createDate = createDate;
      }

      public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
      }

      public void setKid(int kid) {
        this.kid = kid;
      }

      public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
      }

      public void setLastUpdateUserId(int lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
      }

      public void setSingeDatetime(String singeDatetime) {
        this.singeDatetime = singeDatetime;
      }

      public void setSingeRemark(String singeRemark) {
        this.singeRemark = singeRemark;
      }

      public void setSinger(String singer) {
        this.singer = singer;
      }

      public void setUserId(long userId) {
        this.userId = userId;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in declaration order: int, int, String, int, int, String, int, String,
        // String, String, long. Suppose status 2 and type 5 were written in this order but read
        // with the two reads swapped: the rebuilt record would hold status 5 and type 2, with no
        // error raised.
        dest.writeInt(this.attestationStatus);
        dest.writeInt(this.attestationType);
        // writeString accepts null and readString hands it back as null, so unset dates, remarks
        // and singer survive a round trip as null, not as empty strings.
        dest.writeString(this.createDate);
        dest.writeInt(this.createUserId);
        dest.writeInt(this.kid);
        dest.writeString(this.lastUpdateDate);
        dest.writeInt(this.lastUpdateUserId);
        dest.writeString(this.singeDatetime);
        dest.writeString(this.singeRemark);
        dest.writeString(this.singer);
        dest.writeLong(this.userId);
      }

      /**
       * Kept public so a record can be built empty and filled by setters; with only the Parcel
       * constructor declared, no no-argument constructor would exist.
       */
      public RealNameBean() {}

      protected RealNameBean(Parcel in) {
        // Mirrors writeToParcel read for read; each readInt, readString and readLong must match
        // the type and position of the write it pairs with.
        this.attestationStatus = in.readInt();
        this.attestationType = in.readInt();
        this.createDate = in.readString();
        this.createUserId = in.readInt();
        this.kid = in.readInt();
        this.lastUpdateDate = in.readString();
        this.lastUpdateUserId = in.readInt();
        this.singeDatetime = in.readString();
        this.singeRemark = in.readString();
        this.singer = in.readString();
        this.userId = in.readLong();
      }

      /**
       * Reached from DataBean's readParcelable call through the class name stored with each
       * record; createFromParcel returns a fresh RealNameBean built by the Parcel constructor.
       */
      public static final Parcelable.Creator<RealNameBean> CREATOR =
          new Parcelable.Creator<RealNameBean>() {
            @Override
            public RealNameBean createFromParcel(Parcel source) {
              return new RealNameBean(source);
            }

            @Override
            public RealNameBean[] newArray(int size) {
              return new RealNameBean[size];
            }
          };
    }

    /**
     * Same eleven fields and Parcel order as RealNameBean but a distinct type, so DataBean's house
     * slot, typed HouseBean, accepts only this class.
     */
    public static class HouseBean implements Parcelable {
      /**
       * attestationStatus : -1 attestationType : 7 createDate : null createUserId : 0 kid : 0
       * lastUpdateDate : null lastUpdateUserId : 0 singeDatetime : null singeRemark : null singer
       * : userId : 0
       */

      private int attestationStatus;
      private int attestationType;
      private String createDate;
      private int createUserId;
      private int kid;
      private String lastUpdateDate;
      private int lastUpdateUserId;
      private String singeDatetime;
      private String singeRemark;
      private String singer;
      private long userId;

      public int getAttestationStatus() {
        return attestationStatus;
      }

      public int getAttestationType() {
        return attestationType;
      }

      public String getCreateDate() {
        return createDate;
      }

      public int getCreateUserId() {
        return createUserId;
      }

      public int getKid() {
        return kid;
      }

      public String getLastUpdateDate() {
        return lastUpdateDate;
      }

      public int getLastUpdateUserId() {
        return lastUpdateUserId;
      }

      public String getSingeDatetime() {
        return singeDatetime;
      }

      public String getSingeRemark() {
        return singeRemark;
      }

      public String getSinger() {
        return singer;
      }

      public long getUserId() {
        return userId;
      }

      public void setAttestationStatus(int attestationStatus) {
        this.attestationStatus = attestationStatus;
      }

      public void setAttestationType(int attestationType) {
        this.attestationType = attestationType;
      }

      public void setCreateDate(String createDate) {
        this.createDate = createDate;
      }

      public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
      }

      public void setKid(int kid) {
        this.kid = kid;
      }

      public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
      }

      public void setLastUpdateUserId(int lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
      }

      public void setSingeDatetime(String singeDatetime) {
        this.singeDatetime = singeDatetime;
      }

      public void setSingeRemark(String singeRemark) {
        this.singeRemark = singeRemark;
      }

      public void setSinger(String singer) {
        this.singer = singer;
      }

      public void setUserId(long userId) {
        this.userId = userId;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout for a house record; the HouseBean(Parcel) constructor depends on these
        // eleven writes keeping this order and these types.
        dest.writeInt(this.attestationStatus);
        dest.writeInt(this.attestationType);
        // A null createDate is written as a null string and read back as null, so code reading it
        // after a round trip still needs a null check.
        dest.writeString(this.createDate);
        dest.writeInt(this.createUserId);
        dest.writeInt(this.kid);
        dest.writeString(this.lastUpdateDate);
        dest.writeInt(this.lastUpdateUserId);
        dest.writeString(this.singeDatetime);
        dest.writeString(this.singeRemark);
        dest.writeString(this.singer);
        // Written last. A field added to the class must be written here and read in the Parcel
        // constructor at the same position; otherwise every later read in the enclosing DataBean
        // goes out of step.
        dest.writeLong(this.userId);
      }

      /**
       * Public empty constructor, needed because the Parcel constructor removes the implicit one;
       * instances built this way hold 0 in every int and long and null in every string.
       */
      public HouseBean() {}

      protected HouseBean(Parcel in) {
        // Reads back exactly what writeToParcel wrote, in the same order; a record with userId 42
        // and everything else at its default comes back identical, field for field.
        this.attestationStatus = in.readInt();
        this.attestationType = in.readInt();
        this.createDate = in.readString();
        this.createUserId = in.readInt();
        this.kid = in.readInt();
        this.lastUpdateDate = in.readString();
        this.lastUpdateUserId = in.readInt();
        this.singeDatetime = in.readString();
        this.singeRemark = in.readString();
        this.singer = in.readString();
        this.userId = in.readLong();
      }

      /**
       * Lets readParcelable rebuild a HouseBean from the class name that writeParcelable stored;
       * newArray returns an array of the given size with every slot null.
       */
      public static final Parcelable.Creator<HouseBean> CREATOR =
          new Parcelable.Creator<HouseBean>() {
            @Override
            public HouseBean createFromParcel(Parcel source) {
              return new HouseBean(source);
            }

            @Override
            public HouseBean[] newArray(int size) {
              return new HouseBean[size];
            }
          };
    }

    /**
     * Education record with the same fields, accessors and Parcel order as RealNameBean; it is
     * kept as its own class, so DataBean's education slot accepts only this type.
     */
    public static class EducationBean implements Parcelable {
      /**
       * attestationStatus : -1 attestationType : 4 createDate : null createUserId : 0 kid : 0
       * lastUpdateDate : null lastUpdateUserId : 0 singeDatetime : null singeRemark : null singer :
       * userId : 0
       */

      private int attestationStatus;
      private int attestationType;
      private String createDate;
      private int createUserId;
      private int kid;
      private String lastUpdateDate;
      private int lastUpdateUserId;
      private String singeDatetime;
      private String singeRemark;
      private String singer;
      private long userId;

      public int getAttestationStatus() {
        return attestationStatus;
      }

      public int getAttestationType() {
        return attestationType;
      }

      public String getCreateDate() {
        return createDate;
      }

      public int getCreateUserId() {
        return createUserId;
      }

      public int getKid() {
        return kid;
      }

      public String getLastUpdateDate() {
        return lastUpdateDate;
      }

      public int getLastUpdateUserId() {
        return lastUpdateUserId;
      }

      public String getSingeDatetime() {
        return singeDatetime;
      }

      public String getSingeRemark() {
        return singeRemark;
      }

      public String getSinger() {
        return singer;
      }

      public long getUserId() {
        return userId;
      }

      public void setAttestationStatus(int attestationStatus) {
        this.attestationStatus = attestationStatus;
      }

      public void setAttestationType(int attestationType) {
        this.attestationType = attestationType;
      }

      public void setCreateDate(String createDate) {
        this.createDate = createDate;
      }

      public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
      }

      public void setKid(int kid) {
        this.kid = kid;
      }

      public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
      }

      public void setLastUpdateUserId(int lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
      }

      public void setSingeDatetime(String singeDatetime) {
        this.singeDatetime = singeDatetime;
      }

      public void setSingeRemark(String singeRemark) {
        this.singeRemark = singeRemark;
      }

      public void setSinger(String singer) {
        this.singer = singer;
      }

      public void setUserId(long userId) {
        this.userId = userId;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // Write order for an education record; EducationBean(Parcel) must consume int, int,
        // String, int, int, String, int, then three Strings and a long, in that sequence.
        dest.writeInt(this.attestationStatus);
        dest.writeInt(this.attestationType);
        dest.writeString(this.createDate);
        dest.writeInt(this.createUserId);
        dest.writeInt(this.kid);
        dest.writeString(this.lastUpdateDate);
        dest.writeInt(this.lastUpdateUserId);
        dest.writeString(this.singeDatetime);
        dest.writeString(this.singeRemark);
        dest.writeString(this.singer);
        // userId is a long, so it goes out through writeLong; changing this call without changing
        // readLong in the constructor would misread the Parcel.
        dest.writeLong(this.userId);
      }

      /**
       * Keeps a public no-argument constructor next to the Parcel one, so education records can
       * still be created empty and filled by setters.
       */
      public EducationBean() {}

      protected EducationBean(Parcel in) {
        // Each read takes the next value in write order; for a record written with kid 3 and
        // createUserId 9, the fourth read gives 9 and the fifth gives 3.
        this.attestationStatus = in.readInt();
        this.attestationType = in.readInt();
        this.createDate = in.readString();
        this.createUserId = in.readInt();
        this.kid = in.readInt();
        this.lastUpdateDate = in.readString();
        this.lastUpdateUserId = in.readInt();
        this.singeDatetime = in.readString();
        this.singeRemark = in.readString();
        this.singer = in.readString();
        this.userId = in.readLong();
      }

      /**
       * CREATOR builds each EducationBean through the protected constructor; readParcelable in
       * DataBean reaches it by the class name stored with the record.
       */
      public static final Parcelable.Creator<EducationBean> CREATOR =
          new Parcelable.Creator<EducationBean>() {
            @Override
            public EducationBean createFromParcel(Parcel source) {
              return new EducationBean(source);
            }

            @Override
            public EducationBean[] newArray(int size) {
              return new EducationBean[size];
            }
          };
    }

    /**
     * Car record with the same fields and Parcel order as RealNameBean; DataBean writes and reads
     * it first among the four records.
     */
    public static class CarBean implements Parcelable {
      /**
       * attestationStatus : -1 attestationType : 6 createDate : null createUserId : 0 kid : 0
       * lastUpdateDate : null lastUpdateUserId : 0 singeDatetime : null singeRemark : null singer :
       * userId : 0
       */

      private int attestationStatus;
      private int attestationType;
      private String createDate;
      private int createUserId;
      private int kid;
      private String lastUpdateDate;
      private int lastUpdateUserId;
      private String singeDatetime;
      private String singeRemark;
      private String singer;
      private long userId;

      public int getAttestationStatus() {
        return attestationStatus;
      }

      public int getAttestationType() {
        return attestationType;
      }

      public String getCreateDate() {
        return createDate;
      }

      public int getCreateUserId() {
        return createUserId;
      }

      public int getKid() {
        return kid;
      }

      public String getLastUpdateDate() {
        return lastUpdateDate;
      }

      public int getLastUpdateUserId() {
        return lastUpdateUserId;
      }

      public String getSingeDatetime() {
        return singeDatetime;
      }

      public String getSingeRemark() {
        return singeRemark;
      }

      public String getSinger() {
        return singer;
      }

      public long getUserId() {
        return userId;
      }

      public void setAttestationStatus(int attestationStatus) {
        this.attestationStatus = attestationStatus;
      }

      public void setAttestationType(int attestationType) {
        this.attestationType = attestationType;
      }

      public void setCreateDate(String createDate) {
        this.createDate = createDate;
      }

      public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
      }

      public void setKid(int kid) {
        this.kid = kid;
      }

      public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
      }

      public void setLastUpdateUserId(int lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
      }

      public void setSingeDatetime(String singeDatetime) {
        this.singeDatetime = singeDatetime;
      }

      public void setSingeRemark(String singeRemark) {
        this.singeRemark = singeRemark;
      }

      public void setSinger(String singer) {
        this.singer = singer;
      }

      public void setUserId(long userId) {
        this.userId = userId;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // Same eleven-write layout as the other three records; CarBean(Parcel) below depends on
        // this order and on userId being written last as a long.
        dest.writeInt(this.attestationStatus);
        dest.writeInt(this.attestationType);
        dest.writeString(this.createDate);
        dest.writeInt(this.createUserId);
        dest.writeInt(this.kid);
        dest.writeString(this.lastUpdateDate);
        dest.writeInt(this.lastUpdateUserId);
        dest.writeString(this.singeDatetime);
        dest.writeString(this.singeRemark);
        dest.writeString(this.singer);
        dest.writeLong(this.userId);
      }

      /**
       * Public no-argument constructor, present because declaring CarBean(Parcel) removes the
       * implicit one; every int starts at 0 and every string at null.
       */
      public CarBean() {}

      protected CarBean(Parcel in) {
        // Reads in write order; because car is the first record DataBean reads, a mismatch here
        // would also throw off the education, house and realName reads after it.
        this.attestationStatus = in.readInt();
        this.attestationType = in.readInt();
        this.createDate = in.readString();
        this.createUserId = in.readInt();
        this.kid = in.readInt();
        this.lastUpdateDate = in.readString();
        this.lastUpdateUserId = in.readInt();
        this.singeDatetime = in.readString();
        this.singeRemark = in.readString();
        this.singer = in.readString();
        this.userId = in.readLong();
      }

      /**
       * Static CREATOR required by the Parcelable contract; createFromParcel returns a new CarBean
       * from the Parcel constructor, and newArray returns an all-null array of the requested size.
       */
      public static final Parcelable.Creator<CarBean> CREATOR =
          new Parcelable.Creator<CarBean>() {
            @Override
            public CarBean createFromParcel(Parcel source) {
              return new CarBean(source);
            }

            @Override
            public CarBean[] newArray(int size) {
              return new CarBean[size];
            }
          };
    }
  }

  /**
   * Public empty constructor kept beside the protected Parcel constructor, so the entity can be
   * created and filled by setters outside Parcel code.
   */
  public AttestationStatusEntity() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Outer layout: code, currentTime, data, errorMsg, msg, status. The nested DataBean and its
    // four records sit between currentTime and errorMsg, so the reads after data stay aligned only
    // if every nested write matches its read.
    dest.writeString(this.code);
    dest.writeInt(this.currentTime);
    dest.writeParcelable(this.data, flags);
    dest.writeString(this.errorMsg);
    dest.writeString(this.msg);
    dest.writeByte(this.status ? (byte) 1 : (byte) 0);
  }

  protected AttestationStatusEntity(Parcel in) {
    this.code = in.readString();
    this.currentTime = in.readInt();
    // Passing DataBean's class loader lets readParcelable resolve the class name written by
    // writeParcelable; a null data field comes back null.
    this.data = in.readParcelable(DataBean.class.getClassLoader());
    this.errorMsg = in.readString();
    this.msg = in.readString();
    // Any nonzero byte reads as true; with the writer above, 1 gives true and 0 gives false.
    this.status = in.readByte() != 0;
  }

  /**
   * Entry point for rebuilding the whole tree: createFromParcel runs the protected constructor,
   * which in turn unparcels DataBean and its four records.
   */
  public static final Parcelable.Creator<AttestationStatusEntity> CREATOR =
      new Parcelable.Creator<AttestationStatusEntity>() {
        @Override
        public AttestationStatusEntity createFromParcel(Parcel source) {
          return new AttestationStatusEntity(source);
        }

        @Override
        public AttestationStatusEntity[] newArray(int size) {
          return new AttestationStatusEntity[size];
        }
      };
}
