/*
 * Holds one shared TimeZone constant for UTC.
 */
package org.rentanix.commons.utilities;

import java.util.TimeZone;

public class Dates {

	public static final TimeZone DEFAULT_TIME_ZONE = TimeZone.getTimeZone("UTC");

}
