/*
 * Records newbie-guide progress for guide key 2 in UserPrefs: showing the guide clears its
 * first-time flag, and removing the guide increments its shown count.
 */
package com.braneria.takesingle.ui.commune

import com.app.hubert.guide.listener.OnGuideChangedListener
import com.braneria.modulebase.util.UserPrefs

internal class GuideListener : OnGuideChangedListener {
    override fun onShowed(guide: com.app.hubert.guide.core.Controller?) {
        UserPrefs.setFirstNewbie(2, false)
    }

    override fun onRemoved(guide: com.app.hubert.guide.core.Controller?) {
        UserPrefs.incrementNewbieCount(2)
    }
}
