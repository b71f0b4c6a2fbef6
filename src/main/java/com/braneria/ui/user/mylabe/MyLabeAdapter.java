/*
 * Renders each label as a rounded, colored chip, and taps on a chip's delete control go to the
 * adapter's item child click listener.
 */
package com.braneria.ui.user.mylabe;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.MyLabeBean;

import java.util.List;

public class MyLabeAdapter extends BaseQuickAdapter<MyLabeBean, BaseViewHolder> {
    /**
     * Chips are colored by their position, cycling through these five colors in order.
     */
    int[] labelColors = {
            Color.parseColor("#989FEF"),
            Color.parseColor("#FE85CC"),
            Color.parseColor("#6CD0FF"),
            Color.parseColor("#FFBC67"),
            Color.parseColor("#71D8C0"),
    };

    public MyLabeAdapter(@Nullable List<MyLabeBean> data) {
        super(R.layout.my_labe_item, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyLabeBean item) {
        helper.setText(R.id.text, item.getLabelName());
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // The index is the position modulo 5; for example, position 7 gets index 2, the third
        // color, and a removal shifts the colors of every later chip.
        background.setColor(labelColors[helper.getAdapterPosition() % 5]);
        background.setCornerRadius(30);
        helper.getView(R.id.text).setBackground(background);
        // Registering the delete view sends its clicks, with this position, to the activity's
        // child click listener.
        helper.addOnClickListener(R.id.text_del);
    }
}
