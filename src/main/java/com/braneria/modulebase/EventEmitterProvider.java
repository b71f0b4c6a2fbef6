/*
 * Lets code reach the ReactEventEmitter without knowing which concrete Application supplies it.
 */
package com.braneria.modulebase;

import com.braneria.modulebase.navigation.ReactEventEmitter;

/**
 * 接口定义：提供与 RN 通信的事件发射器。
 */
public interface EventEmitterProvider {

    ReactEventEmitter getEventEmitter();
}
