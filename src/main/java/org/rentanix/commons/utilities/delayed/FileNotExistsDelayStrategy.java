package org.rentanix.commons.utilities.delayed;

import java.io.File;

public class FileNotExistsDelayStrategy implements DelayStrategy {

    final File file;

    public FileNotExistsDelayStrategy(File file) {
        this.file = file;
    }

    @Override
    public boolean ok() {
        return !file.exists();
    }
}
