// Stand-in for CodeEditText (com.lwjfork.code), written from the app's calls.
package com.lwjfork.code;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A box for a verification code of fixed length (android:maxLength, else 6). Every change is
 * reported, and the full code once it reaches that length.
 */
public class CodeEditText extends AppCompatEditText {
    private OnTextChangedListener onTextChangedListener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangedListener == null) {
                    return;
                }
                onTextChangedListener.onCodeChanged(s);
                if (s.length() == codeLength()) {
                    onTextChangedListener.onInputCompleted(s);
                }
            }
        });
    }

    private int codeLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 6;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        onTextChangedListener = listener;
    }

    public void clearContent() {
        setText("");
    }

    public interface OnTextChangedListener {
        void onCodeChanged(CharSequence content);

        void onInputCompleted(CharSequence content);
    }
}
