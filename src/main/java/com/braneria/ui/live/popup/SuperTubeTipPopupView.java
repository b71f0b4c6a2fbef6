/*
 * An attach popup that lists the given strings in a vertical RecyclerView through
 * SuperTubeTipAdapter, with transparent 5 dp gaps between rows. Tapping a row reads its string
 * from the adapter's data, passes the tapped view and that string to the listener set by
 * setSuperTubeTipPopupViewListener, then closes the popup. The listener is read at tap time, so it
 * may be set after the popup is created.
 */
package com.braneria.ui.live.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.ui.live.adapter.SuperTubeTipAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import ydk.core.util.DensityUtils;

public class SuperTubeTipPopupView extends AttachPopupView {


    private ItemSelectListener itemSelectListener;
    private List<String> items;

    public SuperTubeTipPopupView(@NonNull Context context, List<String> items) {
        super(context);
        this.items = items;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        SuperTubeTipAdapter adapter = new SuperTubeTipAdapter(items);
        // The divider is transparent, so it acts only as spacing; its 5 dp height is converted to
        // pixels for the current screen by DensityUtils.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(ContextCompat.getColor(getContext(), R.color.transparent)).size(DensityUtils.dp2px(getContext(), 5f)).build());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Without a listener a tap neither reports nor runs dismiss().
            if (itemSelectListener != null) {
                // The value comes from adapter.getData() at the tapped position rather than from
                // items, so it matches whatever data the adapter holds when tapped.
                String value = adapter.getData().get(position);
                itemSelectListener.onItemSelected(view, value);
                dismiss();
            }
        });
    }

    /**
     * A transparent background leaves only the list rows and their gaps visible.
     */
    @Override    public Drawable getBackground() {
        return new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent));
    }


    public void setSuperTubeTipPopupViewListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_super_tube_tip_popup_view;
    }


    public interface ItemSelectListener {

        void onItemSelected(View view, String value);
    }
}
