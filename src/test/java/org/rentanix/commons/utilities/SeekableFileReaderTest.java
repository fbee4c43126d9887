/*
 * Writes a three-line file and checks that SeekableFileReader can move to a 1-based line number,
 * report its line position, and refuse a target past the end.
 */
package org.rentanix.commons.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.NoSuchElementException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.rentanix.commons.tests.utilities.AbstractJUnitTest;

public class SeekableFileReaderTest extends AbstractJUnitTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void seekThenRead() throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), "one\ntwo\nthree\n".getBytes());
		try (SeekableFileReader reader = new SeekableFileReader(file)) {
			// seek(2) returns 2, and the next readLine gives the second line, "two".
			assertEquals(2, reader.seek(2));
			assertEquals("two", reader.readLine());
			assertEquals(3, reader.getLineReadCount());
			assertEquals(3, reader.seek());
			assertEquals(3, reader.seek(3));
			assertEquals("three", reader.readLine());
		}
		try (SeekableFileReader reader = new SeekableFileReader(file)) {
			assertThrows(NoSuchElementException.class, () -> reader.seek(5));
		}
	}

}
