/*
 * Bottom popup that asks the user to rate a call from a named host. It shows a prompt with the
 * host name highlighted and a star rating bar with an anonymity checkbox. The first rating change
 * reports the result through ScoreCardListener, and the popup then dismisses itself.
 */
package com.braneria.widgets.popup;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braneria.R;
import com.braneria.modulebase.util.TextViewUtils;
import com.lxj.xpopup.core.BottomPopupView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CallScoreCardPopupView extends BottomPopupView {

    private ScoreCardListener scoreCardListener;
    /**
     * Must be non-null, because its length bounds the highlighted span in onCreate.
     */
    private String hostName;

    public CallScoreCardPopupView(@NonNull Context context, String hostName) {
        super(context);
        this.hostName = hostName;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_call_score_card_popup_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvTip2 = findViewById(R.id.tv_tip2);

        String hostTip = "平台主持人" + hostName + "给您打过电话哦，\n为了给您提供更好的服务，请问这次电话的感受如何？";
        // The prompt prefix "平台主持人" is 5 characters, so the name starts at index 5. A 2-character
        // name, for example, is coloured over 5 to 7.
        TextViewUtils.setColorSpan(getContext(), tvTip2, hostTip, 5, 5 + hostName.length(), R.color.themeColor);

        MaterialRatingBar mrb = findViewById(R.id.mrb);
        CheckBox cbCheck = findViewById(R.id.cb_check);
        // Every rating change reports the rating truncated to int and the anonymity checkbox, then
        // calls dismiss(). Without a listener nothing happens.
        mrb.setOnRatingChangeListener((ratingBar, rating) -> {
            if (null != scoreCardListener) {
                scoreCardListener.onScore((int) rating, cbCheck.isChecked());
                dismiss();
            }
        });
    }

    /**
     * Without this listener, rating changes are ignored and the popup stays open.
     */
    public void setScoreCardPopupViewListener(ScoreCardListener scoreCardListener) {
        this.scoreCardListener = scoreCardListener;
    }

    /**
     * star is the rating with its fraction dropped, for example 3.5 gives 3. isAnonymous is the
     * checkbox state.
     */
    public interface ScoreCardListener {
        void onScore(int star, boolean isAnonymous);
    }
}
