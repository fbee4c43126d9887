package org.rentanix.commons.tests.utilities;

/**
 * Base class of the project's JUnit tests.
 */
public abstract class AbstractJUnitTest {
}
