/*
 * Holds one service package of a shop as a list of ItemsBean rows. The holder is not a
 * MultiItemEntity itself; each ItemsBean is one, so a multi-type list adapter reads its
 * getItemType to choose between the service-item layout and the header layout. itemType starts at
 * MAIN and changes only through setItemType, which is how a header row is marked. All other fields
 * are plain values with getters and setters.
 */
package com.braneria.modulebase.entity.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One service package of a shop with its service items.
 */
public class ShopWithServiceEntity {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A service item (MAIN), or a package header row (TITLE) built from the package's first item.
     */
    public static class ItemsBean implements MultiItemEntity {
        /**
         * The two item types named here; getItemType returns whatever setItemType last stored, and
         * MAIN until then.
         */
        public static final int MAIN = 0;
        public static final int TITLE = 1;

        private String packageName;
        /**
         * Kept in the smallest currency unit, so 12800 stands for 128.00.
         */
        private int packagePrice;       // 分
        private String typeName;
        private int serviceTimes;
        private int expiryDate;
        private String serviceExplain;
        private String reason;
        /**
         * A new item starts as a service row; a header must be set to TITLE explicitly before the
         * list reads it.
         */
        private int itemType = MAIN;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(int packagePrice) {
            this.packagePrice = packagePrice;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getServiceTimes() {
            return serviceTimes;
        }

        public void setServiceTimes(int serviceTimes) {
            this.serviceTimes = serviceTimes;
        }

        public int getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(int expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getServiceExplain() {
            return serviceExplain;
        }

        public void setServiceExplain(String serviceExplain) {
            this.serviceExplain = serviceExplain;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Accepts any int, and the adapter then looks up a layout for that value.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
