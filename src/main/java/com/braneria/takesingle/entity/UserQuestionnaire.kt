/*
 * Immutable value record for one questionnaire entry; equality compares all five fields.
 */
package com.braneria.takesingle.entity

data class UserQuestionnaire(
    val name: String,
    val status: Int,
    val questionnaireId: Long,
    val kid: Long,
    val type: Int
)
