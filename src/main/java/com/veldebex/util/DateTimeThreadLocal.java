/*
 * Same per-thread scheme as DateThreadLocal but with date and time; initialValue builds each
 * thread's formatter on its first get.
 */
package com.veldebex.util;

import java.text.SimpleDateFormat;

/**
 * 日期格式：yyyy-MM-dd HH:mm:ss
 *
 */
class DateTimeThreadLocal extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
