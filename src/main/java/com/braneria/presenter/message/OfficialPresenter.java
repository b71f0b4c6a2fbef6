/*
 * Backs the official message screen. loadOfficial reports a read log and sends its Boolean data to
 * showOfficialState, loadAds passes the list stored under push_ads_msg to the view, and
 * loadOfficialPage fetches one page of official activities. Failed responses go to onResponseError
 * and thrown errors to onError2. The methods keep no state of their own and do not depend on each
 * other's call order.
 */
package com.braneria.presenter.message;

import com.braneria.base.BasePresenter;
import com.braneria.contract.message.OfficialMessageContract;
import com.braneria.model.entity.main.OfficialEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class OfficialPresenter extends BasePresenter<OfficialMessageContract.View2> implements OfficialMessageContract.Presenter {
    public OfficialPresenter(OfficialMessageContract.View2 view) {
        super(view);
    }

    @Override
    public void loadOfficial() {
        Map map = new HashMap();
        // readType 1 is sent to the same getUserBrowserReadLogs call that NoticePresenter uses with 2.
        map.put("readType", 1);
        addDisposable(apiService.getUserBrowserReadLogs(map)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseEntity<Boolean>>() {
                    @Override
                    public void accept(ResponseEntity<Boolean> entity) throws Exception {
                        if(isSuccess(entity)){
                            view.showOfficialState(entity.getData());
                        }else {
                            view.onResponseError(entity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onError2(throwable);
                    }
                }));
    }

    @Override
    public void loadAds() {
        // This reads local storage only and sends no request. If nothing is stored under
        // push_ads_msg, Hawk returns null and showAds receives null.
        List ads = Hawk.get("push_ads_msg");
        view.showAds(ads);
    }

    @Override
    public void loadOfficialPage(int pageNo) {
        Map map = new HashMap();
       UserEntity userInfo = Hawk.get("user_info");
       // gender 0 and the paging keys are sent only when a user is stored. Otherwise the request
       // goes out with an empty map. For pageNo 1 the map is {gender=0, pageNo=1, pageSize=10}.
       if(userInfo!=null){
           map.put("gender", 0);
           map.put("pageNo", pageNo);
           map.put("pageSize", 10);
       }
        addDisposable(apiService.OfficialActivitysPage(map).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseEntity<OfficialEntity>>() {
            @Override
            public void accept(ResponseEntity<OfficialEntity> entity) throws Exception {
                if(isSuccess(entity)){
                    // Only the entities list inside the data goes to showOfficial, not the whole
                    // data object.
                    view.showOfficial(entity.getData().getEntities());
                }else {
                    view.onResponseError(entity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.onError2(throwable);
            }
        }));
    }
}
