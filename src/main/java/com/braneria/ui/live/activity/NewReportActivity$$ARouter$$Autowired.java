/*
 * Copies intent extras into the autowired fields of NewReportActivity when ARouter injection runs
 * for it. For the numeric fields the current value is the default, so a missing extra leaves that
 * field unchanged. A missing name extra sets accusedUserName to null.
 */
package com.braneria.ui.live.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewReportActivity substitute = (NewReportActivity)target;
    substitute.reportMode = substitute.getIntent().getIntExtra("extra_mode", substitute.reportMode);
    substitute.accusedUserId = substitute.getIntent().getLongExtra("accusedUserId", substitute.accusedUserId);
    substitute.roomId = substitute.getIntent().getLongExtra("roomId", substitute.roomId);
    substitute.accusedUserName = substitute.getIntent().getStringExtra("accusedUserName");
  }
}
