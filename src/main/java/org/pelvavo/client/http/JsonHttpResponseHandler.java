package org.pelvavo.client.http;

/**
 * Handler for JSON replies; gets the body as text like its parent.
 */
public class JsonHttpResponseHandler extends AsyncHttpResponseHandler {
}
