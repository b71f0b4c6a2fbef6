/*
 * Immutable pair of play time and url; equal when both match.
 */
package com.braneria.takesingle.entity

data class VoiceDescription(val playTime: Long, val url: String)
