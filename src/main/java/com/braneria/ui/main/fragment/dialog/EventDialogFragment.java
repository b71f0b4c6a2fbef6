package com.braneria.ui.main.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldezo.chat.R;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.base.ui.dialog.AbstractDialogFragment;

/**
 * Shows a single image. Close dismisses the dialog, and an image click is forwarded to
 * ImageClickListener.
 */
public class EventDialogFragment extends AbstractDialogFragment {


    @BindView(com.braneria.R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private String imageUrl;
    private ImageClickListener imageClickListener;

    public EventDialogFragment(String imageUrl) {
        super();
        this.imageUrl = imageUrl;
    }

    /**
     * The constructor the system recreates the dialog with.
     */
    public EventDialogFragment() {
        super();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        ImageLoader.getInstance().loadImageWithPlaceholder(activity, imageUrl, ivImage, com.braneria.R.color.transparent, com.braneria.R.color.transparent);
    }

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.dialog_events;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, com.braneria.R.style.EventDialogStyle);
        // A dialog the system recreates has lost its image and listener, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        window.setGravity(Gravity.CENTER);
        // Width is four fifths of screenSize[0]. Multiplying first limits rounding loss: 1080
        // gives 864, and 1079 gives 863 rather than 860.
        window.setLayout(screenSize[0] * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * iv_close resolves to com.caldezo.chat.R, while iv_image is taken from com.braneria.R. The
     * binding class looks them up the same way.
     */
    @OnClick({R.id.iv_close, com.braneria.R.id.iv_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case com.braneria.R.id.iv_image:
                // setOnImageClickListener must be called before the image can be clicked; there is
                // no null check here.
                imageClickListener.onImageClick();
                break;
        }
    }

    public void setOnImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface ImageClickListener {
        void onImageClick();
    }
}
