/*
 * Keeps the state of the home drama feed and drives its paging. refreshHome resets pageId, showTag
 * and the shared dramas list, then requests page one from the recommend feed (tag null or "全部") or
 * from the tag's category; loadNextPage makes the same choice with the stored showTag. The SDK
 * callbacks append each reply to dramas, pad it with ad entries and post that same list instance
 * to dramaListData. Config dramas, parsed at construction into cachedDramas, lead the first
 * recommend page.
 */
package com.eltedor.video.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.dp.DPSdk
import com.google.gson.reflect.TypeToken
import com.eltedor.video.App
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.utils.RemoteConfig
import com.lf.mediation.jtt.R
import com.richox.strategy.normal.bean.NormalAssetStock
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.we.modoo.ads.DateUtils2
import com.we.modoo.ads.LogSink
import com.we.modoo.asset.AssetIds
import com.we.modoo.model.DramaEntity
import com.we.modoo.util.JsonUtil
import com.we.modoo.entity.DramaInfo
import com.we.modoo.entity.DramaProgress
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Collections

class DramaMainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Category being shown; CategoryCallback drops replies whose tag no longer matches it.
     */
    var showTag: String? = null
    /**
     * Next page to request; reset to 1 by refreshHome and raised only after a page that brought
     * dramas.
     */
    var pageId = 1
    var loadMode = 0

    /**
     * Filled asynchronously by loadDramaConfig; null until then, or when no config text could be
     * read.
     */
    var cachedDramas: List<DramaEntity>? = null
    val dramaListData = MutableLiveData<List<DramaEntity>>()
    val historyList = MutableLiveData<List<DramaProgress>>()
    val recommendListData = MutableLiveData<List<DramaInfo>>()

    /**
     * Accumulated feed including ad placeholders; it is posted by reference, so observers get this
     * very mutable list.
     */
    val dramas = ArrayList<DramaEntity>()

    val assetStock : LiveData<NormalAssetStock?>

    init {
        loadDramaConfig()
        val assetStock = RichOXManager.getNormalAssets(AssetIds.redPack())
        this.assetStock = assetStock
    }

    fun getAssetValue(asset : Double?) : Double{
        return RichOXManager.convertAmountByRate(AssetIds.redPack(),asset)
    }

    val dramaInternal = 18

    /**
     * Called by RecommendCallback. A non-empty page is shuffled in place, merged while pageId
     * still names this page, and only then is pageId advanced; an empty page only stops the
     * indicators and posts nothing.
     */
    fun onDramaListLoaded(dramas: ArrayList<DramaEntity>, smartRefreshLayout: SmartRefreshLayout) {
        if(dramas.size > 0) {
            loadMode = 2
            Collections.shuffle(dramas)
            mergeDramas(dramas)
            pageId++

            this.dramas.forEachIndexed { index, dramaEntity ->
                if(index < 90)
                    assignHotNum(dramaEntity, index)
            }

            insertAdPlaceholders(this.dramas)

            dramaListData.postValue(this.dramas)
        }else {
            Log.d("DramaMainViewModel", "loop drama:")
            if(smartRefreshLayout.isRefreshing) {
                smartRefreshLayout.finishRefresh()
            }
            if(smartRefreshLayout.isLoading) {
                smartRefreshLayout.finishLoadMore()
            }
        }
    }

    // The hot count starts from a base for the position tier and grows with each hour elapsed (at most 240)
    fun assignHotNum(dramaEntity: DramaEntity, index: Int) {
        // Positions 0-9 start at 300000 with hourIndex unchanged; each further nine positions drop
        // to the next base with hourIndex brought back into 1-9, down to 50000 for 73-81. From 82
        // on hourIndex stays above 9, so each step adds a random 250-500. An exception is only
        // printed and hotNum is left unchanged.
        try {
            val currentTimeUnits =
                DateUtils2.Companion.unitsSince(DateUtils2.Companion.getInstallTime(), 3600000)

            var hotNum= 0

            var hourIndex = index
            if (index in 0..90){
                hotNum = 300000
                if (hourIndex > 9) {
                    hotNum = 280000
                    hourIndex -= 9
                    if(hourIndex > 9) {
                        hotNum = 250000
                        hourIndex -= 9
                    }
                    if(hourIndex > 9) {
                        hotNum = 230000
                        hourIndex -= 9
                    }
                    if(hourIndex > 9) {
                        hotNum = 200000
                        hourIndex -= 9
                    }
                    if(hourIndex > 9) {
                        hotNum = 180000
                        hourIndex -= 9
                    }
                    if(hourIndex > 9) {
                        hotNum = 130000
                        hourIndex -= 9
                    }
                    if(hourIndex > 9) {
                        hotNum = 100000
                        hourIndex -= 9
                    }
                    if(hourIndex > 9) {
                        hotNum = 50000
                        hourIndex -= 9
                    }
                }
            }

            // For example, with unitsSince returning 5 and index 12 (base 280000, hourIndex 3) the
            // loop runs 6 times adding 7777 each, giving 326662.
            val times = if(currentTimeUnits > 240) {
                240L
            }else {
                currentTimeUnits + 1
            }
            for(i in 0 until times) {
                when(hourIndex) {
                    0 -> hotNum += 9333
                    1 -> hotNum += 8777
                    2 -> hotNum += 8333
                    3 -> hotNum += 7777
                    4 -> hotNum += 7333
                    5 -> hotNum += 6777
                    6 -> hotNum += 6333
                    7 -> hotNum += 5777
                    8 -> hotNum += 5333
                    9 -> hotNum += 4777
                    else -> hotNum += (250..500).random()
                }
            }

            dramaEntity.hotNum = hotNum

        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the raw resource line by line as UTF-8, adding a newline after every line; returns
     * null if reading fails and closes the resource stream in either case.
     */
    fun readRawConfig(context: Context, id: Int): String? {
        var reader: BufferedReader? = null
        var res: String? = null
        val `in` = context.resources.openRawResource(id)
        try {
            reader = BufferedReader(InputStreamReader(`in`, "utf-8"))
            val sb = StringBuilder()
            var data: String? = ""
            data = reader.readLine()
            while (data != null) {
                sb.append(data + "\n")
                data = reader.readLine()
            }
            res = sb.toString()
        } catch (e: Exception) {
            LogSink.error("获取本地配置失败 e=" + Log.getStackTraceString(e))
        }finally {
            LogSink.debug("openRawResource.closed")
            `in`.close()
        }

        return res
    }

    /**
     * Prefers the remote drama list and falls back to the bundled drama_config resource; the
     * parsed result is assigned to cachedDramas.
     */
    fun loadDramaConfig() {
        viewModelScope.launch {
            var rawJson = RemoteConfig.getDramaList()
            if (rawJson == null) {
                rawJson = readRawConfig(App.requireInstance(), R.raw.drama_config)
            }
            if (rawJson != null) {
                val listType = object : TypeToken<List<DramaEntity>>() {}.getType()
                cachedDramas = JsonUtil.fromJson(rawJson, listType);
            }
        }
    }

    // Adds an ad entry after every two dramas, unless the next entry already is an ad
    fun insertAdPlaceholders(dramas: ArrayList<DramaEntity>) {
        // The padded list is built apart and copied back, so the caller's list keeps its identity.
        // Existing ads reset the pair count, so padding already present is not doubled:
        // [A,B,C,D,E] becomes [A,B,ad,C,D,ad,E], and after F and G are appended a second call only
        // adds an ad after F.
        val res = ArrayList<DramaEntity>()
        val limit = dramas.size
        if(limit > 0) {
            var index = 0
            var count = 0
            do {
                val item = dramas[index++]
                res.add(item)
                count++
                if (item.sourceFrom == "ad") {
                    count = 0
                }else if(count > 0 && count == 2) {
                    // At the end of the list nextItem is null, so a closing pair still gets a
                    // trailing ad.
                    val nextItem = if (index < dramas.size) dramas[index] else null
                    if(nextItem?.sourceFrom != "ad") {
                        res.add(DramaEntity(
                            sourceFrom = "ad"))
                    }
                    count = 0
                }
            } while (index < limit)
        }
        dramas.clear()
        dramas.addAll(res)
    }

    /**
     * Relays every emission of the recent-progress query for this type into historyList for as
     * long as the owner's lifecycle lets the observer receive.
     */
    fun loadHistory(viewLifecycleOwner: LifecycleOwner, type: Int) {
        App.getDatabase().progressDao().queryRecently(type).observe(viewLifecycleOwner, Observer { recently ->
            viewModelScope.launch {
                historyList.postValue(recently)
            }
        })
    }

    fun loadRecommendDramas(smartRefreshLayout: SmartRefreshLayout, tag: String?) {
        Log.d("DramaMainViewModel", "loadDramaData, drama pageId = $pageId dramaInternal = $dramaInternal showTag = $tag")

        // Without an SDK factory no request is sent and no callback runs.
        if (DPSdk.factory() != null) {
            DPSdk.factory().requestAllDramaByRecommend(pageId, dramaInternal, RecommendCallback(smartRefreshLayout, this))
        }
    }

    fun loadCategoryDramas(smartRefreshLayout: SmartRefreshLayout, tag: String?) {
        Log.d("DramaMainViewModel", "loadDramaDataByCategory, drama pageId = $pageId dramaInternal = $dramaInternal showTag = $tag")

        if (DPSdk.factory() != null) {
            // The tag goes into the callback so a reply for a category the user has left can be
            // told apart.
            DPSdk.factory().requestDramaByCategory(tag, pageId, dramaInternal, CategoryCallback(smartRefreshLayout, this, tag))
        }
    }

    fun loadNextPage(smartRefreshLayout: SmartRefreshLayout) {
        if(showTag == null || showTag == "全部") {
            loadRecommendDramas(smartRefreshLayout, showTag)
        }else {
            loadCategoryDramas(smartRefreshLayout, showTag)
        }
    }

    fun refreshHome(smartRefreshLayout: SmartRefreshLayout, tag: String?) {
        viewModelScope.launch {

            // Page, tag and list are reset before the request so the callbacks append page one to
            // an empty list and match the new tag.
            pageId = 1
            showTag = tag
            dramas.clear()

            Log.d("DramaMainViewModel", "refreshHome showTag = " + tag);
            if (tag == null || tag == "全部") {
                loadRecommendDramas(smartRefreshLayout, showTag)
            } else {
                loadCategoryDramas(smartRefreshLayout,showTag)
            }
        }
    }

    // With cached config dramas present, they lead the first page and loaded dramas sharing their ids are dropped
    fun mergeDramas(newDramas: List<DramaEntity>?) {
        // Deduplication is by dramaId against the cached config only, not against dramas already
        // in the list, and happens only when the cache is non-empty. Example: cache [X(1),Y(2)],
        // first page [P(2),Q(3)] gives [X,Y,Q]; a later page [R(1),S(4)] gives [S].
        val merged = ArrayList<DramaEntity>()
        val filteredNew = ArrayList<DramaEntity>()
        if(newDramas != null) {
            merged.addAll(newDramas)
        }

        cachedDramas?.apply {
            if (isNotEmpty()) {
                merged.forEach {
                    if(none { item ->
                            item.dramaId == it.dramaId
                    }) {
                        filteredNew.add(it)
                    }
                }

                merged.clear()
                if(pageId == 1) {
                    merged.addAll(this)
                }
                merged.addAll(filteredNew)
            }
        }

        dramas.addAll(
            merged
        )
    }
}
