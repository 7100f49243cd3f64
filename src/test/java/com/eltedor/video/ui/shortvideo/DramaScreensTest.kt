/*
 * Drives the drama list, player unlocks, favourites history, search and recommend feed through
 * MainActivity and DramaDetailActivity. Each test first runs initAfterPermission and gives it five
 * seconds of looper time. Pages are found as primary navigation fragments: shown gives the outer
 * host's page, and tab gives the page inside MainFragment's own host. Ad items are filtered out of
 * list counts.
 */
package com.eltedor.video.ui.shortvideo

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPDrama
import com.eltedor.video.App
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.ui.MainActivity
import com.eltedor.video.ui.MainFragment
import com.eltedor.video.ui.RecommendVideoFragment
import com.eltedor.video.ui.dialog.DeleteBingeDialog
import com.eltedor.video.ui.dialog.LookVideoDialog
import com.google.android.material.tabs.TabLayout
import com.lf.mediation.jtt.R
import com.eltedor.video.viewmodel.DramaMainViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.we.modoo.ads.LoginHelper
import com.we.modoo.asset.AssetIds
import com.we.modoo.cloudapi.AppInitializer
import com.we.modoo.model.DramaEntity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 4's jobs through the screens as MainActivity and DramaDetailActivity host them. */
@RunWith(RobolectricTestRunner::class)
class DramaScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main looper until the condition holds (IO work and Room answer off the main thread). */
    private fun waitFor(condition: () -> Boolean) {
        // At most 1000 rounds of a zero-length idle and a 10 ms sleep, about 10 s. idle(0) runs
        // only tasks already due.
        repeat(1000) {
            idle(0)
            if (condition()) return
            Thread.sleep(10)
        }
        // The final assert makes a timeout fail at the wait itself, after one more check.
        assertTrue(condition())
    }

    @Before
    fun startSdks() {
        AppInitializer.initAfterPermission(app)
        idle(5)
    }

    private fun main(): FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(2) }

    private fun shown(activity: FragmentActivity): Fragment =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun tab(activity: FragmentActivity): Fragment =
        (shown(activity) as MainFragment).childFragmentManager.primaryNavigationFragment!!

    private fun player(id: Long): DramaDetailActivity {
        // The drama is handed over through a static setter before the activity is built. It opens
        // at episode 1 of 60, and the intent carries unlock index 2.
        DramaDetailActivity.setDrama(DPDrama().apply { this.id = id; index = 1; total = 60 })
        val intent = Intent(app, DramaDetailActivity::class.java).putExtra("key_drama_unlock_index", 2)
        return Robolectric.buildActivity(DramaDetailActivity::class.java, intent).setup().get().also { idle(1) }
    }

    private fun dramas(home: Fragment) =
        (home.requireView().requireViewById<RecyclerView>(R.id.list_recycler_view).adapter as DramaListAdapter).items.filter { it.sourceFrom != "ad" }

    @Test
    fun homeListPagesAndFiltersByCategory() {
        val home = tab(main())
        // The first page must hold 18 dramas. One load-more brings the total to 30, and all 30 ids
        // must be distinct.
        waitFor { dramas(home).size == 18 }
        home.requireView().requireViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).autoLoadMore()
        idle(2)
        waitFor { dramas(home).size == 30 }
        assertEquals(30, dramas(home).map { it.dramaId }.toSet().size)
        val tabs = home.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        val name = tabs.getTabAt(1)!!.customView!!.requireViewById<TextView>(R.id.tabTitleTv).text.toString()
        // Selecting tab 0 first makes the tap on tab 1 a fresh selection rather than a reselect.
        // Every drama listed afterwards must have tab 1's title as its type.
        tabs.getTabAt(0)!!.select()
        tabs.getTabAt(1)!!.select()
        idle(2)
        waitFor { dramas(home).isNotEmpty() }
        assertTrue(dramas(home).all { it.type == name })
    }

    @Test
    fun emptyDramaConfigKeepsLoadedDramas() {
        // An empty cache must not wipe what is merged, so the result is drama 1001 alone.
        val viewModel = DramaMainViewModel(app).apply { cachedDramas = emptyList() }
        viewModel.mergeDramas(listOf(DramaEntity(dramaId = 1001)))
        assertEquals(listOf(1001L), viewModel.dramas.map { it.dramaId })
    }

    @Test
    fun playerBlocksEpisodeThreeUntilRewardAndSavesProgress() {
        // the reward video is shown to a signed-in user only
        MainScope().launch { RichOXManager.initRichOx(app); LoginHelper.loginVisitor() }
        waitFor { LoginHelper.isLoggedIn() }
        val detail = player(1001)
        val label = detail.requireViewById<TextView>(R.id.tv_episode)
        assertTrue(label.text.startsWith("第1集"))
        // After 61 s the label must show episode 2. Another 61 s must leave it on episode 2 until
        // the reward is watched.
        idle(61)
        assertTrue(label.text.startsWith("第2集"))
        idle(61)
        assertTrue(label.text.startsWith("第2集"))
        // exp is read before the reward so the check below can require exactly one more.
        val exp = RichOXManager.getAssetAmount(AssetIds.exp())
        val unlock = detail.supportFragmentManager.fragments.filterIsInstance<LookVideoDialog>().single()
        unlock.requireView().requireViewById<View>(R.id.ivUnlock).performClick()
        waitFor { label.text.startsWith("第3集") }
        waitFor { RichOXManager.getAssetAmount(AssetIds.exp()) == exp + 1 }
        // The wait covers the Room write for source "tt". After it, the stored unlock count must
        // be 4.
        waitFor { runBlocking { App.getDatabase().progressDao().getProgress(1001, "tt") }?.current == 3 }
        assertEquals(4, runBlocking { App.getDatabase().progressDao().getProgress(1001, "tt") }!!.unlock)
    }

    @Test
    fun favouriteShowsInHistoryAndDeleteRemovesIt() {
        val detail = player(1006)
        detail.requireViewById<View>(R.id.iv_binge).performClick()
        val main = main()
        tab(main).requireView().requireViewById<View>(R.id.tvHistoryAll).performClick()
        idle(1)
        val history = shown(main) as DramaHistoryFragment
        waitFor { history.adapter.items.map { it.dramaId } == listOf(1006L) }
        // The delete dialog is shown by hand on the history page's child manager with dramaId
        // 1006. Confirming it must leave the history empty.
        DeleteBingeDialog().apply { arguments = Bundle().apply { putLong("dramaId", 1006) } }
            .show(history.childFragmentManager, "delete")
        idle(1)
        (history.childFragmentManager.findFragmentByTag("delete") as DeleteBingeDialog).requireView()
            .requireViewById<View>(R.id.iv_confirm).performClick()
        waitFor { history.binding.emptyLayout.visibility == View.VISIBLE }
    }

    @Test
    fun searchFindsTitleAndNothingForUnknownWord() {
        val main = main()
        tab(main).requireView().requireViewById<View>(R.id.imgHomeSearch).performClick()
        idle(1)
        val search = shown(main) as SearchFragment
        val box = search.requireView().requireViewById<EditText>(R.id.search_edit_text)
        val results = search.requireView().requireViewById<RecyclerView>(R.id.recycler_view).adapter as SearchDramaListAdapter
        // A known title must give exactly one result and an unknown word none. Each search is
        // started by the button.
        box.setText("星河长夜")
        search.requireView().requireViewById<View>(R.id.search_button).performClick()
        waitFor { results.itemCount == 1 }
        assertEquals("星河长夜", results.items[0].title)
        box.setText("没有这个词")
        search.requireView().requireViewById<View>(R.id.search_button).performClick()
        waitFor { results.itemCount == 0 }
    }

    @Test
    fun recommendFeedShowsDramaAndOpensIt() {
        val main = main()
        // tab_video switches MainFragment's inner host to the recommend feed.
        shown(main).requireView().requireViewById<View>(R.id.tab_video).performClick()
        idle(2)
        val feed = tab(main) as RecommendVideoFragment
        val title = feed.requireView().requireViewById<TextView>(R.id.drama_title_tv)
        waitFor { title.text.isNotEmpty() }
        feed.requireView().requireViewById<View>(R.id.enter_drama_iv).performClick()
        var opened: Intent? = null
        // The intent is captured inside the loop because each nextStartedActivity call removes it
        // from the queue.
        waitFor { opened = shadowOf(app).nextStartedActivity; opened != null }
        assertEquals(DramaDetailActivity::class.java.name, opened!!.component!!.className)
    }
}
