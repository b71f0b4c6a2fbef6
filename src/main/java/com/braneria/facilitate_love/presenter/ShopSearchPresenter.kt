/*
 * Runs a shop search screen: it fetches keyword results and paged shop samples from the common
 * API, keeps a short keyword history in Hawk under "HistoryEntity", and builds two-level region
 * picker data. Each network call registers its subscription through addDisposable and sends
 * results or errors to the view. searchShops saves a keyword only after a page with entities comes
 * back, and the history methods all read or write the same stored entity before passing its list
 * to showSearchHistory.
 */
package com.braneria.facilitate_love.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braneria.facilitate_love.base.BasePresenter
import com.braneria.facilitate_love.contract.ShopSampleContract
import com.braneria.facilitate_love.entity.HistoryEntity
import com.braneria.modulebase.entity.ProvinceChildModel
import com.braneria.modulebase.entity.ProvinceModel
import com.braneria.modulebase.entity.expand.observe
import com.braneria.modulebase.util.BannerJumper
import com.braneria.modulebase.util.GrowingTracker
import com.orhanobut.hawk.Hawk
import org.json.JSONObject

class ShopSearchPresenter(view: ShopSampleContract.ShopSampleView) :
    BasePresenter<ShopSampleContract.ShopSampleView>(view),
    ShopSampleContract.ShopSamplePresenter {
    /**
     * The raw edit text goes to getShopSearchList, results go to showSearchResults and failures go
     * to onError2; the keyword history is not touched here.
     */
    override fun loadSearchResults(edit: String) {
        getCommonApi().getShopSearchList(edit).observe {
            onSubscribe { addDisposable(it) }
            onNext { view.showSearchResults(it) }
            onError { view.onError2(it) }
        }
    }

    /**
     * The stored entity is removed rather than emptied, so a later loadSearchHistory finds null
     * and also shows an empty list.
     */
    override fun clearSearchHistory() {
        Hawk.delete("HistoryEntity")
        view.showSearchHistory(ArrayList())
    }

    override fun loadProvinces(owner: LifecycleOwner) {
        val provinceModels: ArrayList<ProvinceModel> = ArrayList()
        val options2Items: ArrayList<MutableList<ProvinceChildModel>> = ArrayList()
        // The owner is cast to Context, so it must also be a Context, such as an Activity, or the
        // cast throws.
        BannerJumper.Holder.getInstance().loadProvinces(owner as Context)
            .observe(owner, object : Observer<String> {
                override fun onChanged(str: String?) {
                    val parsed: List<ProvinceModel> =
                        Gson().fromJson(str, object : TypeToken<List<ProvinceModel>>() {}.type)
                    // a leading "all" entry before the parsed provinces
                    provinceModels.add(
                        ProvinceModel().apply {
                            name = "全部"
                            code = null
                            children = ArrayList()
                        }
                    )
                    provinceModels.addAll(parsed)
                    // Each province gets a child list at the same index in options2Items, which
                    // keeps both lists aligned for a two-level picker.
                    for (pm in provinceModels) {
                        val childModels: MutableList<ProvinceChildModel> = ArrayList()
                        // The added first child carries the province's own code, so choosing it
                        // selects the whole province; this changes the parsed models in place.
                        pm.children.add(0, ProvinceChildModel().apply {
                            name = "全部"
                            code = pm.code
                            children = ArrayList()
                        })
                        childModels.addAll(pm.children)
                        options2Items.add(childModels)
                    }
                    view.showProvinces(provinceModels, options2Items)
                }
            })
    }

    override fun searchShops(page: Int, region: String?, key: String?) {
        if (null != key) {
            val eventPropertyJo = JSONObject()
            eventPropertyJo.put("\$search_keywords", key)
            GrowingTracker.trackEventWithData("eshopSearchkeywords", eventPropertyJo)
        }
        // Pages hold ten items, and a null region or key is sent as an empty string.
        getCommonApi().getShopSampleList(page, 10, region ?: "", key ?: "")
            .observe {
                onNext {
                    view.showSamples(it)
                    // Only searches that return at least one entity are remembered, so a keyword
                    // with no hits never enters the history.
                    if (it.entities.isNotEmpty()) {
                        saveSearchKeyword(key)
                    }
                }
                onError {
                    view.showSampleError(it)
                }
                onSubscribe {
                    addDisposable(it)
                }
            }
    }

    override fun saveSearchKeyword(key: String?) {
        if (key.isNullOrEmpty()) {
            return
        }
        var historyEntity = Hawk.get("HistoryEntity", null as HistoryEntity?)
        if (null == historyEntity) {
            historyEntity = HistoryEntity()
        }

        val data = historyEntity?.data
        var repeated : String? = null
        for (datum in data!!) {
            if (datum == key) {
                repeated = datum
                break
            }
        }
        // A keyword that is already present stays where it is, and nothing is reordered, saved or
        // shown again.
        if (repeated == null) {
            // keeps at most three keywords, newest first
            if (data.size >= 3) {
                // Example: with history [a, b, c] and new key d, c is dropped and d goes first,
                // which gives [d, a, b].
                data.removeAt(data.lastIndex)
            }
            data.add(0, key)
            Hawk.put("HistoryEntity", historyEntity)
            view.showSearchHistory(data)
        }
    }

    override fun loadSearchHistory() {
        val historyEntity: HistoryEntity? = Hawk.get("HistoryEntity", null)
        // A null history and an empty stored history both show a new empty list.
        if (null == historyEntity || historyEntity.data.isEmpty()) {
            view.showSearchHistory(ArrayList())
        } else {
            view.showSearchHistory(historyEntity.data)
        }
    }

}
