/*
 * Top-level helper, exposed to Java as MediaEntityKt.
 */
@file:JvmName("MediaEntityKt")

package com.braneria.takesingle.entity

import com.braneria.modulebase.util.VideoUtils

/**
 * Scans in order: the first null or empty url returns false, the first video url returns true, and
 * an empty list returns false.
 */
fun isVideoOfMediaList(data: List<MediaEntity>):Boolean{
   for (i in data){
       val url = i.url
       if(url.isNullOrEmpty()) return false

       if(VideoUtils.isVideoFile(url)) return true
   }

    return false
}
