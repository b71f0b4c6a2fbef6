/*
 * Edits the user's manifesto text. The current value arrives as the "manifesto" intent extra and
 * is placed in the field with the cursor at its end and the keyboard shown. A counter tracks its
 * length out of 140. Saving checks the text and sends it to the presenter under userSignature. On
 * success an EventMsgEntity with code 3 is posted on EventBus and the screen closes.
 */
package com.braneria.ui.user.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract2.SimpleActionContract;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.presenter.user.UserManifestoPresenter;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑脱单宣言
 */
public class UserManifestoActivity extends BaseActivity<UserManifestoPresenter> implements SimpleActionContract.SimpleActionView {

    private String manifesto;

    @BindView(com.faceunity.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_manifesto)
    EditText etManifesto;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    protected void initToolBar() {
    }

    /**
     * Posts code 3 so EventBus subscribers learn of the change before this screen finishes.
     */
    @Override
    public void onSuccess() {
        showToast("用户信息修改成功");
        EventBus.getDefault().post(new EventMsgEntity<>(3));
        finish();
    }

    @Override
    protected void initData() {
        // The caller must supply this extra: its length is read just below with no null check.
        manifesto = getIntent().getStringExtra("manifesto");
        etManifesto.setText(manifesto);
        etManifesto.setSelection(manifesto.length());
        KeyboardUtils.showSoftInput(etManifesto);
        // Shows current length out of 140, e.g. a 12-character text reads "12/140"; the watcher
        // below refreshes it on every edit.
        tvTips.setText(manifesto.length() + "/140");

        etManifesto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                tvTips.setText(s.length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected UserManifestoPresenter createPresenter() {
        return new UserManifestoPresenter(this);
    }

    @OnClick({com.faceunity.R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.faceunity.R.id.iv_back:
                // Hides the keyboard before closing so it does not stay open over the previous
                // screen.
                KeyboardUtils.hideSoftInput(etManifesto);
                finish();
                break;
            case R.id.tv_save:
                // An empty text is rejected first; a text that passes that check but which
                // StringUtil.isBlank flags gets the second message, and neither is sent.
                String content = etManifesto.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入脱单宣言");
                    return;
                }
                if (StringUtil.isBlank(content)) {
                    showToast("脱单宣言不允许填写表情，请重新填写");
                    return;
                }
                KeyboardUtils.hideSoftInput(etManifesto);
                // The presenter receives a single-entry map with the text under userSignature.
                Map<String, Object> params = new HashMap<>();
                params.put("userSignature", content);
                presenter.submit(params);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_manifesto;
    }
}
