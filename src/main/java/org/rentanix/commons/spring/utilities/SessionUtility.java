/*
 * Reads the current thread's Spring Security context and returns the authentication details as a
 * SecuredUser, or just that user's id. Either result is null when there is no context, no
 * authentication, or no details.
 */
package org.rentanix.commons.spring.utilities;

import java.util.UUID;

import org.rentanix.commons.models.security.SecuredUser;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;

public class SessionUtility {

	public static UUID getLoggedInUserId() {

		SecuredUser securedUser = getLoggedInUserDetails();
		if (null != securedUser) {
			return securedUser.getId();
		}
		return null;
	}

	public static SecuredUser getLoggedInUserDetails() {

		SecuredUser securedUser = null;
		SecurityContext securityContext = SecurityContextHolder.getContext();
		if (null != securityContext) {
			Authentication authentication = securityContext.getAuthentication();
			if (null != authentication) {
				// Details must be a SecuredUser or this cast throws ClassCastException. Null
				// details pass through as null.
				securedUser = (SecuredUser) authentication.getDetails();
			}
		}
		return securedUser;
	}

}
