/*
 * Runs MyObserver subclasses against the BackendServer started before each test and checks which
 * callback each answer reaches. A request is sent through the app's model singletons with a Rec as
 * its observer, and run blocks until Rec marks itself done. The answer code chooses the path. Code
 * 0 gives onSuccess. Another code gives onFailure and a toast. Code 700 ends the session. A dead
 * server gives onFailure without a toast. The backend's in-memory token map starts empty for each
 * test, so only a sid that login has issued in the same test is accepted.
 */
package com.telvebex.hs.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.telvebex.hs.Host;
import com.telvebex.hs.activity.LoginActivity;
import com.telvebex.hs.activity.TabActivity;
import com.telvebex.hs.model.LoginModelImpl;
import com.telvebex.hs.model.MinModelImpl;
import com.telvebex.hs.network.request.BaseReqBean;
import com.telvebex.hs.network.request.LoginReqBean;
import com.telvebex.hs.network.response.LoginRespBean;
import com.telvebex.hs.network.response.MinRespBean;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.tools.SPUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyObserverTest {

    /**
     * Set to null once a test stops it, so tearDown does not stop it a second time.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.prepare();
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    // a stale saved token -> the home tab's request gets 700 -> user cleared, screens closed, LoginActivity
    @Test
    public void staleTokenEndsSession() throws Exception {
        // "stale" was never issued by the backend's login, so its token map has no uid for it, and
        // any request that needs a user fails with code 700.
        SPUserInfo.saveUser(Host.app(), "1", "测试用户", "stale", "index");
        TabActivity tab = Host.start(TabActivity.class, new Intent(Host.app(), TabActivity.class));
        Host.waitFor(() -> SPUserInfo.getToken(Host.app()).isEmpty());
        // lastRequest holds the JSON body the backend last parsed for that path, so the stale sid
        // must have been sent in the request body.
        assertTrue(backend.lastRequest("logintoh5").contains("stale"));
        assertTrue(tab.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The home tab's other requests still in flight answer within this test, not in the next one's set-up.
        Host.settle();
    }

    // converter + MyObserver: code 0 -> onSuccess with the body; other code -> message toasted + onFailure;
    // 700 -> no onFailure, user cleared, LoginActivity; no server -> onFailure without a toast
    @Test
    public void codesReachTheirCallbacks() throws Exception {
        LoginActivity screen = Host.start(LoginActivity.class, new Intent(Host.app(), LoginActivity.class));
        // Relies on the data file holding a user whose account is 13800000000 and whose password
        // is 123456; the answer's sid is a fresh random token.
        Rec<LoginRespBean> ok = login(screen, "123456");
        assertEquals("success 0", ok.result);
        assertEquals("1", ok.body.getUid());
        assertFalse(ok.body.getSid().isEmpty());
        // Whatever dialog was shown last must be closed by the time the callbacks have finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A wrong password makes the backend answer code 1 with its message, which reaches
        // onFailure unchanged and is also toasted.
        assertEquals("failure 1 账号或密码错误", login(screen, "000000").result);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // Saves a real token first, so that clearing it to "" at the expiry below is a visible
        // change.
        SPUserInfo.saveUser(Host.app(), "1", "测试用户", ok.body.getSid(), "index");
        BaseReqBean req = new BaseReqBean();
        // The backend copies a Bearer header into sid only when sid is empty, so this explicit
        // stale sid wins over any header and yields code 700.
        req.setSid("stale");
        Rec<MinRespBean> expired = run(new Rec<MinRespBean>(screen) {
            @Override
            void send() {
                MinModelImpl.getInstance().getData(req, this);
            }
        });
        // A null result means that neither onSuccess nor onFailure ran; done was set by onError or
        // onComplete.
        assertNull(expired.result);
        assertEquals("", SPUserInfo.getToken(Host.app()));
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        backend.stop();
        backend = null;
        // Counts the toasts before the connection failure, so the equal count afterwards proves
        // the failure showed none.
        int toasts = ShadowToast.shownToastCount();
        assertEquals("failure 0 请求超时或服务端异常", login(screen, "123456").result);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private static Rec<LoginRespBean> login(Context context, String password) throws Exception {
        final LoginReqBean req = new LoginReqBean();
        req.setAccount("13800000000");
        req.setPassword(password);
        return run(new Rec<LoginRespBean>(context) {
            @Override
            void send() {
                LoginModelImpl.getInstance().login(req, this);
            }
        });
    }

    /**
     * Sends the request, then blocks until the observer has seen a terminal event, so the Rec's
     * fields can be read.
     */
    private static <T> Rec<T> run(final Rec<T> rec) throws Exception {
        rec.send();
        Host.waitFor(() -> rec.done);
        return rec;
    }

    /** Records which callback MyObserver chose. */
    abstract static class Rec<T> extends MyObserver<T> {
        String result;
        T body;
        /**
         * Volatile because a callback thread sets it while waitFor polls it from the test thread.
         */
        volatile boolean done;

        Rec(Context context) {
            super(context);
        }

        abstract void send();

        @Override
        protected void onSuccess(BaseRespBean<T> bean) {
            // Recorded as "success <code>" so that tests can compare one string; failures use
            // "failure <code> <msg>".
            result = "success " + bean.getCode();
            body = bean.getBody();
        }

        @Override
        protected void onFailure(Throwable e, String msg, int code) {
            result = "failure " + code + " " + msg;
        }

        @Override
        public void onError(Throwable e) {
            // The super call must come first: MyObserver then chooses and runs its callback before
            // done lets run return, or result could still be unset.
            super.onError(e);
            done = true;
        }

        @Override
        public void onComplete() {
            done = true;
        }
    }
}
