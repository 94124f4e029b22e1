package org.pelvavo.client.bean;

/**
 * Login reply; kept in UserAction.currUserInfo while the user is logged in.
 */
public class LoginBean extends NormalBean {
    /**
     * success : true
     * code : 0
     * msg :
     * token : 9f2c4e6a0b1d4c3e8a7f5b6c2d1e0f3a
     * client_id : 50616694455709172
     * client_name : 张三
     * mobile : 13800000000
     * avtor : avatar/50616694455709172.jpg
     */

    private String token;
    private String client_id;
    private String client_name;
    private String mobile;
    /**
     * Avatar path relative to the image base url; null when the user has none.
     */
    private String avtor;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvtor() {
        return avtor;
    }

    public void setAvtor(String avtor) {
        this.avtor = avtor;
    }
}
