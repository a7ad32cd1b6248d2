/*
 * Hosts IndexFragment alone inside a bare FragmentActivity and checks its banner and message line,
 * location-based order paging through SwipeToLoadLayout, recovery from a failed page load,
 * refresh, and the clicks that open other screens. The controller is kept in a field so tearDown
 * can run the activity through pause, stop and destroy before the backend stops.
 */
package com.telvebex.hs.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvebex.hs.Host;
import com.telvebex.hs.R;
import com.telvebex.hs.activity.OrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    private BackendServer backend;
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.prepare();
    }

    @After
    public void tearDown() {
        // The null check covers a test that fails before buildActivity runs, for example inside
        // Host.login.
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
    }

    // banner from homelist, message line, orders nearest the fix, a failed load-more asked again, load-more to the last page, refresh, search, item and message entries
    @Test
    public void bannerOrdersPagingAndEntries() throws Exception {
        Host.login();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        final FragmentActivity host = controller.get();
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // lines. android.R.id.content is the container because the bare activity has no layout of
        // its own.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, IndexFragment.newInstance("", "")).commitNow();
        final RecyclerView list = host.findViewById(R.id.swipe_target);
        final SwipeToLoadLayout swipe = host.findViewById(R.id.swipeToLoadLayout);
        final TextView msg = host.findViewById(R.id.tv_msg);
        Host.waitFor(() -> Host.texts(host).contains("[上门回收废品上线啦！]") && msg.getVisibility() == View.VISIBLE);
        assertEquals("您发布的订单1004已被接单", msg.getText().toString());

        Host.locationFix(116.40, 39.91);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 10);
        Host.settle();
        String sent = backend.lastRequest("index");
        // The fix 116.40, 39.91 reaches the request as "116.4,39.91": Java prints the double
        // 116.40 as 116.4, and longitude comes before latitude.
        assertTrue(sent, sent.contains("\"pageNum\":0") && sent.contains("\"LongitudeAndLatitude\":\"116.4,39.91\""));
        // With the server down, the first load-more has to end without adding rows. The one after
        // the restart still asks for pageNum 1 and reaches 20 rows, which shows the failed page
        // was not skipped.
        backend.stop();
        swipe.setLoadingMore(true);
        Host.waitFor(() -> !swipe.isLoadingMore());
        backend = Host.startBackend();
        swipe.setLoadingMore(true);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 20 && !swipe.isLoadingMore());
        assertTrue(backend.lastRequest("index").contains("\"pageNum\":1"));
        swipe.setLoadingMore(true);
        // The list grows 10, 20, then 25. After the 5-row page 2, the layout refuses further
        // load-more, as the immediate false on the next lines shows.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 25 && !swipe.isLoadingMore());
        assertTrue(backend.lastRequest("index").contains("\"pageNum\":2"));
        swipe.setLoadingMore(true);
        assertFalse(swipe.isLoadingMore());
        swipe.setRefreshing(true);
        // A refresh drops back to the 10 rows of page 0.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 10 && !swipe.isRefreshing());
        Host.settle();

        Host.click(list.findViewHolderForAdapterPosition(1).itemView);
        // nextUrl comes from IndexNewFragmentTest in the same package and consumes the started
        // intent, so each click is checked against its own launch.
        assertEquals("orderList/orderDetail/1010/accept", IndexNewFragmentTest.nextUrl(host));
        Host.click(msg);
        assertEquals("orderList/orderReleaseList", IndexNewFragmentTest.nextUrl(host));
        ((EditText) host.findViewById(R.id.et_start)).setText("北京市");
        ((EditText) host.findViewById(R.id.et_end)).setText("天津市");
        // The search icon passes both field texts to OrderListActivity as its start and end
        // extras.
        Host.click(host.findViewById(R.id.im_search));
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("北京市", search.getStringExtra("start"));
        assertEquals("天津市", search.getStringExtra("end"));
    }
}
