/*
 * A bottom gift popup that shows the recipient's nickname and circular avatar above a
 * GiftListFragment. The fragment is built from the same user id, nickname and anchor flag, and is
 * placed in fl_content by a fragment transaction on the host activity. The fields are set once in
 * the constructor and read only in onCreate, so all of them must be supplied when the popup is
 * built.
 */
package com.braneria.ui.live.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.base.ui.activity.AbstractActivity;
import com.braneria.ui.live.fragment.GiftListFragment;
import com.lxj.xpopup.core.BottomPopupView;

public class GiftBoxPopupView extends BottomPopupView {

    private String nickName;
    private String photoUrl;
    private long userId;
    private boolean isAnchor;

    public GiftBoxPopupView(@NonNull Context context, long userId, String nickName, String photoUrl, boolean isAnchor) {
        super(context);
        this.nickName = nickName;
        this.userId = userId;
        this.photoUrl = photoUrl;
        this.isAnchor = isAnchor;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView photo = findViewById(R.id.iv_user_photo);
        TextView name = findViewById(R.id.tv_nike_name);
        name.setText(nickName);

        //设置头像
        ImageLoader.getInstance().loadCircleImage(getContext(), photoUrl, photo);

        // The popup must be created with an AbstractActivity context or this cast throws. The
        // transaction uses the activity's own fragment manager, not a child manager tied to this
        // view.
        AbstractActivity activity = (AbstractActivity) getContext();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        GiftListFragment giftListFragment = GiftListFragment.newInstance(userId, nickName, isAnchor);
        // transaction.replace is evaluated as an argument, so it runs before VdsAgent is called,
        // whatever VdsAgent does.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_content, giftListFragment, transaction.replace(R.id.fl_content, giftListFragment));
        // commitAllowingStateLoss still commits after the activity has saved its state, at the
        // cost that this replace is lost if that saved state is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_gift_box;
    }
}
