package org.pelvavo.client.event;

/**
 * 重新登录消息, msg is shown to the user.
 */
public class ReloginEvent {
    String msg;

    public ReloginEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
