package com.braneria.videocache.disk;

import android.text.TextUtils;

import com.braneria.videocache.HashUtils;

/**
 * File name generator. Hashes the url and keeps a short extension.
 * 文件名生成器，对url取哈希值并保留较短的扩展名。
 *
 */
public class HashFileNameGenerator implements FileNameGenerator {

    //最大扩展长度
    private static final int MAX_EXTENSION_LENGTH = 4;

    /**
     * Returns the text after the last '.' only when that dot comes after the last '/' and at most
     * MAX_EXTENSION_LENGTH characters follow it; otherwise "". For "a/v.mp4" the dot is at 3 and 3
     * + 6 > 7, so "mp4". For "a/b.abcde", 3 + 6 > 9 fails, so "". For "a.b/c" the dot is before
     * the slash, so "".
     */
    private String extractExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        //选择URL中最后一个'/'之后的'.'以及它之后最多MAX_EXTENSION_LENGTH个字符
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }

    /**
     * 获取本地文件名
     * @param url 视频Url
     * @return 本地文件名：例如：哈希值.extension
     */
    @Override
    public String generate(String url) {
        String extension = extractExtension(url);
        // The name is always the url hash. A dot and the extension are appended only when an
        // extension was found.
        String name = HashUtils.hash(url);
        return TextUtils.isEmpty(extension) ? name : (name + "." + extension);
    }
}
