/*
 * Presenter for LoveFragment that adds nothing to BasePresenter's behaviour.
 */
package com.braneria.ui.love

import com.braneria.base.BasePresenter

class LovePresenter(view: LoveContract.LoveContractView) : BasePresenter<LoveContract.LoveContractView>(view), LoveContract.LoveContractPresenter {
}
