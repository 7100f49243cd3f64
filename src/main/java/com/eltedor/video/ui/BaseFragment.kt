package com.eltedor.video.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * 页面基类。覆写了 [onBackRequested] 的页面会接管系统返回键。
 */
open class BaseFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a subclass with its own onBackRequested takes the back press; the others leave it
        // to the activity.
        if (javaClass.getMethod("onBackRequested").declaringClass != BaseFragment::class.java) {
            requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onBackRequested()
            })
        }
    }

    /** Back press while this page shows; the default pops the navigation stack. */
    open fun onBackRequested() {
        NavHostFragment.findNavController(this).popBackStack()
    }
}
