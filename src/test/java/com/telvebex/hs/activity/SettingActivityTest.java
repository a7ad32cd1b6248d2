/*
 * Tests SettingActivity with a saved user: tv_changePwd and tv_forgetPwd start WebActivity on the
 * modifyPass and findback routes, and tv_signOut clears the stored token, starts TabActivity,
 * posts exactly one sign_out TagEvent and finishes the page.
 */
package com.telvebex.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telvebex.hs.Host;
import com.telvebex.hs.R;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;
import com.telvebex.hs.tools.SPUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    // change / forgot password open their pages; sign-out clears the user, opens TabActivity, posts sign_out
    @Test
    public void passwordPagesAndSignOut() throws Exception {
        // A stored token1 gives the later empty-token check something that sign-out must have
        // cleared.
        SPUserInfo.saveUser(Host.app(), "1", "测试用户", "token1", "");
        // SettingActivity.start needs a caller activity, and Host.follow gives the page that the
        // call started.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.start(caller);
        Activity page = Host.follow(caller);
        // ids and routes are parallel: ids[i] must open WebActivity with routes[i] as its url
        // extra.
        int[] ids = {R.id.tv_changePwd, R.id.tv_forgetPwd};
        String[] routes = {"bizUser/modifyPass", "bizUser/findback"};
        for (int i = 0; i < ids.length; i++) {
            Host.click(page.findViewById(ids[i]));
            Intent web = shadowOf(page).getNextStartedActivity();
            assertEquals(WebActivity.class.getName() + " " + routes[i], web.getComponent().getClassName() + " " + web.getStringExtra("url"));
        }
        List<String> tags = new ArrayList<>();
        // The subscription begins just before sign-out, so only tags posted by that click are
        // collected.
        Disposable bus = RxBus.getDefault().toFlowable(TagEvent.class).subscribe(e -> tags.add(e.getTag()));
        Host.click(page.findViewById(R.id.tv_signOut));
        // Disposal comes right after the click and the tag is still expected, so the post reaches
        // the subscriber during the click itself.
        bus.dispose();
        assertEquals("", SPUserInfo.getToken(page));
        assertEquals(TabActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("sign_out"), tags);
        assertTrue(page.isFinishing());
    }
}
