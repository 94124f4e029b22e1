/*
 * Has no state; receivers react to the type alone, and nothing else is carried.
 */
package org.pelvavo.client.event;

/**
 * 注销消息
 */
public class LogoutEvent {

    public LogoutEvent() {

    }
}
