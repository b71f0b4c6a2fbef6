/*
 * A bottom popup that, once created, loads a DatingEncyclopediaFragment into its fl_content
 * container through the host activity. It registers itself as the fragment's close listener, so
 * the fragment's onClick callback dismisses the popup.
 */
package com.braneria.ui.live.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.braneria.R;
import com.braneria.modulebase.base.ui.activity.AbstractActivity;
import com.braneria.modulebase.base.ui.activity.XActivity;
import com.braneria.ui.live.fragment.DatingEncyclopediaFragment;
import com.lxj.xpopup.core.BottomPopupView;

public class DatingEncyclopediaPopupView extends BottomPopupView implements DatingEncyclopediaFragment.OnCloseListener {


    public DatingEncyclopediaPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The context must be an AbstractActivity, which can be assigned to XActivity; any other
        // context makes this cast throw ClassCastException.
        XActivity activity = (AbstractActivity) getContext();
        DatingEncyclopediaFragment encyclopediaFragment = DatingEncyclopediaFragment.newInstance();
        encyclopediaFragment.setCloseListener(this);
        activity.loadRootFragment(R.id.fl_content, encyclopediaFragment);
    }

    @Override
    public void onClick(View v) {
        // The passed view is ignored: any close callback from the fragment simply dismisses the
        // popup.
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dating_encyclopedia_popup_view;
    }
}
