package com.braneria.modulebase.entity

import androidx.annotation.Keep

/**
 * des：分页集合
 */
@Keep
data class PageList<T>(
    val current: Int,
    val pages: Int,
    val size: Int,
    val total: Int,
    val records: List<T>,
    val entities: List<T>,
)
