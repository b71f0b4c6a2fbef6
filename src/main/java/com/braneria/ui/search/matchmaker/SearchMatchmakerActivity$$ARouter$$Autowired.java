/*
 * Fills SearchMatchmakerActivity's merchantId from its launching Intent when ARouter's inject is
 * called on it. The long extra "merchantId" is read with the field's current value as the default,
 * so a missing extra leaves merchantId unchanged.
 */
package com.braneria.ui.search.matchmaker;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchMatchmakerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchMatchmakerActivity substitute = (SearchMatchmakerActivity)target;
    substitute.merchantId = substitute.getIntent().getLongExtra("merchantId", substitute.merchantId);
  }
}
