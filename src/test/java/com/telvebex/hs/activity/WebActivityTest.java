/*
 * Tests WebActivity, which shows web pages in mWebView for a route and a coordinate passed to
 * start, against the test backend. The first test covers the login gate, the https login URL
 * carrying the token and the URL-encoded route, and the JSInterface takePhoto bridge: the album
 * choice in the photo dialog, a picker result given as a documents-provider URI, the upload to
 * kaptcha/uploadAndroid and the javascript: callback that hands the stored name and the page's tag
 * back. The second feeds URLs straight to the WebViewClient's shouldOverrideUrlLoading and checks
 * which are reloaded with extra parameters, which load with a Referer, which go to other apps, and
 * which close the page.
 */
package com.telvebex.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.telvebex.hs.Host;
import com.telvebex.hs.R;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;
import com.telvebex.hs.presenter.LoginPresenterImpl;
import com.telvebex.hs.tools.SPUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendServer;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.prepare();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Starts WebActivity from a throwaway caller with the coordinate "116.4,39.9", the value that
     * later shows up in reloaded URLs.
     */
    private static WebActivity open(String route) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(caller, route, "116.4,39.9");
        return (WebActivity) Host.follow(caller);
    }

    /**
     * The shadow gives the last loaded URL and its headers, the WebViewClient and the registered
     * JavaScript interfaces.
     */
    private static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.mWebView));
    }

    /**
     * Pops the next started intent and returns its target class name; with nothing started the
     * call fails instead of returning null.
     */
    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Answers as the system picker's documents provider does: document columns, no _data, the picture as a stream. */
    public static class PickerProvider extends ContentProvider {
        /**
         * Shared by query and openFile, so the test sets it before the provider is registered and
         * the picker result delivered.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has no _data column, so a file path cannot be read from it and the
            // picture is reachable only through openFile.
            MatrixCursor cursor = new MatrixCursor(new String[]{Document.COLUMN_DOCUMENT_ID,
                    Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_SIZE});
            // One row whose document id, image:42, matches the encoded id in the URI the test
            // hands back as the picker result.
            cursor.addRow(new Object[]{"image:42", "IMG_42.jpg", "image/jpeg", picture.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Each open gives a fresh read-only descriptor over the temp picture.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // login gate, the page URL with the token over https and the route encoded, JS takePhoto -> album (the picker's document URI) -> upload -> upLoadSuccess on the page
    @Test
    public void albumPhotoIsUploadedAndHandedToThePage() throws Exception {
        // With no token stored, the page finishes at once and starts LoginActivity.
        WebActivity gate = open("order/list");
        assertTrue(gate.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(gate));

        // Logs in through LoginPresenterImpl with an empty view callback, getting a stored token
        // without driving the login screen.
        LoginPresenterImpl login = new LoginPresenterImpl(Host.app());
        login.registerView(() -> { });
        login.getData("13800000000", "123456");
        Host.waitFor(() -> !SPUserInfo.getToken(Host.app()).isEmpty());
        final WebActivity page = open("order/list?type=2&page=1");
        // The route is percent-encoded whole: "order/list?type=2&page=1" becomes
        // "order%2Flist%3Ftype%3D2%26page%3D1", with "/" as %2F, "?" as %3F, "=" as %3D and "&" as
        // %26, while the token goes in as sid.
        assertEquals("https://h5.example/logintoh5?sid=" + SPUserInfo.getToken(page) + "&url=order%2Flist%3Ftype%3D2%26page%3D1",
                web(page).getLastLoadedUrl());

        ((WebActivity.JavaScriptInterface) web(page).getJavascriptInterface("JSInterface")).takePhoto("tmp7");
        Host.settle();
        // The photo dialog is found by the tag "WebActivity", and tv_pic in it is the album choice
        // that starts ACTION_GET_CONTENT.
        Host.click(((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("WebActivity"))
                .getView().findViewById(R.id.tv_pic));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        PickerProvider.picture = File.createTempFile("album", ".jpg");
        PickerProvider.picture.deleteOnExit();
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", PickerProvider.picture);
        // Registering under the documents authority makes the content URI in the picker result
        // resolve to PickerProvider.
        Robolectric.setupContentProvider(PickerProvider.class, "com.android.providers.media.documents");
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A42")));

        // The callback is loaded as a javascript: URL, so its arrival marks the end of the copy
        // and the upload.
        Host.waitFor(() -> web(page).getLastLoadedUrl().startsWith("javascript:"));
        String sent = backend.lastRequest("kaptcha/uploadAndroid");
        // The uploaded file name is digits plus .jpg, and a non-empty file of that name sits in
        // WebActivity's disk cache directory, copied there from the provider's stream.
        assertTrue(sent.matches("\\d+\\.jpg") && new File(WebActivity.getDiskCacheDir(page), sent).length() > 0);
        // The callback passes a 32-character hex .jpg name from the server and then the tag tmp7,
        // both quoted.
        assertTrue(web(page).getLastLoadedUrl(),
                web(page).getLastLoadedUrl().matches("javascript:upLoadSuccess\\('[0-9a-f]{32}\\.jpg','tmp7'\\)"));
    }

    // shouldOverrideUrlLoading: reloads with device and coordinate, outside apps and sites, WeChat check, closing routes
    @Test
    public void urlRouting() throws Exception {
        WebActivity a = open("bizUser/findback");
        assertFalse(a.isFinishing());
        WebView view = a.findViewById(R.id.mWebView);
        WebViewClient client = web(a).getWebViewClient();
        client.shouldOverrideUrlLoading(view, "http://h5.example/order?id=1");
        // An in-site URL is reloaded with device and currentCoordinate appended after "&" when it
        // already has a query.
        assertEquals("http://h5.example/order?id=1&device=android&currentCoordinate=116.4,39.9", web(a).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(view, "http://h5.example/order");
        // Without a query the same parameters are appended after "?".
        assertEquals("http://h5.example/order?device=android&currentCoordinate=116.4,39.9", web(a).getLastLoadedUrl());
        // These two URLs are loaded unchanged but with a Referer header of the site's origin.
        for (String url : new String[]{"https://wx.tenpay.com/pay?id=2", "http://h5.example/recharge/return?id=3"}) {
            client.shouldOverrideUrlLoading(view, url);
            assertEquals(url, web(a).getLastLoadedUrl());
            assertEquals("http://h5.example", web(a).getLastAdditionalHttpHeaders().get("Referer"));
        }
        // A custom app scheme, a tel: link and another host each leave the page as an ACTION_VIEW
        // intent carrying the unchanged URL.
        for (String url : new String[]{"alipays://platformapi/startapp?x=1", "tel:10086", "http://other.example/page?x=1"}) {
            client.shouldOverrideUrlLoading(view, url);
            Intent out = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " " + url, out.getAction() + " " + out.getData());
        }
        // None of the outside URLs replaced what the WebView last loaded.
        assertEquals("http://h5.example/recharge/return?id=3", web(a).getLastLoadedUrl());
        // Without that package installed, a weixin: URL only toasts and the page stays open.
        client.shouldOverrideUrlLoading(view, "weixin://wap/pay?x=1");
        assertEquals("未检测到微信客户端.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package with that name in the shadow package manager makes a freshly opened
        // page hand the weixin: URL to an outside activity instead.
        shadowOf(Host.app().getPackageManager()).installPackage(wechat);
        WebActivity b = open("bizUser/findback");
        web(b).getWebViewClient().shouldOverrideUrlLoading(b.findViewById(R.id.mWebView), "weixin://wap/pay?x=1");
        assertEquals("weixin://wap/pay?x=1", shadowOf(b).getNextStartedActivity().getDataString());

        List<String> tags = new ArrayList<>();
        Disposable bus = RxBus.getDefault().toFlowable(TagEvent.class).subscribe(e -> tags.add(e.getTag()));
        String[] closing = {"http://h5.example/loginApk", "http://h5.example/informationListApk",
                "http://h5.example/taskListApk", "http://h5.example/personalCenterApk", "http://h5.example/indexApk"};
        // Each closing URL gets a fresh page, as each one finishes the page it is sent to;
        // taskListApk also starts OrderListActivity.
        for (String url : closing) {
            WebActivity c = open("bizUser/findback");
            web(c).getWebViewClient().shouldOverrideUrlLoading(c.findViewById(R.id.mWebView), url);
            assertTrue(url, c.isFinishing());
            if (url.endsWith("taskListApk")) assertEquals(OrderListActivity.class.getName(), next(c));
        }
        // Over all five closings the bus receives only two tags, account_setting then Index, in
        // that order.
        assertEquals(java.util.Arrays.asList("account_setting", "Index"), tags);
        bus.dispose();

        WebActivity d = open("bizUser/findback");
        WebView dv = d.findViewById(R.id.mWebView);
        // Once the view itself has loaded a logout URL, even an ordinary site URL makes the page
        // finish.
        dv.loadUrl("http://h5.example/logout");
        web(d).getWebViewClient().shouldOverrideUrlLoading(dv, "http://h5.example/order");
        assertTrue(d.isFinishing());

        // With a stored token, the app/login URL clears it, finishes the page and starts
        // LoginActivity.
        SPUserInfo.saveUser(Host.app(), "1", "u", "expired", "");
        WebActivity e = open("order/list");
        web(e).getWebViewClient().shouldOverrideUrlLoading(e.findViewById(R.id.mWebView), "http://h5.example/app/login");
        assertTrue(e.isFinishing() && SPUserInfo.getToken(e).isEmpty());
        assertEquals(LoginActivity.class.getName(), next(e));
    }
}
