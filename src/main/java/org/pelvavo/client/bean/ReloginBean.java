package org.pelvavo.client.bean;

/**
 * Server notice that forces a fresh login: op is one of expire, relogin, other, timeout or clear,
 * and msg is text ready to show the user.
 */
public class ReloginBean {
    /**
     * success : true
     * op : expire
     * time :
     * msg : 您的账号已经超过有效期，请重新输入用户名和密码。
     * (or)
     * success : true
     * op : relogin
     * time :
     * msg : 如果不是您本人登录，请重新输入用户名和密码。
     * (or)
     * success : true
     * op : other
     * time :
     * msg : 您的此手机之前已经在其它手机登录，请重新输入用户名和密码。
     * (or)
     * success : true
     * op : timeout
     * time :
     * msg : 您的网络登录已经超时，请重新输入用户名和密码。
     * (or)
     * success : true
     * op : clear
     * time :
     * msg : 用户信息有变更，请重新输入用户名和密码。
     */

    private boolean success;
    private String op;
    /**
     * Empty in every sample above.
     */
    private String time;
    private String msg;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getOp() {
        return op;
    }

    public String getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }
}
