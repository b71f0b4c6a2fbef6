// Stand-in for the star-rating view of the questionnaire's result (ts_question_introduction_footer's rb), whose
// library the tree doesn't name and no served library's view has setStar(level): written from the app's call.
package com.braneria.standin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Shows a level out of five as filled and empty stars. */
public class StarRatingBar extends AppCompatTextView {
    private static final int STARS = 5;

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(0xFFFFB400);
        setStar(0);
    }

    public void setStar(int level) {
        int filled = Math.max(0, Math.min(STARS, level));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < STARS; i++) stars.append(i < filled ? '★' : '☆');
        setText(stars);
    }
}
