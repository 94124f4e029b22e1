/*
 * Carries one driver-list response: success, code and count at the top and a list of DataEntity
 * records, each describing a driver with contact details, vehicle data, position, status and
 * several images. Unlike the coupon and order beans, neither class implements Serializable, so
 * these objects cannot go through Java serialization as they stand. Fields are filled and read
 * only through plain setters and getters.
 */
package org.pelvavo.client.bean;

import java.util.List;

public class DriverListBean {
    /**
     * success : true
     * code : 200
     * data : [{"mobile":"13800000000","seats":8,"driName":"张三","remark":"","x":114.0,"y":22.6,"driLicImg":"/9j/4AAQS......","status":0,"area":"龙岗区","driInsurImg":"/9j/4AAQSkZJ......","driIdImg":"/9j/4AAQ......","driCarImg":"/9j/4AAQSk......","radio":8,"licenseNo":"粤B00000","driId":"52963220554837526"}]
     * count : 1
     */

    private boolean success;
    private int code;
    /**
     * Independent of data; nothing ties it to the list size.
     */
    private int count;
    /**
     * mobile : 13800000000
     * seats : 8
     * driName : 张三
     * remark :
     * x : 114.0
     * y : 22.6
     * driLicImg : /9j/4AAQS......
     * status : 0
     * area : 龙岗区
     * driInsurImg : /9j/4AAQSkZJ......
     * driIdImg : /9j/4AAQ......
     * driCarImg : /9j/4AAQSk......
     * radio : 8
     * licenseNo : 粤B00000
     * driId : 52963220554837526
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
     * Keeps the given list reference rather than a copy.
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

    public static class DataEntity {
        /**
         * A String, so an 11-digit number like the sample keeps every digit instead of overflowing
         * int.
         */
        private String mobile;
        /**
         * Seat count as an int; the sample gives 8.
         */
        private int seats;
        private String driName;
        private String remark;
        /**
         * Position is held as doubles, unlike OrderHistBean, which keeps its coordinates as
         * Strings; the sample pair is 114.0 and 22.6.
         */
        private double x;
        private double y;
        /**
         * Image fields are plain Strings; the sample values are cut short, and nothing here
         * converts them.
         */
        private String driLicImg;
        /**
         * An int whose values are not defined in this class; the sample shows 0.
         */
        private int status;
        private String area;
        private String driInsurImg;
        private String driIdImg;
        private String driCarImg;
        /**
         * An int; the sample gives 8, and its meaning is not defined here.
         */
        private int radio;
        private String licenseNo;
        /**
         * Kept as a String because the sample id has 17 digits, more than int can hold.
         */
        private String driId;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setSeats(int seats) {
            this.seats = seats;
        }

        public void setDriName(String driName) {
            this.driName = driName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setX(double x) {
            this.x = x;
        }

        public void setY(double y) {
            this.y = y;
        }

        public void setDriLicImg(String driLicImg) {
            this.driLicImg = driLicImg;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setDriInsurImg(String driInsurImg) {
            this.driInsurImg = driInsurImg;
        }

        public void setDriIdImg(String driIdImg) {
            this.driIdImg = driIdImg;
        }

        public void setDriCarImg(String driCarImg) {
            this.driCarImg = driCarImg;
        }

        public void setRadio(int radio) {
            this.radio = radio;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public void setDriId(String driId) {
            this.driId = driId;
        }

        public String getMobile() {
            return mobile;
        }

        public int getSeats() {
            return seats;
        }

        public String getDriName() {
            return driName;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Returns the value set by setX, or 0.0 if it was never set.
         */
        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public String getDriLicImg() {
            return driLicImg;
        }

        public int getStatus() {
            return status;
        }

        public String getArea() {
            return area;
        }

        public String getDriInsurImg() {
            return driInsurImg;
        }

        public String getDriIdImg() {
            return driIdImg;
        }

        public String getDriCarImg() {
            return driCarImg;
        }

        public int getRadio() {
            return radio;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public String getDriId() {
            return driId;
        }
    }
}
