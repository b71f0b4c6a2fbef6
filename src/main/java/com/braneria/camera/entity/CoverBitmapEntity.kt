/*
 * Pairs an integer index with a Bitmap; both properties can be reassigned.
 */
package com.braneria.camera.entity

import android.graphics.Bitmap

 data class CoverBitmapEntity(var index:Int,var bitmap:Bitmap)
