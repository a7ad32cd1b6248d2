/*
 * Tests OrderListFragment on TabActivity's release tab. setUp signs in, opens that tab, finds the
 * fragment's root view, RecyclerView and SwipeToLoadLayout, and waits until a location fix has
 * loaded the first 10 posts, so each test starts from page 0. The tests then check search
 * filtering and the empty state, item and bottom-image clicks, and paging through load-more and
 * pull-to-refresh.
 */
package com.telvebex.hs.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvebex.hs.Host;
import com.telvebex.hs.R;
import com.telvebex.hs.activity.TabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    private BackendServer backend;
    private ActivityController<TabActivity> controller;
    private View root;
    private RecyclerView list;
    private SwipeToLoadLayout swipe;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.prepare();
        // Signing in before the activity is built means the tab opens with a stored token.
        Host.login();
        controller = Robolectric.buildActivity(TabActivity.class, new Intent(Host.app(), TabActivity.class)).setup();
        Host.click(controller.get().findViewById(R.id.tabRelease));
        // root stays null if no OrderListFragment is attached, and the lookups below then throw.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment) root = f.getView();
        }
        list = root.findViewById(R.id.swipe_target);
        swipe = root.findViewById(R.id.swipeToLoadLayout);
        Host.locationFix(116.40, 39.91);
        // The fix is sent only after the views are found. The 10 rows it loads are the baseline
        // both tests rely on.
        Host.waitFor(() -> count() == 10);
        Host.settle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        backend.stop();
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    /**
     * Sets both fields before tapping the search icon; an empty string leaves that side blank.
     */
    private void search(String start, String end) {
        ((EditText) root.findViewById(R.id.et_start)).setText(start);
        ((EditText) root.findViewById(R.id.et_end)).setText(end);
        Host.click(root.findViewById(R.id.im_search));
    }

    // the fix loads page 0 near it; search reloads page 0 filtered or empty; item -> detail; iv_bottom -> merchantUpgrade
    @Test
    public void fixLoadsPostsAndSearchFilters() throws Exception {
        String sent = backend.lastRequest("informationList");
        assertTrue(sent, sent.contains("\"pageNum\":0") && sent.contains("\"LongitudeAndLatitude\":\"116.4,39.91\""));
        // iv_empty stays GONE while rows are shown.
        assertEquals(View.GONE, root.findViewById(R.id.iv_empty).getVisibility());

        search("北京市朝阳区", "天津");
        Host.waitFor(() -> count() == 3);
        sent = backend.lastRequest("informationList");
        // The start field goes out as sStartPosition and the end field as cStartPosition, with the
        // page reset to 0.
        assertTrue(sent, sent.contains("\"pageNum\":0") && sent.contains("\"sStartPosition\":\"北京市朝阳区\"")
                && sent.contains("\"cStartPosition\":\"天津\""));
        // Scrolling first gives position 2 a laid-out holder, since
        // findViewHolderForAdapterPosition returns null otherwise.
        list.scrollToPosition(2);
        Host.settle();
        Host.click(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("bizInformationList/detail/19", IndexNewFragmentTest.nextUrl(controller.get()));

        search("上海", "");
        // A search with no matches leaves 0 rows and turns iv_empty VISIBLE.
        Host.waitFor(() -> count() == 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_empty).getVisibility());
        Host.click(root.findViewById(R.id.iv_bottom));
        assertEquals("merchant/merchantUpgrade", IndexNewFragmentTest.nextUrl(controller.get()));
    }

    // paging: later pages append, the last page stops load-more, a pull to refresh replaces with page 0 and re-enables it
    @Test
    public void loadMoreAppendsUntilTheLastPageAndRefreshReplaces() throws Exception {
        // Page 1 adds 10 rows (10 to 20), and page 2 adds 5 (20 to 25).
        swipe.setLoadingMore(true);
        Host.waitFor(() -> count() == 20 && !swipe.isLoadingMore());
        assertTrue(backend.lastRequest("informationList").contains("\"pageNum\":1"));
        swipe.setLoadingMore(true);
        Host.waitFor(() -> count() == 25 && !swipe.isLoadingMore());
        assertTrue(backend.lastRequest("informationList").contains("\"pageNum\":2"));
        // After the short page 2, the layout rejects load-more at once. No pageNum 3 request
        // follows: the last request still names page 2 and the count stays 25.
        swipe.setLoadingMore(true);
        assertFalse(swipe.isLoadingMore());
        Host.settle();
        assertEquals(25, count());
        assertTrue(backend.lastRequest("informationList").contains("\"pageNum\":2"));

        // Refresh asks for page 0 and replaces the 25 rows with 10. The load-more right after it
        // reaches 20, which shows paging is enabled again.
        swipe.setRefreshing(true);
        Host.waitFor(() -> count() == 10 && !swipe.isRefreshing());
        assertTrue(backend.lastRequest("informationList").contains("\"pageNum\":0"));
        swipe.setLoadingMore(true);
        Host.waitFor(() -> count() == 20);
    }
}
