/*
 * A React Native event that carries a map payload under a name chosen by the caller. dispatch
 * sends it to the view tag it was built with and does nothing when the emitter is null.
 */
package com.braneria.react.video

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class VideoEvent(vTag: Int, evName: String, writableMap: WritableMap) : Event<VideoEvent>(vTag) {

    var  writableMap = writableMap
    var   evName = evName
    override fun dispatch(rctEventEmitter: RCTEventEmitter?) {
        rctEventEmitter?.receiveEvent(viewTag, eventName, writableMap)
    }

    override fun getEventName(): String {
        return evName
    }
}
