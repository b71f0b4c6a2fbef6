/*
 * Full-screen guide dialog with one step. A tap on the rl_newbie area records completion through
 * UserPrefs, passing 2, and dismisses the dialog without notifying the caller.
 */
package com.braneria.ui.newbie;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.braneria.R;
import com.braneria.modulebase.base.ui.dialog.AbstractDialogFragment;
import com.braneria.modulebase.util.UserPrefs;

public class NewbieMarriageDialogFragment extends AbstractDialogFragment {


    @Override
    protected void initListeners() {
        super.initListeners();
        initDialog();
    }

    private void initDialog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_newbie_marriage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies EventDialogStyle in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.EventDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resizes the window to fill the screen each time the dialog starts.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick(R.id.rl_newbie)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_newbie:
                // Passes 2, where the home guide passes 0 and the take-single guide passes 1.
                UserPrefs.incrementNewbieCount(2);
                dismiss();
                break;
        }
    }
}
