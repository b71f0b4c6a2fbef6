/*
 * Renders user search results as rows with an avatar, a nickname, a gender icon and one action
 * button, and forwards taps to an OnOperateListener supplied by the owner. convert fills each row
 * and sets that row's avatar and button click handlers. OrderDetailBinder sets up the button, and
 * the button's click handler picks a callback from the view's Integer tag.
 */
package com.braneria.ui.search.nikename.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.search.SearchUserEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.matchmaker.MatchDetailActivity;
import com.braneria.ui.matchmaker.adapter.OrderDetailBinder;
import com.orhanobut.hawk.Hawk;

public class SearchUserAdapter extends BaseQuickAdapter<SearchUserEntity, BaseViewHolder> {

    /**
     * Receives the row actions; it must be non-null, because button clicks call it directly.
     */
    private OnOperateListener listener;
    private UserEntity userInfo;

    public SearchUserAdapter(OnOperateListener listener) {
        super(R.layout.rv_live_search_name_item);
        // Read once from Hawk storage under the user_info key when the adapter is created.
        userInfo = Hawk.get("user_info");
        this.listener = listener;
    }

    /**
     * Styles the action button by isOnTop. 1 gives theme-coloured text with no background. 2 gives
     * a rounded theme background with white invite text worded by userRole 1 or 2. 3 and 4 give a
     * chat icon with contact text. Any other isOnTop, or a role other than 1 or 2 under case 2,
     * leaves the text as it was.
     */
    private void setOperateStyle(int userRole, int isOnTop, TextView tvOperate) {
        switch (isOnTop) {
            case 1:
                tvOperate.setBackgroundResource(0);
                tvOperate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvOperate.setText("查看资料");
                tvOperate.setTextColor(mContext.getResources().getColor(R.color.themeColor));
                break;
            case 2:
                tvOperate.setBackgroundResource(R.drawable.btn_round_theme_5dp);
                tvOperate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (userRole == 1) {
                    tvOperate.setText("邀他相亲");
                } else if (userRole == 2) {
                    tvOperate.setText("邀她相亲");
                }
                tvOperate.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                break;
            case 3:
                tvOperate.setBackgroundResource(0);
                tvOperate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_user_chat, 0, 0, 0);
                tvOperate.setText("联系她");
                tvOperate.setTextColor(mContext.getResources().getColor(R.color.themeColor));
                break;
            case 4:
                tvOperate.setBackgroundResource(0);
                tvOperate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_user_chat, 0, 0, 0);
                tvOperate.setText("联系他");
                tvOperate.setTextColor(mContext.getResources().getColor(R.color.themeColor));
                break;
            default:
                break;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchUserEntity item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        int userRole = item.getUserRole();
        // userRole goes to the avatar loader with the image URL, and the avatar click below uses
        // it again.
        ImageLoader.getInstance().loadAvatar(mContext, item.getUserImg(), ivAvatar, userRole);
        helper.setText(R.id.tv_name, item.getNickName());
        ImageView ivSex = helper.getView(R.id.iv_sex);
        int gender = item.getGender();
        // Gender 1 shows the male icon and 2 the female icon; any other value sets no image.
        if (gender == 1) {
            ivSex.setImageResource(R.drawable.ic_male_unchecked_blue);
        } else if (gender == 2) {
            ivSex.setImageResource(R.drawable.ic_female_unchecked_red);
        }

        TextView tvOperate = helper.getView(R.id.tv_operate);
        OrderDetailBinder.bindContactButton(tvOperate, gender, item);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOnTop is read at click time from this row's item. Only role 1 with isOnTop 1
                // opens match detail; role 2 with isOnTop 1, for example, goes to the profile
                // route.
                int isOnTop = item.getIsOnTop();
                if (userRole == 1 && isOnTop == 1) {
                    MatchDetailActivity.start(mContext, item.getUserId());
                } else {
                    RouterNavigator.openUserInfoById(mContext, item.getUserId());
                }
            }
        });

        tvOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOperate.getText().toString();
                // The tag is cast to Integer and compared with string resource ids. The two
                // contact strings call onContactClick, the two invite strings onInviteBlindDate,
                // and contact_with_data onViewProfile; any other tag does nothing.
                if ((Integer) v.getTag() == R.string.contact_him || (Integer) v.getTag() == R.string.contact_she) {
                    listener.onContactClick(item);

                } else if ((Integer) v.getTag() == R.string.contact_with_he || (Integer) v.getTag() == R.string.contact_with_she) {
                    listener.onInviteBlindDate(item);

                } else if ((Integer) v.getTag() == R.string.contact_with_data) {
                    listener.onViewProfile(item);
                }
            }
        });
    }

    /**
     * Callbacks for the three button actions, each given the row's search entity.
     */
    public interface OnOperateListener {
        void onContactClick(SearchUserEntity userEntity);

        void onInviteBlindDate(SearchUserEntity userEntity);

        void onViewProfile(SearchUserEntity userEntity);
    }
}
