// Stand-in for Android-PickerView 4.1's TimePickerView (com.bigkoo.pickerview.view): year/month/day/hour/minute/second columns, as the type flags say, kept within the range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar start, end, current;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, String cancelText, String submitText,
                          Integer cancelColor, Integer submitColor, Calendar date, Calendar start, Calendar end, boolean[] type) {
        super(context, title, cancelText, submitText, cancelColor, submitColor);
        this.listener = listener;
        // With no range given, this stub spans 100 years either side of now, whereas
        // Android-PickerView defaults to the years 1900 to 2100.
        Calendar a = start != null ? start : yearsFromNow(-100), b = end != null ? end : yearsFromNow(100);
        this.start = a.before(b) ? a : b;
        this.end = a.before(b) ? b : a;
        current = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        for (int i = 0; i < 6; i++) {
            // A null type gives all six columns here, whereas Android-PickerView's default type
            // shows only year, month and day.
            if (type == null || (i < type.length && type[i])) {
                pickers[i] = addColumn();
                pickers[i].setOnValueChangedListener((p, o, n) -> update());
            }
        }
        refresh();
    }

    private static Calendar yearsFromNow(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c;
    }

    /** Reads the columns into the date, clamps it into the range and shows it again. */
    private void update() {
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) continue;
            int v = pickers[i].getValue() + (i == 0 ? start.get(Calendar.YEAR) : i == 2 ? 1 : 0);
            if (i == 2) day = v;
            else current.set(FIELDS[i], v);
        }
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    private void refresh() {
        if (current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
        int firstYear = start.get(Calendar.YEAR);
        int[] counts = {end.get(Calendar.YEAR) - firstYear + 1, 12, current.getActualMaximum(Calendar.DAY_OF_MONTH), 24, 60, 60};
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) continue;
            int offset = i == 0 ? firstYear : i == 1 || i == 2 ? 1 : 0;
            String[] texts = new String[counts[i]];
            for (int k = 0; k < texts.length; k++) texts[k] = String.valueOf(k + offset);
            fill(pickers[i], texts, current.get(FIELDS[i]) + (i == 1 ? 1 : 0) - offset);
        }
    }

    @Override
    protected void returnData() {
        listener.onTimeSelect(current.getTime(), clickView);
    }
}
