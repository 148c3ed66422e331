/*
 * Static, process-wide fields: each keeps the last value assigned until the process ends.
 */
package com.li.gcjx.chat.utils;

/**
 * Chat values that Dart's last chat call set.
 */
public class Constant {
    public static String CHAT_TITLE = "";
    public static String USER_PHONE = "";
    public static boolean isIMQuitGroup = false;
    public static boolean isIMRefresh = false;
}
