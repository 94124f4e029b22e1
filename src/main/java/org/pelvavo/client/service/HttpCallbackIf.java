package org.pelvavo.client.service;

public interface HttpCallbackIf {
    /**
     * 操作成功后回调
     * @param result
     */
    void onSucceed(Object result);

    /**
     * 操作失败后回调
     * @param msg 错误信息
     */
    void onFailed(String msg);
}
