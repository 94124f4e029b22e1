/*
 * Contract for values that provide their JSON form as an already-escaped byte array.
 */
package org.pelvavo.client.http;

public interface JsonValueInterface {
    public byte[] getEscapedJsonValue();
}
