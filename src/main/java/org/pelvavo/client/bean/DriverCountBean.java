package org.pelvavo.client.bean;

/**
 * How many orders a driver has taken.
 */
public class DriverCountBean extends NormalBean {
    /**
     * success : true
     * code : 0
     * msg :
     * bk_count : 12
     */

    private int bk_count;

    public int getBk_count() {
        return bk_count;
    }

    public void setBk_count(int bk_count) {
        this.bk_count = bk_count;
    }
}
