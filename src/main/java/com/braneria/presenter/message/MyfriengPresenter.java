/*
 * Loads one page of the stored user's friend list, ten per page. The response data goes to
 * showFriends on success, a failed response to onResponseError and a thrown error to onError2.
 */
package com.braneria.presenter.message;

import com.braneria.base.BasePresenter;
import com.braneria.contract.message.FriendListContract;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class MyfriengPresenter  extends BasePresenter<FriendListContract.View2>   implements FriendListContract.Presenter {
    public MyfriengPresenter(FriendListContract.View2 view) {
        super(view);
    }

    @Override
    public void loadFriends(int pageNo) {
        Map<String, Object> map = new HashMap<String, Object>();
        UserEntity user = Hawk.get("user_info");
        // With no stored user, no request is sent and the view gets no callback.
        if (user == null) return;
        map.put("pageNo", pageNo);
        map.put("pageSize", 10);
        // For pageNo 1 the map is {pageNo=1, pageSize=10, userId=stored id}.
        map.put("userId", user.getUserId());
        addDisposable(apiService.getFriendList(map).compose(RxSchedulers.applySchedulers())
                .subscribe(entity -> {
                        if (isSuccess(entity)){
                            view.showFriends(entity.getData());
                        }else {
                            view.onResponseError(entity);
                        }
                }, throwable -> view.onError2(throwable)));
    }
}
