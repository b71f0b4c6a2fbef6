/*
 * Shows the current user's own profile tab from a detail object passed in through the fragment
 * arguments. newInstance stores the detail, and onViewCreated reads it back to fill the label
 * chips and, when there is at least one invite, the invite header and a horizontal avatar strip.
 * The generated view binding must have assigned the view fields before onViewCreated uses them.
 * Taps on the info, label and auth rows open the editing, label and authentication screens.
 */
package com.braneria.ui.user.userinfo.tab;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.braneria.R;
import com.braneria.modulebase.base.ui.fragment.AbstractFragment;
import com.braneria.modulebase.entity.MemberLabelEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.entity.ZipUserDetailEntity;
import com.braneria.modulebase.navigation.PageLauncher;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.ui.user.activity.EditUserInfoActivity;
import com.braneria.ui.user.adapter.UserLabelColorAdapter;
import com.braneria.ui.user.userinfo.adapter.UserAvatarAdapter;

import java.util.List;

/**
 * 我的资料信息
 */
public class MineUserInfoFragment extends AbstractFragment {

    /**
     * Assigned by MineUserInfoFragment_ViewBinding from the inflated layout and set back to null
     * on unbind, so they are only usable while the bindings are in place.
     */
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.tv_invite_title)
    TextView tvInviteTitle;
    @BindView(R.id.rv_invite)
    RecyclerView rvInvite;
    @BindView(R.id.cl_invite)
    ConstraintLayout clInvite;

    /**
     * The detail travels in the arguments bundle under "userDetail" rather than in a field, so it
     * comes back with the arguments when the system recreates the fragment.
     */
    public static MineUserInfoFragment newInstance(ZipUserDetailEntity detail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userDetail", detail);
        MineUserInfoFragment fragment = new MineUserInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_mine_user_info;
    }

    @Override
    protected void initData() {

    }

    /**
     * 填充数据
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // A missing bundle or detail returns before any view is touched.
        if (bundle == null) {
            return;
        }
        ZipUserDetailEntity detail = (ZipUserDetailEntity) bundle.getSerializable("userDetail");
        if (detail == null) {
            return;
        }
        // 标签
        List<MemberLabelEntity> labels = detail.getLabels();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        rvLabel.setLayoutManager(flexboxLayoutManager);

        // Labels are shown unconditionally; the invite section below is only filled when there is
        // at least one invite.
        UserLabelColorAdapter userLabelAdapter = new UserLabelColorAdapter(labels);
        rvLabel.setAdapter(userLabelAdapter);

        /*
         * 我的相亲
         */
        List<UserEntity> invites = detail.getInviteUsers();
        // The invite block is only ever made visible here; with no invites clInvite keeps the
        // visibility it already has.
        if (invites != null && invites.size() > 0) {
            String inviteNum = detail.getInviteNum();
            String text = "共有 " + inviteNum + " 名嘉宾邀我相亲";
            // The prefix "共有 " is three characters, so the span from 3 to 3 + inviteNum.length()
            // covers exactly the count; for inviteNum "12" it colours characters 3 and 4.
            TextViewUtils.setColorSpan(activity, tvInviteTitle, text, 3, 3 + inviteNum.length(), R.color.themeColor);
            UserAvatarAdapter userAvatarAdapter = new UserAvatarAdapter(invites);
            // Child clicks are dispatched by view id: the more button opens the full invite list
            // for this profile's user id, and an avatar opens the profile of the invited user at
            // the clicked position in the adapter's data.
            userAvatarAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                switch (view1.getId()) {
                    case com.valdaren.braneria.R.id.tvMore: {
                        long userId = detail.getMemberBasicInfo().getUserId();
                        RouterNavigator.openInviteList(activity, userId);
                        break;
                    }
                    case com.valdaren.braneria.R.id.ivAvatar: {
                        UserEntity entity = userAvatarAdapter.getData().get(position);
                        RouterNavigator.openUserInfoById(activity, entity.getUserId());
                        break;
                    }
                    default:
                        break;
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            // Horizontal orientation puts the avatars in a single scrolling row.
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvInvite.setLayoutManager(layoutManager);
            rvInvite.setAdapter(userAvatarAdapter);
            clInvite.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_info, R.id.rl_label, R.id.rl_auth})
    public void onViewClicked(View view) {
        // Reached through the debounced click listeners set up by the generated binding; each row
        // id opens its own screen and other ids are ignored.
        switch (view.getId()) {
            case R.id.rl_info: {
                // 我的信息
                EditUserInfoActivity.navigateTo(activity);
                break;
            }
            case R.id.rl_label: {
                // 我的标签
                RouterNavigator.openMyLabel(activity);
                break;
            }
            case R.id.rl_auth: {
                // 我的认证
                PageLauncher.startPage(activity, "AuthScreen");
                break;
            }
            default:
                break;
        }
    }
}
