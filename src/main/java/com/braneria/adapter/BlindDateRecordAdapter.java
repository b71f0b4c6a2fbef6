/*
 * Fills rows of a blind-date record list, showing two people per record; which two depends on the
 * signed-in user. The constructor reads UserSessionUtils once to pick a display mode. convert then
 * branches on that mode to load avatars, tag the two clickable texts with user ids, set the online
 * dots, and write the name and the age-city line. Last, it writes the relative start time. Click
 * listeners on text_1 and text_2 are registered per row, so the host can read the ids back from
 * the tags.
 */
package com.braneria.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.guests.BlindDateRecordEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.util.DateUtils2;
import com.braneria.utils.UserSessionUtils;

/**
 * 相亲记录列表
 */
public class BlindDateRecordAdapter extends BaseQuickAdapter<BlindDateRecordEntity.RecordsBean, BaseViewHolder> {
    /**
     * 列表展示模式
     * 1 男与女
     * 2 红娘与女
     * 3 红娘与男
     */
    private int displayMode;

    /**
     * An ordinary user gets mode 1. Otherwise, gender code 1 gives mode 2 and any other code gives
     * mode 3. The mode is fixed here, and convert never checks the session again.
     */
    public BlindDateRecordAdapter() {
        super(R.layout.layout_blind_date_record_item);
        if (UserSessionUtils.isOrdinaryUser()) {
            displayMode = 1;
        } else {
            if (UserSessionUtils.getUserGender() == 1) {
                displayMode = 2;
            } else {
                displayMode = 3;
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BlindDateRecordEntity.RecordsBean bean) {
        // Clicks on both texts go to the adapter's child-click listener, and each tag set below
        // carries the user id of the person on that side.
        helper.addOnClickListener(R.id.text_1)
                .addOnClickListener(R.id.text_2);
        // Both dots default to visible, and each mode branch below then sets both dots itself.
        helper.getView(R.id.is_onlink_1).setVisibility(View.VISIBLE);
        helper.getView(R.id.is_onlink_2).setVisibility(View.VISIBLE);

        // Mode 1 puts the male on the left (img_appear, text_1) and the female on the right, with
        // the female's name, age and city in the text fields.
        if (displayMode == 1) {
            // An empty male image clears the left ImageView, so a reused row does not keep the
            // previous avatar.
            if (!TextUtils.isEmpty(bean.getMaleUserImg())) {
                ImageLoader.getInstance()
                        .loadAvatar(mContext, bean.getMaleUserImg(), helper.getView(R.id.img_appear),1);
            } else {
                ((ImageView) helper.getView(R.id.img_appear)).setImageDrawable(null);
            }
            helper.getView(R.id.text_1).setTag(Long.valueOf(bean.getMaleUserId()));
            if (!TextUtils.isEmpty(bean.getFemaleUserImg())) {
                ImageLoader.getInstance()
                        .loadAvatar(mContext, bean.getFemaleUserImg(), helper.getView(R.id.img_video_dating),2);
            }
            helper.getView(R.id.text_2).setTag(Long.valueOf(bean.getFemaleUserId()));
            // A nonzero online flag shows the dot, and 0 hides it.
            helper.getView(R.id.is_onlink_1).setVisibility(bean.getMaleUserOnline() != 0 ? View.VISIBLE : View.GONE);
            helper.getView(R.id.is_onlink_2).setVisibility(bean.getFemaleUserOnline() != 0 ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(bean.getFemaleUserName())) {
                helper.setText(R.id.name, bean.getFemaleUserName());
            } else {
                helper.setText(R.id.name, "");
            }
            // Age and city are joined with a padded bar. For example, 25 and "Chengdu" give "25岁
            // |  Chengdu". With no age it gives "  |  Chengdu". When both are missing, age_add is
            // cleared.
            String ageCity = "";
            if (bean.getFemaleUserAge() > 0) {
                ageCity += bean.getFemaleUserAge() + "岁";
            }
            if (!TextUtils.isEmpty(bean.getFemaleUserCity())) {
                ageCity += "  |  " + bean.getFemaleUserCity();
            }
            if(!TextUtils.isEmpty(ageCity)) {
                helper.setText(R.id.age_add, ageCity);
            } else {
                helper.setText(R.id.age_add, "");
            }
        }

        // Mode 2 puts the matchmaker on the left and the female on the right. matchmakerUserImg is
        // made visible and the left dot is hidden.
        if (displayMode == 2) {
            helper.setVisible(R.id.matchmakerUserImg, true);
            if (!TextUtils.isEmpty(bean.getMatchmakerUserImg())) {
                ImageLoader.getInstance()
                        .loadAvatar(mContext, bean.getMatchmakerUserImg(), helper.getView(R.id.img_appear),2);
            }
            // In modes 2 and 3, text_1 carries the matchmaker's id, so the same click handler gets
            // a matchmaker there and a male in mode 1.
            helper.getView(R.id.text_1).setTag(Long.valueOf(bean.getMatchmakerUserId()));

            helper.getView(R.id.text_2).setTag(Long.valueOf(bean.getFemaleUserId()));
            if (!TextUtils.isEmpty(bean.getFemaleUserImg())) {
                ImageLoader.getInstance()
                        .loadAvatar(mContext, bean.getFemaleUserImg(), helper.getView(R.id.img_video_dating),2);
            }
            helper.getView(R.id.is_onlink_1).setVisibility(View.GONE);
            helper.getView(R.id.is_onlink_2).setVisibility(bean.getFemaleUserOnline() != 0 ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(bean.getFemaleUserName())) {
                helper.setText(R.id.name, bean.getFemaleUserName());
            } else {
                helper.setText(R.id.name, "");
            }
            // This is the same age-city join as in mode 1, built from the female's fields.
            String ageCity = "";
            if (bean.getFemaleUserAge() > 0) {
                ageCity += bean.getFemaleUserAge() + "岁";
            }
            if (!TextUtils.isEmpty(bean.getFemaleUserCity())) {
                ageCity += "  |  " + bean.getFemaleUserCity();
            }
            if (!TextUtils.isEmpty(ageCity)) {
                helper.setText(R.id.age_add, ageCity);
            } else {
                helper.setText(R.id.age_add, "");
            }
        }

        // Mode 3 puts the matchmaker on the left and the male on the right, with the male's name,
        // age and city.
        if (displayMode == 3) {
            helper.setVisible(R.id.matchmakerUserImg, true);
            if(!TextUtils.isEmpty(bean.getMatchmakerUserImg())) {
                ImageLoader.getInstance()
                        .loadAvatar(mContext, bean.getMatchmakerUserImg(), helper.getView(R.id.img_appear),2);
            }
            helper.getView(R.id.text_1).setTag(Long.valueOf(bean.getMatchmakerUserId()));
            helper.getView(R.id.text_2).setTag(Long.valueOf(bean.getMaleUserId()));
            helper.getView(R.id.is_onlink_1).setVisibility(View.GONE);
            helper.getView(R.id.is_onlink_2).setVisibility(bean.getMaleUserOnline() != 0 ? View.VISIBLE : View.GONE);
            // img_appear's selected state follows whether the male has an image: it is true with
            // one and false without.
            if (!TextUtils.isEmpty(bean.getMaleUserImg())) {
                ImageLoader.getInstance()
                        .loadAvatar(mContext, bean.getMaleUserImg(), helper.getView(R.id.img_video_dating), 1);
                helper.getView(R.id.img_appear).setSelected(true);
            } else {
                helper.getView(R.id.img_appear).setSelected(false);
            }
            if (!TextUtils.isEmpty(bean.getMaleUserName())) {
                helper.setText(R.id.name, bean.getMaleUserName());
            } else {
                helper.setText(R.id.name, "");
            }
            // This is the same age-city join as in mode 1, built from the male's fields.
            String ageCity = "";
            if (bean.getMaleUserAge() > 0) {
                ageCity += bean.getMaleUserAge() + "岁";
            }
            if (!TextUtils.isEmpty(bean.getMaleUserCity())) {
                ageCity += "  |  " + bean.getMaleUserCity();
            }
            if(!TextUtils.isEmpty(ageCity)){
                helper.setText(R.id.age_add, ageCity);
            } else {
                helper.setText(R.id.age_add, "");
            }
        }

        // The start time is shown relative to now through DateUtils2.formatRelativeDate. When the
        // start time is empty, the time view is left untouched.
        if(!TextUtils.isEmpty(bean.getBeginTime())) {
            helper.setText(R.id.time, DateUtils2.formatRelativeDate(bean.getBeginTime()));
        }
    }
}
