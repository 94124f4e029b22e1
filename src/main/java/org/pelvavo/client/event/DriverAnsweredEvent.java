package org.pelvavo.client.event;

/**
 * 司机应答消息; the reply itself is stored as a RemotePushDbModel, json is the push text.
 */
public class DriverAnsweredEvent {
    String json;

    public DriverAnsweredEvent() {
    }

    public DriverAnsweredEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
