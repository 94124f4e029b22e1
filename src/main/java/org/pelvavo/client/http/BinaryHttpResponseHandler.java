package org.pelvavo.client.http;

/**
 * Handler for binary replies; gets the body as text like its parent.
 */
public class BinaryHttpResponseHandler extends AsyncHttpResponseHandler {
}
