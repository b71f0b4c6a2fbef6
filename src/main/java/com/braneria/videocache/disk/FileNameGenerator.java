package com.braneria.videocache.disk;

/**
 * A generator for converting an url to a file name.
 * 一个将url转换为文件名的生成器
 *
 */
public interface FileNameGenerator {

    /**
     * Receives the full url. The hash generator gives the same name for the same url.
     */
    String generate(String url);
}
