/*
 * Mutable holder for a demand id and questionnaire id, both nullable.
 */
package com.caldezo.chat.model

data class FindQuestionnaireDemand(var demandId: Long? = null,
                                   var questionnaireId: Long? = null)
