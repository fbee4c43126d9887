package org.rentanix.commons.utilities.delayed;

public interface DelayStrategy {
	boolean ok();
}
