/*
 * Logs an uncaught async failure at error level: its message, the method name, and then one line
 * per argument.
 */
package org.rentanix.commons.spring.utilities;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;

public class CustomAsyncExceptionHandler implements AsyncUncaughtExceptionHandler {

	final Logger logger = LoggerFactory.getLogger(this.getClass());

	@Override
	public void handleUncaughtException(Throwable throwable, Method method, Object... params) {

		// Only getMessage is logged, so no stack trace is written, and a message-less exception
		// logs null.
		logger.error("Exception message: {}", throwable.getMessage());
		logger.error("Method name: {}", method.getName());
		for (Object param : params) {
			logger.error("Parameter value: {}", param);
		}
	}

}
