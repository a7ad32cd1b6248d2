/*
 * Tests LoginActivity against a BackendServer that each test starts before opening the screen and
 * stops afterwards. The register link starts RegisterActivity and the forgot-password link starts
 * WebActivity on a route; a filled account and password go as JSON to bizUser/login, the returned
 * token is stored through SPUserInfo, TabActivity starts and the login screen finishes. Empty
 * fields are stopped locally with a toast and never reach the backend, while a wrong password is
 * sent, shows the server's message and leaves no token stored.
 */
package com.telvebex.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telvebex.hs.Host;
import com.telvebex.hs.R;
import com.telvebex.hs.tools.SPUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer backend;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        login = Host.start(LoginActivity.class, new Intent(Host.app(), LoginActivity.class));
    }

    @After
    public void tearDown() {
        // Pairs with the start in setUp, so each test runs against a server of its own.
        backend.stop();
    }

    /**
     * Sets both fields before every click, so each call fully replaces what the previous call
     * typed.
     */
    private void submit(String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        Host.click(login.findViewById(R.id.tv_login));
    }

    // register and forgot-password links, then account + password -> token saved -> TabActivity, login finished
    @Test
    public void loginSavesUserAndOpensTabs() throws Exception {
        Host.click(login.findViewById(R.id.tv_register));
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Host.click(login.findViewById(R.id.tv_forgetPwd));
        Intent web = shadowOf(login).getNextStartedActivity();
        // The forgot-password link carries only the route bizUser/findback as its url extra;
        // joining class name and extra compares both in one assertion.
        assertEquals(WebActivity.class.getName() + " bizUser/findback", web.getComponent().getClassName() + " " + web.getStringExtra("url"));

        submit("13800000000", "123456");
        // The login answer arrives asynchronously, so the test waits for the screen to finish
        // before checking the request, token and next screen.
        Host.waitFor(() -> login.isFinishing());
        assertEquals("{\"account\":\"13800000000\",\"password\":\"123456\"}", backend.lastRequest("bizUser/login"));
        // A 32-character token shows that the login response was stored.
        assertEquals(32, SPUserInfo.getToken(login).length());
        assertEquals(TabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    // empty fields toast and send nothing; a wrong password shows the server's message and stays
    @Test
    public void emptyOrWrongLoginStays() throws Exception {
        // Three cases, both fields empty, password empty, account empty, each must give the same
        // toast.
        for (String[] in : new String[][]{{"", ""}, {"13800000000", ""}, {"", "123456"}}) {
            submit(in[0], in[1]);
            assertEquals("账号和密码不能为空.", ShadowToast.getTextOfLatestToast());
        }
        // No recorded bizUser/login request means none of the three empty cases reached the
        // server.
        assertNull(backend.lastRequest("bizUser/login"));
        submit("13800000000", "000000");
        // The wrong-password message comes from the server reply, so the test waits until the
        // toast shows it.
        Host.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The stored token stays empty when the login fails.
        assertTrue(SPUserInfo.getToken(login).isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
