/*
 * Click handler for a banner: it reports the click through VdsAgent, then hands the activity and
 * the stored banner entity to the shared BannerJumper instance to act on.
 */
package com.braneria.ui.emotional_institution.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.util.BannerJumper;

class BannerClickListener implements View.OnClickListener {
  /**
   * Passed to the jumper as the context for the jump.
   */
  final EmotionalInstitutionDetailsActivity activity;

  final BannerEntity entity;

  BannerClickListener(EmotionalInstitutionDetailsActivity activity, BannerEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    BannerJumper.Holder.getInstance().jump(activity, entity);
  }
}
