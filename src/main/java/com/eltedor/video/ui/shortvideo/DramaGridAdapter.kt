/*
 * Shows a grid of dramas in which some entries are ad slots. Entries with dramaId -1 get the ad
 * view type: they are inflated with the ad layout and filled through AdManager.showMixView. All
 * other entries show a Glide-loaded cover, the title and the total. setData replaces the whole
 * list and stores currentIndex, which each click passes to onItemClickListener together with the
 * item and its position.
 */
package com.eltedor.video.ui.shortvideo

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.databinding.ItemAdsLayoutBinding
import com.eltedor.video.databinding.VideoDramaGridItemLayoutBinding
import com.eltedor.video.utils.base.BindingViewHolder
import com.lf.mediation.jtt.R
import com.we.modoo.adcallback.AdConfig
import com.we.modoo.adcallback.AdManager
import com.we.modoo.model.DramaEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class DramaGridAdapter : RecyclerView.Adapter<BindingViewHolder<*>>() {

    private val dataList = mutableListOf<DramaEntity>()

    private val adsViewType = 2

    var currentIndex = 0

    override fun getItemViewType(position: Int): Int {
        val item = dataList[position];
        // dramaId -1 marks an ad slot
        val isAd = item.dramaId == -1L;
        if (isAd) {
            return adsViewType
        }
        // Regular drama cards fall back to the default view type, which onCreateViewHolder handles
        // in its else branch.
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return dataList.size;
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val binding = holder.binding

        when (binding) {
            is VideoDramaGridItemLayoutBinding -> {
                val item = dataList[position]
                Glide.with(binding.root.context)
                    .load(item.coverImage)
                    .error(R.drawable.video_place_holder_bg)
                    .placeholder(R.drawable.video_place_holder_bg)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.thumbnail)

                binding.title.text = item.title
                if (item.status == 0) {
                    binding.total.text = "${item.total}"
                } else {
                    binding.total.text = "${item.total}"
                }

                binding.itemLayout.setOnClickListener {
                    Tracker.onClick(it)
                    // The position is captured when the view is bound, so it can be out of date if
                    // the list changes without a full rebind.
                    onItemClickListener?.invoke(item, position, currentIndex)
                }
            }

            is ItemAdsLayoutBinding -> {
                // Any exception from rendering the ad, including the context not being an
                // Activity, is printed and swallowed, so a broken ad slot stays empty instead of
                // stopping the bind.
                try {

                    Log.d("ShortVideoFragment","onBindViewHolder AdUtils.showMixView")
                    AdManager.showMixView(binding.root.context as Activity, AdConfig.getNativeUnitId(), 2, binding.ads)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        if (viewType == adsViewType) {
            val layout = ItemAdsLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { BindingViewHolder<ItemAdsLayoutBinding>(it.root) }
            return layout;
        } else {
            val binding = VideoDramaGridItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BindingViewHolder<VideoDramaGridItemLayoutBinding>(binding.root)
        }
    }

    var onItemClickListener: ((DramaEntity, Int, Int) -> Unit)? = null

    /**
     * The list is cleared and refilled, then notifyDataSetChanged rebinds every visible cell, so
     * the ad slots render again too.
     */
    fun setData(newDataList: List<DramaEntity>, currentIndex: Int) {
        dataList.clear()
        this.currentIndex = currentIndex;
        dataList.addAll(newDataList)
        notifyDataSetChanged()
    }
}
