package org.pelvavo.client.bean;

/**
 * Status of the client's latest order. 0, 1 and 2 are open orders and block a new one.
 */
public class OrderHistoryBean extends NormalBean {
    /**
     * success : true
     * code : 0
     * msg :
     * status : 3
     */

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
