/*
 * Backs the notice screen with two independent requests. markNoticeRead reports a read log with
 * readType 2 and passes its Boolean data to showNoticeState, and loadNotice fetches one page of
 * notices for showNotice. Both send failed responses to onResponseError and thrown errors to
 * onError2, and neither shows a loading indicator.
 */
package com.braneria.presenter.message;

import com.braneria.base.BasePresenter;
import com.braneria.contract.message.NoticeContract;
import com.braneria.model.entity.NoticEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class NoticePresenter extends BasePresenter<NoticeContract.View2> implements NoticeContract.Presenter {
    public NoticePresenter(NoticeContract.View2 view) {
        super(view);
    }

    @Override
    public void markNoticeRead() {
        Map map = new HashMap();
        // readType 2 is the value this screen sends. OfficialPresenter sends 1 to the same
        // getUserBrowserReadLogs call.
        map.put("readType", 2);
        addDisposable(apiService.getUserBrowserReadLogs(map)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseEntity<Boolean>>() {
                    @Override
                    public void accept(ResponseEntity<Boolean> entity) throws Exception {
                        if(isSuccess(entity)){
                            view.showNoticeState(entity.getData());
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
    public void loadNotice(int pageNo) {
        Map map = new HashMap();
        UserEntity userInfo = Hawk.get("user_info");
        // Paging keys are added only when a user is stored. With no stored user the request still
        // goes out, carrying an empty map.
        if(userInfo!=null){
            map.put("pageNo", pageNo);
            // For pageNo 2 with a stored user the map is {pageNo=2, pageSize=10}. No user id is
            // added, unlike the friend and record lists.
            map.put("pageSize", 10);
        }

        addDisposable(apiService.getNotifiedLogPage(map).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseEntity<NoticEntity>>() {
                    @Override
                    public void accept(ResponseEntity<NoticEntity> entity) throws Exception {
                        if(isSuccess(entity)){
                            // The whole data object goes to showNotice, not a list taken out of
                            // it.
                            view.showNotice(entity.getData());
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
