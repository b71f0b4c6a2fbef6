/*
 * Runs a nickname search through the API service and reports the result or error to the view,
 * showing a loading indicator while the request runs.
 */
package com.braneria.ui.chatsharp.chatseact;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ChatSeactPresenter extends BasePresenter<ChatSeactContract.View2> implements ChatSeactContract.Presenter {

    public ChatSeactPresenter(ChatSeactContract.View2 view) {
        super(view);
    }

    @Override
    public void searchUsers(String keyword) {
        mView.showLoading("");
        Map<String, Object> map = new HashMap<>();
        // The keyword goes out unchanged under the nickName key. The activity stops empty text
        // before it gets here.
        map.put("nickName", keyword);
        // addDisposable hands the subscription to the base presenter. The loading indicator is
        // hidden on both success and error. A failed response goes to onResponseError, and a
        // thrown error goes to onError2.
        addDisposable(apiService.nickUser(map).compose(RxSchedulers.applySchedulers()).subscribe(entity -> {
            mView.hideLoading();
            if (isSuccess(entity)) {
                mView.onSearchResult(entity.getData());
            } else {
                mView.onResponseError(entity);
            }
        }, e -> {
            mView.hideLoading();
            mView.onError2(e);
        }));


    }
}
