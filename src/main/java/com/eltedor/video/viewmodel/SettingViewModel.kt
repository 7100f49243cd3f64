/*
 * Deletes the user's account: after a successful logout through RichOXManager it wipes the app's
 * files, starting from the parent of the cache directory, and ends the process; otherwise it shows
 * the error in a toast.
 */
package com.eltedor.video.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.eltedor.video.api.RichOXManager
import com.we.modoo.ads.ToastHelper
import com.we.modoo.util.AppLog2
import kotlinx.coroutines.launch
import java.io.File

class SettingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Children are removed before their directory because File.delete does not remove a directory
     * that still has entries; a path that does not exist is ignored.
     */
    private fun deleteRecursive(path: String) {
        val file = File(path)
        if (!file.exists()) return

        if (file.isFile) {
            file.delete()
            return
        }

        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (child in files) {
                    deleteRecursive(child.absolutePath)  // 递归删除
                }
                file.delete()  // 最后删除空目录
            } else {
                file.delete()  // 删除空目录
            }
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            val rsp = RichOXManager.logout()
            if (rsp.isSuccess) {
                val cacheDir = getApplication<Application>().cacheDir
                val parentPath = cacheDir.parent // 获取 cache 的父目录
                AppLog2.info("del path = " + parentPath)
                deleteRecursive(parentPath)
                // Ends the process with status 1 once the wipe has finished.
                System.exit(1)
            } else {
                // Message and code are joined with nothing between them, so msg "error" and code
                // 500 show as "error500".
                ToastHelper.show(rsp.msg + "" + rsp.code)
            }
        }
    }

}
