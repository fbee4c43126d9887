package org.rentanix.commons.utilities.delayed;

public interface DelayedWork {
    public void execute();
}
