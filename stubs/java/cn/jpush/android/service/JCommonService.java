// Stand-in for JPush's JCommonService (cn.jpush.android.service): the service the app subclasses to keep JPush alive.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Nothing binds to it here, as no push connection is kept. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
