/*
 * Loads one page of the stored user's blind date records, ten per page, and passes the record list
 * to showBlindDateRecords. The user id, page number and page size go in one map to
 * getBlindDateRecordPage. A failed response goes to onResponseError and a thrown error to
 * onError2.
 */
package com.braneria.presenter.message;

import com.braneria.base.BasePresenter;
import com.braneria.contract.message.BlindDateRecordContract;
import com.braneria.model.entity.guests.BlindDateRecordEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class BlindDateRecordPresenter  extends BasePresenter<BlindDateRecordContract.View2>  implements BlindDateRecordContract.Presenter {
    public BlindDateRecordPresenter(BlindDateRecordContract.View2 view) {
        super(view);
    }

    @Override
    public void loadBlindDateRecords(int pageNo) {
        Map map = new HashMap();
        // user_info is read here without a null check, so a stored user is a precondition of this
        // method.
        UserEntity user = Hawk.get("user_info");
        map.put("userId", user.getUserId());
        map.put("pageNo", pageNo);
        // For pageNo 3 the map is {userId=stored id, pageNo=3, pageSize=10}.
        map.put("pageSize", 10);
        addDisposable(apiService.getBlindDateRecordPage(map).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseEntity<BlindDateRecordEntity>>() {
                    @Override
                    public void accept(ResponseEntity<BlindDateRecordEntity> entity) throws Exception {
                        if(isSuccess(entity)){
                            // A successful response whose data or records are null calls no view
                            // method at all, unlike the failure branch.
                            if (entity.getData() !=  null && entity.getData().getRecords() != null ) {
                                view.showBlindDateRecords(entity.getData().getRecords());
                            }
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
