/*
 * Models a questionnaire entry that serves both as a multi-type list item and as a picker option.
 * type is returned as the item type, and the companion constants name the values 1, 2 and 3.
 * Options are nested as the same class in questionnaireQuestionOptionList, and one of them can be
 * held in selectedQuestionOption.
 */
package com.braneria.takesingle.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.contrarywind.interfaces.IPickerViewData

class DemandInfoFromEntity: MultiItemEntity, IPickerViewData {
    companion object {
        const val OPTIONS = 1
        const val TITLE = 2
        const val INPUT = 3
    }

    var answer: String? = null
    var backgroundImageUrl: String? = null
    var createDate: String? = null
    var createUserId: Long? = null
    var dataValue: String? = null
    var delFlag: Int? = null
    var description: String? = null
    var kid: Long? = null
    var lastUpdateDate: String? = null
    var lastUpdateUserId: Long? = null
    var name: String? = null
    var prompt: String? = null
    var questionId: Long? = null
    var questionName: String? = null
    var questionnaireId: Long? = null
    var questionnaireQuestionOptionList: List<DemandInfoFromEntity>? = null
    var required: Int? = null
    var sort: Int? = null
    /**
     * Defaults to 0, which is none of the companion constants.
     */
    var type: Int = 0
    var userId: Long? = null
    var selectedQuestionOption: DemandInfoFromEntity? = null
    var isChecked: Boolean = false

    override fun getItemType(): Int {
       return type
    }

    override fun getPickerViewText(): String {
        // A null or empty name yields "", so the picker always gets a non-null label.
        return if (name.isNullOrEmpty()) "" else name!!
    }
}
