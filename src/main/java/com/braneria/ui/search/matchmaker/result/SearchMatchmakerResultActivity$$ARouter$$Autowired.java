/*
 * Copies the route extras into a SearchMatchmakerResultActivity when ARouter injects it: the
 * search keyword and the merchant id. The activity triggers this with
 * ARouter.getInstance().inject(this) at the start of initView, so both fields are set before
 * anything reads them.
 */
package com.braneria.ui.search.matchmaker.result;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchMatchmakerResultActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SearchMatchmakerResultActivity substitute = (SearchMatchmakerResultActivity)target;
        substitute.matchmaker = substitute.getIntent().getStringExtra("matchmaker");
        // Passing the field's current value as the default means a missing extra leaves merchantId
        // unchanged, which is 0 for a newly created activity.
        substitute.merchantId = substitute.getIntent().getLongExtra("merchantId", substitute.merchantId);
    }
}
