package org.pelvavo.client.bean;

/**
 * Reply to a new order; bkId names the order for the wait timeout and for cancelling.
 */
public class MakeOrderBean extends NormalBean {
    /**
     * success : true
     * code : 0
     * msg :
     * bkId : 5665514132596960
     */

    private String bkId;

    public String getBkId() {
        return bkId;
    }

    public void setBkId(String bkId) {
        this.bkId = bkId;
    }
}
