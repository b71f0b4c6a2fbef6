package com.braneria.videocache.disk;

import java.io.File;
import java.io.IOException;

/**
 * Cleans up the files of a directory.
 * 清理目录中的文件。
 *
 */
public interface FileCleaner {

    /**
     * Works on the whole directory passed in. Failures surface as IOException.
     */
    void clean(File directory) throws IOException;
}
