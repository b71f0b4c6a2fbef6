package com.braneria.takesingle.ui.question

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.takesingle.entity.DemandInfoFromEntity
import com.braneria.takesingle.entity.IntroductionEntity
import com.braneria.takesingle.entity.QuestionGradeEntity
import com.braneria.takesingle.entity.QuestionHistoryEntity

/**
 * Contract between the question screen and its presenter: the view gets loaded data, and the
 * presenter loads or submits it.
 */
interface QuestionContract {
    /**
     * Each show* callback receives only the data of a response that passed isSuccess. Other
     * responses go to onResponseError, and request failures go to onError2.
     */
    interface DataPageView : MvpView {
        /**
         * 评分回调
         */
        fun showGrade(result: QuestionGradeEntity)

        /**
         * 解刊编号推荐问题
         */
        fun showDemandList(result: ArrayList<DemandInfoFromEntity>)

        /**
         * 自定义解刊说明
         */
        fun showIntroduction(result: IntroductionEntity)

        /**
         * 问题列表
         */
        fun showQuestionHistory(result: QuestionHistoryEntity)
    }

    /**
     * loading defaults to false, so callers that leave it out get no loading indicator.
     */
    interface MainPresenterContract : Presenter<DataPageView> {
        /**
         * @param id 解刊id
         * @param demandInfoList 解刊问题选项
         *
         * 评分
         */
        fun submitDemands(id: Long, demandInfoList: ArrayList<DemandInfoFromEntity>)

        /**
         * @param id 解刊id
         * @param type 1-建刊编号问题列表 ，2-提问
         * @param kid 类型id
         * @param loading 是否显示loading
         *
         * 加载推荐问题，历史问题
         */
        fun initQuestionList(id: Long, type: Int, kid: Long, loading: Boolean = false)

        /**
         * @param id 解刊id
         *
         * 自定义问题说明
         */
        fun loadIntroduction(id: Long)
    }
}
