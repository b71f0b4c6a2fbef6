/*
 * Centered popup for writing marriage-seeking text and attaching an optional photo, shown with a
 * layout the caller supplies. onCreate binds the views and sends the photo, submit, close and
 * add-photo clicks to the caller's single listener. It keeps a character counter and the submit
 * button's selected state in step with the text, then fills the input from a draft stored in Hawk.
 * The caller shows a chosen photo URL through setImage and reads the results back with getImage
 * and getSeekingContent.
 */
package com.braneria.widgets.popup;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.modulebase.activity.ImageLoader;
import com.lxj.xpopup.core.CenterPopupView;
import com.orhanobut.hawk.Hawk;

/**
 * 添加征婚信息弹窗
 */

public class AddMarriageSeekingPopupView extends CenterPopupView {

    /**
     * Layout resource returned by getImplLayoutId, so the popup inflates whatever layout the
     * caller passes.
     */
    private int layoutId;

    public TextView submitButton, photoTipText, inputSumText;

    public ImageView photoView, deleteView, addPhotoView, closeView;

    public EditText seekingInput;

    private View.OnClickListener clickListener;

    public interface ConfirmListener {
        void onConfirm();

    }

    public Activity activity;

    /**
     * The activity is kept because setImage passes it to ImageLoader as the loading context.
     */
    public AddMarriageSeekingPopupView(@NonNull Activity context, int layoutId, View.OnClickListener clickListener) {
        super(context);
        this.layoutId = layoutId;
        this.activity = context;
        this.clickListener = clickListener;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Reads the saved draft text. Null or empty means there is nothing to restore.
        String content = Hawk.get("AddMarriageSeeking");

        photoView = findViewById(R.id.pop_add_marriage_seeking_photo);
        closeView = findViewById(R.id.close_release);

        seekingInput = findViewById(R.id.pop_add_marriage_input);
        submitButton = findViewById(R.id.btn);
        inputSumText = findViewById(R.id.pop_add_marriage_input_sum);
        addPhotoView = findViewById(R.id.pop_add_marriage_seeking_photo_);
        photoTipText = findViewById(R.id.pop_add_marriage_seeking_photo_tip);
        deleteView = findViewById(R.id.ic_delete_);

        // Each view is optional in the given layout, so each listener is attached only when the
        // view exists.
        if (photoView != null) {
            photoView.setOnClickListener(clickListener);
        }

        if (submitButton != null) {
            submitButton.setOnClickListener(clickListener);
        }

        if (closeView != null) {
            closeView.setOnClickListener(clickListener);
        }

        if (addPhotoView != null) {
            addPhotoView.setOnClickListener(clickListener);
        }

        if (seekingInput != null) {
            seekingInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (inputSumText != null) {
                        // The counter shows the current length against 300, for example 12 typed
                        // characters show "12/300".
                        inputSumText.setText(editable.length() + "/300");
                    }
                    if (submitButton != null) {
                        // Submit is marked selected only while the text is non-empty, so the
                        // layout can style the active state.
                        submitButton.setSelected(editable.length() > 0);
                    }
                }
            });
        }

        if (deleteView != null) {
            deleteView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Deleting resets the image to the empty string, which hides the photo and
                    // delete icon and brings back the tip.
                    setImage("");
                }
            });
        }

        // Prefilling runs after the watcher is registered, so a restored draft also updates the
        // counter and the submit state.
        if (seekingInput != null && !TextUtils.isEmpty(content)) {
            seekingInput.setText(content);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    /**
     * Current photo URL. The empty string means no photo is attached.
     */
    public String image = "";

    public void setImage(String image) {
        this.image = image;

        if (photoView != null) {
            // An empty URL hides the photo and delete views and shows the tip. Otherwise the photo
            // is loaded and shown with its delete icon.
            if (image.isEmpty()) {
                deleteView.setVisibility(View.GONE);
                photoView.setVisibility(View.GONE);
                photoTipText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(photoTipText, View.VISIBLE);
            } else {
                deleteView.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(activity, image, photoView);
                photoTipText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(photoTipText, View.GONE);
            }
        }
    }

    public String getImage() {
        return image;
    }

    /**
     * 获得相关内容
     */
    public String getSeekingContent() {
        // Returns the raw input text, or an empty string when the layout has no input view.
        if (seekingInput != null) {
            return seekingInput.getText().toString();
        } else {
            return "";
        }
    }
}
