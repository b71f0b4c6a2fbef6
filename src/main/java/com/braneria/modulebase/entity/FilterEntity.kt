/*
 * Holds optional filter criteria, each null until set; isNull tells whether none is set, and
 * toString prints the values.
 */
package com.braneria.modulebase.entity

/**
 * desc:筛选
 */
class FilterEntity {
    var gender: Int? = null// 性别
    var userType: Int? = null// 用户类型

    /**
     * Height and age are kept as separate min and max fields, and either end may stay null.
     */
    var minHeigth: Int? = null// 最低高度
    var maxHeigth: Int? = null// 最高高度
    var minUserAge: Int? = null// 最小年龄
    var maxUserAge: Int? = null// 最大年龄

    var maritalStatus: Int? = null// 婚史
    var monthlyProfile: String? = null// 月薪
    var educationBackground: String? = null// 学历
    var occupation: Int? = null// 工作类型
    var cityCode: String? = null// 城市代码
    var cityName: String? = null// 城市名称

    /**
     * cityName is not checked, so an entity with only cityName set still counts as empty; cityCode
     * alone decides the city criterion.
     */
    fun isNull():Boolean{
        return gender == null && userType == null &&
        minHeigth == null && maxHeigth == null &&
        minUserAge == null && maxUserAge == null&&
        maritalStatus == null && monthlyProfile == null
            && educationBackground == null && occupation == null
            && cityCode == null
    }


    override fun toString(): String {
        return "FilterEntity(gender=$gender, minHeigth=$minHeigth, maxHeigth=$maxHeigth, minUserAge=$minUserAge, maxUserAge=$maxUserAge, maritalStatus=$maritalStatus, monthlyProfile=$monthlyProfile, educationBackground=$educationBackground, occupation=$occupation, cityCode=$cityCode, cityName=$cityName)"
    }


}
