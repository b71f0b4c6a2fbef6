/*
 * Submits a service evaluation for the stored user. The user id from user_info is written into the
 * caller's parameter object, which is then posted with saveServiceComment. Success passes the
 * whole response to showEvaluationResult, a failed response goes to onResponseError and a thrown
 * error to onError2.
 */
package com.braneria.presenter.matchmaker;

import com.braneria.base.BasePresenter;
import com.braneria.contract.matchorder.ServiceEvaluationContract;
import com.braneria.model.entity.matchmaker.ServiceEvaluationParm;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.orhanobut.hawk.Hawk;

import io.reactivex.functions.Consumer;

public class ServiceEvaluationPresenter extends BasePresenter<ServiceEvaluationContract.View2>  implements ServiceEvaluationContract.Presenter {
    public ServiceEvaluationPresenter(ServiceEvaluationContract.View2 view) {
        super(view);
    }

    @Override
    public void submitEvaluation(ServiceEvaluationParm serviceEvaluationParm) {
        UserEntity userInfo = Hawk.get("user_info");
        // With no stored user, nothing is sent and the view gets no callback.
        if (userInfo == null) return;
        // This changes the caller's object, overwriting any userId it already held.
        serviceEvaluationParm.setUserId(userInfo.getUserId());
        addDisposable(apiService.saveServiceComment(serviceEvaluationParm)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseEntity>() {
                    @Override
                    public void accept(ResponseEntity entity) throws Exception {
                        if (isSuccess(entity)){
                            view.showEvaluationResult(entity);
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
