package com.braneria.ui.main.fragment.dialog;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.modulebase.base.ui.dialog.AbstractDialogFragment;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.util.RouterNavigator;
import com.orhanobut.hawk.Hawk;

/**
 * Dialog that collects a room name and optional tags and passes them to a CreateRoomListener only
 * when the agreement checkbox is ticked and the name is not empty. The last submitted name is kept
 * in Hawk under create_room_name and prefills the name field the first time the dialog starts.
 * onStart also sets up the window, the input filters and the clear-icon watchers, while
 * onViewClicked handles the clear, cancel, submit and protocol taps.
 */
public class CreateRoomDialogFragment extends AbstractDialogFragment {


    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_room_name)
    EditText etRoomName;
    @BindView(R.id.et_tag)
    EditText etTag;
    @BindView(R.id.tv_start_live)
    AppCompatButton tvStartLive;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.iv_name_clear)
    ImageView ivNameClear;
    @BindView(R.id.iv_tag_clear)
    ImageView ivTagClear;
    @BindView(R.id.cb_pay_agree)
    CheckBox cbPayAgree;

    private CreateRoomListener roomListener;

    /**
     * Guards the prefill so it runs only on the first onStart of this instance; later starts, such
     * as after returning from the protocol page, keep what the user has typed.
     */
    private boolean roomNamePrefilled;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_create_room;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        VdsAgent.showDialogFragment(this, manager, tag);
    }

    @OnClick({R.id.iv_name_clear, R.id.iv_tag_clear, R.id.tv_cancel, R.id.tv_start_live, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_name_clear:
                etRoomName.setText("");
                break;
            case R.id.iv_tag_clear:
                etTag.setText("");
                break;
            case R.id.tv_cancel:
                // Hides the soft keyboard opened in onStart before the dialog goes away.
                KeyboardUtils.hideSoftInput(etRoomName);
                dismiss();
                break;
            case R.id.tv_start_live:
                // Without the ticked checkbox nothing is submitted and only a toast is shown.
                if (cbPayAgree.isChecked()) {
                    submitRoom();
                } else {
                    showToast("请同意《悦见视频相亲主持人服务规则》");
                }
                break;
            case R.id.tv_protocol:
                RouterNavigator.openWebUrlWithTitle(this.activity, "https://portal.example/hostAggrement", "悦见视频相亲主持人服务规则");
                break;
        }
    }

    private void submitRoom() {
        String roomName = etRoomName.getText().toString();
        // Only an empty name is rejected; the tag text may be empty and is passed on as it is.
        if (TextUtils.isEmpty(roomName)) {
            showToast("请输入视频相亲屋名称");
            return;
        }
        String tags = etTag.getText().toString();
        // With no listener set, the tap does nothing: the name is not saved and the dialog stays
        // open.
        if (roomListener != null) {
            Hawk.put("create_room_name", roomName);
            roomListener.onRoomCreated(roomName, tags);
            KeyboardUtils.hideSoftInput(etRoomName);
            dismiss();
        }
    }

    public void setRoomListener(CreateRoomListener roomListener) {
        this.roomListener = roomListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog spans the full width at the top of the screen and is as tall as its content.
        window.setGravity(Gravity.TOP);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Hawk returns null when no name has been saved yet; setText(null) leaves the field empty,
        // and the null check skips moving the cursor.
        String name = Hawk.get("create_room_name");
        if (!roomNamePrefilled) {
            roomNamePrefilled = true;
            etRoomName.setText(name);
            if (name != null) {
                // Puts the cursor after the prefilled name, at index 4 for a four-character name,
                // so typing appends to it.
                etRoomName.setSelection(name.length());
            }
        }
        KeyboardUtils.showSoftInput(etRoomName);
        // 过滤表情符号
        etRoomName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(15), new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Scans only the inserted range from start to end. A single surrogate or
                // OTHER_SYMBOL char makes the filter return an empty string, which drops the whole
                // insertion, so pasting ab followed by an emoji inserts nothing. Returning null
                // keeps the input unchanged, and the LengthFilter before this filter caps the name
                // at 15 chars.
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        showToast("不能输入表情哦~");
                        return "";
                    }
                }
                return null;
            }
        }});

        etRoomName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text, so clearing the field
                // through iv_name_clear also hides the icon.
                if (TextUtils.isEmpty(s)) {
                    ivNameClear.setVisibility(View.GONE);
                } else {
                    ivNameClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 过滤表情、空格和换行
        etTag.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(8), new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Applies the same symbol check as the name field, under an 8-char limit; in
                // addition, an insertion that is exactly one space or one newline is dropped.
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        showToast("不能输入表情哦~");
                        return "";
                    } else {
                        if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                            return "";
                        }
                    }
                }
                return null;
            }
        }});
        etTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the name field: iv_tag_clear is visible only while the tag text is
                // non-empty.
                if (TextUtils.isEmpty(s)) {
                    ivTagClear.setVisibility(View.GONE);
                } else {
                    ivTagClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Receives the name and the raw tag text, which may be empty, after the name has been saved
     * and before the dialog dismisses.
     */
    public interface CreateRoomListener {
        void onRoomCreated(String title, String tags);
    }

}
