/*
 * Holds no fields, so an instance carries meaning only through its type.
 */
package org.pelvavo.client.event;

public class FogetPasswordDoneEvent {

    public FogetPasswordDoneEvent() {

    }

}
