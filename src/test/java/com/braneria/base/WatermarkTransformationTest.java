package com.braneria.base;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The mask a poster is drawn under: scaled to fit the picture and centred on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkTransformationTest {
    @Test
    public void theMaskIsCentredOnAPictureOfAnotherSize() {
        Bitmap picture = Bitmap.createBitmap(48, 96, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Bitmap marked = new WatermarkTransformation(RuntimeEnvironment.getApplication(), "poster.png")
                .transform(new BitmapPoolAdapter(), picture, 48, 96);
        // The square mask fills the width, from row 24 to row 72.
        assertEquals(Color.parseColor("#546E7A"), marked.getPixel(24, 30));
        assertEquals(Color.WHITE, marked.getPixel(24, 80));
    }
}
