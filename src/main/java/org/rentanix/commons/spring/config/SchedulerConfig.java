/*
 * Loaded only when webservice.schedulers.enabled is set to a value other than false. It turns on
 * @Scheduled processing and hands the registrar a scheduled thread pool. The pool size comes from
 * poolsize (default 10) and the thread names from the poolname format. The container calls
 * shutdown on the executor when the context closes.
 */
package org.rentanix.commons.spring.config;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;

@Configuration
@EnableScheduling
@ConditionalOnProperty(name = "webservice.schedulers.enabled")
public class SchedulerConfig implements SchedulingConfigurer {

	@Value("${webservice.schedulers.poolsize:10}")
	private int poolSize;

	/**
	 * ThreadFactoryBuilder fills %d with a counter starting at 0, giving app-scheduler-pool-0,
	 * app-scheduler-pool-1 and so on.
	 */
	@Value("${webservice.schedulers.poolname:app-scheduler-pool-%d}")
	private String poolName;

	@Bean(destroyMethod = "shutdown")
	public Executor schedulerTaskExecutor() {
		return Executors.newScheduledThreadPool(poolSize,
				new ThreadFactoryBuilder().setNameFormat(poolName).build());
	}

	@Override
	public void configureTasks(ScheduledTaskRegistrar taskRegistrar) {
		// Inside a @Configuration class, this call returns the container's singleton, so scheduled
		// tasks and the bean share one pool.
		taskRegistrar.setScheduler(schedulerTaskExecutor());
	}

}
