/*
 * Gives EventBus a prebuilt lookup of subscriber methods, keyed by subscriber class. A static
 * block fills the map once when the class loads. After that, getSubscriberInfo is a plain map
 * lookup that returns null for any class not registered here.
 */
package com.braneria.homevideo;

import com.braneria.homevideo.fragment.HomeViewFragment;
import com.braneria.modulebase.entity.EventMsgEntity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class HomeVideoSubscriberIndex implements SubscriberInfoIndex {
  private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

  static {
    SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

    // HomeViewFragment's onEventBusCameraRecordA receives EventMsgEntity posts on the main thread;
    // the true flag has EventBus also check its superclasses for subscriber methods.
    addSubscriberInfo(new SimpleSubscriberInfo(HomeViewFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEventBusCameraRecordA", EventMsgEntity.class, ThreadMode.MAIN),
    }));

  }

  private static void addSubscriberInfo(SubscriberInfo subscriberInfo) {
    SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
  }

  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    // A null result means this index knows nothing of the class, and both branches below return
    // exactly what the map held.
    SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
    if (info != null) {
      return info;
    } else {
      return null;
    }
  }
}
