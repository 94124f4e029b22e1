/*
 * Extends NormalBean with a booking id and an int status; the sample shows bkId as a 16-digit
 * string and status 7.
 */
package org.pelvavo.client.bean;

public class StopOrderResponseBean extends NormalBean {

    /**
     * bkId : 5655085163540736
     * status : 7
     */

    private String bkId;
    private int status;

    public String getBkId() {
        return bkId;
    }

    public void setBkId(String bkId) {
        this.bkId = bkId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
