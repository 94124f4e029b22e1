/*
 * Carries no data; receiving an instance is itself the whole signal.
 */
package org.pelvavo.client.event;

/**
 * 可以创建订单时发送的消息.
 */
public class CanMakeOrderEvent {

    public CanMakeOrderEvent(){

    }

}
