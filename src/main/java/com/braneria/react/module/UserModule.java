package com.braneria.react.module;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alipay.sdk.app.OpenAuthTask;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.api.BraneriaApiService;
import com.braneria.model.entity.AlipayAuthParamsEntity;
import com.braneria.modulebase.entity.ProvinceChildModel;
import com.braneria.modulebase.entity.ProvinceModel;
import com.braneria.modulebase.base.ui.activity.XActivity;
import com.braneria.modulebase.dialog.SeekHelpDialog;
import com.braneria.modulebase.entity.ADsPushEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.Md5Util;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.AssetReader;
import com.braneria.modulebase.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.orhanobut.hawk.Hawk;
import com.valdaren.modulerapi.api.ConfirmMemberApiProvider;
import com.valdaren.network.http.HttpClient;

import org.greenrobot.eventbus.EventBus;

import imagecache.react.ReactBridgeUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import ydk.core.util.ParamsFormatter;

/**
 * 用户信息模块
 */

public class UserModule extends ReactContextBaseJavaModule {
    private Promise mPromise;

    public UserModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "LLUserModule";
    }

    @ReactMethod
    public void getUserInfo(Promise promise) {
        UserEntity entity = Hawk.get("user_info");
        LogUtil.printObject("rn getUserInfo" + entity);
        promise.resolve((WritableMap) ReactBridgeUtils.toNativeValue(entity));
    }

    @ReactMethod
    public void getNimUnreadCount(Promise promise) {
        int nimUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        int adsCount = 0;
        List<ADsPushEntity> adsPushEntities = Hawk.get("push_ads_msg");
        if (adsPushEntities != null) {
            for (ADsPushEntity entity : adsPushEntities) {
                if (entity.getUnread() == null || entity.getUnread()) {
                    adsCount += 1;
                }
            }
        }
        promise.resolve(String.valueOf(nimUnreadCount + adsCount));
    }

    @ReactMethod
    public void showAddressPicker(Promise promise) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String json = new AssetReader().readAssetFile(getCurrentActivity(), "pca-code.json");
                Gson gson = new Gson();
                ArrayList<ProvinceModel> list = gson.fromJson(json, new TypeToken<List<ProvinceModel>>() {
                }.getType());
                ArrayList<ArrayList<ProvinceChildModel>> cityLists = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {//遍历省份
                    ProvinceModel provinceModel = list.get(i);
                    ArrayList<ProvinceChildModel> city_AreaList = new ArrayList<>();//该省的城市列表（第二级）
                    List<ProvinceChildModel> city_area = provinceModel.getChildren();
                    for (int j = 0; j < city_area.size(); j++) {
                        ProvinceChildModel city = new ProvinceChildModel();
                        ProvinceChildModel provinceChildModel = city_area.get(j);
                        city.setCode(provinceChildModel.getCode());
                        city.setName(provinceChildModel.getName());
                        city_AreaList.add(city);
                    }
                    cityLists.add(city_AreaList);
                }
                OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(getCurrentActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int op1, int op2, int op3, View v) {
                        //返回的分别是三个级别的选中位置
                        ProvinceChildModel city = cityLists.get(op1).get(op2);
                        String cityName = city.getName();
                        ProvinceModel provinceModel = list.get(op1);
                        promise.resolve(provinceModel.getName() + " " + cityName);
                    }
                }).setTitleText("选择城市")
                        .setSubmitColor(getCurrentActivity().getResources().getColor(R.color.picker_btn_submit_color))
                        .setCancelColor(getCurrentActivity().getResources().getColor(R.color.picker_btn_cancel_color))
                        .build();

                pvCustomOptions.setPicker(list, cityLists);
                pvCustomOptions.show();
            }
        });
    }

    @ReactMethod
    public void orderPaySuccess(Promise promise) {
        EventBus.getDefault().post(new EventMsgEntity(91));
    }

    @ReactMethod
    public void pushToUserDetail(String uid, Promise promise) {
        if (!TextUtils.isEmpty(uid)) {
            RouterNavigator.openUserInfoById(getCurrentActivity(), Long.parseLong(uid));
        }
    }

    @ReactMethod
    public void md5Sign(String params, Promise promise) {
        String sign = Md5Util.md5Concat(params, "YOUR_SIGN_SALT");
        promise.resolve(sign);
    }

    @ReactMethod
    public void log(String params, ReadableMap map, Promise promise) {
        LogUtil.printObject(params + ":" + ParamsFormatter.format(map.toHashMap()));
    }

    @ReactMethod
    public void loginLout(Promise promise) {
    }

    @ReactMethod
    public void aliAuth(Promise promise) {
        mPromise = promise;
        if (!hasApplication()) {
            promise.reject("500", new Throwable("请先安装支付宝"));
            Toast toast = Toast.makeText(getCurrentActivity(), "请先安装支付宝", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        } else {
            addDisposable(HttpClient.INSTANCE.getClient().createService(BraneriaApiService.class)
                    .getParams()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(response -> {
                        if (response.getIntCode() == 200) {
                            AlipayAuthParamsEntity entity = response.getData();
                            openAuthScheme(entity.getAppId(), entity.getScope().get(0));
                        } else {
                            promise.reject("500", new Throwable("获取支付宝授权参数错误"));
                        }
                    }, throwable -> promise.reject("500", throwable)));

        }
    }

    public void addDisposable(Disposable disposable) {
        if (this.mCompositeDisposable == null || this.mCompositeDisposable.isDisposed()) {
            this.mCompositeDisposable = new CompositeDisposable();
        }
        this.mCompositeDisposable.add(disposable);
    }

    private void authAlipay(Map<String, Object> params) {
        addDisposable(HttpClient.INSTANCE.getClient().createService(BraneriaApiService.class)
                .getZhimaUserInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (response.getIntCode() == 200) {
                        Toast toast = Toast.makeText(getCurrentActivity(), "认证成功", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        mPromise.resolve("200");
                    } else {
                        mPromise.reject("500", new Throwable("支付宝code验证失败"));
                    }
                }, throwable -> mPromise.reject("500", new Throwable("支付宝code验证失败"))));
    }

    private boolean hasApplication() {
        PackageManager manager = getCurrentActivity().getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        if (this.mCompositeDisposable != null) {
            this.mCompositeDisposable.dispose();
        }
    }

    public void openAuthScheme(String appId, String scope) {
        String urlParam = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + appId + "&scope=" + scope + "&state=init";
        Map m = new HashMap();
        m.put("url", urlParam);
        String appScheme = "braneria_aliauth";
        OpenAuthTask task = new OpenAuthTask(getCurrentActivity());
        task.execute(appScheme, OpenAuthTask.BizType.AccountAuth, m, openAuthCallback, false);
    }

    final OpenAuthTask.Callback openAuthCallback = new OpenAuthTask.Callback() {

        @Override
        public void onResult(int resultCode, String memo, Bundle bundle) {
            // 9000 表示授权成功
            if (resultCode == 9000) {
                String code = bundle.getString("auth_code");
                Map<String, Object> params = new HashMap<>();
                params.put("auth_code", code);
                authAlipay(params);
            } else {
                Toast toast = Toast.makeText(getCurrentActivity(), "授权失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                mPromise.reject("500", new Throwable("支付宝授权失败"));
            }

        }
    };

    @ReactMethod
    public void tuodanPop(Promise promise) {
        SeekHelpDialog seekHelpDialog = new SeekHelpDialog("专属视频相亲不可进入，你可点击\n“我要脱单”提出你的脱单需求");
        seekHelpDialog.setConfirmListener(() -> {
            RouterNavigator.openSeekHelp(getCurrentActivity());
        });

        if (getCurrentActivity() instanceof XActivity) {
            FragmentActivity activity = (XActivity) getCurrentActivity();
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                String tag = SeekHelpDialog.class.getName();
                seekHelpDialog.show(fragmentManager, tag);
                VdsAgent.showDialogFragment(seekHelpDialog, fragmentManager, tag);
            }
        }
    }

    @ReactMethod
    public void tuodanPopWithUser(String uid, Promise promise) {
        SeekHelpDialog seekHelpDialog = new SeekHelpDialog();
        seekHelpDialog.setConfirmListener(() -> {
            startSeekHelpActivity(Long.parseLong(uid));
        });
        if (getCurrentActivity() instanceof XActivity) {
            FragmentActivity activity = (XActivity) getCurrentActivity();
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                String tag = SeekHelpDialog.class.getName();
                seekHelpDialog.show(fragmentManager, tag);
                VdsAgent.showDialogFragment(seekHelpDialog, fragmentManager, tag);
            }
        }
    }

    private void startSeekHelpActivity(long uid) {
        ConfirmMemberApiProvider.ApiClient.marriageApi().getMarriageInfo(uid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(responseEntity -> {
                    if (responseEntity.getIntCode() == 200) {
                        RouterNavigator.openSeekHelpWithMarriage(getCurrentActivity(), responseEntity.getData());
                    } else {
                        Toast toast = Toast.makeText(getCurrentActivity(), responseEntity.getMsg(), Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }, throwable -> {
                    Toast toast = Toast.makeText(getCurrentActivity(), "信息获取失败", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                });
    }

}
