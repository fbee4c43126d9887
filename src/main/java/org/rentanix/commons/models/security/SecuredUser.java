/*
 * Carries a user's UUID, login id and granted authorities in final fields that the constructor
 * sets once. getId and getUserId both return that same UUID, and the three overridden getters
 * fulfil SecurityFacade.
 */
package org.rentanix.commons.models.security;

import java.util.Collection;
import java.util.UUID;

import org.springframework.security.core.GrantedAuthority;

/**
 * The logged-in principal, kept as the details of the Authentication.
 */
public class SecuredUser implements SecurityFacade {

	private final UUID userId;
	private final String loginId;
	private final Collection<? extends GrantedAuthority> authorities;

	public SecuredUser(UUID userId, String loginId, Collection<? extends GrantedAuthority> authorities) {
		this.userId = userId;
		this.loginId = loginId;
		// The collection is stored as passed, not copied, so later changes the caller makes to it
		// show through getAuthorities.
		this.authorities = authorities;
	}

	public UUID getId() {
		return userId;
	}

	@Override
	public UUID getUserId() {
		return userId;
	}

	@Override
	public String getLoginId() {
		return loginId;
	}

	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		return authorities;
	}

}
