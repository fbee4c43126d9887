/*
 * Contract for reading the current principal: its UUID user id, its login id string, and its
 * Spring Security granted authorities.
 */
package org.rentanix.commons.models.security;

import java.util.Collection;
import java.util.UUID;

import org.springframework.security.core.GrantedAuthority;

public interface SecurityFacade {

	UUID getUserId();

	String getLoginId();

	Collection<? extends GrantedAuthority> getAuthorities();

}
