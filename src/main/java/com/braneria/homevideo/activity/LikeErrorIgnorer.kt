package com.braneria.homevideo.activity

import io.reactivex.functions.Consumer

/**
 * 用这种方式实现一个默认什么都不做的观察者
 */
internal val LikeErrorIgnorer = Consumer<Throwable> {  }
