package org.pelvavo.client.bean;

/**
 * Reply to a registration; msg explains a refusal.
 */
public class RegisterBean extends NormalBean {
    /**
     * success : false
     * code : 0
     * msg : 验证码无效
     */
}
