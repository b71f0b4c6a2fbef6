/*
 * Connects SearchMerchantsActivity's annotated fields to the search box, delete icon and merchant
 * list in its layout. It also routes clicks on iv_del and tv_cancel through debouncing listeners
 * to onViewClicked. unbind clears the fields and detaches both listeners, using the two views kept
 * for that purpose.
 */
package com.braneria.ui.search.merchants;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaren.braneria.R;

public class SearchMerchantsActivity_ViewBinding implements Unbinder {
    private SearchMerchantsActivity target;

    private View ivDelView;
    private View view2;

    @UiThread
    public SearchMerchantsActivity_ViewBinding(SearchMerchantsActivity target) {
        // Without an explicit root, views are looked up under the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchMerchantsActivity_ViewBinding(final SearchMerchantsActivity target, View source) {
        this.target = target;

        // A missing id makes the required lookup throw with the field name in its message.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        View view;
        // iv_del serves both as the ivDel field and as a click target, and it is kept so unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, com.braneria.R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
        target.ivDel = Utils.castView(view, com.braneria.R.id.iv_del, "field 'ivDel'", ImageView.class);
        ivDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvMerchants = Utils.findRequiredViewAsType(source, com.braneria.R.id.rv_merchants, "field 'rvMerchants'", RecyclerView.class);
        // tv_cancel has no activity field, and only view2 holds it until unbind.
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_cancel, "method 'onViewClicked'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMerchantsActivity target = this.target;
        // A repeated unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, the activity's view fields are null.
        target.etSearch = null;
        target.ivDel = null;
        target.rvMerchants = null;

        ivDelView.setOnClickListener(null);
        ivDelView = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
