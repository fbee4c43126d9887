/*
 * Builds a Spring ThreadPoolTaskExecutor from pool sizes, queue capacity and a thread name prefix,
 * and returns it ready for use.
 */
package org.rentanix.commons.spring.utilities;

import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class ExecutorServiceFactory {

	/**
	 * The executor is not a bean, so it is initialized here.
	 */
	public static ThreadPoolTaskExecutor newThreadPoolTaskExecutor(int corePoolSize, int maxPoolSize, int queueCapacity,
			String threadNamePrefix) {
		ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
		executor.setCorePoolSize(corePoolSize);
		executor.setMaxPoolSize(maxPoolSize);
		executor.setQueueCapacity(queueCapacity);
		executor.setThreadNamePrefix(threadNamePrefix);
		// Without this call the underlying pool is never created, and submitting a task would
		// throw IllegalStateException.
		executor.initialize();
		return executor;
	}

}
