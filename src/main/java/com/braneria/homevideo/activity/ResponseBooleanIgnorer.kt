package com.braneria.homevideo.activity

import com.braneria.modulebase.entity.ResponseEntity
import io.reactivex.functions.Consumer

/**
 * 用这种方式实现一个默认什么都不做的观察者
 */
internal val ResponseBooleanIgnorer = Consumer<ResponseEntity<Boolean>> {  }
