/*
 * Converts between Java objects and JSON text or bytes with Gson, and offers a syntax check. Every
 * public method builds a fresh Gson through newGson, so all calls share the same settings: pretty
 * printing, no HTML escaping, longs written as strings, and NaN or Infinity allowed. Only the
 * map-taking toInstance adds caller-supplied deserializers. The byte and map helpers convert
 * between bytes and text with the platform default charset.
 */
package org.rentanix.commons.utilities;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.rentanix.commons.models.types.ParameterizedListType;

public class Jsonifier {

	/**
	 * Output is pretty-printed over several lines, and a long field such as 5L is written as the
	 * string "5" rather than a number.
	 */
	public static <T> String toJson(T object) {
		Gson gson = newGson();
		return gson.toJson(object);
	}

	public static <T> T toInstance(JsonElement json, Class<T> clazz) {
		Gson gson = newGson();
		return gson.fromJson(json, clazz);
	}

	/**
	 * Each map entry registers its deserializer for exactly its class key, so a nested field of
	 * that class is also read through it.
	 */
	public static <T> T toInstance(String json, Class<T> clazz, Map<Class<?>, JsonDeserializer<?>> map) {
		Gson gson = newGson(map);
		return gson.fromJson(json, clazz);
	}

	public static <T> List<T> toList(JsonElement json, Class<T> clazz) {
		Gson gson = newGson();
		// The element class is passed inside a ParameterizedListType, so the target type is a list
		// type rather than a single clazz.
		return gson.fromJson(json, new ParameterizedListType(clazz));
	}

	public static <T> List<T> toList(String json, Class<T> clazz) {
		Gson gson = newGson();
		return gson.fromJson(json, new ParameterizedListType(clazz));
	}

	private static Gson newGson() {
		return newGson(null);
	}

	/**
	 * With a null map the builder gets only the shared settings, which is the path the no-argument
	 * overload takes.
	 */
	private static Gson newGson(Map<Class<?>, JsonDeserializer<?>> map) {
		GsonBuilder gsonBuilder
				= new GsonBuilder()
				.setPrettyPrinting()
				.disableHtmlEscaping()
				.setLongSerializationPolicy(LongSerializationPolicy.STRING)
				.serializeSpecialFloatingPointValues();

		if (map != null) {
			map.forEach((clazz, deserializer) -> gsonBuilder.registerTypeAdapter(clazz, deserializer));
		}
		return gsonBuilder.create();
	}

	public static <T> T toInstance(byte[] json, Type type) {
		Gson gson = newGson();
		// The bytes become text through new String with the platform default charset, so they must
		// have been written in that charset.
		return gson.fromJson(new String(json), type);
	}

	public static <T> T toInstance(byte[] json, Class<T> clazz) {
		Gson gson = newGson();
		return gson.fromJson(new String(json), clazz);
	}

	public static <T> T toInstance(String json, Class<T> clazz) {
		Gson gson = newGson();
		return gson.fromJson(json, clazz);
	}

	public static byte[] toBytes(Map<String, String> map) {
		// A null map returns null instead of being serialized.
		return map == null ? null : toJson(map).getBytes();
	}

	public static Map<String, String> toMap(byte[] bytes) {
		// The anonymous TypeToken subclass carries the full Map<String, String> type, which a
		// Class object cannot express.
		Type type = new TypeToken<Map<String, String>>() {
		}.getType();
		return bytes == null ? null : toInstance(bytes, type);
	}

	public static Map<String, String> toMap(String data) {
		Type type = new TypeToken<Map<String, String>>() {
		}.getType();
		// Null input returns null; otherwise the text goes to bytes and back with the default
		// charset before parsing.
		return data == null ? null : toInstance(data.getBytes(), type);
	}

	public static boolean isValid(String json) {
		try {
			Gson gson = newGson();
			// Parsing into Object accepts any well-formed JSON value, and any Throwable thrown
			// here turns into false.
			gson.fromJson(json, Object.class);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

}
