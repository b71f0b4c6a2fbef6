/*
 * Models one page of results: a total count, a page number, a page size, an untyped excludeFields
 * value and a list of EntitiesBean entries. Only the nested EntitiesBean implements Parcelable, so
 * a single entry can be put in an Android Intent or Bundle, but the page wrapper cannot. Each
 * entry writes its thirteen fields to a Parcel in a fixed order, and its Parcel constructor reads
 * them back in that same order. CREATOR is the static hook Android uses to rebuild entries and
 * arrays of entries.
 */
package com.braneria.model.entity.matchmaker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MatchmakerEntity {

    private int count;
    /**
     * Typed Object, so readers must check the runtime type before casting.
     */
    private Object excludeFields;
    private int pageNo;
    private int pageSize;
    /**
     * Null until set; the getter returns the stored list itself, so edits made through it change
     * this page.
     */
    private List<EntitiesBean> entities;

    public int getCount() {
        return count;
    }

    public Object getExcludeFields() {
        return excludeFields;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<EntitiesBean> getEntities() {
        return entities;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExcludeFields(Object excludeFields) {
        this.excludeFields = excludeFields;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEntities(List<EntitiesBean> entities) {
        this.entities = entities;
    }

    public static class EntitiesBean implements Parcelable {
        private long userId;
        private String coverUrl;
        private String name;
        private int exp;
        private int succeed;
        /**
         * Selection flag for an entry; it is written to and read from the Parcel like the other
         * fields, so a selected entry stays selected after being passed through an Intent.
         */
        private boolean isSelected;

        private double praiseRate;
        private String detailsCoverUrl;
        private String serviceFree;
        private String discountServiceFree;
        private String specialty;
        private int gender;
        private boolean online;
        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this
         * explicit one is what lets code build an entry with all fields at their defaults.
         */
        public EntitiesBean() {
        }
        public String getCoverUrl() {
            return coverUrl;
        }

        public String getDetailsCoverUrl() {
            return detailsCoverUrl;
        }

        public String getDiscountServiceFree() {
            return discountServiceFree;
        }

        public int getExp() {
            return exp;
        }

        public int getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public double getPraiseRate() {
            return praiseRate;
        }

        public String getServiceFree() {
            return serviceFree;
        }

        public String getSpecialty() {
            return specialty;
        }

        public int getSucceed() {
            return succeed;
        }

        public long getUserId() {
            return userId;
        }

        public boolean isOnline() {
            return online;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setDetailsCoverUrl(String detailsCoverUrl) {
            this.detailsCoverUrl = detailsCoverUrl;
        }

        public void setDiscountServiceFree(String discountServiceFree) {
            this.discountServiceFree = discountServiceFree;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public void setPraiseRate(double praiseRate) {
            this.praiseRate = praiseRate;
        }

        public void setServiceFree(String serviceFree) {
            this.serviceFree = serviceFree;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.userId);
            dest.writeString(this.coverUrl);
            dest.writeString(this.name);
            dest.writeInt(this.exp);
            dest.writeInt(this.succeed);
            // Booleans travel as a single byte, 1 or 0; the reading side treats any nonzero byte
            // as true.
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.praiseRate);
            dest.writeString(this.specialty);
            dest.writeString(this.detailsCoverUrl);
            dest.writeString(this.serviceFree);
            dest.writeString(this.discountServiceFree);
            dest.writeInt(this.gender);
            dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; protected so that other
         * code normally goes through CREATOR.
         */
        protected EntitiesBean(Parcel in) {
            this.userId = in.readLong();
            this.coverUrl = in.readString();
            this.name = in.readString();
            this.exp = in.readInt();
            this.succeed = in.readInt();
            this.isSelected = in.readByte() != 0;
            this.praiseRate = in.readDouble();
            this.specialty = in.readString();
            this.detailsCoverUrl = in.readString();
            this.serviceFree = in.readString();
            this.discountServiceFree = in.readString();
            this.gender = in.readInt();
            this.online = in.readByte() != 0;
        }

        /**
         * Android finds this object by reflection, so it must stay public, static, final and named
         * CREATOR. It rebuilds an entry through the Parcel constructor.
         */
        public static final Parcelable.Creator<EntitiesBean> CREATOR = new Parcelable.Creator<EntitiesBean>() {
            @Override
            public EntitiesBean createFromParcel(Parcel source) {
                return new EntitiesBean(source);
            }

            @Override
            public EntitiesBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls; Android fills it in
                // afterwards.
                return new EntitiesBean[size];
            }
        };
    }
}
