/*
 * Exercises Jsonifier's Gson-based conversions: an object to JSON and back, a JSON array to a
 * typed list, a map to bytes and back, a custom deserializer keyed by class, and syntax checking.
 */
package org.rentanix.commons.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonDeserializer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.rentanix.commons.tests.utilities.AbstractJUnitTest;

public class JsonifierTest extends AbstractJUnitTest {

	/**
	 * Has no no-arg constructor, so deserializing it must fill the fields without calling
	 * Item(String, long).
	 */
	static class Item {
		String name;
		long count;

		Item(String name, long count) {
			this.name = name;
			this.count = count;
		}
	}

	@Test
	public void objectToJsonAndBack() {
		Item item = Jsonifier.toInstance(Jsonifier.toJson(new Item("pen", 3)), Item.class);
		assertEquals("pen", item.name);
		assertEquals(3, item.count);
	}

	@Test
	public void arrayToListOfClass() {
		// The element type comes from the Class argument, so items.get(1) is an Item whose name is
		// "b".
		List<Item> items = Jsonifier.toList("[{\"name\":\"a\"},{\"name\":\"b\"}]", Item.class);
		assertEquals("b", items.get(1).name);
	}

	@Test
	public void mapToBytesAndBack() {
		Map<String, String> map = Collections.singletonMap("key", "value");
		assertEquals(map, Jsonifier.toMap(Jsonifier.toBytes(map)));
	}

	@Test
	public void customDeserializer() {
		JsonDeserializer<Item> deserializer = (json, type, context) -> new Item(json.getAsString(), 1);
		// The deserializer registered for Item replaces the default handling, turning the JSON
		// string "cup" into Item("cup", 1).
		Item item = Jsonifier.toInstance("\"cup\"", Item.class, Collections.singletonMap(Item.class, deserializer));
		assertEquals("cup", item.name);
	}

	@Test
	public void validity() {
		assertTrue(Jsonifier.isValid("{\"a\":1}"));
		// Input cut off after the colon must be rejected.
		assertFalse(Jsonifier.isValid("{\"a\":"));
	}

}
