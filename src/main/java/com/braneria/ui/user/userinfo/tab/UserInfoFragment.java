/*
 * Shows another member's profile tab from a detail object passed in through the fragment
 * arguments. onViewCreated reads the detail back, loads three key/value dictionaries from Hawk
 * storage and then calls fillData. fillData fills four sections, namely labels, basic info rows
 * built by buildFormEntries, verified authentications and invites, and makes each container
 * visible only when it has content. When labels, info rows and authentications are all empty, the
 * empty view is shown. The dictionaries must be loaded first, because buildFormEntries maps
 * numeric codes through them.
 */
package com.braneria.ui.user.userinfo.tab;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.braneria.R;
import com.braneria.model.entity.user.FormAuthEntity;
import com.braneria.model.entity.user.FormEntity;
import com.braneria.modulebase.base.ui.fragment.AbstractFragment;
import com.braneria.modulebase.entity.KeyValueEntity;
import com.braneria.modulebase.entity.MemberAttestationEntity;
import com.braneria.modulebase.entity.MemberLabelEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.entity.ZipUserDetailEntity;
import com.braneria.modulebase.util.DictUtils;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.modulebase.widgets.decoration.GridSpacingItemDecoration2;
import com.braneria.ui.user.adapter.UserLabelColorAdapter;
import com.braneria.ui.user.userinfo.adapter.UserAuthAdapter;
import com.braneria.ui.user.userinfo.adapter.UserAvatarAdapter;
import com.braneria.ui.user.userinfo.adapter.UserProvideAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import ydk.core.util.DensityUtils;

/**
 * 个人信息
 */
public class UserInfoFragment extends AbstractFragment {

    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.cl_label)
    ConstraintLayout clLabel;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.cl_user_info)
    ConstraintLayout clUserInfo;
    @BindView(R.id.rv_auth)
    RecyclerView rvAuth;
    @BindView(R.id.cl_auth)
    ConstraintLayout clAuth;
    @BindView(R.id.tv_invite_title)
    TextView tvInviteTitle;
    @BindView(R.id.rv_invite)
    RecyclerView rvInvite;
    @BindView(R.id.cl_invite)
    ConstraintLayout clInvite;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Set from the arguments in onViewCreated; fillData relies on it being non-null.
     */
    private ZipUserDetailEntity userDetail;

    /**
     * Read from Hawk in loadDictionaries; buildFormEntries maps the occupation, education and
     * marital status codes to display text through them.
     */
    private List<KeyValueEntity> careerItems;
    private List<KeyValueEntity> maritalStatusItems;
    private List<KeyValueEntity> educationItems;

    /**
     * Builds the basic-info rows in a fixed order, skipping any unset attribute: weight when it is
     * 0 or less, the others when null. A null user gives an empty list, which fillData treats as
     * having no info section. For example, weight 60 and hasChildren 0 with the rest null yields
     * two rows, "60kg" and "无".
     */
    private List<FormEntity> buildFormEntries(UserEntity userEntity) {
        List<FormEntity> result = new ArrayList<>();
        if (userEntity != null) {
            // 体重
            int weight = userEntity.getWeight();
            if (weight > 0) {
                result.add(new FormEntity("体重", weight + "kg"));
            }
            // 职业
            Integer occupation = userEntity.getOccupation();
            if (occupation != null) {
                result.add(new FormEntity("职业", DictUtils.getValueByKey(occupation, careerItems)));
            }
            // 学历
            Integer educationBackground = userEntity.getEducationBackground();
            if (educationBackground != null) {
                result.add(new FormEntity("学历", DictUtils.getValueByKey(educationBackground, educationItems)));
            }
            Integer maritalStatus = userEntity.getMaritalStatus();
            // 婚姻状况
            if (maritalStatus != null) {
                result.add(new FormEntity("婚姻状况", DictUtils.getValueByKey(maritalStatus, maritalStatusItems)));
            }
            // 是否有孩子
            Integer hasChildren = userEntity.getHasChildren();
            if (hasChildren != null) {
                // Any non-zero value, not only 1, is shown as having children.
                result.add(new FormEntity("有无子女", hasChildren == 0 ? "无" : "有"));
            }
        }
        return result;
    }

    /**
     * Requires userDetail to be set and getLabels() to return a non-null list, since its size is
     * read here and in the final empty check without a null check.
     */
    private void fillData() {
        // 标签
        List<MemberLabelEntity> labels = userDetail.getLabels();
        if (labels.size() > 0) {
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

            UserLabelColorAdapter userLabelAdapter = new UserLabelColorAdapter(labels);
            rvLabel.setAdapter(userLabelAdapter);
            clLabel.setVisibility(View.VISIBLE);
        }
        /*
         * 基本信息
         */
        UserEntity userEntity = userDetail.getMemberBasicInfo();
        List<FormEntity> list = buildFormEntries(userEntity);
        // The layout manager is created even for an empty list but is attached only when there are
        // rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        if (list.size() > 0) {
            UserProvideAdapter adapter = new UserProvideAdapter(list);
            rvUser.setLayoutManager(layoutManager);
            rvUser.setAdapter(adapter);
            clUserInfo.setVisibility(View.VISIBLE);
        }
        /*
         * 用户认证信息
         */
        MemberAttestationEntity attestationEntity = userDetail.getMemberAttestationStatusVO();
        // Declared outside the null check so the empty-state test at the end sees an empty list
        // when there is no attestation object.
        List<FormAuthEntity> authEarties = new ArrayList<>();
        if (attestationEntity != null) {
            // 身份证认证
            if (attestationEntity.getRealName() != null) {
                // Only status 2 adds a badge; any other status, like a missing sub-object, leaves
                // that authentication out. Badges are added in the order real name, house, car,
                // education.
                if (attestationEntity.getRealName().getAttestationStatus() == 2) {
                    authEarties.add(new FormAuthEntity(R.drawable.ic_auth_realname, "实名认证"));
                }
            }
            // 房产认证
            if (attestationEntity.getHouse() != null) {
                if (attestationEntity.getHouse().getAttestationStatus() == 2) {
                    authEarties.add(new FormAuthEntity(R.drawable.ic_auth_house, "房产认证"));
                }
            }
            if (attestationEntity.getCar() != null) {
                // 车辆认证
                if (attestationEntity.getCar().getAttestationStatus() == 2) {
                    authEarties.add(new FormAuthEntity(R.drawable.ic_auth_attestation, "车辆认证"));
                }
            }
            if (attestationEntity.getEducation() != null) {
                // 学历认证
                if (attestationEntity.getEducation().getAttestationStatus() == 2) {
                    authEarties.add(new FormAuthEntity(R.drawable.ic_auth_education, "学历认证"));
                }
            }
            if (authEarties.size() > 0) {
                UserAuthAdapter userAuthAdapter = new UserAuthAdapter(authEarties);
                // 一行显示两个
                rvAuth.setLayoutManager(new GridLayoutManager(activity, 2));
                // Added without a count check; fillData runs once per onViewCreated, on the views
                // just bound.
                rvAuth.addItemDecoration(new GridSpacingItemDecoration2(2, DensityUtils.dp2px(activity, 8.0F), false));
                rvAuth.setAdapter(userAuthAdapter);
                clAuth.setVisibility(View.VISIBLE);
            }
        }
        /*
         * 我的相亲
         */
        List<UserEntity> invites = userDetail.getInviteUsers();
        if (invites != null && invites.size() > 0) {
            String inviteNum = userDetail.getInviteNum();
            // The pronoun follows the user's gender: 1 gives "他", anything else, including a null
            // user, gives "她". The count still starts at index 3 after "共有 ", so for inviteNum "5"
            // the span covers just "5".
            String text = "共有 " + inviteNum + " 名嘉宾邀" + (userEntity != null && userEntity.getGender() == 1 ? "他" : "她") + "相亲";
            TextViewUtils.setColorSpan(activity, tvInviteTitle, text, 3, 3 + inviteNum.length(), R.color.themeColor);
            UserAvatarAdapter userAvatarAdapter = new UserAvatarAdapter(invites);
            userAvatarAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case com.valdaren.braneria.R.id.tvMore: {
                        // The invite list needs the profile's user id; with no basic info the more
                        // button does nothing rather than calling getMemberBasicInfo() on null.
                        if (userEntity == null) break;
                        long userId = userDetail.getMemberBasicInfo().getUserId();
                        RouterNavigator.openInviteList(activity, userId);
                        break;
                    }
                    case com.valdaren.braneria.R.id.ivAvatar: {
                        // The position indexes the avatar adapter's data, so the profile opened is
                        // the tapped invited user's.
                        UserEntity entity = userAvatarAdapter.getData().get(position);
                        RouterNavigator.openUserInfoById(activity, entity.getUserId());
                        break;
                    }
                    default:
                        break;
                }
            });
            LinearLayoutManager manager1 = new LinearLayoutManager(activity);
            manager1.setOrientation(RecyclerView.HORIZONTAL);
            rvInvite.setLayoutManager(manager1);
            rvInvite.setAdapter(userAvatarAdapter);
            clInvite.setVisibility(View.VISIBLE);
        }
        // Invites are not part of this test, so a profile with only invites shows the empty view
        // next to the invite section.
        if (labels.size() == 0 && list.size() == 0 && authEarties.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hawk.get returns the value stored under each key, or null when the key is absent; the casts
     * assume each value was stored as a list of KeyValueEntity.
     */
    private void loadDictionaries() {
        careerItems = (List<KeyValueEntity>) Hawk.get("member_career");
        maritalStatusItems = (List<KeyValueEntity>) Hawk.get("member_marital_status");
        educationItems = (List<KeyValueEntity>) Hawk.get("member_education");
    }

    /**
     * As in MineUserInfoFragment, the detail travels in the arguments bundle under "userDetail"
     * and is read back in onViewCreated.
     */
    public static UserInfoFragment newInstance(ZipUserDetailEntity detail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userDetail", detail);
        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_user_info;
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
        if (bundle == null) {
            return;
        }
        userDetail = (ZipUserDetailEntity) bundle.getSerializable("userDetail");
        if (userDetail == null) {
            return;
        }
        // Dictionaries are loaded before fillData because buildFormEntries reads them.
        loadDictionaries();
        fillData();
    }
}
