/*
 * Carries one order-history response: success, code and count at the top and a list of DataEntity
 * bookings, each with its times, driver, start and end addresses and coordinates, price, status
 * and user. Both classes implement Serializable, so a response or a single booking can pass
 * through Java serialization. Accessors only store and return values; nothing converts the
 * coordinate Strings or checks count against the list.
 */
package org.pelvavo.client.bean;

import java.io.Serializable;
import java.util.List;

public class OrderHistBean implements Serializable {
    /**
     * success : true
     * code : 1
     * data : [{"bkId":"5665514132596960","bkTime":1458630630000,"driId":"57386283922822458","driName":"李四","fromAddr":"宝安(航城)","fromX":"113.877916666667","fromY":"22.5506166666667","goTime":1458630630000,"mobile":"13800000001","price":666784,"status":33,"toAddr":"龙岗区","toX":"114.111308","toY":"22.692965","usrId":"57263477044466666","radio":411913}]
     * count : 10
     */

    private boolean success;
    /**
     * The sample value here is 1, not the 200 seen in the coupon and driver samples.
     */
    private int code;
    /**
     * The sample reports 10 while its data holds one entry, so count need not match data.size().
     */
    private int count;
    /**
     * bkId : 5665514132596960
     * bkTime : 1458630630000
     * driId : 57386283922822458
     * driName : 李四
     * fromAddr : 宝安(航城)
     * fromX : 113.877916666667
     * fromY : 22.5506166666667
     * goTime : 1458630630000
     * mobile : 13800000001
     * price : 666784
     * status : 33
     * toAddr : 龙岗区
     * toX : 114.111308
     * toY : 22.692965
     * usrId : 57263477044466666
     * radio : 411913
     */

    private List<DataEntity> data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Stores the given list reference itself.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    /**
     * Null until setData runs.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * A String, since the 16-digit sample id is past int range.
         */
        private String bkId;
        /**
         * bkTime and goTime are longs; 13-digit sample values like 1458630630000 exceed int range.
         */
        private long bkTime;
        /**
         * driId and usrId are Strings; their 17-digit sample values exceed int.
         */
        private String driId;
        private String driName;
        private String fromAddr;
        /**
         * Coordinates stay Strings such as "113.877916666667", so callers must parse them before
         * any numeric use, unlike DriverListBean's double x and y.
         */
        private String fromX;
        private String fromY;
        private long goTime;
        /**
         * A String keeps all 11 digits of the sample number without overflow.
         */
        private String mobile;
        /**
         * An int; the sample gives 666784, and no unit is defined here; an int caps at 2147483647.
         */
        private int price;
        /**
         * Status codes are not defined in this class; the sample shows 33.
         */
        private int status;
        private String toAddr;
        private String toX;
        private String toY;
        private String usrId;
        /**
         * An int with sample value 411913; no meaning is given here.
         */
        private int radio;
        /**
         * Not part of the sample response; it stays null unless setDriMobile is called, and it is
         * the one field whose accessors come before the rest.
         */
        private String driMobile;

        public String getDriMobile() {
            return driMobile;
        }

        public void setDriMobile(String driMobile) {
            this.driMobile = driMobile;
        }

        public void setBkId(String bkId) {
            this.bkId = bkId;
        }

        public void setBkTime(long bkTime) {
            this.bkTime = bkTime;
        }

        public void setDriId(String driId) {
            this.driId = driId;
        }

        public void setDriName(String driName) {
            this.driName = driName;
        }

        public void setFromAddr(String fromAddr) {
            this.fromAddr = fromAddr;
        }

        public void setFromX(String fromX) {
            this.fromX = fromX;
        }

        public void setFromY(String fromY) {
            this.fromY = fromY;
        }

        public void setGoTime(long goTime) {
            this.goTime = goTime;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setToAddr(String toAddr) {
            this.toAddr = toAddr;
        }

        public void setToX(String toX) {
            this.toX = toX;
        }

        public void setToY(String toY) {
            this.toY = toY;
        }

        public void setUsrId(String usrId) {
            this.usrId = usrId;
        }

        public void setRadio(int radio) {
            this.radio = radio;
        }

        public String getBkId() {
            return bkId;
        }

        public long getBkTime() {
            return bkTime;
        }

        public String getDriId() {
            return driId;
        }

        public String getDriName() {
            return driName;
        }

        public String getFromAddr() {
            return fromAddr;
        }

        public String getFromX() {
            return fromX;
        }

        public String getFromY() {
            return fromY;
        }

        public long getGoTime() {
            return goTime;
        }

        public String getMobile() {
            return mobile;
        }

        public int getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public String getToAddr() {
            return toAddr;
        }

        public String getToX() {
            return toX;
        }

        public String getToY() {
            return toY;
        }

        public String getUsrId() {
            return usrId;
        }

        public int getRadio() {
            return radio;
        }
    }
}
