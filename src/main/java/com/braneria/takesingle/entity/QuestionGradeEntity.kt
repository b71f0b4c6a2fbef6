package com.braneria.takesingle.entity

/**
 * 问题分级
 */
data class QuestionGradeEntity(
    val grade:Int,
    val result: String
)
