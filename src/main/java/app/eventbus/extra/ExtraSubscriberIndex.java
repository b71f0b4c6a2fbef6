package app.eventbus.extra;

import com.braneria.camera.ui.CameraRecordActivity;
import com.braneria.camera.ui.PreviewVideoActivity;
import com.braneria.camera.ui.SelectCoverPageActivity;
import com.braneria.customer.ui.CustomerActivity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.navigation.BaseEvent;
import com.braneria.modulebase.navigation.BundleHolder;
import com.braneria.modulebase.react.activity.BaseRNPageActivity;
import com.braneria.modulebase.react.fragment.BaseRNPageFragment;
import com.braneria.takesingle.ui.commune.MarriageFragment;
import com.braneria.takesingle.ui.demand.MineDemandActivity;
import com.braneria.takesingle.ui.mine.MineTakeSingleFragment;
import com.valdaren.network.http.EventBusRefreshToken;
import com.valdaren.network.http.EventBusTokenLose;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * The subscribers that app.eventbus.SubscriberIndex and HomeVideoSubscriberIndex leave out: those
 * of the camera, customer, React Native page and take-single modules.
 */
public class ExtraSubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {

    register(new SimpleSubscriberInfo(CameraRecordActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMsg", EventMsgEntity.class, ThreadMode.MAIN),
        }));

    register(new SimpleSubscriberInfo(PreviewVideoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMsg", EventMsgEntity.class, ThreadMode.MAIN),
        }));

    register(new SimpleSubscriberInfo(SelectCoverPageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMsg", EventMsgEntity.class, ThreadMode.MAIN),
        }));

    register(new SimpleSubscriberInfo(CustomerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", EventMsgEntity.class, ThreadMode.MAIN),
        }));

    register(new SimpleSubscriberInfo(BaseRNPageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleEvent", BaseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("tokenLose", EventBusTokenLose.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("refreshToken", EventBusRefreshToken.class, ThreadMode.MAIN),
        }));

    register(new SimpleSubscriberInfo(BaseRNPageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPushResult", BundleHolder.class, ThreadMode.MAIN),
        }));

    register(new SimpleSubscriberInfo(MarriageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBusMineTSF", EventMsgEntity.class, ThreadMode.MAIN),
        }));

    register(new SimpleSubscriberInfo(MineDemandActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBusMineTSF", EventMsgEntity.class, ThreadMode.MAIN),
        }));

    register(new SimpleSubscriberInfo(MineTakeSingleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBusMineTSF", EventMsgEntity.class, ThreadMode.MAIN),
        }));

    }

    private static void register(SubscriberInfo subscriberInfo) {
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return subscriberInfos.get(subscriberClass);
    }
}
