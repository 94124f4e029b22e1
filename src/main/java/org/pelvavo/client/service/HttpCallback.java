package org.pelvavo.client.service;

public abstract class HttpCallback implements HttpCallbackIf {

    @Override
    public void onSucceed(Object normalBean) {

    }

    @Override
    public void onFailed(String msg){

    }
}
