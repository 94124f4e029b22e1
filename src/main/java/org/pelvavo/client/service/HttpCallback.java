/*
 * Gives both callback methods empty bodies, so callers override only the outcome they need.
 */
package org.pelvavo.client.service;

public abstract class HttpCallback implements HttpCallbackIf {

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFailed(String msg){

    }
}
