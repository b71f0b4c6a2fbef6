package com.braneria.ui.main.fragment.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

/**
 * Connects the views of an inflated create-room layout to CreateRoomDialogFragment. The
 * constructor finds each view in source and stores it in the matching field of target. For the
 * five clickable ids it also keeps the view and attaches a listener that calls
 * target.onViewClicked. unbind undoes this once, clearing the target's fields and the click
 * listeners, and the target's fields are usable only between construction and unbind.
 */
public class CreateRoomDialogFragment_ViewBinding implements Unbinder {
    private CreateRoomDialogFragment target;

    private View nameClearView;
    private View tagClearView;
    private View protocolView;
    private View cancelView;
    private View startLiveView;

    @UiThread
    public CreateRoomDialogFragment_ViewBinding(final CreateRoomDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source lacks the id and puts the description string in the
        // message; castView throws if the view is not of the stated class.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        // DebouncingOnClickListener drops further clicks until its posted reset runs on the main
        // thread, so a fast double tap on a button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomName'", EditText.class);
        target.etTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'etTag'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_start_live, "field 'tvStartLive' and method 'onViewClicked'");
        target.tvStartLive = Utils.castView(view, R.id.tv_start_live, "field 'tvStartLive'", androidx.appcompat.widget.AppCompatButton.class);
        startLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'ivNameClear' and method 'onViewClicked'");
        target.ivNameClear = Utils.castView(view, R.id.iv_name_clear, "field 'ivNameClear'", ImageView.class);
        nameClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tag_clear, "field 'ivTagClear' and method 'onViewClicked'");
        target.ivTagClear = Utils.castView(view, R.id.iv_tag_clear, "field 'ivTagClear'", ImageView.class);
        tagClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.cbPayAgree = Utils.findRequiredViewAsType(source, R.id.cb_pay_agree, "field 'cbPayAgree'", CheckBox.class);
        // tv_protocol has a click handler but no field, so only the view is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local before the field is cleared; a second unbind finds null and
        // throws instead of clearing twice.
        CreateRoomDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.etRoomName = null;
        target.etTag = null;
        target.tvStartLive = null;
        target.tvTip1 = null;
        target.ivNameClear = null;
        target.ivTagClear = null;
        target.cbPayAgree = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, and
        // nulling the kept views releases this binding's hold on them.
        cancelView.setOnClickListener(null);
        cancelView = null;
        startLiveView.setOnClickListener(null);
        startLiveView = null;
        nameClearView.setOnClickListener(null);
        nameClearView = null;
        tagClearView.setOnClickListener(null);
        tagClearView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
