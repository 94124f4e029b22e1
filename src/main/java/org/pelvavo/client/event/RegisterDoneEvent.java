/*
 * Empty event type with no fields and only a no-argument constructor, so the type is the message.
 */
package org.pelvavo.client.event;

public class RegisterDoneEvent {

    public RegisterDoneEvent() {

    }

}
