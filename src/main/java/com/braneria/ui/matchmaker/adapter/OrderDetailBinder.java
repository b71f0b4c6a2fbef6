/*
 * Binds the order-detail cards of a list adapter: most bind methods check the OrderDetailItem's
 * concrete entity type and fill the BaseViewHolder's text, images, tags and click listeners only
 * when it matches. The card binders hand shared pieces to helpers: the user card builds its
 * height, income and city line through bindHeightIncomeCity. The merchant card builds its counts
 * line through setVipStatsText, and the order card sets its buttons from the status code through
 * bindOrderStatusButtons. The matchmaker, user and merchant cards attach their chat view through
 * bindChatClick. Buttons and phone views carry tags and are registered with addOnClickListener, so
 * their clicks reach the adapter's child-click handling.
 */
package com.braneria.ui.matchmaker.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.i.UserStatusInfo;
import com.braneria.model.entity.matchmaker.OrderDetailNewEntity;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.util.DictUtils;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.ui.matchmaker.OrderDetailItem;
import com.braneria.ui.message.activity.ChatActivity;
import com.braneria.utils.UserSessionUtils;
import com.braneria.widgets.CenteredImageSpan;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import ydk.core.util.DensityUtils;

/**
 * 订单详情各卡片的数据绑定
 */

public class OrderDetailBinder {
    public static final int STATUS_TO_COMPLETE = 1;                     //待完成
    public static final int STATUS_COMPLETED = 2;                       //已完成
    public static final int STATUS_CANCELLED = 3;                       //已取消
    /**
     * Codes 4, 6 and 7 have no case of their own in bindOrderStatusButtons, so they fall to its
     * default branch and display as completed with only the delete button.
     */
    public static final int STATUS_CODE_4 = 4;
    public static final int STATUS_TO_ACCEPT = 5;                       //待接单
    public static final int STATUS_CODE_6 = 6;
    public static final int STATUS_CODE_7 = 7;
    /**
     * Created once, when the class is first loaded, from the assets of whatever activity
     * ActivityStack reports as current at that moment. The same Typeface instance is then reused
     * by every bindMatchmakerCard call.
     */
    static Typeface typeface = Typeface.createFromAsset(ActivityStack.getInstance().currentActivity().getResources().getAssets(), "fonts/aqjs.ttf");


    /**
     * 会员信息
     */
    public static void setVipStatsText(TextView tv, int videoNum, int memberNum, int userNum, boolean isMerchant) {
        // Builds up to three segments: video, member and guest counts. Before appending a later
        // segment, the two characters that sit third and fourth from the end of the text so far
        // are covered with a line drawable to act as a divider. For example, with 20 characters
        // built so far, the span covers indices 16 and 17.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // This condition reduces to isMerchant alone, so the video segment appears only for
        // merchants, even when videoNum is zero.
        if (isMerchant && videoNum != 0 || isMerchant) {
            String video = String.format(tv.getContext().getString(R.string.vip_video_num), TextViewUtils.formatCount(videoNum));
            builder.append(Html.fromHtml(video));
        }
        // Non-merchants get this segment only when the count is nonzero; merchants always get it,
        // including "0" counts.
        if (memberNum != 0 || isMerchant) {
            CenteredImageSpan imageSpan = new CenteredImageSpan(tv.getContext(), R.drawable.line);
            // The divider is placed only when a previous segment exists, so the first visible
            // segment never gets a leading divider.
            if (builder.length() > 0) {
                builder.setSpan(imageSpan, builder.length() - 4, builder.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            String member = String.format(tv.getContext().getString(R.string.vip_people_num), TextViewUtils.formatCount(memberNum));
            builder.append(Html.fromHtml(member));
        }
        if (userNum != 0 || isMerchant) {
            if (builder.length() > 0) {
                CenteredImageSpan imageSpan = new CenteredImageSpan(tv.getContext(), R.drawable.line);
                builder.setSpan(imageSpan, builder.length() - 4, builder.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            String guests = String.format(tv.getContext().getString(R.string.vip_gusts_num_shop), TextViewUtils.formatCount(userNum));
            builder.append(Html.fromHtml(guests));
        }
        tv.setText(builder);

    }

    /**
     * 身高，收入，地区
     */
    public static void bindHeightIncomeCity(TextView textView, int heigth, String monthlyProfile, String city) {
        // Segments are height, income and city, each separated by an image span laid over the
        // trailing blanks of the previous segment. For height 170, the text is "170cm    " (9
        // chars), and the income divider then covers indices 7 to 9.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A height of zero is treated as unknown and left out.
        if (heigth != 0) {
            builder.append(heigth + "cm    ");
        }
        if (!TextUtils.isEmpty(monthlyProfile)) {
            CenteredImageSpan imageSpan = new CenteredImageSpan(textView.getContext(), R.drawable.bg_order_detail_division);
            if (builder.length() > 0) {
                builder.setSpan(imageSpan, builder.length() - 2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append("  \u6536\u5165" + monthlyProfile + "    ");
        }
        if (!TextUtils.isEmpty(city)) {
            CenteredImageSpan imageSpan = new CenteredImageSpan(textView.getContext(), R.drawable.ic_location_red);
            // When nothing precedes the city, four blanks are added so the location icon span has
            // two characters to cover instead of a negative start index.
            if (builder.length() < 2) {
                builder.append("    ");
            }
            builder.setSpan(imageSpan, builder.length() - 2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Names longer than four characters are cut to their first three: "ABCDE" becomes
            // "ABC". Names of up to four characters are shown whole.
            builder.append(city.substring(0, city.length() > 4 ? 3 : city.length()));
        }
        textView.setText(builder);

    }


    /**
     * 订单详情，功能按钮
     */
    public static void bindOrderStatusButtons(BaseViewHolder baseViewHolder, int orderStatusId, int leftBtnId, int centerBtnId, int rightBtnId, int orderStatus, boolean isOnline) {
        // All three buttons are first hidden and unselected because the holder's views are reused
        // across binds. Without this reset, a row could keep the buttons of a previous status.
        // Each visible button's tag is set to the same string resource id as its text, so a click
        // listener can tell which action it stands for.
        TextView orderStatusTextView = baseViewHolder.getView(orderStatusId);
        TextView leftBtnTextView = baseViewHolder.getView(leftBtnId);
        TextView centerBtnTextView = baseViewHolder.getView(centerBtnId);
        TextView rightBtnTextView = baseViewHolder.getView(rightBtnId);
        baseViewHolder.addOnClickListener(leftBtnId, centerBtnId, rightBtnId);
        leftBtnTextView.setVisibility(View.GONE);
        centerBtnTextView.setVisibility(View.GONE);
        rightBtnTextView.setVisibility(View.GONE);
        leftBtnTextView.setSelected(false);
        centerBtnTextView.setSelected(false);
        rightBtnTextView.setSelected(false);
        switch (orderStatus) {
            // Users for whom isRole1, isRole100 or isRole1000 is true get the two center and right
            // actions. Otherwise, an online order shows only the single right button, and an
            // offline one shows none.
            case STATUS_TO_COMPLETE:                  //待完成
                orderStatusTextView.setText(R.string.order_to_be_completed);
                if ((UserSessionUtils.isRole1() || UserSessionUtils.isRole100() || UserSessionUtils.isRole1000())) {
                    //首次开启、点击完成
                    leftBtnTextView.setVisibility(View.GONE);
                    centerBtnTextView.setVisibility(View.VISIBLE);
                    rightBtnTextView.setVisibility(View.VISIBLE);
                    leftBtnTextView.setText(R.string.order_cancle_o);
                    centerBtnTextView.setText(R.string.order_first_opening);
                    rightBtnTextView.setText(R.string.order_click_completed);
                    leftBtnTextView.setText(R.string.order_cancle_o);
                    centerBtnTextView.setTag(R.string.order_first_opening);
                    rightBtnTextView.setTag(R.string.order_click_completed);
                    centerBtnTextView.setSelected(true);
                    rightBtnTextView.setSelected(true);

                } else if (isOnline) {
                    //首次已加入
                    rightBtnTextView.setVisibility(View.VISIBLE);
                    rightBtnTextView.setText(R.string.order_first_jion);
                    rightBtnTextView.setTag(R.string.order_first_jion);
                    rightBtnTextView.setSelected(true);
                }
                break;
            case STATUS_COMPLETED:           //已完成
                orderStatusTextView.setText(R.string.order_completed);
                // isRole1 users get only delete here; everyone else also gets the selected
                // evaluate button in the center slot.
                if (UserSessionUtils.isRole1()) {
                    //删除
                    rightBtnTextView.setVisibility(View.VISIBLE);
                    rightBtnTextView.setText(R.string.order_detele_o);
                    rightBtnTextView.setTag(R.string.order_detele_o);
                } else {
                    //立即评价、删除
                    centerBtnTextView.setVisibility(View.VISIBLE);
                    rightBtnTextView.setVisibility(View.VISIBLE);
                    centerBtnTextView.setText(R.string.order_to_evaluate);
                    rightBtnTextView.setText(R.string.order_detele_o);
                    centerBtnTextView.setTag(R.string.order_to_evaluate);
                    rightBtnTextView.setTag(R.string.order_detele_o);
                    centerBtnTextView.setSelected(true);
                }
                break;
            case STATUS_CANCELLED:     //已取消
                orderStatusTextView.setText(R.string.order_cancel);
                rightBtnTextView.setVisibility(View.VISIBLE);
                rightBtnTextView.setText(R.string.order_detele_o);
                rightBtnTextView.setTag(R.string.order_detele_o);
                break;
            // Only isRole1 or isRole1000 users see the cancel and accept buttons; for others, just
            // the status text changes.
            case STATUS_TO_ACCEPT:                 //待接单
                orderStatusTextView.setText(R.string.order_to_be_accepted);
                if (UserSessionUtils.isRole1() || UserSessionUtils.isRole1000()) {
                    //取消订单、立即接单
                    leftBtnTextView.setVisibility(View.VISIBLE);
                    centerBtnTextView.setVisibility(View.GONE);
                    rightBtnTextView.setVisibility(View.VISIBLE);
                    leftBtnTextView.setText(R.string.order_cancle_o);
                    rightBtnTextView.setText(R.string.order_accepted);
                    leftBtnTextView.setTag(R.string.order_cancle_o);
                    rightBtnTextView.setTag(R.string.order_accepted);
                    rightBtnTextView.setSelected(true);
                }
                break;
            default:
                orderStatusTextView.setText(R.string.order_completed);
                rightBtnTextView.setVisibility(View.VISIBLE);
                rightBtnTextView.setText(R.string.order_detele_o);
                rightBtnTextView.setTag(R.string.order_detele_o);
                break;
        }
    }

    /**
     * 媒人信息
     */
    public static void bindMatchmakerCard(Context context, BaseViewHolder baseViewHolder, OrderDetailItem object) {
        // Items of any other type leave the card unchanged. Empty cover, name or specialty values
        // also skip their views, so they keep whatever they showed before.
        if (object instanceof OrderDetailNewEntity.MatchmakerVOBean) {
            OrderDetailNewEntity.MatchmakerVOBean matchmakerVOBean = (OrderDetailNewEntity.MatchmakerVOBean) object;
            if (!TextUtils.isEmpty(matchmakerVOBean.getCoverUrl())) {
                ImageLoader.getInstance().loadDefaultImage(context, matchmakerVOBean.getCoverUrl(), (ImageView) baseViewHolder.getView(R.id.img));
            }
            if (!TextUtils.isEmpty(matchmakerVOBean.getName())) {
                baseViewHolder.setText(R.id.name, matchmakerVOBean.getName());
            }
            if (!TextUtils.isEmpty(matchmakerVOBean.getSpecialty())) {
                baseViewHolder.setText(R.id.tag, "\u4e3b\u653b\u9886\u57df:" + matchmakerVOBean.getSpecialty());
                ((TextView) baseViewHolder.getView(R.id.tag)).setTypeface(typeface);
            }
            // Both stats are passed through String.format into HTML string resources, so markup in
            // those resources styles the counts. The praise rate has "%" appended before
            // formatting.
            baseViewHolder.setText(R.id.tv_status,   Html.fromHtml(String.format(context.getString(R.string.matchmaker_succes), matchmakerVOBean.getSucceed())));
            baseViewHolder.setText(R.id.tv_status_two,   Html.fromHtml(String.format(context.getString(R.string.matchmaker_succes_two), matchmakerVOBean.getPraiseRate()+"%")));
            baseViewHolder.addOnClickListener(R.id.v_phone);
            // The phone view's tag holds the matchmaker's user id for the child-click handler, and
            // the same id, as a string, is the chat target.
            baseViewHolder.getView(R.id.v_phone).setTag(matchmakerVOBean.getUserId());
            bindChatClick(context, baseViewHolder, String.valueOf(matchmakerVOBean.getUserId()), matchmakerVOBean.getName());
        }
    }

    /**
     * 会员信息
     */
    public static void bindUserCard(Context context, BaseViewHolder baseViewHolder, OrderDetailItem object) {
        // These defaults are used when the item is neither UserVOBean nor OppositeUserVOBean. In
        // that case, the avatar loads with a null url and gender 1, and the tags get user id 0.
        String userName = null;
        int gender = 1;
        int age = 0;
        int height = 0;
        int monthIncome = 0;
        String address = null;
        String url = null;
        long userId = 0;
        String role = null;
        // Both bean types expose the same getters and fill the same locals, so the rest of the
        // method works for either side of the match.
        if (object instanceof OrderDetailNewEntity.UserVOBean) {
            OrderDetailNewEntity.UserVOBean userVOBean = (OrderDetailNewEntity.UserVOBean) object;
            userName = userVOBean.getNickName();
            gender = userVOBean.getGender();
            age = userVOBean.getUserAge();
            height = userVOBean.getHeigth();
            monthIncome = userVOBean.getMonthlyProfile();
            address = userVOBean.getUserCity();
            url = userVOBean.getUserImg();
            userId = userVOBean.getUserId();
            userVOBean.getUserPhone();
            role = userVOBean.getRole();
        }
        if (object instanceof OrderDetailNewEntity.OppositeUserVOBean) {
            OrderDetailNewEntity.OppositeUserVOBean userVOBean = (OrderDetailNewEntity.OppositeUserVOBean) object;
            userName = userVOBean.getNickName();
            gender = userVOBean.getGender();
            age = userVOBean.getUserAge();
            height = userVOBean.getHeigth();
            monthIncome = userVOBean.getMonthlyProfile();
            address = userVOBean.getUserCity();
            url = userVOBean.getUserImg();
            userId = userVOBean.getUserId();
            userVOBean.getUserPhone();
            role = userVOBean.getRole();
        }
        ImageLoader.getInstance().loadAvatar(context, url, (ImageView) baseViewHolder.getView(R.id.img), gender);
        baseViewHolder.addOnClickListener(R.id.img_click);
        baseViewHolder.getView(R.id.img_click).setTag(userId);
        if (!TextUtils.isEmpty(role)) {
            baseViewHolder.setText(R.id.role, role);
        }
        if (!TextUtils.isEmpty(userName)) {
            baseViewHolder.setText(R.id.name, userName);
        }
        // The sex view's selected state is true only for gender 1. It is hidden entirely when age
        // is not positive, which ties its visibility to the age text.
        baseViewHolder.getView(R.id.sex).setSelected(gender == 1);
        baseViewHolder.getView(R.id.sex).setVisibility(age > 0 ? View.VISIBLE : View.GONE);
        if (age > 0) {
            baseViewHolder.setText(R.id.age, age + "\u5c81");
        }

        // The income code is turned into display text through a dictionary list cached in Hawk
        // under "member_monthly_income"; bindHeightIncomeCity skips the segment when that lookup
        // yields empty text.
        List incomeList = Hawk.get("member_monthly_income");
        String monthlyProfile = DictUtils.getValueByKey(monthIncome, incomeList);
        TextView tvHeight = baseViewHolder.getView(R.id.height);
        bindHeightIncomeCity(tvHeight, height, monthlyProfile, address);
        baseViewHolder.addOnClickListener(R.id.v_phone);
        baseViewHolder.getView(R.id.v_phone).setTag(userId);
        bindChatClick(context, baseViewHolder, String.valueOf(userId), userName);
        // The chat and phone views and their labels are shown only when isRole1 or isRole1000 is
        // true, though their listeners and tags are set regardless.
        baseViewHolder.getView(R.id.v_chat).setVisibility((UserSessionUtils.isRole1() || UserSessionUtils.isRole1000()) ? View.VISIBLE : View.GONE);
        baseViewHolder.getView(R.id.v_phone).setVisibility((UserSessionUtils.isRole1() || UserSessionUtils.isRole1000()) ? View.VISIBLE : View.GONE);
        baseViewHolder.getView(R.id.phone).setVisibility((UserSessionUtils.isRole1() || UserSessionUtils.isRole1000()) ? View.VISIBLE : View.GONE);
        baseViewHolder.getView(R.id.chat).setVisibility((UserSessionUtils.isRole1() || UserSessionUtils.isRole1000()) ? View.VISIBLE : View.GONE);
    }


    /**
     * 商家信息
     */
    public static void bindMerchantCard(Context context, BaseViewHolder baseViewHolder, OrderDetailItem object) {
        if (object instanceof OrderDetailNewEntity.MerchantVOBean) {
            OrderDetailNewEntity.MerchantVOBean merchantVOBean = (OrderDetailNewEntity.MerchantVOBean) object;
            if (!TextUtils.isEmpty(merchantVOBean.getCompanyLogo())) {
                ImageLoader.getInstance().loadRounded(context, merchantVOBean.getCompanyLogo(), (ImageView) baseViewHolder.getView(R.id.img), 5);
            }
            if (!TextUtils.isEmpty(merchantVOBean.getCompanyName())) {
                baseViewHolder.setText(R.id.name, merchantVOBean.getCompanyName());
            }
            // Merchant type 5 shows the brand label when label equals 1 and the image label
            // otherwise. Every other merchant type shows the love_affair label.
            baseViewHolder.setText(R.id.labe, merchantVOBean.getMerchantType() == 5 ? merchantVOBean.getLabel() == 1 ? R.string.brand : R.string.image : R.string.love_affair);
            baseViewHolder.addOnClickListener(R.id.v_phone);
            // The phone tag carries the merchant id, while chat is opened with the matchmaker's id
            // and name.
            baseViewHolder.getView(R.id.v_phone).setTag(merchantVOBean.getMerchantId());
            TextView textView = baseViewHolder.getView(R.id.data);
            // Passing false means the video count is omitted and member or guest counts appear
            // only when nonzero.
            setVipStatsText(textView, merchantVOBean.getVideoNum(), merchantVOBean.getMemberNum(), merchantVOBean.getUserNum(), false);
            baseViewHolder.setText(R.id.content, String.format(context.getString(R.string.order_detali_matchmakerName), merchantVOBean.getMatchmakerName()));
            bindChatClick(context, baseViewHolder, String.valueOf(merchantVOBean.getMatchmakerId()),merchantVOBean.getMatchmakerName());
        }
    }


    /**
     * 订单信息
     */
    public static void bindVipOrderCard(Context context, BaseViewHolder baseViewHolder, OrderDetailItem object) {
        if (object instanceof OrderDetailNewEntity.VipOrderVOBean) {
            OrderDetailNewEntity.VipOrderVOBean vipOrderVOBean = (OrderDetailNewEntity.VipOrderVOBean) object;
            if (!TextUtils.isEmpty(vipOrderVOBean.getPayTime())) {
                baseViewHolder.setText(R.id.order_time, String.format(context.getString(R.string.order_time_1), vipOrderVOBean.getPayTime()));
            }
            if (!TextUtils.isEmpty(vipOrderVOBean.getOrderNo())) {
                baseViewHolder.setText(R.id.order_no, String.format(context.getString(R.string.order_no), vipOrderVOBean.getOrderNo()));
            }
            // Maps the card's three status buttons to the left, center and right slots of
            // bindOrderStatusButtons, which then decides their visibility from the order status.
            bindOrderStatusButtons(baseViewHolder, R.id.order_status, R.id.tv_status_channe, R.id.tv_status_open, R.id.tv_status_finsh, vipOrderVOBean.getOrderStatus(), vipOrderVOBean.isOnline());
        }
    }

    /**
     * 相亲需求
     */
    public static void bindBlindDateLike(Context context, BaseViewHolder baseViewHolder, OrderDetailItem object) {
        if (object instanceof OrderDetailNewEntity.BlindDateLike) {
            OrderDetailNewEntity.BlindDateLike blindDateLike = (OrderDetailNewEntity.BlindDateLike) object;
            if (!TextUtils.isEmpty(blindDateLike.getBlindDateLike())) {
                baseViewHolder.setText(R.id.requirement, blindDateLike.getBlindDateLike());
            }
        }
    }

    /**
     * 相亲中心活动
     */
    public static void bindCooperationCard(Context context, BaseViewHolder baseViewHolder, OrderDetailItem object) {
        if (object instanceof OrderDetailNewEntity.CooperationInfoVO) {
            OrderDetailNewEntity.CooperationInfoVO cooperationVO = (OrderDetailNewEntity.CooperationInfoVO) object;
            baseViewHolder.addOnClickListener(R.id.fl_phone);
            // The chained setText calls write title, intro, guest count and host line without
            // empty checks, so each value is shown as returned.
            baseViewHolder.setText(R.id.tv_title, cooperationVO.getName())
                    .setText(R.id.tv_des, cooperationVO.getIntro())
                    .setText(R.id.tv_number, "\u5609\u5bbe\u4eba\u6570" + cooperationVO.getCount())
                    .setText(R.id.tv_nike_name, "\u7531" + cooperationVO.getCallName() + "\u4e3b\u6301\u4eba\u4e3a\u60a8\u670d\u52a1");
            // The corner radius is 10dp converted to pixels for the current screen density, unlike
            // the merchant card, which passes a raw 5.
            ImageLoader.getInstance().loadRounded(context, cooperationVO.getCompanyLogo(), (ImageView) baseViewHolder.getView(R.id.iv_photo), DensityUtils.dp2px(context, 10.0F));
            baseViewHolder.getView(R.id.fl_phone).setTag(cooperationVO.getCallId());
            // This card attaches its own chat listener instead of using bindChatClick, because its
            // chat view id is fl_chat rather than v_chat. The listener keeps the cooperationVO
            // from this bind.
            baseViewHolder.getView(R.id.fl_chat).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    ChatActivity.startChat(context, String.valueOf(cooperationVO.getCallId()), cooperationVO.getCallName(),1);

                }
            });
        }
    }


    /**
     * 查看联系方式
     */
    public static void bindContactButton(TextView tvTitle, int position, UserStatusInfo info) {
        // The tag and the recorded view on info use the same string resource id, so both sides
        // identify the action the same way.
        tvTitle.setTag(R.string.contact_with_data);
        info.setOnclickView(R.string.contact_with_data);
        tvTitle.setBackgroundResource(R.mipmap.contact_with_data);
    }

    /**
     * 点击聊天
     */
    public static void bindChatClick(Context context, BaseViewHolder baseViewHolder, String hxUserId, String hxNickName) {
        // A new listener replaces any earlier one on v_chat each bind, so a reused row always
        // opens chat with the latest user id and nickname.
        baseViewHolder.getView(R.id.v_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ChatActivity.startChat(context, hxUserId, hxNickName, 1);
            }
        });
    }


}
