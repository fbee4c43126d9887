/*
 * Static string helpers: reading a file into lines, splitting and joining text, Java serialization
 * of maps, SHA-512, Base64 and hex encodings, and simple checks for numbers, emptiness and email
 * addresses. Most methods stand alone. encodeSHA512 chains encodeBase64 and toHex.
 * decodeBase64(String) decodes only text that matches BASE64_TEXT_PATTERN.
 */
package org.rentanix.commons.utilities;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import javax.mail.internet.InternetAddress;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.WordUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Stringizer {

	static final Logger logger = LoggerFactory.getLogger(Stringizer.class);

	/**
	 * Matches a whole string of four-character groups, optionally ending in one group padded with
	 * = or ==, so "QUJD" matches, "QUJ" does not, and the empty string matches.
	 */
	static final Pattern BASE64_TEXT_PATTERN = Pattern.compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?$");

	public static List<String> fileToLines(String filename) throws Exception {

		List<String> lines = new LinkedList<>();
		String line = "";
		// Text is decoded as UTF-8 whatever the platform default, and try-with-resources closes
		// the reader even when readLine throws.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "UTF-8"))) {
			while ((line = in.readLine()) != null) {
				lines.add(line);
			}
		} catch (Exception e) {
			throw e;
		}
		return lines;
	}

	public static String extract(String text, String regex, int position) {
		// String.split drops trailing empty pieces, so "a,b,," split on "," gives two pieces, and
		// position 2 yields null.
		String[] split = text.split(regex);
		return (split != null && split.length > position) ? split[position] : null;
	}

	public static List<String> toStringList(String text, String delimiter) {
		String[] values = text.split(delimiter);
		List<String> trimmed = Collections.newList();
		for (String value : values) {
			trimmed.add(value.trim());
		}
		return trimmed;
	}

	public static List<String> toStringList(String text, String delimiter, int limit) {
		// A positive limit caps the number of pieces, and the last piece keeps the remainder: "a,
		// b, c" with "," and limit 2 gives "a" and "b, c".
		String[] values = text.split(delimiter, limit);
		List<String> trimmed = Collections.newList();
		for (String value : values) {
			trimmed.add(value.trim());
		}
		return trimmed;
	}

	public static List<String> toList(String arrayString) {
		// Removes brackets, all whitespace and double quotes, then splits on commas, so ["a b",
		// "c"] becomes ab and c. Spaces inside values are lost, and Arrays.asList gives a
		// fixed-size list.
		return Arrays.asList(arrayString
				.replaceAll("\\[", "")
				.replaceAll("\\]", "")
				.replaceAll("\\s", "")
				.replaceAll("\"", "")
				.split(","));
	}

	public static <T> String toCSVString(T[] values) {
		return toCSVString(Arrays.asList(values));
	}

	public static <T> String toCSVString(Collection<T> values) {
		List<String> stringValues = Collections.newList();
		// String.valueOf turns a null element into the text "null".
		values.forEach( value -> stringValues.add(String.valueOf(value)) );
		return String.join(", ", stringValues);
	}

	public static String trimAll(String text) {
		return text.replaceAll("\\s+", "");
	}

	/**
	 * Uses Java serialization, so the map and every value must be serializable; any failure is
	 * logged and null is returned.
	 */
	public static byte[] mapToBytes(Map<String, Object> map) {
		try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			 ObjectOutput output = new ObjectOutputStream(outputStream)) {
			output.writeObject(map);
			return outputStream.toByteArray();
		} catch (Throwable t) {
			logger.warn("Error serializing map", t);
		}
		return null;
	}

	public static Map<String, Object> bytesToMap(byte[] bytes) {
		try (ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
			 ObjectInput in = new ObjectInputStream(bis))
		{
			Object object = in.readObject();
			// A stream that decodes to something other than a Map also gives null; key and value
			// types are not checked.
			if (object instanceof Map) {
				@SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) object;
				return map;
			}
		} catch (Throwable t) {
			logger.warn("Error deserializing map", t);
		}
		return null;
	}

	public static String encodeSHA512(String text) throws Throwable {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-512");
			md.update(text.getBytes("UTF-8"));
			byte[] digest = md.digest();
			String encoded = encodeBase64(digest);

			// Hex-encode the Base64 form of the digest
			return toHex(encoded);
		} catch (Throwable t) {
			throw t;
		}
	}

	public static String fromHex(String hex) {
		// Each pair of hex digits becomes one byte; with an odd length the last digit is ignored,
		// and the bytes become text in the default charset.
		byte[] binary = new byte[hex.length() / 2];
		for (int i = 0; i < binary.length; i++) {
			binary[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(binary);
	}

	public static String toHex(String text) {
		byte[] array = text.getBytes();
		// Signum 1 reads the bytes as an unsigned number, but toString drops leading zeros, so the
		// padding restores two digits per byte: bytes 0x00 0x0A give "a", padding 3 adds "000",
		// and the result is "000a".
		BigInteger bi = new BigInteger(1, array);
		String hex = bi.toString(16);
		int paddingLength = (array.length * 2) - hex.length();
		if (paddingLength > 0) {
			return String.format("%0" + paddingLength + "d", 0) + hex;
		} else {
			return hex;
		}
	}

	public static boolean isBase64(String text) {
		return BASE64_TEXT_PATTERN.matcher(text).matches();
	}

	public static String encodeBase64(byte[] text) throws Throwable {
		try {
			return Base64.encodeBase64String(text);
		} catch (Throwable t) {
			throw t;
		}
	}

	public static String decodeBase64(byte[] text, Charset charset) throws Throwable {
		try {
			byte[] base64Decoded = Base64.decodeBase64(text);
			return new String(base64Decoded, charset);
		} catch (Throwable t) {
			throw t;
		}
	}

	public static String encodeBase64(String text) throws Throwable {
		try {
			return encodeBase64(text.getBytes());
		} catch (Throwable t) {
			throw t;
		}
	}

	public static String decodeBase64(String text) throws Throwable {
		try {
			// Text that fails the pattern is returned unchanged, so plain text passes through;
			// matching text is decoded as UTF-8.
			if (!isBase64(text)) {
				return text;
			} else {
				return decodeBase64(text.getBytes(), Charset.forName("UTF-8"));
			}
		} catch (Throwable t) {
			throw t;
		}
	}

	public static String repeat(String text, int count) {
		return StringUtils.repeat(text, count);
	}

	public static byte[] randomBytes(int length) {
		byte[] bytes = new byte[length];
		new Random().nextBytes(bytes);
		return bytes;
	}

	public static String getLastWord(String text) {
		// Splits on runs of whitespace after trimming; blank text leaves one empty piece, so the
		// result is "".
		String[] words = text.trim().split("\\s+");
		return words[words.length - 1];
	}

	public static boolean isNumeric(String text) {
		return StringUtils.isNumeric(text);
	}

	public static String capitalize(String text) {
		return WordUtils.capitalizeFully(text);
	}

	public static String dehyphenate(String text) {
		// Replaces each underscore or hyphen with a space: "first_name-x" becomes "first name x".
		return StringUtils.replaceAll(text, "[_-]", " ");
	}

	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}

	/**
	 * An address is valid only if InternetAddress accepts it and it splits on @ into exactly two
	 * non-empty parts.
	 */
	public static boolean isValidEmailAddress(String emailAddress) {
		if (isEmpty(emailAddress)) {
			return false;
		}

		boolean result = true;
		try {
			new InternetAddress(emailAddress);
			if (!hasUserAndDomainNames(emailAddress)) {
				result = false;
			}
		} catch (Throwable t) {
			result = false;
		}
		return result;
	}

	private static boolean hasUserAndDomainNames(String emailAddress) {
		// Because split drops trailing empty pieces, "user@" gives one token and fails the check.
		String[] tokens = emailAddress.split("@");
		return tokens.length == 2 && !isEmpty(tokens[0]) && !isEmpty(tokens[1]);
	}

}
