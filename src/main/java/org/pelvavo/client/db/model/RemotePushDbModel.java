/*
 * Holds one received push message as a row of the push_table table: the raw JSON payload, the
 * client and bk identifiers, the receive time in epoch milliseconds and a read flag. The
 * three-argument constructor stamps the current time and sets hasRead to 0. The no-argument
 * constructor leaves every field at its default, to be filled through the setters.
 */
package org.pelvavo.client.db.model;

import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

@Table(name = "push_table")
public class RemotePushDbModel {
    private int id;
    private String clientId;
    private String json;
    private long receivedTime;
    private int hasRead;
    private String bkId;

    public RemotePushDbModel() {
    }

    public RemotePushDbModel(String clientId, String json, String bkId) {
        super();
        this.clientId = clientId;
        this.json = json;
        // Epoch milliseconds taken when the object is built, not when any row is stored.
        this.receivedTime = (new Date()).getTime();
        this.hasRead = 0;
        this.bkId = bkId;
    }

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getBkId() {
        return bkId;
    }

    public void setBkId(String bkId) {
        this.bkId = bkId;
    }


}
