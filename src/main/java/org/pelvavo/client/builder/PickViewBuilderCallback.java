/*
 * Receives the item chosen in the picker's first column.
 */
package org.pelvavo.client.builder;

public interface PickViewBuilderCallback {
    void onConfirm(Object item);
}
