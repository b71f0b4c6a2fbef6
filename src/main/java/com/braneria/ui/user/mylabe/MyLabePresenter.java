/*
 * Handles the label screen's server traffic through three independent requests: a text check
 * before a label is added, a batch save of all label names, and a load of the saved labels. Each
 * request is registered with addDisposable. Success goes to its own view callback, a rejected
 * response to onResponseError and a thrown error to onError2. No state is kept between calls.
 */
package com.braneria.ui.user.mylabe;

import com.braneria.base.BasePresenter;
import com.braneria.model.entity.MyLabeBean;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLabePresenter extends BasePresenter<MyLabeContract.View1> implements MyLabeContract.Presenter {

    public MyLabePresenter(MyLabeContract.View1 view) {
        super(view);
    }


    @Override
    public void saveLabels(List<MyLabeBean> labels) {
        // Only the names are sent, in list order, and an empty list is still sent as an empty
        // batch.
        List<String> labelNames = new ArrayList<>();
        for (MyLabeBean label : labels) {
            labelNames.add(label.getLabelName());
        }

        addDisposable(apiService.batchSave(labelNames)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(dataResponseEntity -> {
                    if (isSuccess(dataResponseEntity)) {
                        view.onLabelsSaved(dataResponseEntity.getData());
                    } else {
                        view.onResponseError(dataResponseEntity);
                    }
                }, throwable -> {
                    view.onError2(throwable);
                }));

    }

    @Override
    public void addLabel(String label) {
        Map<String, Object> labelParams = new HashMap<>();
        labelParams.put("text", label);

        addDisposable(apiService.SensitiveWordsCheck(labelParams)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(dataResponseEntity -> {
                    if (isSuccess(dataResponseEntity)) {
                        // The original text is passed back so the view can build the label from it
                        // without keeping its own copy.
                        view.onLabelAdded(dataResponseEntity.getData(),label);
                    } else {
                        view.onResponseError(dataResponseEntity);
                    }
                }, throwable -> {
                    view.onError2(throwable);
                }));

    }

    @Override
    public void loadLabels(int userId) {
        // The request is sent with an empty parameter map.
        Map<String, Object> params = new HashMap<>();

        addDisposable(apiService.getLabelPage(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(dataResponseEntity -> {
                    if (isSuccess(dataResponseEntity)) {
                        view.onLabelsLoaded(dataResponseEntity.getData());
                    } else {
                        view.onResponseError(dataResponseEntity);
                    }
                }, throwable -> {
                    view.onError2(throwable);
                }));

    }

}
