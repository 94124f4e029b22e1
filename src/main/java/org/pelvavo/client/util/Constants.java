/*
 * Shared numeric codes for order and verification status, plus a service phone number; the fields
 * are static but not final.
 */
package org.pelvavo.client.util;

public class Constants {
    /* 订单状态 */
    public static int ORDER_STATUS_CANCEL = -1; // 订单取消
    public static int ORDER_STATUS_WAITING =  0;
    public static int ORDER_STATUS_DONE    = 1;
    /**
     * Shares the value 0 with ORDER_STATUS_WAITING; the two order code families overlap.
     */
    public static int ORDER_ST_WAITING_ANSWER = 0;
    public static int ORDER_ST_WAITING_CAR = 1; // 等待坐车
    public static int ORDER_ST_IN_CAR = 2; // 乘车中
    public static int ORDER_ST_FINISH = 3; // 订单完成

    /* 认证状态 */
    public static int AUTH_STATUS_UNPASS = 0;
    public static int AUTH_STATUS_PASSED = 1;
    public static int AUTH_STATUS_FREEZED = 2;

    // 客服电话
    public static String SERVICE_TEL_NO = "10086";
}
