/*
 * Checks Cryptographer's static helpers inside a Spring Boot test context. It covers value
 * encryption round trips, handling of the ENC(...) wrapper, password hashing, and reading the
 * subject from signed JWTs.
 */
package org.rentanix.commons.spring.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SignatureException;

import org.junit.Test;
import org.rentanix.commons.SystemConstants;
import org.rentanix.commons.tests.utilities.AbstractJUnitSpringRunnerTest;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
public class CryptographerTest extends AbstractJUnitSpringRunnerTest {

	@Test
	public void values() {
		assertEquals("secret", Cryptographer.decrypt(Cryptographer.encrypt("secret")));
		// A Long is encrypted and decrypts to its decimal string, so 42 comes back as "42".
		assertEquals("42", Cryptographer.decrypt(Cryptographer.encrypt(42L)));
		// The true flag selects the hex form. Decrypt with the same flag accepts both the bare hex
		// and a space-padded ENC(...) wrapper, so the wrapper and surrounding whitespace are
		// stripped first.
		String hex = Cryptographer.encrypt(7L, true);
		assertEquals("7", Cryptographer.decrypt(hex, true));
		assertEquals("7", Cryptographer.decrypt(" ENC(" + hex + ") ", true));

		assertFalse(Cryptographer.isEncryptedValue(null));
		assertTrue(Cryptographer.isEncryptedValue(" ENC(abc) "));
		assertFalse(Cryptographer.isEncryptedValue("abc"));
		assertEquals("abc", Cryptographer.getInnerEncryptedValue("ENC(abc)"));
	}

	@Test
	public void passwords() {
		String hash = Cryptographer.encryptPassword("pa55");
		assertTrue(Cryptographer.checkPassword("pa55", hash));
		assertFalse(Cryptographer.checkPassword("other", hash));
		// Hashing the same password twice gives different strings, so stored hashes must be
		// compared with checkPassword, not with equals.
		assertNotEquals(hash, Cryptographer.encryptPassword("pa55"));
	}

	@Test
	public void tokens() {
		// Signed with HS256 and the master key, so getUsername accepts the token once TOKEN_PREFIX
		// is put in front.
		String token = Jwts.builder().setSubject("alice")
				.signWith(SignatureAlgorithm.HS256, SystemConstants.getMasterKey()).compact();
		assertEquals("alice", Cryptographer.getUsername(SystemConstants.TOKEN_PREFIX + token));

		// Same subject but signed with a different key, so verification against the master key
		// throws SignatureException.
		String forged = Jwts.builder().setSubject("alice").signWith(SignatureAlgorithm.HS256, "b3RoZXIta2V5").compact();
		assertThrows(SignatureException.class, () -> Cryptographer.getUsername(forged));
	}

}
