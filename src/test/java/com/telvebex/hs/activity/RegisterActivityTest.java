/*
 * Walks the first registration step against the test backend. Entering a phone and tapping tv_code
 * posts it to bizUser/sendcode and turns tv_code into a countdown that cannot be clicked; typing
 * the code the backend issued for that phone and tapping tv_next starts RegisterPwdActivity with
 * phone and code as extras. tv_declare starts DeclareActivity on the user agreement asset with its
 * title.
 */
package com.telvebex.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telvebex.hs.Host;
import com.telvebex.hs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // phone -> sendcode and tv_code counts down; phone + SMS code -> registerCheck -> RegisterPwdActivity; tv_declare -> DeclareActivity
    @Test
    public void codeCheckedThenPasswordStep() throws Exception {
        final RegisterActivity reg = Host.start(RegisterActivity.class, new Intent(Host.app(), RegisterActivity.class));
        final TextView code = reg.findViewById(R.id.tv_code);
        final String phone = "13600000000";
        ((EditText) reg.findViewById(R.id.et_phone)).setText(phone);
        Host.click(code);
        // The test waits for the countdown text before checking the request, as the send completes
        // asynchronously.
        Host.waitFor(() -> code.getText().toString().endsWith("秒重新获取"));
        // The body holds the phone and an empty sid, in that order.
        assertEquals("{\"phone\":\"" + phone + "\",\"sid\":\"\"}", backend.lastRequest("bizUser/sendcode"));
        assertFalse(code.isClickable());

        ((EditText) reg.findViewById(R.id.et_code)).setText(backend.smsCode(phone));
        Host.click(reg.findViewById(R.id.tv_next));
        // peek leaves the intent queued, so the following getNextStartedActivity still returns it.
        Host.waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(RegisterPwdActivity.class.getName(), next.getComponent().getClassName());
        // Phone and code travel on as the phone and code extras, compared together as one string.
        assertEquals(phone + "/" + backend.smsCode(phone), next.getStringExtra("phone") + "/" + next.getStringExtra("code"));

        Host.click(reg.findViewById(R.id.tv_declare));
        Intent declare = shadowOf(reg).getNextStartedActivity();
        assertEquals(DeclareActivity.class.getName(), declare.getComponent().getClassName());
        assertEquals("file:////android_asset/user.html 用户协议", declare.getStringExtra("url") + " " + declare.getStringExtra("title"));
    }
}
