/*
 * Holds the custom push-message permission string, built under the app's package name.
 */
package org.pelvavo.client;

/**
 * 自定义权限设置
 */
public final class Manifest {
    public static final class permission {
        /**
         * 极光推送权限设置
         */
        public static final String JPUSH_MESSAGE = "org.pelvavo.client.permission.JPUSH_MESSAGE";
    }

}
