/*
 * Opens a portrait, concise player screen for a URL passed in the launching intent. It reuses the
 * parent player activity's player view and presenter, and its own click handler only closes the
 * screen.
 */
package com.braneria.ui.player.playerpage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;

@Route(path = "/app/activity/PlayerPageTwoActivity")
public class PlayerPageTwoActivity extends PlayerPageNewActivity{

    /**
     * The URL is stored under the key "playerUrl", which initView reads back, so both must keep
     * the same key.
     */
    public static void start(Context context, String playerUrl){
        Intent intent=new Intent(context, PlayerPageTwoActivity.class);
        intent.putExtra("playerUrl",playerUrl);
        context.startActivity(intent);
    }

    /**
     * Replaces the parent's setup. The URL extra goes straight to the presenter, so an intent
     * built without start passes a null URL.
     */
    @Override
    protected void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        video_player.setOnClickShareListener(this);
        video_player.setConcise();
        presenter.loadPlayerUrl(getIntent().getStringExtra("playerUrl"));
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Overrides the parent handler entirely, so any view id other than back does nothing on
        // this screen.
        if (v==null){
            return;
        }
        if (v.getId()==R.id.back){
          finish();
        }
    }
}
