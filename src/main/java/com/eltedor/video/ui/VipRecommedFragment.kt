/*
 * Shows a VIP purchase screen with a product list, two payment-method checks, an agreement link
 * and a pay button. Products come from SaturnManager, are filtered by a remote id list, cached in
 * products, and fed to the Adapter through submitProducts. The Adapter picks a selected position
 * and reports it to the listener set in setupViews, which shows only the payment rows that product
 * supports and switches the chosen method when needed. The pay button reads the checks and the
 * adapter's selection, logs an event, validates, and calls SaturnManager.pay, whose callbacks log
 * the outcome. The listener must be set before the first submit so the initial selection reaches
 * the view.
 */
package com.eltedor.video.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.databinding.VipRecommendFragmentBinding
import com.eltedor.video.databinding.VipRecommendProductItemBinding
import com.eltedor.video.utils.RemoteConfig
import com.lf.mediation.jtt.R
import com.saturn.sdk.framework.bean.CommonResponse
import com.saturn.sdk.framework.bean.ProductInfo
import com.saturn.sdk.framework.bean.SaturnUserInfo
import com.saturn.sdk.framework.listener.PayResult
import com.we.modoo.ads.AmountUtils
import com.we.modoo.ads.SaturnManager
import com.we.modoo.analytics.EventTracker
import java.text.SimpleDateFormat

class VipRecommedFragment : BaseNavFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; callers use ?. or return early, so
     * clicks and callbacks arriving after the view is gone do nothing.
     */
    private var binding: VipRecommendFragmentBinding? = null

    /**
     * Cached result of the last filtered fetch; an empty list counts as no cache, so the next
     * non-forced fetch goes to the network again.
     */
    private var products: List<ProductInfo>? = null

    /**
     * Lazy and held by the fragment rather than the view, so its products and selection outlive a
     * destroyed view and are reused when a new view attaches it.
     */
    private val adapter by lazy { Adapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VipRecommendFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun initNavController(view: View) {
        findNavController()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The adapter outlives the view, so any countdown it holds is stopped here instead of
        // being left running.
        adapter.cancelTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding

        binding?.btnPay?.setOnClickListener(this::onPayClick)
        setupViews()
        setupAgreementLink()
    }

    private fun onPayClick(v: View) {
        Tracker.onClick(v)

        // Alipay wins if both checks are selected; with neither, paySource stays null and
        // startPayment rejects the click with a toast.
        val paySource = when {
            binding?.ivAlipayCheck?.isSelected == true -> 2 // 支付宝
            binding?.ivWechatCheck?.isSelected == true -> 1 // 微信
            else -> null
        }

        // Always passes true for the agreement flag, so the agreement check in startPayment never
        // stops this path.
        startPayment(paySource, true, false, "poster")
    }

    private fun onAlipayCheckClick(binding: VipRecommendFragmentBinding, v: View) {
        Tracker.onClick(v)

        // Both checks flip together: setupViews starts with exactly one selected, so each tap
        // moves the selection to the other method, even when the tapped one was already selected.
        binding.ivAlipayCheck.isSelected = !binding.ivAlipayCheck.isSelected
        binding.ivWechatCheck.isSelected = !binding.ivWechatCheck.isSelected
    }

    private fun onWechatCheckClick(binding: VipRecommendFragmentBinding, v: View) {
        Tracker.onClick(v)

        binding.ivWechatCheck.isSelected = !binding.ivWechatCheck.isSelected
        binding.ivAlipayCheck.isSelected = !binding.ivAlipayCheck.isSelected
    }

    /**
     * Resolves the product (explicit target first, else the adapter selection), logs the click,
     * then checks agreement, product and pay source in that order, stopping at the first failure
     * with a toast.
     */
    private fun startPayment(paySource: Int?, isAgreementChecked: Boolean, isAutoPay: Boolean, scene: String, target: ProductInfo? = null) {
        val payName = when(paySource) {
            2 -> "ali_alipay"
            1 -> "wxpay_wechat"
            else -> "unknown"
        }

        val product = target ?: adapter.getSelectedProduct()
        // For the "poster" scene the id is built from the product, e.g. product_id 12 and
        // product_amount 990 give "product_12_990"; any other scene string is used as is.
        val item_id = if (scene == "poster") "product_${product?.product_id}_${product?.product_amount}" else scene

        // Logged before validation, so rejected clicks are tracked too, with "null" in the ids
        // when no product is selected.
        EventTracker.getInstance().onEvent("recharge_poster_panel", mapOf("type" to "clickpay", "item_id" to item_id, "product_id_customize" to "product_${product?.product_id}_${product?.product_amount}", "payment_way" to payName))

        if (!isAgreementChecked) {
            ToastUtils.showShort("请您先阅读并同意支付协议")
            return
        }
        if (product == null) {
            ToastUtils.showShort("参数错误, 请您先选择档位")
            return
        }
        if (paySource == null) {
            ToastUtils.showShort("参数错误, 请您先选择支付方式")
            return
        }

        // product and paySource are smart-cast to non-null here, so the three callbacks below read
        // product.product_amount directly.
        SaturnManager.pay(requireActivity(), product, paySource, object : PayResult {
            override fun onSuccess(data: Any?) {
                val userInfo = SaturnManager.getUserInfoLiveData().value
                EventTracker.getInstance().onEvent("w_payment", mapOf(
                    "result" to "succeed",
                    "payment_way" to payName,
                    "value" to AmountUtils.formatAmount(product.product_amount, 2),
                    "item_id" to scene,
                    "user_id" to (userInfo?.userId ?: "unknown"),
                    "number_id" to (userInfo?.getmMemberCode() ?: "unknown")))
                ToastUtils.showShort("支付成功")

                // Forces a refetch so the list reflects the new purchase state, without waiting
                // for it before popping the screen.
                loadProducts()
                val userInfo1 = data as? SaturnUserInfo
                val vipEndTime = userInfo1?.getmVipInfo()?.vipTime ?: 0L
                if (vipEndTime > 0L) {
                    SimpleDateFormat("yyyy年MM月dd日").format(vipEndTime)
                }
                findNavController().popBackStack()
            }

            override fun onCancel() {
                val userInfo = SaturnManager.getUserInfoLiveData().value
                EventTracker.getInstance().onEvent("w_payment", mapOf(
                    "result" to "fail",
                    "payment_way" to payName,
                    "value" to AmountUtils.formatAmount(product.product_amount, 2),
                    "item_id" to scene,
                    "user_id" to (userInfo?.userId ?: "unknown"),
                    "number_id" to (userInfo?.getmMemberCode() ?: "unknown"),
                    "description" to "支付被取消啦",
                    "code" to "-1",
                    "reasons" to "-1_支付被取消啦"))

                ToastUtils.showShort("支付被取消啦!")
            }

            // A null message appears as "null" in reasons and in the toast, but as "unknown" in
            // description.
            override fun onFailed(code: Int, message: String?) {
                val userInfo = SaturnManager.getUserInfoLiveData().value
                EventTracker.getInstance().onEvent("w_payment", mapOf(
                    "result" to "fail",
                    "payment_way" to payName,
                    "value" to AmountUtils.formatAmount(product.product_amount, 2),
                    "item_id" to scene,
                    "user_id" to (userInfo?.userId ?: "unknown"),
                    "number_id" to (userInfo?.getmMemberCode() ?: "unknown"),
                    "description" to (message ?: "unknown"),
                    "code" to code.toString(),
                    "reasons" to "${code}_$message"))

                ToastUtils.showShort("支付失败: 错误码(${code}) 错误信息(${message})")
            }
        })
    }

    /**
     * Always bypasses the cache; an empty result leaves the adapter's current list untouched.
     */
    private fun loadProducts() {
        fetchProducts(true, object : CommonResponse<List<ProductInfo>> {
            override fun onSuccess(data: List<ProductInfo>?) {
                if (!data.isNullOrEmpty()) {
                    adapter.submitProducts(data)
                }
            }

            override fun onFailed(code: Int, message: String?) {
                ToastUtils.showShort("$code,$message")
            }
        })
    }

    private var firstLoad = true

    /**
     * Returns the cached list synchronously unless force is set or the cache is empty. On a fresh
     * fetch only products whose product_id appears in RemoteConfig.remoteProductList() are kept,
     * in server order: server ids [A, B, C] with remote list [C, A] yield [A, C]. A failure goes
     * straight to the callback and leaves the cache as it was.
     */
    private fun fetchProducts(force: Boolean = false, callback: CommonResponse<List<ProductInfo>>) {
        if (!force && !products.isNullOrEmpty()) {
            callback.onSuccess(products)
            return
        }
        SaturnManager.fetchProductList(object : CommonResponse<List<ProductInfo>> {
            override fun onSuccess(data: List<ProductInfo>?) {
                // Filtering and the callback run in lifecycleScope, held back while the fragment
                // is below CREATED and dropped if it is destroyed first.
                lifecycleScope.launchWhenCreated {
                    val list = mutableListOf<ProductInfo>()
                    val remoteList = RemoteConfig.remoteProductList()
                    data?.forEach {
                        if (remoteList.contains(it.product_id)) {
                            list.add(it)
                        }
                    }
                    products = list
                    callback.onSuccess(products)
                }
            }

            override fun onFailed(code: Int, message: String?) {
                callback.onFailed(code, message)
            }
        })
    }

    private fun setupAgreementLink() {
        val binding = binding ?: return

        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // 设置可以点击的文本
        val spannableString = SpannableStringBuilder("《支付协议》")
        // The span covers indices 0 to 6, the whole six-character string, so a tap anywhere on it
        // opens the bundled agreement page in webViewFragment.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                findNavController().navigate(R.id.webViewFragment, WebViewFragmentArgs.Builder("file:///android_asset/zhifu.html").setType("type_zhifu").build().toBundle(), null)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#3879F3")
                ds.isUnderlineText = true
            }
        }, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvAgreement.text = spannableString
    }

    private fun setupViews() {
        val binding = binding ?: return

        // Alipay starts selected and WeChat not; the toggle handlers rely on exactly one being
        // selected. All payment rows stay hidden until a product is reported.
        binding.ivAlipayCheck.isSelected = true
        binding.ivWechatCheck.isSelected = false
        binding.lZhifu.visibility = View.GONE
        binding.lZhifubao.visibility = View.GONE
        binding.lWechat.visibility = View.GONE

        binding.ivAlipayCheck.setOnClickListener {
            onAlipayCheckClick(binding, it)
        }

        binding.ivWechatCheck.setOnClickListener {
            onWechatCheckClick(binding, it)
        }

        val productAdapter = adapter
        // Reset for each new view so the first selection report after attaching is not logged as a
        // click.
        firstLoad = true
        productAdapter.setSelectListener(object : OnProductSelectedListener {
            override fun onProductSelected(position: Int, info: ProductInfo?) {
                binding.lZhifu.visibility = if (info != null) View.VISIBLE else View.GONE
                binding.lZhifubao.visibility = if (info?.isSupportAliPay == true) View.VISIBLE else View.GONE
                binding.lWechat.visibility = if (info?.isSupportWXPay == true) View.VISIBLE else View.GONE

                // If the chosen method's row is hidden but the other is shown, clicking the other
                // check flips both: with WeChat selected and a product supporting only Alipay,
                // lWechat is GONE and lZhifubao VISIBLE, so ivAlipayCheck is clicked and Alipay
                // becomes selected. If neither row shows, the choice stays.
                if (binding.ivWechatCheck.isSelected && binding.lWechat.visibility != View.VISIBLE && binding.lZhifubao.visibility == View.VISIBLE) {
                    binding.ivAlipayCheck.performClick()
                } else if (binding.ivAlipayCheck.isSelected && binding.lZhifubao.visibility != View.VISIBLE && binding.lWechat.visibility == View.VISIBLE) {
                    binding.ivWechatCheck.performClick()
                }

                // The first callback of each view comes from submitProducts reporting the
                // selection, not from a user tap, so it is not tracked.
                if (firstLoad.not()) {
                    EventTracker.getInstance().onEvent("recharge_poster_panel", mapOf("type" to "click", "item_id" to "product_${info?.product_id}_${info?.product_amount}"))
                } else {
                    firstLoad = false
                }
            }
        })
        // The listener is set before attaching and before the fetch so the first submitProducts
        // report reaches it.
        binding.rvProduct.adapter = productAdapter

        // Uses the cache when present, so a recreated view reuses the filtered list without a
        // network call.
        fetchProducts(false, object : CommonResponse<List<ProductInfo>> {
            override fun onSuccess(data: List<ProductInfo>?) {
                if (!data.isNullOrEmpty()) {
                    adapter.submitProducts(data)
                }
            }

            override fun onFailed(code: Int, message: String?) {
                ToastUtils.showShort("$code,$message")
            }
        })
    }

    /**
     * Receives the new position and product, or NO_POSITION and null when the list is empty.
     */
    interface OnProductSelectedListener {
        fun onProductSelected(position: Int, info: ProductInfo?)
    }

    /**
     * Keeps one selected position over its list; the selected row is highlighted and taps on other
     * rows move the selection.
     */
    class Adapter : RecyclerView.Adapter<ViewHolder>() {
        private var countDownTimer: CountDownTimer? = null

        fun cancelTimer() {
            countDownTimer?.cancel()
        }

        private val products = mutableListOf<ProductInfo>()
        /**
         * NO_POSITION until the first non-empty submit.
         */
        private var selectedPosition = RecyclerView.NO_POSITION

        private var selectListener: OnProductSelectedListener? = null

        override fun getItemCount(): Int {
            return products.size
        }

        fun getSelectedProduct(): ProductInfo? {
            // Bounds-checked, so it returns null before data arrives or after an empty submit.
            return if (selectedPosition in products.indices) products[selectedPosition] else null
        }

        fun setSelectListener(listener: OnProductSelectedListener) {
            selectListener = listener
        }

        @SuppressLint("NotifyDataSetChanged")
        fun submitProducts(newDatas: List<ProductInfo>) {
            // The list is replaced in place, not merged.
            products.clear()
            if (newDatas.isNotEmpty()) {
                products.addAll(newDatas)
            }
            if (products.isNotEmpty()) {
                // An in-range selection survives a resubmit. Otherwise the selection resets to item
                // 0. Either way it is reported, so a new view shows its payment rows again.
                if (selectedPosition < 0 || selectedPosition >= products.size) {
                    selectedPosition = 0
                }
                selectListener?.onProductSelected(selectedPosition, products[selectedPosition])
            } else {
                selectedPosition = RecyclerView.NO_POSITION
                selectListener?.onProductSelected(selectedPosition, null)
            }
            // A full refresh, since the highlighted row may change along with the data.
            notifyDataSetChanged()
        }

        private val itemClickListener = View.OnClickListener {
            onItemClick(it)
        }

        private fun onItemClick(v: View) {
            Tracker.onClick(v)

            try {
                // The position comes from the tag set in onBindViewHolder; any exception below,
                // such as a failed cast, is swallowed by the catch.
                val position = v.tag as Int
                // Tapping the already selected item does nothing and reports nothing.
                if (selectedPosition == position) {
                    return
                }

                selectedPosition = position
                // Rebinds every row so the old item loses its highlight and the new one gains it.
                notifyDataSetChanged()

                selectListener?.onProductSelected(selectedPosition, products[selectedPosition])
            } catch (_: Exception) {
                // ignore
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.binding
            val product = products[position]
            val isSpecialOfNewUser = product.isNewUserSpecific
            binding.run {
                // Stores the position for onItemClick; rebinding refreshes it when a row view is
                // reused for another item.
                root.tag = position
                root.setOnClickListener(itemClickListener)
                ctProduct.isSelected = (selectedPosition == position)
                tvProductName.text = product.product_name
                tvAmount.text = "${AmountUtils.formatAmount(product.product_amount, 2)}"
                // The original-price row shows only when original_amount exceeds product_amount,
                // e.g. 1990 against 990; equal or lower hides it.
                if (product.original_amount > product.product_amount) {
                    ctOriAmount.visibility = View.VISIBLE
                    tvOriAmount.text = "原价￥${AmountUtils.formatAmount(product.original_amount, 2)}"
                } else {
                    ctOriAmount.visibility = View.GONE
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = VipRecommendProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }
    }

    class ViewHolder(val binding: VipRecommendProductItemBinding) : RecyclerView.ViewHolder(binding.root)
}
