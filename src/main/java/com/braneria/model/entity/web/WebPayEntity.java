/*
 * Mirrors pay-request JSON shaped like the sample on data. invokeId and invokeName identify the
 * call, and data nests an orderParam object holding orderType, orderAmount and payChannel. Each
 * nested static class matches one level of the JSON, so readers go from data to orderParam.
 */
package com.braneria.model.entity.web;

public class WebPayEntity {

    /** data : {"orderParam":{"orderType":1,"orderAmount":1,"payChannel":2}} */
    private DataBean data;
    /** 方法id */
    private String invokeId;
    /** 方法名 */
    private String invokeName;

    public DataBean getData() {
        return data;
    }

    public String getInvokeId() {
        return invokeId;
    }

    public String getInvokeName() {
        return invokeName;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInvokeId(String invokeId) {
        this.invokeId = invokeId;
    }

    public void setInvokeName(String invokeName) {
        this.invokeName = invokeName;
    }

    public static class DataBean {
        /** orderParam : {"orderType":1,"orderAmount":1,"payChannel":2} */
        private OrderParamBean orderParam;

        public OrderParamBean getOrderParam() {
            return orderParam;
        }

        public void setOrderParam(OrderParamBean orderParam) {
            this.orderParam = orderParam;
        }

        public static class OrderParamBean {
            /** orderType : 1 */
            private int orderType;
            /** orderAmount : 1 */
            private int orderAmount;
            /** payChannel : 2 */
            private int payChannel;

            public int getOrderType() {
                return orderType;
            }

            public int getOrderAmount() {
                return orderAmount;
            }

            public int getPayChannel() {
                return payChannel;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public void setOrderAmount(int orderAmount) {
                this.orderAmount = orderAmount;
            }

            public void setPayChannel(int payChannel) {
                this.payChannel = payChannel;
            }
        }
    }
}
