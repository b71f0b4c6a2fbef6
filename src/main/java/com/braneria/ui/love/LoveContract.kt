/*
 * Declares a memberless MVP view and presenter pair that LoveFragment and LovePresenter implement.
 */
package com.braneria.ui.love

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView

class LoveContract {
    /**
     * 找对象
     */
    interface LoveContractView : MvpView

    interface LoveContractPresenter : Presenter<LoveContractView>
}
