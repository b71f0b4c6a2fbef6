/*
 * Pairs a visitor's UserEntity profile with a Long userTime value.
 */
package com.braneria.modulebase.entity

data class VisitorsEntity(
    val memberBasicInfoVO: UserEntity,
    val userTime: Long
)
