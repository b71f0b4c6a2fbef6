package com.braneria.takesingle.entity

/**
 * 问题历史
 */
data class QuestionHistoryEntity(
    val list:List<DemandInfoFromEntity>,
    val level:Int,
    val result:String,
    val hasScore:Int
)
