/*
 * Defines a React Native UI event named topRefresh that belongs to one view tag and carries no
 * payload.
 */
package com.braneria.modulebase.react.event;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class RefreshEvent extends Event<RefreshEvent> {


  protected RefreshEvent(int viewTag) {
    super(viewTag);
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    // The null payload means the JavaScript handler receives no event data for this event.
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
  }

  @Override
  public String getEventName() {
    return "topRefresh";
  }
}
