/*
 * Receives the result WeChat sends back after a payment request. Each intent delivered to the
 * activity, at launch or while it is already running, is handed to the WeChat API, which calls
 * back onReq or onResp on this object. Pay responses go to WechatPayHelper, and the activity then
 * finishes.
 */
package com.valdaren.braneria.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.modulebase.pay.WechatPayHelper;
import com.braneria.modulebase.util.log.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdaren.braneria.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private static final String TAG = "WXPayEntryActivity";

    private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.pay_result );
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID" );
        // handleIntent parses the intent and calls onReq or onResp on this handler; wxApi must
        // exist before onNewIntent reuses it.
        wxApi.handleIntent(getIntent(), this);
	}

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest delivery when the activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
        LogUtil.printObject( "wechat pay" + req.toString() );
	}

	@Override
	public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		if( resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtil.info(resp.toString() );
            WechatPayHelper.instance.handleResponse( resp );
        }

        finish();
	}
}
