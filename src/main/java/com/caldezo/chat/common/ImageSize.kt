/*
 * Mutable integer width and height pair, returned by getThumbnailDisplaySize.
 */
package com.caldezo.chat.common

data class ImageSize (
    var width: Int,
    var height: Int
)
