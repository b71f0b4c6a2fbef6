/*
 * Bundles the activity, account string and chat proxy into one value.
 */
package com.caldezo.chat

import android.app.Activity

data class ChatContainer(val activity: Activity, val account: String, val proxy: ChatProxy)
