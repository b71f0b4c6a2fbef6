// Stand-in for NewbieGuide (com.app.hubert.guide), written from the app's calls.
package com.app.hubert.guide.model;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** One page of a guide: the views it highlights, each with the guide layout placed beside it. */
public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, int padding, RelativeGuide relativeGuide) {
        return addHighLight(view, 0, padding, relativeGuide);
    }

    public GuidePage addHighLight(View view, int round, int padding, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, round, padding, relativeGuide));
        return this;
    }

    /** Adds the cut-outs of this page, in the coordinates of the window. */
    public void addHoles(Path path) {
        for (HighLight highLight : highLights) {
            path.addRoundRect(highLight.rect(), highLight.round, highLight.round, Path.Direction.CW);
        }
    }

    public void addGuideLayouts(ViewGroup layer) {
        for (HighLight highLight : highLights) {
            if (highLight.relativeGuide != null) {
                highLight.relativeGuide.addGuideLayout(layer, highLight.rect());
            }
        }
    }

    private static class HighLight {
        final View view;
        final int round;
        final int padding;
        final RelativeGuide relativeGuide;

        HighLight(View view, int round, int padding, RelativeGuide relativeGuide) {
            this.view = view;
            this.round = round;
            this.padding = padding;
            this.relativeGuide = relativeGuide;
        }

        RectF rect() {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            return new RectF(location[0] - padding, location[1] - padding,
                    location[0] + view.getWidth() + padding, location[1] + view.getHeight() + padding);
        }
    }
}
