/*
 * Enables @Async and supplies the executor that async methods run on, built by
 * ExecutorServiceFactory. It also supplies CustomAsyncExceptionHandler for failures that escape
 * them.
 */
package org.rentanix.commons.spring.config;

import java.util.concurrent.Executor;

import javax.annotation.PostConstruct;

import org.rentanix.commons.spring.utilities.CustomAsyncExceptionHandler;
import org.rentanix.commons.spring.utilities.ExecutorServiceFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.AsyncConfigurer;
import org.springframework.scheduling.annotation.EnableAsync;

@Configuration
@EnableAsync
public class SpringAsyncConfig implements AsyncConfigurer {

	final Logger logger = LoggerFactory.getLogger(this.getClass());

	@Override
	public Executor getAsyncExecutor() {

		// The numbers and the name prefix are passed as they stand to ExecutorServiceFactory. A
		// new executor is created each time the container asks.
		return ExecutorServiceFactory.newThreadPoolTaskExecutor(4, 64, 256, "application-thread-pool-");

	}

	@Override
	public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {
		// Spring routes only exceptions from void-returning async methods here. Future-returning
		// methods report failures through their futures.
		return new CustomAsyncExceptionHandler();
	}

	@PostConstruct
	public void postConstruct() {
		logger.info("application-thread-pool initialized");
	}
}
