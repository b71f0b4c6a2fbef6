package com.braneria.takesingle.entity

/**
 * 个人信息
 */
data class IntroductionEntity(
    val description: String
)
