/*
 * Carries one coupon-list response: a success flag, a code and a count at the top, and a list of
 * DataEntity records, each a coupon issued to a user with its validity window, status and amount.
 * Both classes implement Serializable, so the whole object, nested entries included, can go
 * through Java serialization; a list of non-serializable entries would make that fail. Setters and
 * getters only store and return fields, with no checks.
 */
package org.pelvavo.client.bean;

import java.io.Serializable;
import java.util.List;

public class CouponListBean implements Serializable {
    /**
     * success : true
     * code : 200
     * data : [{"id":"5629499717990453","code":"BE8D","inputTime":1446242736373,"usrId":"50616694455709172","coupId":"1","coupName":"注册新用户优惠券","coupBeginTime":1446213586000,"coupEndTime":1750694700000,"status":1,"usrName":"张三","money":100}]
     * count : 1
     */

    private boolean success;
    /**
     * The sample shows 200 for a successful call; nothing here checks it against success.
     */
    private int code;
    /**
     * Kept apart from data: nothing here makes count equal data.size().
     */
    private int count;
    /**
     * id : 5629499717990453
     * code : BE8D
     * inputTime : 1446242736373
     * usrId : 50616694455709172
     * coupId : 1
     * coupName : 注册新用户优惠券
     * coupBeginTime : 1446213586000
     * coupEndTime : 1750694700000
     * status : 1
     * usrName : 张三
     * money : 100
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
     * Stores the caller's list reference itself, so later changes to that list show through
     * getData.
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
         * A String, since sample ids such as 5629499717990453 have 16 digits, past int range
         * (2147483647), and no arithmetic is done on them.
         */
        private String id;
        private String code;
        /**
         * Held as a long because the sample value 1446242736373 has 13 digits, far past int range.
         */
        private long inputTime;
        private String usrId;
        private String coupId;
        private String coupName;
        private long coupBeginTime;
        /**
         * Nothing in this class compares the begin and end times.
         */
        private long coupEndTime;
        private int status;
        private String usrName;
        /**
         * An int amount; the sample gives 100, and no unit is defined here.
         */
        private int money;

        public void setId(String id) {
            this.id = id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setInputTime(long inputTime) {
            this.inputTime = inputTime;
        }

        public void setUsrId(String usrId) {
            this.usrId = usrId;
        }

        public void setCoupId(String coupId) {
            this.coupId = coupId;
        }

        public void setCoupName(String coupName) {
            this.coupName = coupName;
        }

        public void setCoupBeginTime(long coupBeginTime) {
            this.coupBeginTime = coupBeginTime;
        }

        public void setCoupEndTime(long coupEndTime) {
            this.coupEndTime = coupEndTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUsrName(String usrName) {
            this.usrName = usrName;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public long getInputTime() {
            return inputTime;
        }

        public String getUsrId() {
            return usrId;
        }

        public String getCoupId() {
            return coupId;
        }

        public String getCoupName() {
            return coupName;
        }

        public long getCoupBeginTime() {
            return coupBeginTime;
        }

        public long getCoupEndTime() {
            return coupEndTime;
        }

        public int getStatus() {
            return status;
        }

        public String getUsrName() {
            return usrName;
        }

        public int getMoney() {
            return money;
        }
    }
}
