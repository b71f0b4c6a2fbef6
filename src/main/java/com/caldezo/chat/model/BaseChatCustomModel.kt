/*
 * Serializable generic holder pairing an Int type with a data payload.
 */
package com.caldezo.chat.model

import java.io.Serializable

class BaseChatCustomModel<T>(var type: Int, var data: T) : Serializable
