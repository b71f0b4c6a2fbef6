/*
 * Service evaluation screen: it shows the matchmaker's name and round avatar, then sends a score
 * and comment for one order. start packs the name, image, matchmaker id and order number into the
 * intent, and initData copies them into the request object. Submitting calls the presenter, and
 * showEvaluationResult then shows a toast and closes the screen. Pressing back first asks for
 * confirmation.
 */
package com.braneria.ui.matchmaker;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract.matchorder.ServiceEvaluationContract;
import com.braneria.model.entity.matchmaker.ServiceEvaluationParm;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.presenter.matchmaker.ServiceEvaluationPresenter;
import com.braneria.utils.UserErrorPopupUtils;

/**
 * 服务评价
 */

public class ServiceEvaluationActivity extends BaseActivity<ServiceEvaluationPresenter> implements
        ServiceEvaluationContract.View2 {

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.content)
    EditText content;

    @BindView(R.id.level)
    RatingBar level;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String matchmakerName;
    private String avatarUrl;
    ServiceEvaluationParm parm;

    /**
     * Opens this screen from any Context. initData reads the matchmaker id as a long, with 0 when
     * it is missing.
     */
    public static void start(Context context, String matchmakerName, String avatarUrl, long
            matchmakerId, String orderNumber) {
        Intent intent = new Intent(context, ServiceEvaluationActivity.class);
        intent.putExtra("name", matchmakerName);
        intent.putExtra("img", avatarUrl);
        intent.putExtra("matchmakerId", matchmakerId);
        intent.putExtra("orderNo", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initData() {
        matchmakerName = getIntent().getStringExtra("name");
        avatarUrl = getIntent().getStringExtra("img");
        parm = new ServiceEvaluationParm();
        parm.setMatchmakerId(getIntent().getLongExtra("matchmakerId", 0));
        parm.setOrderNo(getIntent().getStringExtra("orderNo"));
        // The name and avatar are shown only when present, so empty extras leave the layout
        // defaults in place.
        if (!TextUtils.isEmpty(matchmakerName))
            name.setText(matchmakerName);
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance().loadCircleImage(this, avatarUrl, img);
        }
    }

    @Override
    protected ServiceEvaluationPresenter createPresenter() {
        return new ServiceEvaluationPresenter(this);
    }

    @Override
    public void showEvaluationResult(ResponseEntity responseEntity) {
        showToast("评论成功");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_evaluation;
    }

    @OnClick({R.id.iv_back,R.id.suer})
    @Instrumented
    public void onClick(View v) {
        // The tap is reported to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.iv_back:
                // Back closes the screen only after the user confirms in the popup.
                UserErrorPopupUtils.showUserErrorPopup(R.layout.layout_back_evaluation, true, new UserErrorPopupUtils.UserErrorCallback(){
                    @Override
                    public void onCloseRoom(int position, boolean isConfirm) {
                        if(isConfirm){
                            finish();
                        }
                    }
                });
                break;
            case R.id.suer:
                // The rating is cut to a whole number, so 3.5 stars is sent as 3. The comment may
                // be empty.
                parm.setScore((int) level.getRating());
                parm.setComment(content.getText().toString());
                presenter.submitEvaluation(parm);
                break;
        }
    }
}
