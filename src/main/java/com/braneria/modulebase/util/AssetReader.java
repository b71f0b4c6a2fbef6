/*
 * Reads a text file from the app's assets into one string, decoding bytes with the platform
 * default charset.
 */
package com.braneria.modulebase.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * <p>
 * 功能描述：从Asset文件夹读取文件
 */

public class AssetReader {

    public String readAssetFile(Context context, String fileName) {
        StringBuilder result = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
                String line;
                // readLine strips line terminators, so lines are joined with no separator. On
                // IOException the stack trace is printed and whatever was read so far, possibly
                // empty, is returned.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
