// Stand-in for Android-PickerView 4.1's OptionsPickerView (com.bigkoo.pickerview.view): one column, or two linked ones, over the given options.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private NumberPicker column1, column2;
    private List<List<T>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String cancelText, String submitText,
                             Integer cancelColor, Integer submitColor) {
        super(context, title, cancelText, submitText, cancelColor, submitColor);
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    /** The second column lists options2Items.get(i) for the i chosen in the first. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        columns.removeAllViews();
        options2 = options2Items;
        column1 = addColumn();
        fill(column1, texts(options1Items), 0);
        column2 = null;
        if (options2Items == null) return;
        column2 = addColumn();
        fill(column2, texts(options2Items.isEmpty() ? null : options2Items.get(0)), 0);
        column1.setOnValueChangedListener((p, oldVal, newVal) ->
                fill(column2, texts(newVal < options2.size() ? options2.get(newVal) : null), 0));
    }

    @Override
    protected void returnData() {
        listener.onOptionsSelect(column1 == null ? 0 : column1.getValue(), column2 == null ? 0 : column2.getValue(), 0, clickView);
    }

    private static String[] texts(List<?> items) {
        if (items == null) return new String[0];
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object o = items.get(i);
            texts[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        return texts;
    }
}
