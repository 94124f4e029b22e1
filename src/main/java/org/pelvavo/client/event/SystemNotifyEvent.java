/*
 * Wraps a JSON string; with no constructor argument, json stays null until setJson is called.
 */
package org.pelvavo.client.event;

/**
 * 系统通知消息
 */
public class SystemNotifyEvent {
    String json;


    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
