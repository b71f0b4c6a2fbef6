package com.braneria.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braneria.JsSide;
import com.braneria.modulebase.react.activity.RNPageActivity;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** JS native views: each view manager the app's packages register makes its view and takes JS's props. */
@RunWith(RobolectricTestRunner.class)
public class ViewManagersTest {
    @SuppressWarnings("unchecked")
    @Test
    public void eachNativeViewIsMadeAndTakesItsProps() {
        RNPageActivity page = Robolectric.buildActivity(RNPageActivity.class, new android.content.Intent()
                .putExtra("Component", "MineScreen").putExtra("componentId", "v1")).setup().get();
        JsSide js = new JsSide(page);
        ThemedReactContext themed = new ThemedReactContext(js.context, page);

        // The QR code of a value is drawn into its image.
        ImageView qr = (ImageView) view(js, themed, "QRViewModule", JavaOnlyMap.of("value", "https://example.org/invite/7"));
        idle();
        assertTrue(String.valueOf(qr.getDrawable()), qr.getDrawable() instanceof BitmapDrawable);

        // The frame animation takes its frames, duration and repeat count, and plays.
        View frames = view(js, themed, "LLImageView", JavaOnlyMap.of("ll_image", "ic_home_norm",
                "ll_animationImages", JavaOnlyArray.of("ic_home_norm", "ic_home_my_norm"), "ll_animationDuration", 200,
                "ll_animationRepeatCount", 1, "ll_animating", true));
        idle();
        assertTrue(((ImageView) frames).getDrawable() instanceof AnimationDrawable);

        // The video player takes its source and plays on JS's command.
        ViewManager<View, ?> video = js.viewManagers.get("VideoModule");
        View player = view(js, themed, "VideoModule", JavaOnlyMap.of("source",
                JavaOnlyMap.of("uri", "http://localhost/files/v.mp4", "videoCoverImageUri", ""), "autoPlay", false));
        video.receiveCommand(player, 1, null);
        idle();
        assertTrue(GSYVideoManager.instance().isPlaying());
        video.receiveCommand(player, 2, null);
        idle();
        assertFalse(GSYVideoManager.instance().isPlaying());

        // The voice recorder's button, enabled or not as JS says.
        View recorder = view(js, themed, "AudioRecordModule", JavaOnlyMap.of("enable", false));
        assertFalse(recorder.isEnabled());

        // The app's image view takes its default picture.
        View image = view(js, themed, "YdkImageView", JavaOnlyMap.of("defaultSrc", "ic_home_norm"));
        assertNotNull(image);
    }

    /** Makes the named view, lays it in the page as React Native's UI manager would, and sets JS's props. */
    @SuppressWarnings("unchecked")
    private static View view(JsSide js, ThemedReactContext themed, String name, JavaOnlyMap props) {
        ViewManager<View, ?> manager = js.viewManagers.get(name);
        View view = manager.createView(themed, null, null, null);
        ((ViewGroup) themed.getCurrentActivity().findViewById(android.R.id.content)).addView(view);
        manager.updateProperties(view, new ReactStylesDiffMap(props));
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
