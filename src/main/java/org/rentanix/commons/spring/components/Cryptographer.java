/*
 * Spring component that copies its injected Jasypt StringEncryptor into a static field once the
 * bean is built, so static helpers can encrypt and decrypt strings anywhere. Decryption accepts
 * values wrapped as ENC(...) and strips the wrapper first. Both directions can hex-encode the
 * ciphertext through Stringizer. Password hashing and checking use a fresh StrongPasswordEncryptor
 * per call and store digests as hex. JWT subjects are read with the shared master key. No encrypt
 * or decrypt call works until initializePostConstruct has run.
 */
package org.rentanix.commons.spring.components;

import io.jsonwebtoken.Jwts;

import javax.annotation.PostConstruct;

import org.rentanix.commons.SystemConstants;
import org.rentanix.commons.utilities.Stringizer;
import org.jasypt.encryption.StringEncryptor;
import org.jasypt.util.password.StrongPasswordEncryptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Cryptographer {
    final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    StringEncryptor encryptor;
    /**
     * Static copy of the injected encryptor. It stays null until initializePostConstruct runs, so
     * encrypt or decrypt calls made earlier throw NullPointerException.
     */
    private static StringEncryptor _encryptor;

    private static final String ENCRYPTED_VALUE_PREFIX = "ENC(";
    private static final String ENCRYPTED_VALUE_SUFFIX = ")";

    @PostConstruct
    public void initializePostConstruct() {
        _encryptor = encryptor;
        logger.info("Cryptographer initialized!");
    }

    public static boolean isEncryptedValue(String value) {
        if (value == null) {
            return false;
        }
        // Trimming lets surrounding whitespace pass, so " ENC(abc) " counts as encrypted.
        final String trimmedValue = value.trim();
        return (trimmedValue.startsWith(ENCRYPTED_VALUE_PREFIX) && trimmedValue.endsWith(ENCRYPTED_VALUE_SUFFIX));
    }

    public static String getInnerEncryptedValue(String value) {
        // The caller must pass an already trimmed, wrapped value: "ENC(abc)" loses 4 leading and 1
        // trailing chars, giving "abc". A value shorter than 5 chars throws
        // StringIndexOutOfBoundsException.
        return value.substring(ENCRYPTED_VALUE_PREFIX.length(), value.length() - ENCRYPTED_VALUE_SUFFIX.length());
    }

    public static String encryptPassword(String password) {
        StrongPasswordEncryptor passwordEncryptor = new StrongPasswordEncryptor();
        String encryptedPassword = passwordEncryptor.encryptPassword(password);
        // The digest is stored as hex, and checkPassword undoes this with fromHex before
        // comparing.
        return Stringizer.toHex(encryptedPassword);
    }

    public static boolean checkPassword(String actual, String expected) {
        StrongPasswordEncryptor passwordEncryptor = new StrongPasswordEncryptor();
        // expected must be the hex string produced by encryptPassword, not a raw digest.
        String fromHex = Stringizer.fromHex(expected);
        return passwordEncryptor.checkPassword(actual, fromHex);
    }

    public static String encrypt(Long value) {
        // A null Long becomes the text "null" through String.valueOf(Object), and that text is
        // what gets encrypted.
        return encrypt(String.valueOf(value), false);
    }

    public static String encrypt(Long value, boolean hex) {
        return encrypt(String.valueOf(value), hex);
    }

    public static String encrypt(String value) {
        return encrypt(value, false);
    }

    public static String encrypt(String value, boolean hex) {
        String encrypted = encryptor().encrypt(value);
        if (hex) {
            return Stringizer.toHex(encrypted);
        }
        return encrypted;
    }

    public static String decrypt(String encryptedText) {
        return decrypt(encryptedText, false);
    }

    public static String decrypt(String encryptedText, boolean hex) {
        if (isEncryptedValue(encryptedText)) {
            // The value is trimmed before unwrapping to match the trimmed check in
            // isEncryptedValue. The inner text itself is not trimmed.
            encryptedText = getInnerEncryptedValue(encryptedText.trim());
        }
        String value;
        // hex must match the flag used when the value was encrypted, or the encryptor receives the
        // wrong bytes.
        if (hex) {
            value = Stringizer.fromHex(encryptedText);
        } else {
            value = encryptedText;
        }
        return encryptor().decrypt(value);
    }

    public static String getUsername(String token) {
        // replace removes every occurrence of TOKEN_PREFIX, not only a leading one. A bad
        // signature or a malformed token makes parseClaimsJws throw.
        return Jwts.parser().setSigningKey(SystemConstants.getMasterKey())
                .parseClaimsJws(token.replace(SystemConstants.TOKEN_PREFIX, "")).getBody().getSubject();
    }

    static StringEncryptor encryptor() {
        return _encryptor;
    }

}
