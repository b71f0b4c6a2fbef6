/*
 * Mutable request holder whose every field, both lists included, starts null and may stay null.
 */
package com.braneria.takesingle.entity

class SeekHelpRequestEntity {
    var intentionUserId: Long? = null
    var marriageSeekingId: Long? = null

    var description: String? = null
    var mediaUrl: String? = null

    var voiceDescriptionList: List<VoiceDescription>? = null
    var videoList: List<MediaEntity>? = null
}
