/*
 * Checks that getShortMsg prefers the wrapped cause's message over the outer one, and that
 * getPrintStackTrace returns the printed trace as a string.
 */
package ths.jdp.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.UndeclaredThrowableException;

import org.junit.jupiter.api.Test;

public class ExceptionUtilTest {

	@Test
	public void shortMsgTakesTheCauseOrTheMessage() {
		// The outer message "外层" is set, but the expected result is the cause's "原因".
		Exception wrapped = new UndeclaredThrowableException(new IllegalAccessException("原因"), "外层");
		assertEquals("原因", ExceptionUtil.getShortMsg(wrapped));
		assertEquals("消息", ExceptionUtil.getShortMsg(new IllegalStateException("消息")));
	}

	@Test
	public void printStackTraceHoldsTheClassName() {
		String trace = ExceptionUtil.getPrintStackTrace(new IllegalStateException("消息"));
		// A printed trace starts with the exception class name, a colon and the message.
		assertTrue(trace.startsWith("java.lang.IllegalStateException: 消息"));
	}
}
