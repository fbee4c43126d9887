/*
 * Checks that SessionUtility reads the logged-in user from the thread's Spring SecurityContext.
 * With no Authentication both lookups return null. Once an Authentication carrying a SecuredUser
 * as its details is set, they return that user's id and that same instance.
 */
package org.rentanix.commons.spring.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.rentanix.commons.models.security.SecuredUser;
import org.rentanix.commons.tests.utilities.AbstractJUnitTest;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

public class SessionUtilityTest extends AbstractJUnitTest {

	@After
	public void clear() {
		// The context is held per thread by default, so clearing it keeps this authentication from
		// leaking into later tests on the same thread.
		SecurityContextHolder.clearContext();
	}

	@Test
	public void loggedInUser() {
		assertNull(SessionUtility.getLoggedInUserId());
		assertNull(SessionUtility.getLoggedInUserDetails());

		SecuredUser user = new SecuredUser(UUID.randomUUID(), "alice", Collections.emptyList());
		UsernamePasswordAuthenticationToken authentication = new UsernamePasswordAuthenticationToken("alice", null);
		// The user goes in the details, while the principal here is only the login string.
		authentication.setDetails(user);
		SecurityContextHolder.getContext().setAuthentication(authentication);

		assertEquals(user.getUserId(), SessionUtility.getLoggedInUserId());
		assertSame(user, SessionUtility.getLoggedInUserDetails());
	}

}
