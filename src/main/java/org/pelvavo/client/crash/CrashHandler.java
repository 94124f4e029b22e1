/*
 * Process-wide crash logger. init makes the single instance the default uncaught-exception handler
 * and remembers the previous one. uncaughtException writes the thread name and full stack trace
 * through CommonUtil.writeLogToOutfile, then passes the same exception on.
 */
package org.pelvavo.client.crash;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.pelvavo.client.util.CommonUtil;

/**
 * Writes uncaught exceptions to the log file, then hands them to the handler installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Installing twice must not make this handler its own successor.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        // The log is written first, because on Android the handler called next normally ends the
        // process.
        CommonUtil.writeLogToOutfile("程序崩溃[" + thread.getName() + "]:" + writer.toString());
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler, the trace only goes to standard error.
            ex.printStackTrace();
        }
    }
}
