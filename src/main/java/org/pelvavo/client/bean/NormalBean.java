package org.pelvavo.client.bean;

/**
 * Common response fields; code 1 means the token is no longer valid, code 2 that the order is not
 * in a state for the request.
 */
public class NormalBean {
    /**
     * success : true
     * code : 0
     * msg : 操作成功
     */

    private boolean success;
    private int code;
    private String msg;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
