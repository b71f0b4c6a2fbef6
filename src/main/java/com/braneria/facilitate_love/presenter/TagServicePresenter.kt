/*
 * Fetches one shop's service packages and turns them into a single flat list for the view.
 * loadServiceItems calls getAccountApi().getShopWithService and passes each result through
 * toServiceItems. toServiceItems adds a title row in front of each group's items, so the view gets
 * headers and their entries in one list. An empty response still reaches the view as an empty
 * list. Errors go to two view callbacks, and the subscription is handed to addDisposable.
 */
package com.braneria.facilitate_love.presenter

import com.braneria.facilitate_love.base.BasePresenter
import com.braneria.facilitate_love.contract.ShopServiceContract
import com.braneria.modulebase.entity.expand.observe
import com.braneria.modulebase.entity.shop.ShopWithServiceEntity

/**
 * @desc 店铺服务项目Presenter
 */
class TagServicePresenter(view: ShopServiceContract.ShopServiceView)
    : BasePresenter<ShopServiceContract.ShopServiceView>(view), ShopServiceContract.ShopServicePresenter {

    /**
     * Flattens the groups in their given order, e.g. groups [[A1, A2], [B1]] become [titleA, A1,
     * A2, titleB, B1]. A group with no items contributes no title row.
     */
    private fun toServiceItems(list: List<ShopWithServiceEntity>): List<ShopWithServiceEntity.ItemsBean> {
        val newList = ArrayList<ShopWithServiceEntity.ItemsBean>()
        for (item in list) {
            // The title row reads items[0], so without this skip an empty group would throw
            // IndexOutOfBoundsException.
            if (item.items.isEmpty()) {
                continue
            }
            // The title is a new bean, not one of the group's items. Only packageName,
            // packagePrice and itemType are set on it; its other fields keep the ItemsBean
            // defaults.
            val itemsBean = ShopWithServiceEntity.ItemsBean()
            itemsBean.packageName = item.items[0].packageName
            itemsBean.packagePrice = item.items[0].packagePrice
            itemsBean.itemType = ShopWithServiceEntity.ItemsBean.TITLE
            newList.add(itemsBean)
            // addAll adds the group's existing item objects by reference.
            newList.addAll(item.items)

        }
        return newList
    }

    /**
     * mock数据
     */
    private fun mockServices(): ArrayList<ShopWithServiceEntity> {
        val newList = ArrayList<ShopWithServiceEntity>()
        val entity = ShopWithServiceEntity()
        entity.items = ArrayList()

        val entity1 = ShopWithServiceEntity()
        entity1.items = ArrayList()

        val item1 = ShopWithServiceEntity.ItemsBean()
        item1.packageName = "第一个大标题"
        item1.packagePrice = 1297419
        item1.typeName = "第一个小标题"
        item1.serviceTimes = 1
        item1.expiryDate = 2
        item1.serviceExplain = "我是哈批"
        item1.reason = "我也是哈批"
        entity.items.add(item1)

        val item2 = ShopWithServiceEntity.ItemsBean()
        item2.packageName = "第一个大标题"
        item2.packagePrice = 1297419
        item2.typeName = "第二个小标题"
        item2.serviceTimes = 1
        item2.expiryDate = 2
        item2.serviceExplain = "我是哈批"
        item2.reason = "我也是哈批"
        entity.items.add(item2)

        val item3 = ShopWithServiceEntity.ItemsBean()
        item3.packageName = "第二个大标题"
        item3.packagePrice = 1297419
        item3.typeName = "第一个小标题"
        item3.serviceTimes = 1
        item3.expiryDate = 2
        item3.serviceExplain = "我是哈批"
        item3.reason = "我也是哈批"
        entity1.items.add(item3)

        val item4 = ShopWithServiceEntity.ItemsBean()
        item4.packageName = "第二个大标题"
        item4.packagePrice = 1297419
        item4.typeName = "第二个小标题"
        item4.serviceTimes = 1
        item4.expiryDate = 2
        item4.serviceExplain = "我是哈批"
        item4.reason = "我也是哈批"
        entity1.items.add(item4)

        newList.add(entity)
        newList.add(entity1)

        return newList
    }


    override fun loadServiceItems(shopId: Long) {
        getAccountApi().getShopWithService(shopId).observe {
            onNext {
                view.showServiceItems(toServiceItems(it))
            }
            // Even an empty response calls showServiceItems, so the view gets a list on both the
            // data path and the empty path.
            onEmpty {
                view.showServiceItems(ArrayList())
            }
            onError {
                // Both error callbacks run, first showServiceError and then onError2.
                view.showServiceError(it)
                view.onError2(it)
            }
            onSubscribe {
                addDisposable(it)
            }
        }
    }


}
