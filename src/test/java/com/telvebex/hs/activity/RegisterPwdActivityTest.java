/*
 * Tests the password step of registration, which receives the phone and SMS code as intent extras
 * and sends them with the password to bizUser/register. On success a token is stored and
 * RegisterSuccessActivityNew starts, whose tv_tab opens TabActivity and finishes it. The local
 * check refuses empty or unequal password pairs with one toast and sends nothing, while an equal
 * pair with a code the backend did not issue is sent and the server's message shown as a toast.
 */
package com.telvebex.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telvebex.hs.Host;
import com.telvebex.hs.R;
import com.telvebex.hs.network.NetWorkManager;
import com.telvebex.hs.network.request.RegisterReqBean;
import com.telvebex.hs.tools.SPUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterPwdActivityTest {
    private static final String PHONE = "13600000000";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Every page opens with the fixed PHONE, and only the code extra differs between tests.
     */
    private static RegisterPwdActivity open(String code) {
        Intent intent = new Intent(Host.app(), RegisterPwdActivity.class).putExtra("phone", PHONE).putExtra("code", code);
        return Host.start(RegisterPwdActivity.class, intent);
    }

    /**
     * Fills both password fields before each click, so each call replaces the last pair typed.
     */
    private static void submit(Activity page, String pwd1, String pwd2) {
        ((EditText) page.findViewById(R.id.et_pwd1)).setText(pwd1);
        ((EditText) page.findViewById(R.id.et_pwd2)).setText(pwd2);
        Host.click(page.findViewById(R.id.tv_register));
    }

    // the SMS code and two equal passwords -> bizUser/register -> user saved -> RegisterSuccessActivityNew -> TabActivity
    @Test
    public void registerSavesUserAndOpensSuccess() throws Exception {
        RegisterReqBean sms = new RegisterReqBean();
        sms.setPhone(PHONE);
        // Asks the backend for a code through the app's HTTP service and blocks until it answers,
        // so smsCode(PHONE) has an issued code to hand to the page.
        NetWorkManager.getHttpServer("").sendCode(sms).blockingFirst();
        final RegisterPwdActivity page = open(backend.smsCode(PHONE));
        submit(page, "abc123", "abc123");
        // A started activity is the sign that registration went through, so the token and request
        // are checked only after it.
        Host.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(32, SPUserInfo.getToken(page).length());
        assertTrue(backend.lastRequest("bizUser/register").contains("\"password\":\"abc123\""));
        Activity success = Host.follow(page);
        assertEquals(RegisterSuccessActivityNew.class, success.getClass());
        Host.click(success.findViewById(R.id.tv_tab));
        assertEquals(TabActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
    }

    // checkPwd: empty or unequal passwords toast and send nothing; equal ones are sent (a wrong code shows the server's message)
    @Test
    public void passwordCheck() throws Exception {
        RegisterPwdActivity page = open("000000");
        // Five cases: both empty, either one empty, differing last letters, and differing only in
        // letter case, so the equality check is case-sensitive.
        for (String[] in : new String[][]{{"", ""}, {"", "abc"}, {"abc", ""}, {"abc", "abd"}, {"abc", "ABC"}}) {
            submit(page, in[0], in[1]);
            assertEquals("密码不能为空，两次输入必须一致.", ShadowToast.getTextOfLatestToast());
        }
        // No recorded bizUser/register request means none of the five cases left the device.
        assertNull(backend.lastRequest("bizUser/register"));
        // An equal pair passes the local check, and the code 000000 from open has not been issued
        // by the backend, so its error message becomes the toast.
        submit(page, "abc", "abc");
        Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The full body is phone, phoneCode, password and an empty sid, in that order.
        assertEquals("{\"phone\":\"" + PHONE + "\",\"phoneCode\":\"000000\",\"password\":\"abc\",\"sid\":\"\"}",
                backend.lastRequest("bizUser/register"));
        // No screen starts when the server rejects the code.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
