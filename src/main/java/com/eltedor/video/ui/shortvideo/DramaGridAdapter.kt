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
import com.we.modoo.adsdk.AdIds
import com.we.modoo.adsdk.AdUtils
import com.we.modoo.model.DramaEntity
import com.we.modoo.w3.j

class DramaGridAdapter : RecyclerView.Adapter<BindingViewHolder<*>>() {

    private val dataList = mutableListOf<DramaEntity>()

    private val adsViewType = 2

    var currentIndex = 0

    override fun getItemViewType(position: Int): Int {
        val item = dataList[position];
        // dramaId -1 marks an ad slot
        val is_feed = item.dramaId == -1L;
        if (is_feed) {
            return adsViewType
        }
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
                com.we.modoo.q3.b.t(binding.root.context)
                    .q(item.coverImage)
                    .k(R.drawable.video_place_holder_bg)
                    .V(R.drawable.video_place_holder_bg)
                    .f()
                    .i(j.a_4)
                    .v0(binding.thumbnail)

                binding.title.text = item.title
                if (item.status == 0) {
                    binding.total.text = "${item.total}"
                } else {
                    binding.total.text = "${item.total}"
                }

                binding.itemLayout.setOnClickListener {
                    Tracker.onClick(it)
                    onItemClickListener?.invoke(item, position, currentIndex)
                }
            }

            is ItemAdsLayoutBinding -> {
                try {

                    Log.d("ShortVideoFragment","onBindViewHolder AdUtils.showMixView")
                    AdUtils.showMixView(binding.root.context as Activity, AdIds.getMixAdId(), 2, binding.ads)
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

    fun setData(newDataList: List<DramaEntity>, currentIndex: Int) {
        dataList.clear()
        this.currentIndex = currentIndex;
        dataList.addAll(newDataList)
        notifyDataSetChanged()
    }
}
