package org.pelvavo.client.http;

import java.io.IOException;

/**
 * Exception thrown when encoded data cannot be decoded.
 *
 */
public class Base64DataException extends IOException {

	/**
	 * Constructor for the exception.
	 * 
	 * @param detailMessage
	 *            custom message
	 */
	public Base64DataException(String detailMessage) {
		super(detailMessage);
	}
}
