/*
 * Registered as a service under an ARouter path, it exposes the text of the asset pca-code.json as
 * LiveData that is filled in once the asset reader calls back.
 */
package com.braneria.utils;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braneria.modulebase.service.PickViewService;

import app.assets.bitmap.AssetBitmapLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Route(path = "/service/PickViewService")
public class PickViewServiceImpl implements PickViewService {
    @Override
    public void init(Context context) {

    }

    @Override
    public LiveData<String> loadPcaData(Context context) {
        // Returned before the read finishes, so observers see no value until the callback posts
        // the text.
        MutableLiveData<String> result = new MutableLiveData<>();
        AssetBitmapLoader.INSTANCE.readAssetText(context, null, "pca-code.json", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String text) {
                // postValue hands the text over to the main thread, so the callback may run on any
                // thread.
                result.postValue(text);
                return null;
            }
        });
        return result;
    }
}
