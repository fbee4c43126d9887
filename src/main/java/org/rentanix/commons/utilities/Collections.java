/*
 * Static factories that return a new, empty, mutable ArrayList or HashSet whose element type is
 * inferred at the call site.
 */
package org.rentanix.commons.utilities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Collections {

	public static <T> List<T> newList() {
		return new ArrayList<>();
	}

	public static <T> HashSet<T> newHashSet() {
		return new HashSet<>();
	}

}
