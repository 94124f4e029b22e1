package org.pelvavo.client.bean;

/**
 * Reply to a request for an SMS code; msg explains a refusal.
 */
public class SendSmsBean extends NormalBean {
    /**
     * success : false
     * code : 0
     * msg : 该手机号已注册
     */
}
