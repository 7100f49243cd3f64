package com.bytedance.sdk.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The catalogue rules the home feed, its category tabs and the search screen rest on. */
@RunWith(RobolectricTestRunner.class)
public class DramaCatalogueTest {
    private final List<DPDrama> got = new ArrayList<>();
    private final boolean[] more = new boolean[1];

    private final IDPWidgetFactory.DramaCallback callback = new IDPWidgetFactory.DramaCallback() {
        @Override
        public void onSuccess(List<DPDrama> dramas, Map<String, Object> ext) {
            got.clear();
            got.addAll(dramas);
            more[0] = (Boolean) ext.get("has_more");
        }

        @Override
        public void onError(int code, String msg) {
            throw new AssertionError(msg);
        }
    };

    @Before
    public void start() {
        DPSdk.init(RuntimeEnvironment.getApplication(), "", new DPSdkConfig.Builder().build());
        DPSdk.start((ok, message) -> assertTrue(message, ok));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recommendPagesCoverTheCatalogueOnce() {
        Set<Long> ids = new HashSet<>();
        int page = 1;
        do {
            DPSdk.factory().requestAllDramaByRecommend(page++, 18, callback);
            idle();
            for (DPDrama d : got) {
                assertTrue(ids.add(d.id));
            }
        } while (more[0]);
        assertEquals(30, ids.size());
        DPSdk.factory().requestAllDramaByRecommend(page, 18, callback);
        idle();
        assertTrue(got.isEmpty());
    }

    @Test
    public void categoryPageHoldsOnlyThatType() {
        DPSdk.factory().requestDramaByCategory("悬疑", 1, 18, callback);
        idle();
        assertEquals(5, got.size());
        for (DPDrama d : got) {
            assertEquals("悬疑", d.type);
        }
    }

    @Test
    public void searchMatchesTitles() {
        DPSdk.factory().searchDrama("春天", true, 1, 18, callback);
        idle();
        assertEquals(2, got.size());
        for (DPDrama d : got) {
            assertTrue(d.title.contains("春天"));
        }
        DPSdk.factory().searchDrama("春天", false, 1, 18, callback);
        idle();
        assertTrue(got.isEmpty());
        assertFalse(more[0]);
    }
}
