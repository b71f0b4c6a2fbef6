/*
 * Drives the settings screen: it toggles push messages, shows and clears the caches, uploads the
 * phone's contacts, logs out, and opens the about, feedback, invoice and address pages. initData
 * shows or hides the rows that depend on login, and it runs again when an EventBus event with code
 * 53 arrives. Changing the payment password starts with sendVerifyCode, and showVerifyCodeType
 * then either opens the SMS code page or runs a Geetest check. That check passes between the GT3
 * listener, the presenter and the showGeetest callbacks, and a passed check sends the code request
 * again. The Geetest helper is created in onCreate and released in onDestroy, which also undoes
 * the EventBus registration made in initViews.
 */
package com.braneria.ui.live.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract.live.GeetestContract;
import com.braneria.homevideo.cache.VideoCacheUtils;
import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.modulebase.dialog.AlertDialogFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.navigation.PageLauncher;
import com.braneria.modulebase.util.CacheUtils;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.presenter.live.SettingPresenter;
import com.braneria.ui.user.activity.AboutActivity;
import com.braneria.ui.user.activity.WithdrawPwdSmsCodeActivity;
import com.braneria.utils.UserSessionUtils;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.braneria.utils.base.SystemUtils;

public class SettingActivity extends BaseActivity<SettingPresenter> implements GeetestContract.View2 {
    @BindView(R.id.iv_back)
    AppCompatImageView iv_back;

    @BindView(R.id.home_v)
    View homeV;

    @BindView(R.id.ic_division)
    View icDivision;

    @BindView(R.id.mag_video)
    View magVideo;

    @BindView(R.id.video_switch)
    SwitchCompat videoSwitch;

    @BindView(R.id.privacy)
    View privacy;

    @BindView(R.id.ic_privacy)
    View icPrivacy;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.ic_privacy_title)
    TextView icPrivacyTitle;

    @BindView(R.id.mail_list)
    TextView mailList;

    @BindView(R.id.update_pass)
    TextView updatePass;

    @BindView(R.id.feedback)
    TextView feedback;

    @BindView(R.id.clear_cache)
    TextView clearCache;

    @BindView(R.id.about)
    TextView about;

    @BindView(R.id.to_logout)
    TextView toLogout;

    @BindView(R.id.clear_cache_size)
    TextView clear_cache_size;

    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;

    @BindView(R.id.line_mail)
    View lineMail;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Geetest helper bound to this activity, created in onCreate through init and destroyed in
     * onDestroy; every verification step in this screen goes through this one instance.
     */
    private GT3GeetestUtils geetestUtils;
    /**
     * Settings for the current verification. It is assigned only in startGeetest and later
     * receives the first-step JSON in showGeetestMessage, so that call must come after
     * startGeetest.
     */
    private GT3ConfigBean configBean;

    private void init() {
        geetestUtils = new GT3GeetestUtils(this);
    }

    @Override
    protected void initToolBar() {

    }

    /**
     * When the contacts permission is missing, this asks for it under request code 1, and the
     * answer arrives in onRequestPermissionsResult, which shows its own confirmation. With the
     * permission already granted, it shows the confirmation here: only the confirm button uploads,
     * and cancel does nothing.
     */
    public void confirmContactUpload() {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            DialogFragment dialogFragment =
                    AlertDialogFragment.create("知遇需要使用您的通讯录，给您优先推荐认识的单身嘉宾",
                            "推荐", "取消",
                            () -> {
                                uploadContacts();
                                return null;
                            },
                            () -> null);
            dialogFragment.show(getSupportFragmentManager(), "alertDialogFragment");
        }
    }

    /**
     * Shows the contacts divider and the logout row only to a logged-in user. It is called from
     * initViews and again on refresh events, so the rows follow login changes made elsewhere.
     */
    protected void initData() {
        if (LoginNavigator.isLoggedIn()) {
            lineMail.setVisibility(View.VISIBLE);
            toLogout.setVisibility(View.VISIBLE);
        } else {
            lineMail.setVisibility(View.GONE);
            toLogout.setVisibility(View.GONE);
        }
    }

    /**
     * 启动极验二次验证码
     */
    private void startGeetest() {
        // A fresh config is built on each run, replacing the previous one, so settings from an
        // earlier attempt are not reused.
        configBean = new GT3ConfigBean();
        // 设置验证模式
        configBean.setPattern(1);
        // 点击窗口外部不关闭
        configBean.setCanceledOnTouchOutside(false);
        // 不指定语言
        configBean.setLang(null);
        // 超时设置
        configBean.setTimeout(10000);
        // webview超时设置
        configBean.setWebviewTimeout(10000);
        // Callbacks from the GT3 SDK. Most of them only log; onButtonClick and onDialogResult hand
        // work to the presenter.
        configBean.setListener(new GT3Listener() {
            /**
             * 接口1返回结果
             */
            @Override
            public void onApi1Result(String result) {
                LogUtil.printObject("GT3BaseListener-->onApi1Result-->" + result);
            }

            /**
             * 接口2返回结果
             */
            @Override
            public void onApi2Result(String result) {
                LogUtil.printObject("GT3BaseListener-->onApi2Result-->" + result);
            }

            /**
             * 点击验证按钮回调
             */
            @Override
            public void onButtonClick() {
                // The stored user's phone number is the verify key for this check, so a UserEntity
                // must already be saved under user_info.
                UserEntity userEntity = Hawk.get("user_info");
                Map<String, Object> param = new HashMap<>();
                param.put("verifyKey", userEntity.getUserPhone());
                // Asks the presenter for the first-step data; showGeetestMessage is the view
                // callback that feeds such data into the SDK.
                presenter.checkGeetest(param);
            }

            /**
             * 数据统计回调
             */
            @Override
            public void onStatistics(String result) {
                LogUtil.printObject("GT3BaseListener-->onStatistics-->" + result);
            }

            /**
             * 验证窗口关闭回调
             */
            @Override
            public void onClosed(int i) {
                LogUtil.printObject("GT3BaseListener-->onClosed-->" + i);
            }

            /**
             * 验证成功回调
             */
            @Override
            public void onSuccess(String result) {
                LogUtil.printObject("GT3BaseListener-->onSuccess-->" + result);
            }

            /**
             * 验证失败回调
             */
            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                LogUtil.printObject("GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
            }

            /**
             * 验证窗口就绪回调
             */
            @Override
            public void onDialogReady(String s) {
                LogUtil.info("GT3BaseListener-->onDialogReady-->" + s);
            }

            /**
             * 验证结果回调，结果交给presenter校验
             */
            @Override
            public void onDialogResult(String result) {
                LogUtil.info("GT3BaseListener-->onDialogResult-->" + result);
                // An empty result carries nothing to check, so nothing is sent to the presenter.
                if (TextUtils.isEmpty(result)) return;

                LogUtil.printObject("onDialogResult--->" + result);
                // The SDK result is JSON. It is mapped to GeetestCheckModel, and the phone number
                // is added as verifyKey before the presenter validates it.
                GeetestCheckModel geetestCheckModel = new Gson().fromJson(result, GeetestCheckModel.class);

                UserEntity userEntity = Hawk.get("user_info");
                geetestCheckModel.setVerifyKey(userEntity.getUserPhone());
                presenter.handleGeetestResult(geetestCheckModel);
            }

        });
        // init must receive the fully configured bean, listener included, before startCustomFlow
        // begins the custom flow, in which this activity supplies the first-step data itself.
        geetestUtils.init(configBean);
        //开始自定义验证流程
        geetestUtils.startCustomFlow();

    }

    /**
     * Requests a verification code for the stored phone number with serviceCode 5 and verifyType
     * 0. It runs from the password row and again after a passed Geetest check.
     */
    private void sendVerifyCode() {

        UserEntity userEntity = Hawk.get("user_info");

        Map<String, Object> params = new HashMap<>();
        params.put("serviceCode", 5);
        params.put("verifyKey", userEntity.getUserPhone());
        params.put("verifyType", 0);
        presenter.sendVerifyCode(params);
    }

    /**
     * Builds a map from contact name to phone number. A name with several numbers, or a repeated
     * name, keeps only the last row read: rows Ann 111 then Ann 222 leave Ann mapped to 222.
     */
    private void uploadContacts() {
        Map<String, Object> params = new HashMap<>();

        ContentResolver cr = getContentResolver();
        Cursor cursor = null;
        try {
            // Reads every phone-number row, with no projection, selection or sort order.
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, null, null, null);
            // A null cursor means nothing is uploaded at all; otherwise the map is sent even when
            // it is empty.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String contactName = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // A contact without a display name is keyed by its number, so that entry maps
                    // the number to itself.
                    if(TextUtils.isEmpty(contactName)) {
                        contactName = phoneNumber;
                    }
                    params.put(contactName, phoneNumber);
                }
                presenter.uploadContacts(params);
            }
        } catch (Exception e) {
            // Any failure while reading or uploading is only printed, and the finally block still
            // closes the cursor.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 类型为4时启动极验验证，否则进入短信验证页
     */
    @Override
    public void showVerifyCodeType(int type) {
        // Any type other than exactly 4, for example 0, falls through to the SMS code page.
        if (type == 4) {
            //开始极验二次验证
            startGeetest();
        } else {
            startActivity(new Intent(SettingActivity.this, WithdrawPwdSmsCodeActivity.class));
        }
    }

    @Override
    public void showLoggedOut() {
        // Clears the local session once the presenter reports logout; the request itself is made
        // only after the confirm dialog in onViewClicked.
        UserSessionUtils.logout(this);
    }

    /**
     * 根据状态显示或隐藏修改密码入口
     */
    @Override
    public void showPayPasswordState(int state) {
        // Only state 1 shows the password entry. Any other value hides it.
        if (state == 1) {
            updatePass.setVisibility(View.VISIBLE);
        } else {
            updatePass.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContactsUploaded() {
        // Snackbar anchored to the toolbar, shown for 1000 ms.
        Snackbar.make(toolbar, "成功", 1000).show();
    }

    /**
     * 传入接口1返回的数据并开始验证
     */
    @Override
    public void showGeetestMessage(String message) {

        try {
            // The message is the first-step response as JSON. Malformed text is only printed, and
            // the SDK is not advanced.
            JSONObject jsonObject = new JSONObject(message);
            LogUtil.printObject("preProcessSuccess--->" + message);
            //Put gt3SDK 初始化的必要参数
            configBean.setApi1Json(jsonObject);
            // getGeetest continues the SDK flow with the first-step JSON just stored on
            // configBean, so the order of these two calls matters.
            geetestUtils.getGeetest();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void showGeetestFailure() {
        //显示极验失败提示框
        geetestUtils.showFailedDialog();
    }

    @Override
    public void showGeetestSuccess() {
        //显示极验成功提示框后发送验证码
        geetestUtils.showSuccessDialog();
        // The password change goes on only after the check passes, by requesting the verification
        // code once more.
        sendVerifyCode();
    }

    @Override
    protected void initViews() {
        try {
            // If reading the cache size fails, the error is printed and the label keeps its layout
            // text.
            clear_cache_size.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The switch starts from the stored push preference, and each change is written back
        // through setMsgPushEnabled.
        videoSwitch.setChecked(UserSessionUtils.isMsgPushOpen());
        videoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                videoSwitch.setChecked(isChecked);
                UserSessionUtils.setMsgPushEnabled(isChecked);
            }
        });
        // The label is the version name with a v prefix, so 2.1.0 becomes v2.1.0.
        String versionCode = "v" + SystemUtils.INSTANCE.getVersionName(this);
        tvVersionCode.setText(versionCode);
        // onEventBusSettingA receives refresh events only while this registration holds; it pairs
        // with the check in onDestroy.
        EventBus.getDefault().register(SettingActivity.this);
        initData();
    }

    /**
     * Clears the general cache and then the video cache, and rereads the size so the label shows
     * what remains. An error is printed, and the steps after it are skipped.
     */
    public void clearCache() {
        try {
            CacheUtils.clearCache(this);
            VideoCacheUtils.clearCache(this);
            clear_cache_size.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in confirmContactUpload.
        if (requestCode == 1) {
            // An empty result array, as when the request is interrupted, counts as denied and
            // shows the failure snackbar.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DialogFragment dialogFragment =
                        AlertDialogFragment.create("屏蔽联系人", "屏蔽",
                                "不了",
                                () -> {
                                    uploadContacts();
                                    return null;
                                },
                                () -> null);
                dialogFragment.show(getSupportFragmentManager(), "alertDialogFragment");
            } else {
                Snackbar.make(toolbar, "获取联系人权限失败", 1000).show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // geetestUtils must exist before any verification and before onDestroy, which calls
        // destory on it without a check.
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering when initViews never registered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        geetestUtils.destory();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusSettingA(EventMsgEntity event) {
        if (event == null) return;
        // Only code 53 is handled: it refreshes the rows that depend on login, and any other code
        // is ignored.
        switch (event.getCode()) {
            case 53://刷新
                initData();
                break;
        }
    }

    @OnClick(R.id.mail_list)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mail_list:
                // A guest is sent to login first, because contact upload needs an account.
                if (!LoginNavigator.isLoggedIn()) {
                    LoginNavigator.navigateToLogin(SettingActivity.this);
                    return;
                }

                confirmContactUpload();
                break;
        }
    }


    @OnClick({R.id.about, R.id.tv_invoice, R.id.tv_address, R.id.to_logout, R.id.feedback, R.id.iv_back,
            R.id.clear_cache, R.id.update_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.about:
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                break;
            case R.id.update_pass:
                // The password row does not open a page directly; it starts with a code request.
                sendVerifyCode();
                break;
            case R.id.tv_invoice:
                // The invoice and address pages are opened by route name through PageLauncher, and
                // only for logged-in users.
                if (!LoginNavigator.isLoggedIn()) {
                    LoginNavigator.navigateToLogin(SettingActivity.this);
                    return;
                }
                PageLauncher.startPageWithBundle(this, "InvoiceScreen", null);
                break;
            case R.id.tv_address:
                if (!LoginNavigator.isLoggedIn()) {
                    LoginNavigator.navigateToLogin(SettingActivity.this);
                    return;
                }
                PageLauncher.startPageWithBundle(this, "ReceiverList", null);
                break;
            case R.id.to_logout:
                DialogFragment dialogFragment =
                        AlertDialogFragment.create("确定退出当前账号吗？", "退出", "取消",
                                () -> {
                                    // The push registration ID goes with the logout request, which
                                    // is made only after the user confirms.
                                    String id = JPushInterface.getRegistrationID(SettingActivity.this);
                                    presenter.logout(id);
                                    return null;
                                }, () -> null);
                dialogFragment.show(getSupportFragmentManager(), "alertDialogFragment");
                break;
            case R.id.feedback:
                //跳转反馈界面
                NewReportActivity.launch(this, NewReportActivity.TYPE_FEEDBACK, 0L, null, 0L);
                break;
            case R.id.clear_cache:
            case R.id.clear_cache_size:
                // Reuses the dialog variable declared in the logout case; it is in scope for the
                // whole switch.
                dialogFragment =
                        AlertDialogFragment.create("确定要清除缓存吗？", "清除", "取消",
                                () -> {
                                    clearCache();
                                    return null;
                                }, () -> null);
                dialogFragment.show(getSupportFragmentManager(), "alertDialogFragment");
                break;
        }
    }
}
