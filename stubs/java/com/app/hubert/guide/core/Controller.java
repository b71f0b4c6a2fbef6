// Stand-in for NewbieGuide (com.app.hubert.guide), written from the app's calls.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/**
 * Lays the guide pages one after another over the activity's window: a dimmed layer with each
 * highlighted view cut out and the page's guide layouts beside it. A tap moves to the next page;
 * after the last the guide is removed. Unless alwaysShow, a label is shown only once.
 */
public class Controller {
    private final Builder builder;
    private FrameLayout layer;
    private int page;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        if (builder.fragment.getActivity() == null || builder.guidePages.isEmpty() || layer != null) {
            return;
        }
        SharedPreferences prefs = builder.fragment.getActivity().getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        int shown = prefs.getInt(String.valueOf(builder.label), 0);
        if (!builder.alwaysShow && shown >= 1) {
            return;
        }
        final ViewGroup decor = (ViewGroup) builder.fragment.getActivity().getWindow().getDecorView();
        page = 0;
        layer = new FrameLayout(decor.getContext()) {
            {
                setWillNotDraw(false);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                Path path = new Path();
                path.setFillType(Path.FillType.INVERSE_WINDING);
                builder.guidePages.get(page).addHoles(path);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(0xb2000000);
                canvas.drawPath(path, paint);
            }
        };
        layer.setClickable(true);
        layer.setOnClickListener(v -> {
            if (page + 1 < builder.guidePages.size()) {
                page++;
                showPage();
            } else {
                remove();
            }
        });
        decor.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage();
        prefs.edit().putInt(String.valueOf(builder.label), shown + 1).apply();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage() {
        layer.removeAllViews();
        builder.guidePages.get(page).addGuideLayouts(layer);
        layer.invalidate();
    }

    public void remove() {
        if (layer == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
