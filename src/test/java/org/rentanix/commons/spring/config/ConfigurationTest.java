/*
 * Boots the context with Jackson's time zone set to GMT+09:00 and a Worker test bean, then checks
 * the resulting setup. The HTTP message converter shares the context's ObjectMapper, which writes
 * dates in UTC, omits null fields, indents its output and ignores unknown properties. @Async
 * methods run on threads named with the application-thread-pool- prefix. Exceptions from void
 * async methods are printed with their message, method name and argument values. No
 * schedulerTaskExecutor bean exists unless schedulers are enabled.
 */
package org.rentanix.commons.spring.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.rentanix.commons.tests.utilities.AbstractJUnitSpringRunnerTest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.OutputCaptureRule;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Import;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.scheduling.annotation.Async;

/**
 * The library's configurations as an application loads them. Boot's own time zone is set, so that
 * the library's UTC is seen to replace it.
 */
@SpringBootTest(properties = "spring.jackson.time-zone=GMT+09:00")
@Import(ConfigurationTest.Worker.class)
public class ConfigurationTest extends AbstractJUnitSpringRunnerTest {

	/**
	 * Imported as a bean so that calls go through Spring's async proxy; calling its methods on a
	 * plain instance would run them on the caller's thread.
	 */
	public static class Worker {

		@Async
		public CompletableFuture<String> threadName() {
			return CompletableFuture.completedFuture(Thread.currentThread().getName());
		}

		@Async
		public void fail(String parameter) {
			// A void @Async method has no future to carry the exception, so it goes to the async
			// uncaught-exception handler, whose printed lines the test reads.
			throw new IllegalStateException("async failure");
		}
	}

	public static class Stamp {
		public String empty;
		/**
		 * Date(0) is the epoch; under GMT+09:00 it would print as 09:00, so output ending in
		 * 00:00:00.000+00:00 shows UTC replaced Boot's zone.
		 */
		public Date date = new Date(0);
	}

	@Rule
	public OutputCaptureRule output = new OutputCaptureRule();

	@Autowired
	ApplicationContext context;

	@Autowired
	ObjectMapper objectMapper;

	@Autowired
	MappingJackson2HttpMessageConverter converter;

	@Autowired
	Worker worker;

	@Test
	public void jacksonConverterUsesTheConfiguredMapper() throws Exception {
		ObjectMapper mapper = converter.getObjectMapper();
		assertSame(objectMapper, mapper);
		String json = mapper.writeValueAsString(new Stamp());
		assertTrue(json, json.contains("\"date\" : \"1970-01-01T00:00:00.000+00:00\""));
		assertFalse(json, json.contains("empty"));
		assertTrue(json, json.contains("\n"));
		// Passes only if unknown properties are ignored; otherwise reading "unknown" would throw
		// and fail the test.
		mapper.readValue("{\"unknown\":1}", Stamp.class);
	}

	@Test
	public void asyncMethodsRunOnTheApplicationPool() throws Exception {
		assertTrue(worker.threadName().get(10, TimeUnit.SECONDS).startsWith("application-thread-pool-"));
	}

	@Test
	public void asyncExceptionsAreLogged() throws Exception {
		worker.fail("param-1");
		// The failure happens on another thread, so this polls up to 100 times at 100 ms, about 10
		// seconds, for the parameter line before asserting.
		for (int i = 0; i < 100 && !output.getOut().contains("Parameter value: param-1"); i++) {
			Thread.sleep(100);
		}
		assertTrue(output.getOut().contains("Exception message: async failure"));
		assertTrue(output.getOut().contains("Method name: fail"));
		assertTrue(output.getOut().contains("Parameter value: param-1"));
	}

	@Test
	public void schedulerIsOffUnlessEnabled() {
		assertFalse(context.containsBean("schedulerTaskExecutor"));
	}

}
