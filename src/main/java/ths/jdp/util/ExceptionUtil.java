/*
 * Turns exceptions into text: either the full printed stack trace or a short message taken from
 * one level of cause.
 */
package ths.jdp.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.UndeclaredThrowableException;

public class ExceptionUtil {
    public static String getPrintStackTrace(Exception ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The trace is written to an in-memory writer, so nothing reaches the console.
        ex.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * 获取异常的消息
     * 1,异常转型 UndeclaredThrowableException  ==>  获取cause 比如 IllegalAccessException
     * 2, 获取cause 比如 IllegalAccessException
     * 3, 否则获取 getMessage
     * @param ex
     */
    public static String getShortMsg(Exception ex) {
        // Both branches use the immediate cause's message when a cause exists, otherwise the
        // exception's own; deeper causes are not followed, and a null message gives null.
        if (ex instanceof UndeclaredThrowableException) {
            UndeclaredThrowableException utEx = (UndeclaredThrowableException) ex;
            return utEx.getCause() == null ? utEx.getMessage() : utEx.getCause().getMessage();
        } else {
            return ex.getCause() == null ? ex.getMessage() : ex.getCause().getMessage();
        }
    }

}
