/*
 * Base class that runs subclass tests under JUnit 4 with Spring's test runner, pointing Spring's
 * config location at the classpath application.yml.
 */
package org.rentanix.commons.tests.utilities;

import org.junit.FixMethodOrder;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * Test methods run in ascending name order, and the Spring context is discarded after each
 * subclass finishes, so the next test class gets a fresh one.
 */
@RunWith(SpringRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@DirtiesContext
@TestPropertySource(properties = { "spring.config.location=classpath:application.yml" })
public abstract class AbstractJUnitSpringRunnerTest extends AbstractJUnitTest {
}
