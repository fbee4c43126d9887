/*
 * Converts text into typed values with TypeParser, and turns comma-separated strings into list or
 * set collections by parsing each trimmed token on its own.
 */
package org.rentanix.commons.utilities;

import com.github.drapostolos.typeparser.TypeParser;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypeConverter {

	static final Logger logger = LoggerFactory.getLogger(TypeConverter.class);

	public static <T> T valueOf(Object value, Class<T> clazz) {
		// A new parser is built on each call, and the value is first turned into text with
		// String.valueOf, so null becomes "null".
		TypeParser parser = TypeParser.newBuilder().build();
		return parser.parse(String.valueOf(value), clazz);
	}

	public static <T> Collection<T> toListCollection(String value, Class<T> clazz) {
		return convert(value, clazz, Collections.newList());
	}

	public static <T> Collection<T> toSetCollection(String value, Class<T> clazz) {
		return convert(value, clazz, Collections.newHashSet());
	}

	static <T> Collection<T> convert(String value, Class<T> clazz, Collection<T> collection) {
		String[] tokens = value.split(",");
		for (String token : tokens) {
			try {
				// A token that fails to parse is logged and skipped, so as Integer "1, x, 3" gives
				// only 1 and 3.
				collection.add(valueOf(token.trim(), clazz));
			} catch (Throwable t) {
				logger.warn("Error parsing collection [value={}; class={}]", token, clazz, t);
			}
		}
		return collection;
	}
}
