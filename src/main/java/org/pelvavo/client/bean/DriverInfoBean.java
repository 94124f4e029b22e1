package org.pelvavo.client.bean;

/**
 * A driver's car number and certification status (Constants.AUTH_STATUS_*).
 */
public class DriverInfoBean extends NormalBean {
    /**
     * success : true
     * code : 0
     * msg :
     * car_no : 豫A00000
     * status : 1
     */

    private String car_no;
    private int status;

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
