/*
 * Links the fragment's list and empty-state views to their layout ids from the given root view,
 * and unbind clears them again.
 */
package com.braneria.ui.user.userinfo.tab.photo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;

public class UserInfoPhotoFragment_ViewBinding implements Unbinder {

    private UserInfoPhotoFragment target;

    @UiThread
    public UserInfoPhotoFragment_ViewBinding(UserInfoPhotoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the layout lacks the id or the view has another type.
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserInfoPhotoFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvPhoto = null;
        target.llEmpty = null;
    }
}
