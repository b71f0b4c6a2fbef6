package com.braneria.ui.matchmaker;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description ：订单详情页多选类型的bean
 */
public abstract class OrderDetailItem implements MultiItemEntity {
}
