/*
 * A bottom-bar tab made of one centred TextView filling the item. setChecked switches its colour
 * and fake bold between the checked and unchecked looks.
 */
package com.braneria.modulebase.widgets.pagebottomtab;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 只有文字的底部导航项，选中时文字加粗变色
 */
public class OnlyTextTab extends BaseTabItem {

    private final TextView title;

    public OnlyTextTab(Context context, String title) {
        super(context);
        this.title = new TextView(context);
        this.title.setGravity(Gravity.CENTER);
        this.title.setText(title);
        addView(this.title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Applies the unchecked look at once; otherwise the label keeps TextView's default colour
        // until setChecked is next called.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        title.setTextColor(checked ? Color.parseColor("#FF345F") : Color.parseColor("#666666"));
        // Fake bold changes the paint rather than the text, so invalidate is needed to redraw it.
        title.getPaint().setFakeBoldText(checked);
        title.invalidate();
    }
}
