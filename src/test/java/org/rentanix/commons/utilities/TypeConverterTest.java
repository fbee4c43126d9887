/*
 * Checks TypeConverter parsing one value and comma-separated lists of values.
 */
package org.rentanix.commons.utilities;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.rentanix.commons.tests.utilities.AbstractJUnitTest;

public class TypeConverterTest extends AbstractJUnitTest {

	@Test
	public void valueOfNumber() {
		assertEquals(Long.valueOf(42), TypeConverter.valueOf("42", Long.class));
	}

	@Test
	public void collectionsSkipTokensThatDoNotParse() {
		// "x" is dropped while order and the repeated 2 are kept, giving [2, 1, 2]; the set form
		// collapses duplicates to {1, 2}.
		assertEquals(Arrays.asList(2, 1, 2), TypeConverter.toListCollection("2, x, 1, 2", Integer.class));
		assertEquals(new HashSet<>(Arrays.asList(1, 2)), TypeConverter.toSetCollection("2,1,2", Integer.class));
	}

}
