/*
 * Immutable record of profile attributes: mostly integer codes, paired code and name strings for
 * domicile and houseRegister, and creation and update audit fields.
 */
package com.braneria.takesingle.entity

/**
 * Being a data class, equals, hashCode and copy cover all thirty fields, none of them nullable.
 */
data class DemandInfoInitEntity(
    val age: Int,
    val car: Int,
    val createDate: String,
    val createUserId: Long,
    val delFlag: Int,
    val domicile: String,
    val domicileName: String,
    val drink: Int,
    val education: Int,
    val familyMember: Int,
    val height: Int,
    val house: Int,
    val houseRegister: String,
    val houseRegisterName: String,
    val id: Long,
    val kid: Long,
    val lastUpdateDate: String,
    val lastUpdateUserId: Long,
    val maritalStatus: Int,
    val monthlyProfile: Int,
    val mostCare: Int,
    val occupation: Int,
    val parentsCohabitation: Int,
    val personality: Int,
    val selfFaceScore: Int,
    val selfIntroduction: String,
    val smok: Int,
    val tenantId: String,
    val userId: Long,
    val weight: Int
)
