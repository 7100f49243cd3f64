/*
 * Exercises the Room database reached through UserApi and the preference entry points. Account
 * rows replace one another by key. fetchConfig answers only from the "default" group. Several
 * SharedPrefsHelper accessors and SPUtils share one store, while a store opened by name stays
 * separate. The database is closed after each test.
 */
package com.eltedor.video.db

import com.blankj.utilcode.util.SPUtils
import com.eltedor.video.db.entity.AccountInfo
import com.we.modoo.api.UserApi
import com.we.modoo.cloudapi.CloudApi
import com.we.modoo.entity.CloudConfig
import com.we.modoo.prefs.SharedPrefsHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppDataBaseTest {
    private val api = UserApi()

    @After
    fun close() {
        api.appDataBase.close()
    }

    @Test
    fun accountInfoIsReplacedByKey() = runBlocking {
        val dao = api.appDataBase.accountInfoDao()
        val key = AccountInfo.Key.USER_LEVEL.value
        assertNull(dao.getValue(key))
        // A second insert with the same key must overwrite the row rather than add one, so
        // getValue returns the later JSON.
        dao.insert(AccountInfo(key, "{\"level\":1}"))
        dao.insert(AccountInfo(key, "{\"level\":2}"))
        assertEquals("{\"level\":2}", dao.getValue(key))
    }

    @Test
    fun remoteConfigReadsTheDefaultGroup() = runBlocking {
        val dao = api.appDataBase.cloudConfigDao()
        CloudApi.initialize(dao, "com.lf.mediation.jtt", "jtt")
        // drama_list is stored only under "other", so fetchConfig must return null for it.
        dao.insertAll(listOf(CloudConfig("default", "slot_config", "{}", Date(5)), CloudConfig("other", "drama_list", "[]", null)))
        assertEquals("{}", api.fetchConfig("slot_config"))
        assertNull(api.fetchConfig("drama_list"))
        // The Date(5) timestamp must come back unchanged from the stored row.
        assertEquals(Date(5), dao.getConfig("default", "slot_config")!!.updateTs)
    }

    @Test
    fun prefsNamesShareOneStore() {
        SharedPrefsHelper.getInstance().putBoolean("is_first_cash", false)
        SharedPrefsHelper.defaultPrefs().put("toady_luck_num", 3)
        assertEquals(false, SPUtils.getInstance().getBoolean("is_first_cash", true))
        assertEquals(3, SharedPrefsHelper.instance().getInt("toady_luck_num", 0))
        // A store opened by name does not see the key written to the default store.
        assertNull(SharedPrefsHelper.prefs("sheep_login_sp").getString("toady_luck_num"))
    }
}
