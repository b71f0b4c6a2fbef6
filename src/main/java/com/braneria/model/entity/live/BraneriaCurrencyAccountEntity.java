/*
 * Holds one user's currency account (account number, balance, status and owning user id) as a
 * mutable bean that can be passed between Android components inside a Parcel. writeToParcel and
 * the protected Parcel constructor share one fixed order of four values (string, double, int,
 * long), and CREATOR is the hook the platform uses to rebuild an instance from that stream.
 */
package com.braneria.model.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

public class BraneriaCurrencyAccountEntity implements Parcelable {

    private String accountNo;//情缘币账户NO
    private double currentBalance;//当前余额
    private int status;//账号状态
    private long userId;

    /**
     * Leaves accountNo null and the three numeric fields at zero until the setters fill them.
     */
    public BraneriaCurrencyAccountEntity() {
    }

    public String getAccountNo() {
        return accountNo;
    }

    public double getCurrentBalance() {
        return currentBalance;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setCurrentBalance(double currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "BraneriaCurrencyAccountEntity{" +
                "accountNo='" + accountNo + '\'' +
                ", currentBalance=" + currentBalance +
                ", status=" + status +
                ", userId=" + userId +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the whole wire format. The Parcel constructor must read the same
        // types in the same sequence, or each later value lands in the wrong field.
        dest.writeString(this.accountNo);
        dest.writeDouble(this.currentBalance);
        dest.writeInt(this.status);
        dest.writeLong(this.userId);
    }

    protected BraneriaCurrencyAccountEntity(Parcel in) {
        this.accountNo = in.readString();
        this.currentBalance = in.readDouble();
        this.status = in.readInt();
        this.userId = in.readLong();
    }

    /**
     * Android finds this static field by name when it unparcels the class. newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<BraneriaCurrencyAccountEntity> CREATOR = new Creator<BraneriaCurrencyAccountEntity>() {
        @Override
        public BraneriaCurrencyAccountEntity createFromParcel(Parcel source) {
            return new BraneriaCurrencyAccountEntity(source);
        }

        @Override
        public BraneriaCurrencyAccountEntity[] newArray(int size) {
            return new BraneriaCurrencyAccountEntity[size];
        }
    };
}
