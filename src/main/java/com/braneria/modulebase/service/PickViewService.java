package com.braneria.modulebase.service;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Province, city and area data for the pickers; the app registers its implementation with ARouter
 * at /service/PickViewService.
 */
public interface PickViewService extends IProvider {

    /**
     * The JSON text of the province list, delivered once it has been read.
     */
    LiveData<String> loadPcaData(Context context);
}
