/*
 * Screen that gives BaseActivity its layout and a MessageHomePresenter bound to itself; the view
 * and toolbar setup hooks do nothing here.
 */
package com.braneria.ui.message.home;

import com.braneria.R;
import com.braneria.base.BaseActivity;

public class MessageHomeActivity extends BaseActivity<MessageHomePresenter> implements MessageHomeContract.View2 {
    @Override
    protected MessageHomePresenter createPresenter() {
        return new MessageHomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_home;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initToolBar() {

    }
}
