/*
 * Mutable request holder; every field is nullable, and type defaults to 0.
 */
package com.braneria.takesingle.entity

/**
 * 婚恋需求请求参数
 */
class DemandInfoRequestEntity {
    var kid:Long ? = null
    var questionnaireId:Long ? = null
    var userQuestionnaireAnswerList: List<DemandInfoFromEntity> ? = null
    var type:Int?=0
}
