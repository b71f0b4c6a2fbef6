/*
 * Registered under the chat route path, it forwards the incoming "account" and "accountNickName"
 * extras to ChatActivity.startChat with a final argument of 0, then closes itself.
 */
package com.braneria.ui.jump;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braneria.ui.message.activity.ChatActivity;

/**
 * 只为对应路由表
 */
@Route(path = "/app/activity/ChatActivity")
public class JumpActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatActivity.startChat(this,getIntent().getStringExtra("account"),getIntent().getStringExtra("accountNickName"),0);
        // Finishing straight after the hand-off keeps this empty screen from staying on the back
        // stack.
        finish();
    }
}
