/*
 * Fills one row of an order list for each order entry, all rows using a single layout. Each row
 * shows the order's pay time, an expired badge, status buttons (set up by OrderDetailBinder) and,
 * for role1 sessions only, the total video dating time. Two profile cards follow: the entry's own
 * user goes into the "man" views and the opposite user into the "woman" views. setAgeHeightCity
 * builds each card's summary line. Avatar clicks are registered as child clicks so the host can
 * handle them.
 */
package com.braneria.ui.matchmaker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.model.entity.matchmaker.MyorderEntity;
import com.braneria.modulebase.entity.KeyValueEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.utils.UserSessionUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * 红娘 - 我的订单适配器
 */
public class MyOrderAdapter extends BaseQuickAdapter<MyorderEntity.EntitiesBean, BaseViewHolder> {
    /**
     * Read from Hawk once, when the adapter is created; it is null if nothing is stored under that
     * key.
     */
    List<KeyValueEntity> memberMonthlyIncome = Hawk.get("member_monthly_income");

    public MyOrderAdapter(@Nullable List<MyorderEntity.EntitiesBean> data) {
        super(R.layout.layout_my_order_new_item, data);
    }

    /**
     * Joins only the parts that are present, putting " · " only after text that is already there.
     * For example, city Hangzhou, age 28 and height 165 give "Hangzhou · 28岁 · 165cm". Age 0 with
     * an empty city gives just "165cm", and if all three are missing the text is set to empty.
     */
    public void setAgeHeightCity(Context context, TextView textView, int age, int height, String city) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(city)) {
            sb.append(city);
        }
        if (age > 0) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(age);
            sb.append("岁");
        }
        if (height > 0) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(height);
            sb.append("cm");
        }
        textView.setText(sb);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyorderEntity.EntitiesBean item) {
        MyorderEntity.EntitiesBean.VipOrderVOBean vipOrderVO = item.getVipOrderVO();
        MyorderEntity.EntitiesBean.VipOrderUserVO oppositeUserVO = item.getOppositeUserVO();
        MyorderEntity.EntitiesBean.UserVOBean userVOBean = item.getUserVO();
        // Rows are recycled, so the duration view is hidden again on every bind; only the role
        // check below shows it.
        holder.setGone(R.id.tv_dating_duration, false);
        if (vipOrderVO != null) {
            // Without a pay time the text is set to empty, so a recycled row does not show an
            // older time.
            if (!TextUtils.isEmpty(vipOrderVO.getPayTime())) {
                holder.setText(R.id.time, String.format(mContext.getString(R.string.order_time_1), vipOrderVO.getPayTime()));
            } else {
                holder.setText(R.id.time, "");
            }
            View isCloseView = holder.getView(R.id.is_close);
            int visibility = vipOrderVO.isExpiredFlag() ? View.VISIBLE : View.GONE;
            isCloseView.setVisibility(visibility);
            // Sends the same visibility change to VdsAgent, because the view was changed directly
            // instead of through the holder.
            VdsAgent.onSetViewVisibility(isCloseView, visibility);
            OrderDetailBinder.bindOrderStatusButtons(holder,
                    R.id.status, R.id.tv_status_channe, R.id.open_room, R.id.tv_status_ok,
                    vipOrderVO.getOrderStatus(), vipOrderVO.isOnline());
            String blindDateTime = vipOrderVO.getBlindDateTime();
            // When blindDateTime is empty, the line falls back to "00:00" instead of leaving the
            // label with no value.
            if (UserSessionUtils.isRole1()) {
                holder.setGone(R.id.tv_dating_duration, true);
                if (TextUtils.isEmpty(blindDateTime)) {
                    holder.setText(R.id.tv_dating_duration, "累计视频相亲时长 00:00");
                }else {
                    holder.setText(R.id.tv_dating_duration, "累计视频相亲时长 " + blindDateTime);
                }
            }
        }
        if (userVOBean != null) {
            ImageLoader.getInstance().loadAvatar(mContext, userVOBean.getUserImg(),
                    (ImageView) holder.getView(R.id.icon_man), userVOBean.getGender());
            // These views are selected when gender is 1, so selector resources can style the card
            // by gender.
            holder.getView(R.id.sex_man).setSelected(userVOBean.getGender() == 1);
            holder.getView(R.id.name_man).setSelected(userVOBean.getGender() == 1);
            holder.getView(R.id.msg_man).setSelected(userVOBean.getGender() == 1);
            String nickName = userVOBean.getNickName();
            // An empty nickname leaves the view's current text unchanged, which on a recycled row
            // may be a previous user's name.
            if (!TextUtils.isEmpty(nickName)) {
                ((TextView) holder.getView(R.id.name_man)).setText(nickName);
            }
            setAgeHeightCity(mContext, (TextView) holder.getView(R.id.msg_man), userVOBean.getUserAge(), userVOBean.getHeigth(), userVOBean.getUserCity());
            holder.addOnClickListener(R.id.icon_man);
        } else {
            // A missing user gets the gender-1 placeholder avatar; a missing opposite user gets
            // gender 2 below. No click listener is added for a missing user.
            ImageLoader.getInstance().loadAvatar(mContext, "", (ImageView) holder.getView(R.id.icon_man), 1);
            holder.getView(R.id.name_man).setSelected(false);
            holder.getView(R.id.msg_man).setSelected(false);
        }
        // This block mirrors the one above for the opposite user and writes to the "woman" views.
        if (oppositeUserVO != null) {
            ImageLoader.getInstance().loadAvatar(mContext, oppositeUserVO.getUserImg(),
                    (ImageView) holder.getView(R.id.icon_woman), oppositeUserVO.getGender());
            holder.getView(R.id.sex_woman).setSelected(oppositeUserVO.getGender() == 1);
            holder.getView(R.id.name_woman).setSelected(oppositeUserVO.getGender() == 1);
            holder.getView(R.id.msg_woman).setSelected(oppositeUserVO.getGender() == 1);
            String nickName = oppositeUserVO.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                ((TextView) holder.getView(R.id.name_woman)).setText(nickName);
            }
            setAgeHeightCity(mContext, (TextView) holder.getView(R.id.msg_woman), oppositeUserVO.getUserAge(), oppositeUserVO.getHeigth(), oppositeUserVO.getUserCity());
            holder.addOnClickListener(R.id.icon_woman);
        } else {
            ImageLoader.getInstance().loadAvatar(mContext, "", (ImageView) holder.getView(R.id.icon_woman), 2);
            holder.getView(R.id.name_woman).setSelected(false);
            holder.getView(R.id.msg_woman).setSelected(false);
        }
    }
}
