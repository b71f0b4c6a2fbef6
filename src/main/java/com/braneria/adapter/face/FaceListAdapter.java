/*
 * Shows a list of face entities as rows with a rounded avatar, a nickname and a contact button,
 * and routes taps on the avatar and the button. convert fills each row and sets the adapter itself
 * as the child-click listener. onItemChildClick then looks up the row's entity by position. For
 * users with role 1, an avatar tap first asks the server through CheckUserPresenter, then opens
 * either the matchmaker detail screen or the user profile. Button taps branch on the integer tag
 * of the button.
 */
package com.braneria.adapter.face;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.home.FaceEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.presenter.CheckUserPresenter;
import com.braneria.ui.matchmaker.MatchDetailActivity;
import com.braneria.ui.matchmaker.adapter.OrderDetailBinder;
import com.braneria.ui.message.activity.ChatActivity;

import java.util.List;

public class FaceListAdapter extends BaseQuickAdapter<FaceEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {


    public FaceListAdapter(@Nullable List<FaceEntity> data) {
        super(R.layout.layout_face_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FaceEntity item) {
        ImageLoader.getInstance().loadRounded(mContext, item.getUserImg(),
                (ImageView) helper.getView(R.id.img_title), 10);
        // An empty nickname still sets "" so a recycled row does not keep the previous row's name.
        if (!TextUtils.isEmpty(item.getNickName())) {
            helper.setText(R.id.name, item.getNickName());
        } else {
            helper.setText(R.id.name, "");
        }
        TextView textView = helper.getView(R.id.btn_home);
        helper.addOnClickListener(R.id.img_title);
        helper.addOnClickListener(R.id.btn_home);
        // Sets the same listener again on every bind; it has to be in place before any child click
        // can reach onItemChildClick.
        setOnItemChildClickListener(this);
        OrderDetailBinder.bindContactButton(textView, item.getGender(),item);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        // The position indexes the adapter data. The user id is parsed with Long.parseLong in
        // every branch, so a non-numeric id throws NumberFormatException.
        final FaceEntity entity = (FaceEntity) adapter.getData().get(position);
        if (view.getId() == R.id.img_title) {
            // 判断是不是是红娘
            if (entity.getUserRole() == 1) {
                new CheckUserPresenter(new CheckUserPresenter.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isMatchmaker) {
                        if (isMatchmaker) {
                            MatchDetailActivity.start(view.getContext(), Long.parseLong(entity.getUserId()));
                        } else {
                            RouterNavigator.openUserInfoById(view.getContext(), Long.parseLong(entity.getUserId()));

                        }
                    }

                    // On failure no screen opens and the tap has no visible effect.
                    @Override
                    public void onError(ResponseEntity errBean) {

                    }
                }).queryMatchmaker(Long.parseLong(entity.getUserId()));
            } else {
                RouterNavigator.openUserInfoById(view.getContext(), Long.parseLong(entity.getUserId()));
            }


        } else if (view.getId() == R.id.btn_home) {
            // The tag is compared with string resource ids. contact_him or contact_she opens a
            // chat with mode 0, contact_with_he or contact_with_she opens the seek-help screen,
            // and contact_with_data opens the profile. Any other tag does nothing.
            if ((int) view.getTag() == R.string.contact_him || (int) view.getTag() == R.string.contact_she) {
                ChatActivity.startChat(view.getContext(), entity.getUserId(), entity.getNickName(), 0);
            } else if ((int) view.getTag() == R.string.contact_with_he || (int) view.getTag() == R.string.contact_with_she) {
                RouterNavigator.openSeekHelp(mContext);
            } else if ((int) view.getTag() == R.string.contact_with_data) {
                RouterNavigator.openUserInfoById(view.getContext(), Long.parseLong(entity.getUserId()));
            }
        }
    }
}
