/*
 * Voice clip entry holding a duration, a url and a playback flag.
 */
package com.braneria.takesingle.entity

data class SeekHelpVoiceEntity(var duration: Long, var url: String) {
    /**
     * Body property, so equals, hashCode and copy skip it.
     */
    var isAudioPlay: Boolean = false
}
