package com.braneria.takesingle.ui.commune

import com.app.hubert.guide.c.b
import com.braneria.modulebase.util.UserPrefs

internal class GuideListener : b {
    /**
     * Clears the first-time flag for guide key 2.
     */
    override fun a(guide: com.app.hubert.guide.core.b?) {
        UserPrefs.setFirstNewbie(2, false)
    }

    override fun b(guide: com.app.hubert.guide.core.b?) {
        // Counts another display of guide key 2.
        UserPrefs.incrementNewbieCount(2)
    }
}
