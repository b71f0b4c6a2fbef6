/*
 * Declares the navigation operations offered to React Native code: showing and dismissing a modal,
 * pushing and popping pages on named stacks, passing a result back, and returning to a root page.
 */
package com.braneria.modulebase.navigation;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

public interface Navigator {
    void showModal(String componentName, @Nullable ReadableMap props);

    void dismissModal();

    void push(String stackId, String componentName, Bundle props);

    void pop(String stackId);

    void popTo(String componentId);

    void setResult(String stackId, String componentName, ReadableMap readableMap);

    void popToRoot();

    void popToRoot(Integer componentId);
}
