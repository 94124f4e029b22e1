/*
 * A system notification row in notify_table for xUtils, holding the message text, when it arrived
 * and whether it was read.
 */
package org.pelvavo.client.db.model;

import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

@Table(name = "notify_table")
public class SystemNotifyDbModel {
    private int id;
    private String msg;
    private long receivedTime;
    private boolean read;

    /**
     * The no-argument constructor lets the database library create the object when it reads a row.
     */
    public SystemNotifyDbModel() {
    }

    /**
     * Stamps receivedTime with the current time in milliseconds since the epoch and marks the
     * message unread; id stays 0.
     */
    public SystemNotifyDbModel(String msg) {
        this.msg = msg;
        this.receivedTime = (new Date()).getTime();
        this.read = false;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
