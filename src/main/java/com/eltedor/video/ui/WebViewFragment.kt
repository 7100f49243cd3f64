/*
 * Shows the URL passed in navigation arguments in a full-screen WebView, with a toolbar title, a
 * progress bar and pull-to-refresh. onCreate stores the URL in the view model and decides whether
 * the page title is hidden. onViewCreated turns on full screen, loads the raw URL, wires refresh,
 * then calls setupWebView, which attaches the clients and loads the normalized URL. The clients
 * drive the progress bar, refresh spinner and title, and onDestroy turns full screen off again.
 */
package com.eltedor.video.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.viewModels
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.databinding.WebviewFragmentBinding
import com.eltedor.video.viewmodel.WebViewViewModel
import com.we.modoo.ads.ConsoleLogChromeClient
import com.we.modoo.ads.LogTags
import com.we.modoo.ads.SystemBars
import com.we.modoo.ads.ThreadHelper

class WebViewFragment : BaseNavFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; WebView callbacks can arrive outside
     * that window, so they read it with safe calls.
     */
    private var binding: WebviewFragmentBinding? = null
    private val viewModel: WebViewViewModel by viewModels()
    /**
     * Set once in onCreate; while true, every title the page reports is replaced with an empty
     * one.
     */
    private var hideTitle = false

    /**
     * Does nothing once the view is destroyed, since binding is then null.
     */
    fun updateTitle(title: String?) {
        binding?.let {
            if (hideTitle) {
                it.toolbar.setTitle("")
            } else {
                it.toolbar.setTitle(title)
            }
        }
    }

    /**
     * Needs binding to be set, so it may only run between onCreateView and onDestroyView;
     * otherwise the !! throws.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        binding!!.webView.apply {
            webViewClient = object : LogTags() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The binding is read again inside the posted block because the view may be
                    // destroyed before the block runs.
                    binding?.root?.post {
                        binding?.let {
                            // Stops the pull-to-refresh spinner as well as hiding the bar, so a
                            // reload from the refresh listener ends here.
                            it.swipeRefresh?.isRefreshing = false
                            it.progressBar?.visibility = View.GONE
                        }
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Shown again on every page start, including reloads, and hidden by
                    // onPageFinished.
                    binding?.progressBar?.visibility = View.VISIBLE
                }
            }

            webChromeClient = object : ConsoleLogChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    binding?.progressBar?.progress = newProgress
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // updateTitle touches the toolbar, so it is run through
                    // ThreadHelper.runOnMainThread.
                    ThreadHelper.runOnMainThread { updateTitle(title) }
                }
            }
            settings.javaScriptEnabled = true
            // Lets the WebView decide which insecure subresources may load on HTTPS pages instead
            // of blocking all of them.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            Log.d(LogTags.TAG, "loadUrl ${viewModel.url}")
            // Runs after both clients are attached, so this load's progress and title reach them;
            // the URL goes through LogTags.normalizeUrl first.
            Tracker.loadUrl(this, LogTags.normalizeUrl(viewModel.url.value))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments.
        val args = WebViewFragmentArgs.fromBundle(requireArguments())
        viewModel.setUrl(args.url)
        // TextUtils.equals is false for a null type, so only an empty type hides the title.
        if (TextUtils.equals(args.type, "")) {
            hideTitle = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebviewFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        SystemBars.setFullScreen(activity as Activity, false)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Undone in onDestroy.
        SystemBars.setFullScreen(activity as Activity, true)
        binding!!.apply {
            // Runs before setupWebView, so events from this load of the raw URL reach only the
            // default clients.
            viewModel.url.value?.let {
                Tracker.loadUrl(webView, it)
            }
            // The reload ends in onPageFinished, which clears the spinner.
            swipeRefresh.setOnRefreshListener {
                webView.reload()
            }
            setupWebView()
        }
    }

    companion object
}
