/*
 * Supplies the shop list screen with a province and city picker, shop titles and paged shop
 * results. Provinces come from a JSON string in LiveData observed on the caller's lifecycle. They
 * are reshaped into two parallel lists, provinces and each province's cities, each list headed by
 * an "all" entry. Titles and pages are network calls whose subscriptions go to addDisposable and
 * whose results go to the view.
 */
package com.braneria.facilitate_love.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braneria.facilitate_love.base.BasePresenter
import com.braneria.facilitate_love.contract.ShopListContract
import com.braneria.modulebase.entity.ProvinceChildModel
import com.braneria.modulebase.entity.ProvinceModel
import com.braneria.modulebase.entity.expand.observe
import com.braneria.modulebase.util.BannerJumper

class ShopListPresenter(view: ShopListContract.ShopListView) :
    BasePresenter<ShopListContract.ShopListView>(view), ShopListContract.ShopListPresenter2 {

    override fun loadProvinces(owner: LifecycleOwner) {
        val model = ArrayList<ProvinceModel>()
        val cities = ArrayList<MutableList<ProvinceChildModel>>()
        // The cast means owner must also be a Context, such as an Activity, or it throws.
        val provincesLiveData = BannerJumper.Holder.getInstance().loadProvinces(owner as Context)
        provincesLiveData.observe(owner, object : Observer<String> {
            override fun onChanged(provincesJson: String?) {
                val typeToken = object : TypeToken<List<ProvinceModel>>() {}
                // Gson returns null for null JSON, which would make the addAll below throw.
                val list = Gson().fromJson<List<ProvinceModel>>(provincesJson, typeToken.type)
                // "All" entry placed first in the province list
                val all = ProvinceModel()
                all.name = "全部"
                all.code = null
                all.children = ArrayList()
                model.add(all)
                model.addAll(list)
                // Every province, the synthetic one included, gets an "all" city at index 0
                // carrying the province's own code, which is null for the synthetic entry.
                // cities[i] lines up with model[i], so cities[0] holds only that one "all" city.
                for (provinceModel in model) {
                    val cityList = ArrayList<ProvinceChildModel>()
                    val city = ProvinceChildModel()
                    city.name = "全部"
                    city.code = provinceModel.code
                    city.children = ArrayList()
                    provinceModel.children.add(0, city)
                    // cityList is a separate list, but the add above has already changed
                    // provinceModel.children itself.
                    cityList.addAll(provinceModel.children)
                    cities.add(cityList)
                }
                view.showProvinces(model,cities)
            }
        })
    }
    override fun loadShopTitles() {
        observe(getCommonApi().shopTitles()) {
            onSubscribe {
                addDisposable(it)
            }
            onNext {
                view.showTitles(it!!)
            }
            onError {
                view.onError2(it)
            }
        }
    }

    override fun loadShopListPage(page: Int, region: String?) {
        // Page size is fixed at 5, and a null region is sent as "".
        observe(getCommonApi().shopList(page, 5, region ?: "", "")) {
            onSubscribe {
                addDisposable(it)
            }
            onNext {
                // Only realPage from the response reaches the view.
                view.showPage(it!!.realPage)
            }
            onError {
                // Both error callbacks run: the list-specific one first, then the general
                // onError2.
                view.showListError(it)
                view.onError2(it)
            }
        }
    }


}
