/*
 * Groups a questionnaire list, a require-portrait object and two integer status fields into one
 * value.
 */
package com.braneria.takesingle.entity

data class DemandHomePageEntity(
        val solutionStatus: Int,
        val userQuestionnaireList: List<UserQuestionnaire>,
        val userRequirePortrait: UserRequirePortrait,
        val userRequirePortraitStatus: Int
)
