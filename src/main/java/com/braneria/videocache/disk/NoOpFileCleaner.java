package com.braneria.videocache.disk;

import java.io.File;
import java.io.IOException;

/**
 * Implementation of file cleaner that does nothing.
 *
 */
public class NoOpFileCleaner implements FileCleaner {

    /**
     * Leaves every file in place, so nothing is ever removed.
     */
    @Override
    public void clean(File directory) throws IOException {
        // do nothing
    }
}
