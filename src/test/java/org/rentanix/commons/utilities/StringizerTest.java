package org.rentanix.commons.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.rentanix.commons.tests.utilities.AbstractJUnitTest;

public class StringizerTest extends AbstractJUnitTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void textHelpers() throws Exception {
		assertEquals("b", Stringizer.extract("a,b,c", ",", 1));
		assertNull(Stringizer.extract("a,b,c", ",", 3));
		assertEquals(Arrays.asList("a", "b", "c"), Stringizer.toStringList(" a , b ,c", ","));
		assertEquals(Arrays.asList("a", "b ,c"), Stringizer.toStringList(" a , b ,c", ",", 2));
		assertEquals(Arrays.asList("a", "b"), Stringizer.toList("[\"a\", \"b\"]"));
		assertEquals("1, 2", Stringizer.toCSVString(new Integer[] { 1, 2 }));
		assertEquals("abc", Stringizer.trimAll(" a b\tc "));
		assertEquals("world", Stringizer.getLastWord(" hello big world "));
		assertEquals("Hello World", Stringizer.capitalize("hELLO wORLD"));
		assertEquals("a b c", Stringizer.dehyphenate("a-b_c"));

		File file = folder.newFile();
		Files.write(file.toPath(), "one\ntwo\n".getBytes());
		assertEquals(Arrays.asList("one", "two"), Stringizer.fileToLines(file.getPath()));
	}

	@Test
	public void encodings() throws Throwable {
		assertEquals("0141", Stringizer.toHex("\u0001A"));
		assertEquals("\u0001A", Stringizer.fromHex("0141"));
		assertEquals("aGVsbG8=", Stringizer.encodeBase64("hello"));
		assertEquals("d29yZA==", Stringizer.encodeBase64("word"));
		assertEquals("word", Stringizer.decodeBase64(Stringizer.encodeBase64("word")));
		assertEquals("hello", Stringizer.decodeBase64("aGVsbG8="));
		assertEquals("hello!", Stringizer.decodeBase64("hello!"));
		assertEquals("3a81oZNherrMQXNJriBBMRLm+k6JqX6iCp7u5ktV05ohkpkqJ0/BqDa6PCOj/uu9RU1EI2Q86A4qmslPpUyknw==",
				Stringizer.fromHex(Stringizer.encodeSHA512("abc")));
	}

	@Test
	public void mapsToBytesAndBack() {
		Map<String, Object> map = new HashMap<>();
		map.put("count", 3);
		assertEquals(map, Stringizer.bytesToMap(Stringizer.mapToBytes(map)));
		assertNull(Stringizer.bytesToMap("no map".getBytes()));
	}

	@Test
	public void emailAddresses() {
		assertTrue(Stringizer.isValidEmailAddress("alice@example.com"));
		assertFalse(Stringizer.isValidEmailAddress("alice@"));
		assertFalse(Stringizer.isValidEmailAddress(""));
	}

}
