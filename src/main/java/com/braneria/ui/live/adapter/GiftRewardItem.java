/*
 * Supplies the callbacks a RewardLayout uses to show gift banners. It copies incoming entities,
 * decides when two notifications merge into one banner, fills and updates the banner view, and
 * provides the enter and exit animations. A running total lives on the entity the banner tracks.
 * initRewardView seeds theGiftCount from theSendGiftSize, and each later matching reward passed to
 * updateRewardView adds its own size to that total. The finish and add hooks do nothing.
 */
package com.braneria.ui.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.model.entity.live.SendGiftEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.util.ScaleAnimator;
import com.braneria.utils.GiftAnimations;
import com.braneria.widgets.gift.RewardLayout;

public class GiftRewardItem implements RewardLayout.RewardItemCallback<SendGiftEntity> {

    private Context context;


    public GiftRewardItem(Context context) {
        this.context = context;
    }

    @Override
    public SendGiftEntity cloneReward(SendGiftEntity sendGiftNotify) {
        // Returns a copy made by clone. On CloneNotSupportedException the stack trace is printed
        // and null is returned.
        try {
            return (SendGiftEntity) sendGiftNotify.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isSameReward(SendGiftEntity reward, SendGiftEntity another) {
        // Two rewards share a banner only when gift id, sender id and receiver id all match. For
        // example, the same gift from the same user to a different receiver gets its own banner.
        return reward.getTheGiftId() == another.getTheGiftId() &&
                reward.getTheUserId() == another.getTheUserId()
                && reward.getToUserId() == another.getToUserId();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View initRewardView(View rewardView, SendGiftEntity reward) {
        TextView giftAmountText = rewardView.findViewById(R.id.tv_gift_amount);
        ImageView giftIcon = rewardView.findViewById(R.id.iv_gift_icon);
        ImageView userImage = rewardView.findViewById(R.id.iv_user_photo);
        TextView toText = rewardView.findViewById(R.id.tv_nike_name_to);
        toText.setText(reward.getNikeName());
        TextView fromText = rewardView.findViewById(R.id.tv_nike_name_from);
        fromText.setText(reward.getToNikeName());
        ImageLoader.getInstance().loadCircleImage(context, reward.getUserPhoto(), userImage);
        // The amount text uses a font file loaded from assets, and it is loaded again on every
        // call.
        giftAmountText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/ARIALBI.TTF"));
        giftAmountText.setText("x" + reward.getTheSendGiftSize());
        ImageLoader.getInstance().loadDefaultImage(context, reward.getImgUrl(), giftIcon);
        // Seeds the running total so updateRewardView can add to it. For example, a first send of
        // 3 shows "x3" and stores 3.
        reward.setTheGiftCount(reward.getTheSendGiftSize());
        return rewardView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View updateRewardView(View rewardView, SendGiftEntity currentReward, SendGiftEntity newReward) {
        TextView giftAmountText = rewardView.findViewById(R.id.tv_gift_amount);
        ImageView giftIcon = rewardView.findViewById(R.id.iv_gift_icon);
        giftAmountText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/ARIALBI.TTF"));
        // Example: the banner shows a total of 3 and the new reward sends 2, so "x5" is displayed
        // and 5 is stored.
        int addUpdateCount = currentReward.getTheGiftCount() + newReward.getTheSendGiftSize();
        ScaleAnimator animator = new ScaleAnimator();
        animator.playBounceAnimation(giftAmountText);
        giftAmountText.setText("x" + addUpdateCount);
        // The total is written to currentReward rather than newReward, so the next update keeps
        // adding to the cumulative count.
        currentReward.setTheGiftCount(addUpdateCount);
        ImageLoader.getInstance().loadDefaultImage(context, currentReward.getImgUrl(), giftIcon);
        return rewardView;
    }

    @Override
    public void onRewardFinished(SendGiftEntity reward) {

    }

    @Override
    public void onRewardAdded(SendGiftEntity newReward) {

    }

    @Override
    public AnimationSet getOutAnimation() {
        // Builds a fresh exit animation from GiftAnimations on each request.
        return GiftAnimations.createGiftOutAnimation(context);
    }

    @Override
    public void startEnterAnimation(View rewardView) {
        TextView giftAmountText = rewardView.findViewById(R.id.tv_gift_amount);
        // The entry animation is played on the whole banner view, not only on the amount text it
        // is read beside.
        Animation giftAmountAnim = GiftAnimations.createGiftInAnimation(context);
        ScaleAnimator animator = new ScaleAnimator();
        // Sets the animation's start time to 500 before the animation is started.
        giftAmountAnim.setStartTime(500);
        giftAmountAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The amount stays hidden while the banner enters, and each visibility change is
                // also reported to VdsAgent.
                giftAmountText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(giftAmountText, View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Once the banner is in place, the amount reappears with the same bounce that
                // later count updates play.
                giftAmountText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(giftAmountText, View.VISIBLE);
                animator.playBounceAnimation(giftAmountText);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });
        rewardView.startAnimation(giftAmountAnim);
    }
}
