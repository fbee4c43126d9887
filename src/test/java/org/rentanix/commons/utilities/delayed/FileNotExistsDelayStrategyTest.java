/*
 * Checks that FileNotExistsDelayStrategy reports ok while its file is absent and stops reporting
 * ok once the file is created.
 */
package org.rentanix.commons.utilities.delayed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.rentanix.commons.tests.utilities.AbstractJUnitTest;

public class FileNotExistsDelayStrategyTest extends AbstractJUnitTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void okUntilTheFileExists() throws Exception {
		File file = new File(folder.getRoot(), "marker");
		// Built before the file exists; the existence check runs on each ok() call, not at
		// construction.
		DelayStrategy strategy = new FileNotExistsDelayStrategy(file);
		assertTrue(strategy.ok());
		file.createNewFile();
		assertFalse(strategy.ok());
	}

}
