/*
 * Lists guests, with items of type 1 drawn as a header and type 0 as guest cards; the constructor
 * registers one layout for each type. The marital-status dictionary is read from Hawk storage
 * once, when the adapter is built, and later turns each guest's status key into text. The header
 * shows the replaceable headerText and a close button, plus an empty-state view when it is the
 * only item. Guest cards reset visibility and background first so recycled views carry no old
 * state. Then they fill in online status, avatar, name, signature, city, marital status and age,
 * hiding the fields that are absent.
 */
package com.braneria.adapter.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.guests.GuestsEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.KeyValueEntity;
import com.braneria.modulebase.util.DictUtils;
import com.braneria.ui.matchmaker.adapter.OrderDetailBinder;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class GuestsListAdapter extends BaseMultiItemQuickAdapter<GuestsEntity.MemberBasicInfoIPageBean.RecordsBean, BaseViewHolder> {
    //会员婚恋状态列表

    private List<KeyValueEntity> maritalStatusList;

    public GuestsListAdapter(@Nullable List<GuestsEntity.MemberBasicInfoIPageBean.RecordsBean> data) {
        super(data);
        // 1: 头部, 0: 嘉宾条目
        addItemType(1, R.layout.layout_guests_list_head_item);
        addItemType(0, R.layout.layout_guests_list_item);
        // Read once here, so marital-status values stored later are not seen by this adapter
        // instance.
        maritalStatusList = Hawk.get("member_marital_status");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, GuestsEntity.MemberBasicInfoIPageBean.RecordsBean item) {
        Log.e("helper.getItemViewType", "helper.getItemViewType()=" + helper.getItemViewType());
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.text, headerText).addOnClickListener(R.id.close);
                // Removes any whole-row click from the header, so only the close button reacts.
                helper.itemView.setOnClickListener(null);
                // Assumes the header is itself in the data. For example, [header] gives size 1 and
                // shows the empty page, while [header, guest] gives size 2 and hides it.
                if (getData().size() <= 1) {
                    helper.getView(R.id.empter_comm_page).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.empter_comm_page).setVisibility(View.GONE);
                }

                break;
            case 0:
                bindGuestItem(helper, item);
                break;
        }
    }

    /**
     * Default header text, used until setHeaderText replaces it.
     */
    private String headerText = "在这里，您可以看到身高165cm以上的女性";

    /**
     * Nothing is refreshed here; the new text appears the next time the header row is bound.
     */
    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void bindGuestItem(BaseViewHolder helper, GuestsEntity.MemberBasicInfoIPageBean.RecordsBean item) {
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_status_1 = helper.getView(R.id.tv_status_1);
        ImageView userImg = helper.getView(R.id.tv_user_img);
        TextView tv_sex = helper.getView(R.id.tv_sex);
        // These defaults are needed because the online-status switch below only turns tv_status_1
        // on (for 2 and 3) and only sets a background for those cases.
        tv_status_1.setVisibility(View.GONE);
        tv_status.setVisibility(View.VISIBLE);
        userImg.setBackgroundResource(0);
        // Gender 1 marks the sex view as selected; every other value leaves it unselected.
        tv_sex.setSelected(item.getGender() == 1);
        helper.addOnClickListener(R.id.tv_user_img);
        OrderDetailBinder.bindContactButton(tv_status, item.getGender(),item);
        // 0 hides the online dot and 1 shows it. 2 and 3 also show the second status label and the
        // highlighted avatar background. Any other value keeps the defaults set above and leaves
        // is_onlink as the recycled view had it.
        switch (item.getOnlineStatus()) {
            case 0:
                helper.getView(R.id.is_onlink).setVisibility(View.GONE);
                userImg.setBackgroundResource(0);
                break;
            case 1:
                helper.getView(R.id.is_onlink).setVisibility(View.VISIBLE);
                userImg.setBackgroundResource(0);
                break;
            case 2:
            case 3:
                tv_status_1.setVisibility(View.VISIBLE);
                userImg.setBackgroundResource(R.drawable.bg_gues_select);
                helper.getView(R.id.is_onlink).setVisibility(View.VISIBLE);
                break;
        }
        ImageLoader.getInstance().loadAvatar(mContext, item.getUserImg(),
                userImg, item.getGender());
        helper.setText(R.id.tv_nike_name, item.getNickName())
                .setText(R.id.tv_user_signature, item.getUserSignature());
        TextView tvCity = helper.getView(com.valdaren.braneria.R.id.tv_city);
        TextView tvAge = helper.getView(R.id.tv_age);
        if (TextUtils.isEmpty(item.getUserCity())) {
            tvCity.setVisibility(View.GONE);
        } else {
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText(item.getUserCity());
        }
        // A null key hides the field; otherwise DictUtils maps the key to its text through
        // maritalStatusList.
        if (item.getMaritalStatus() != null) {
            helper.getView(R.id.tv_meah).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_meah, DictUtils.getValueByKey(item.getMaritalStatus(), maritalStatusList));
        } else {
            helper.getView(R.id.tv_meah).setVisibility(View.GONE);
        }
        // An age of zero or below is treated as unknown and hidden; 25 shows as "25岁".
        if (item.getUserAge() <= 0) {
            tvAge.setVisibility(View.GONE);
        } else {
            tvAge.setVisibility(View.VISIBLE);
            tvAge.setText(item.getUserAge() + "岁");
        }
    }
}
