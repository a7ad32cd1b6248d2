/*
 * Tests OrderListActivity's paged order list against the test backend. The start and end extras
 * fill et_start and et_end and go into the first orderList request with pageNum 0; a load-more
 * requests page 1 and appends it, a further load-more is switched off at once, and a refresh after
 * changing et_end reloads the list from the new filter and replaces it. The first row then opens
 * WebActivity on that order's detail route. The ActivityController is kept in a field so tearDown
 * can pause, stop and destroy the screen before the backend stops.
 */
package com.telvebex.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvebex.hs.Host;
import com.telvebex.hs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    private BackendServer backend;
    private ActivityController<OrderListActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.prepare();
    }

    @After
    public void tearDown() {
        // The controller is null when the test failed before building the activity, so only a
        // built screen is torn down.
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
    }

    // orders filtered by the start/end extras, load-more appends until the last page, refresh reloads page 0, item -> order detail
    @Test
    public void filteredOrdersPageAndOpenTheirDetail() throws Exception {
        Intent intent = new Intent(Host.app(), OrderListActivity.class).putExtra("start", "北京").putExtra("end", "");
        controller = Robolectric.buildActivity(OrderListActivity.class, intent).setup();
        final OrderListActivity screen = controller.get();
        final RecyclerView list = screen.findViewById(R.id.swipe_target);
        final SwipeToLoadLayout swipe = screen.findViewById(R.id.swipeToLoadLayout);
        assertEquals("北京", ((EditText) screen.findViewById(R.id.et_start)).getText().toString());
        // The first page fills the adapter with 10 orders.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 10);
        String sent = backend.lastRequest("orderList");
        // The filter fields are sent as sStartPosition for et_start and cStartPosition for et_end;
        // the whole body is the failure message, so a mismatch shows what was posted.
        assertTrue(sent, sent.contains("\"pageNum\":0") && sent.contains("\"sStartPosition\":\"北京\"") && sent.contains("\"cStartPosition\":\"\""));

        swipe.setLoadingMore(true);
        // 10 plus a second page of 2 gives 12, and the loading flag must be cleared once that page
        // is in.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 12 && !swipe.isLoadingMore());
        assertTrue(backend.lastRequest("orderList").contains("\"pageNum\":1"));
        swipe.setLoadingMore(true);
        // Right after page 1, a new load-more is turned off at once, so no third page is asked
        // for.
        assertFalse(swipe.isLoadingMore());

        ((EditText) screen.findViewById(R.id.et_end)).setText("天津市");
        // The refresh sends the edited et_end value and replaces the 12 rows with the 6 that come
        // back, rather than appending them.
        swipe.setRefreshing(true);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 6 && !swipe.isRefreshing());
        assertTrue(backend.lastRequest("orderList").contains("\"cStartPosition\":\"天津市\""));
        Host.settle();
        // findViewHolderForAdapterPosition returns null for rows not laid out, which is why the
        // test settles first.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("北京市朝阳区", ((TextView) first.itemView.findViewById(R.id.startAddress)).getText().toString());
        Host.click(first.itemView);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        // The detail route is built from the order's id, 1001, followed by the accept segment.
        assertEquals("orderList/orderDetail/1001/accept", detail.getStringExtra("url"));
    }
}
