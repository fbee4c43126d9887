/*
 * Lists the three identifier kinds, ID, LOGIN_ID and EMAIL, that an authentication id can take.
 */
package org.rentanix.commons.models.security;

public enum AuthenticationIdType {
	ID, LOGIN_ID, EMAIL
}
