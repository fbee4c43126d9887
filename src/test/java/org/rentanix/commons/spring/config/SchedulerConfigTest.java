/*
 * Starts the context with webservice.schedulers.enabled=true and a Ticker bean. Ticker's
 * @Scheduled method records its thread name and releases a latch. The test waits for the first run
 * and checks that the thread came from the app-scheduler-pool- executor.
 */
package org.rentanix.commons.spring.config;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.rentanix.commons.tests.utilities.AbstractJUnitSpringRunnerTest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.Scheduled;

@SpringBootTest(properties = "webservice.schedulers.enabled=true")
@Import(SchedulerConfigTest.Ticker.class)
public class SchedulerConfigTest extends AbstractJUnitSpringRunnerTest {

	public static class Ticker {
		final CountDownLatch ran = new CountDownLatch(1);
		/**
		 * volatile because the scheduler thread writes it and the test thread reads it.
		 */
		volatile String threadName;

		@Scheduled(fixedDelay = 100)
		public void tick() {
			threadName = Thread.currentThread().getName();
			ran.countDown();
		}
	}

	@Autowired
	Ticker ticker;

	@Test
	public void scheduledMethodsRunOnTheSchedulerPool() throws Exception {
		// await returns false if no run happens within 10 seconds, failing here before a null
		// threadName is read.
		assertTrue(ticker.ran.await(10, TimeUnit.SECONDS));
		// A name such as app-scheduler-pool-1 matches; the bare prefix would not, since \d+ needs
		// at least one digit.
		assertTrue(ticker.threadName, ticker.threadName.matches("app-scheduler-pool-\\d+"));
	}

}
