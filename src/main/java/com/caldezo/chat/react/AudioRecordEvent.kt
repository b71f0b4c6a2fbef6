/*
 * Wraps one audio-recording outcome as a React Native UI event tied to a view tag. The event type
 * chooses the event name through typeOfEventName. dispatch adds path and duration only when each
 * is non-empty, so the start event, built with the empty defaults, reaches JS as an empty map.
 */
package com.caldezo.chat.react

import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class AudioRecordEvent(
    viewTag: Int,
    private var mEventType: Int,
    private var mPath: String? = "",
    private var mDuration: String? = ""
) : Event<AudioRecordEvent>(viewTag) {
    companion object {
        const val ON_RECORD_START = 1
        const val ON_RECORD_SUCCESS = 2
        /**
         * Any type other than the two constants maps to an empty name, which matches neither name
         * registered by AudioRecordViewManager.
         */
        fun typeOfEventName(type: Int): String {
            return when (type) {
                ON_RECORD_START -> "ON_RECORD_START"
                ON_RECORD_SUCCESS -> "ON_RECORD_SUCCESS"
                else -> ""
            }
        }
    }

    /**
     * A null emitter means nothing is sent; the map is built and then dropped.
     */
    override fun dispatch(rctEventEmitter: RCTEventEmitter?) {
        val event = Arguments.createMap()
        if (!mPath.isNullOrEmpty()) {
            event.putString("path", mPath)
        }
        if (!mDuration.isNullOrEmpty()) {
            event.putString("duration", mDuration)
        }
        rctEventEmitter?.receiveEvent(viewTag, eventName, event)
    }

    override fun getEventName(): String {
        return typeOfEventName(mEventType)
    }

}
