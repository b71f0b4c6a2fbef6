/*
 * Loads the gift enter and exit animations from resources. Because of the casts, gift_in must
 * define a single translate animation and gift_out an animation set, or a ClassCastException is
 * thrown.
 */
package com.braneria.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.braneria.R;

public class GiftAnimations {

	public static Animation createGiftInAnimation(Context context) {
		return (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
	}

	public static AnimationSet createGiftOutAnimation(Context context) {
		return (AnimationSet)AnimationUtils.loadAnimation(context, R.anim.gift_out);
	}
}
