package com.braneria.modulebase.base;

import androidx.core.content.FileProvider;

/**
 * 描述：自定义FileProvider
 */
public class YFileProvider extends FileProvider {
}
