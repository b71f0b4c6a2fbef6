/*
 * A bottom-bar item showing only a centred icon that swaps between two drawables. initialize
 * stores both resource ids and reapplies the remembered checked state, so it can come before or
 * after setChecked. Until it runs, both ids are 0.
 */
package com.braneria.modulebase.widgets.pagebottomtab;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 底部导航中间的圆形图标项，只有图标，选中与否切换图标
 */
public class SpecialTabRound extends BaseTabItem {

    private final ImageView icon;
    private int defaultDrawable;
    private int checkedDrawable;
    private boolean checked;

    public SpecialTabRound(Context context) {
        super(context);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void initialize(int drawableRes, int checkedDrawableRes) {
        defaultDrawable = drawableRes;
        checkedDrawable = checkedDrawableRes;
        // Re-applies the stored state, so a tab that was already checked shows its checked icon.
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        icon.setImageResource(checked ? checkedDrawable : defaultDrawable);
    }
}
