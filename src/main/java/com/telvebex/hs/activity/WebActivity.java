/*
 * Hosts a WebView that opens the H5 site through a login redirect URL carrying the stored token,
 * then decides for each navigation whether to return to a native screen, hand off to another app,
 * or reload inside the WebView with extra query parameters. The page calls back into the activity
 * through the JavaScriptInterface bridge: takePhoto stores a tag and offers camera or album, and
 * the picked image returns through onActivityResult. upLoad then decodes, recompresses and saves
 * the image to a cache file and passes its path to the presenter. The presenter's upLoadSuccess
 * callback sends the result and the stored tag back to the page. image_path, imageUri, temporary
 * and bm carry state between these steps.
 */
package com.telvebex.hs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.telvebex.hs.R;
import com.telvebex.hs.base.BaseActivity;
import com.telvebex.hs.contract.WebViewContract;
import com.telvebex.hs.event.EventTag;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;
import com.telvebex.hs.listener.DialogImgSearchListener;
import com.telvebex.hs.presenter.WebViewPresenterImpl;
import com.telvebex.hs.tools.BitMapUtils;
import com.telvebex.hs.tools.RealPathFromURI;
import com.telvebex.hs.tools.SDCardUtil;
import com.telvebex.hs.tools.SPUserInfo;
import com.telvebex.hs.tools.SdkVersionUtils;
import com.telvebex.hs.tools.StringUtil;
import com.telvebex.hs.widget.DialogImgSearch;
import com.telvebex.hs.widget.ToastWidget;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity<WebViewContract.View, WebViewPresenterImpl>
        implements WebViewContract.View {

    /**
     * Both extras are read back in initUiAndListener: url is the page path that gets wrapped in
     * the login redirect, and currentCoordinate is appended to every in-site navigation.
     */
    public static void start(Context context, String url, String currentCoordinate) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_CURRENTCOORDINATE, currentCoordinate);
        context.startActivity(intent);
    }

    private static final String KEY_URL = "url";

    private static final String KEY_CURRENTCOORDINATE = "currentCoordinate";

    private WebView mWebView;

    /**
     * Request codes that onActivityResult switches on, one for the album picker and one for the
     * camera.
     */
    private final static int ACTIVITY_GET_IMAGE = 1;
    private final static int OPEN_CARNERA = 2;

    /**
     * Holds the last bitmap built by upLoad so that onDestroy can recycle it.
     */
    Bitmap bm;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarColor() {
        return false;
    }

    @Override
    public WebViewPresenterImpl createPresenter() {
        return new WebViewPresenterImpl(this);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_web;
    }

    @Override
    public WebViewContract.View createView() {
        return this;
    }

    /**
     * Tag the page passed to takePhoto, returned as the second argument of upLoadSuccess; each
     * takePhoto call overwrites it, so only the latest request's tag is sent back.
     */
    String temporary;

    public static final String IMAGE_PATH = "image_path";

    @Override
    public void upLoadSuccess(String s) {
        // Calls the page's global upLoadSuccess function by loading a javascript: URL, with the
        // presenter result and the stored tag each placed inside a single-quoted string literal.
        mWebView.loadUrl("javascript:upLoadSuccess('" + s + "','" + temporary + "')");

    }

    ProgressBar pBar;
    boolean hasInstalledApp;
    @Override
    public void initUiAndListener() {

        hasInstalledApp = isWeixinAvilible(context);
        pBar = findViewById(R.id.pBar);

        mWebView = findViewById(R.id.mWebView);
        initWebViewSettings();
        String url = getIntent().getStringExtra(KEY_URL);
        currentCoordinate = getIntent().getStringExtra(KEY_CURRENTCOORDINATE);
        // Without a stored token the login screen is started, except for the "bizUser/findback"
        // path, which opens without login; finish() only schedules closing, so the URL below is
        // still built and loaded.
        if (StringUtil.isEmpty(SPUserInfo.getToken(this)) && !"bizUser/findback".equals(url)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        String token = SPUserInfo.getToken(this);
        BASE_URL = new StringBuffer("https://h5.example/").append("logintoh5?sid=").append(token).append("&url=").append(Uri.encode(url)).toString();

        // The cookie is written before loadUrl so the first request for BASE_URL already carries
        // it.
        syncCookie(this, BASE_URL);//配置cookie
        mWebView.loadUrl(BASE_URL);

    }

    /**
     * Full entry URL built in initUiAndListener, used for both the cookie and the first load.
     */
    String BASE_URL = "";

    @SuppressLint("AddJavascriptInterface")
    private void initWebViewSettings() {
        // 声明WebSettings子类
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("User-Agent:Android");//设置客户端ua
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭缓存
        mWebView.getSettings().setAllowFileAccess(true);//启动file协议

        // Exposes the bridge to page scripts as the global JSInterface; only its methods marked
        // @JavascriptInterface can be called from JavaScript.
        JSInterface = new JavaScriptInterface(this);
        mWebView.addJavascriptInterface(JSInterface, "JSInterface");
        mWebView.getSettings().setAppCacheEnabled(true);//是否使用缓存
        mWebView.getSettings().setDomStorageEnabled(true);//DOM Storage
        mWebView.getSettings().setDatabaseEnabled(true);  //开启 database storage API 功能
        // Intercepts navigations the page starts; loadUrl calls made from Java, like the first one
        // in initUiAndListener, do not pass through shouldOverrideUrlLoading.
        mWebView.setWebViewClient(new WebViewClient() {
            // Sent as the Referer header on every reload this client issues itself.
            String referer = "http://h5.example";

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map extraHeaders = new HashMap();
                extraHeaders.put("Referer", referer);
                if (mWebView.getUrl().contains("logout")) {
                    finish();
                }
                else if (url.contains("app/login")) {
                    // Stored user data is cleared before the login screen opens, so the next start
                    // of this activity finds no token.
                    SPUserInfo.clearUser(context);
                    startActivity(new Intent(WebActivity.this, LoginActivity.class));
                    finish();
                } else if (url.contains("/taskListApk")) {
                    OrderListActivity.start(WebActivity.this, "", "");
                    finish();
                } else if (url.contains("/personalCenterApk")) {
                    // Posts an RxBus event and closes; the screen switch is left to whoever
                    // listens for that tag.
                    RxBus.getDefault().post(new TagEvent(EventTag.ACCOUNT_SETTING, ""));
                    finish();
                } else if (url.contains("/indexApk")) {
                    RxBus.getDefault().post(new TagEvent(EventTag.INDEX, ""));
                    finish();
                }else if (url.contains("alipays://platformapi")){
                    // The custom scheme is handed to whichever installed app registered it, and
                    // the WebView stays on the current page.
                    Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }else if (url.contains("/loginApk")) {
                    finish();
                }else if (url.contains("wx.tenpay.com")) {
                    // Kept inside the WebView but reloaded with the Referer header, without the
                    // device and coordinate parameters.
                    view.loadUrl(url,extraHeaders);

                }else if (url.startsWith("weixin://")) {
                    // Uses the install check made in initUiAndListener; without the app only a
                    // toast is shown.
                    if (hasInstalledApp) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ToastWidget.show(context, "未检测到微信客户端.");
                    }
                }else  if (url.startsWith("tel:")) {
                       Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                       startActivity(intent);
                } else if (url.contains("/recharge/return")) {
                    view.loadUrl(url,extraHeaders);

                } else if (url.contains("/informationListApk")) {
                    finish();
                } else if (!"h5.example".equals(Uri.parse(url).getHost())) {
                    // Only the app's own pages get the JS bridge; other sites open in the browser.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    if (url.contains("?")) {
                        url += "&device=android&currentCoordinate=" + currentCoordinate;
                        view.loadUrl(url,extraHeaders);

                    } else {
                        url += "?device=android&currentCoordinate=" + currentCoordinate;
                        view.loadUrl(url,extraHeaders);
                    }
                }
                // Returning true tells the WebView the app handled the URL, so every navigation
                // that stays in the WebView goes through one of the view.loadUrl calls above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());

    }


    /**
     * 加入cookie
     *
     * @param context
     * @param url
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void syncCookie(Context context, String url) {
        try {
            // CookieSyncManager.createInstance must run before getInstance is called further down,
            // or getInstance throws IllegalStateException.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Existing cookies are removed first, so the URL is left with only the cookie written
            // below.
            cookieManager.removeSessionCookie();//移除
            cookieManager.removeAllCookie();
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                Log.d("oldCookie", oldCookie);
            }

            // Builds one cookie string of the form "JSESSIONID=...;domain=...;path=..." and sets
            // it for the entry URL.
            StringBuilder sbCookie = new StringBuilder();
            sbCookie.append(String.format("JSESSIONID=%s", "INPUT YOUR JSESSIONID STRING"));
            sbCookie.append(String.format(";domain=%s", "INPUT YOUR DOMAIN STRING"));
            sbCookie.append(String.format(";path=%s", "INPUT YOUR PATH STRING"));
            String cookieValue = sbCookie.toString();
            cookieManager.setCookie(url, cookieValue);
            CookieSyncManager.getInstance().sync();
            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                Log.d("newCookie", newCookie);
            }
        } catch (Exception e) {
            // Any failure is only logged, so the page still loads, without the cookie.
            Log.e("failed", e.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or capture does nothing; image_path keeps whatever value it had.
        if (resultCode != RESULT_OK) {//此处的 RESULT_OK 是系统自定义得一个常量
            return;
        }
        switch (requestCode) {

            case ACTIVITY_GET_IMAGE:


                if (data == null) {
                    return;
                }
                // The picked item comes back as a content Uri and is turned into a file path,
                // because upLoad reads the image from a path.
                imageUri = data.getData();
                image_path = RealPathFromURI.getRealPathFromURI(WebActivity.this, imageUri);
                Log.e(null, "选择照片获得路径：" + image_path);
                upLoad();//上传操作

                break;
            // The camera returns no data here: the photo was written to the image_path chosen in
            // openCarmera, and the scan broadcast makes it show up in the gallery.
            case OPEN_CARNERA:
                //直接通知相册更新
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(new File(image_path)));
                Log.e(null, "拍照获得路径：" + image_path);
                this.sendBroadcast(mediaScanIntent);
                // After the upload the case falls through to default, which only breaks.
                upLoad();//上传操作
            default:
                break;
        }
    }

    private void upLoad() {
        // Reads the image at image_path through BitMapUtils, then recompresses it with quality
        // argument 50; if saving fails the presenter is not called and the page gets no
        // upLoadSuccess callback.
        bm = BitMapUtils.getLoacalBitmapFromPath(image_path, this, 500);//压缩图片到要求尺寸
        bm = BitMapUtils.compressQuality(bm, 50);
        File file = saveBitmapFile(bm, context);
        if (file != null) {
            presenter.upLoad(file.getPath());
        }
    }

    public static File saveBitmapFile(Bitmap bitmap, Context context) {
        // The file is named after the current time in milliseconds, so two saves in the same
        // millisecond write to the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(getDiskCacheDir(context), fileName);
        try {
            file.createNewFile();
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                // Written at JPEG quality 100, so the file only shrinks by as much as the bitmap
                // passed in was already reduced.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException gives null, which upLoad treats as nothing to upload.
            return null;
        }
        return file;
    }

    public static String getDiskCacheDir(Context context) {
        Context applicationContext = context.getApplicationContext();
        String cachePath;
        // Uses app-specific external storage when it is mounted or not removable: the Pictures
        // folder under getExternalFilesDir on Android 10 and up, the external cache below that,
        // and the internal cache when neither condition holds.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            if (SdkVersionUtils.checkedAndroid_Q()) {//android10
                cachePath = applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();//android10规定的路径
            } else {
                cachePath = applicationContext.getExternalCacheDir().getPath();
            }

        } else {
            cachePath = applicationContext.getCacheDir().getPath();
        }
        return cachePath;
    }

    private String filename;
    /**
     * Creates DCIM/<yyyyMMddHHmmss>.jpg and stores its path in image_path before starting the
     * camera, because onActivityResult reads the photo back from that path; two shots in the same
     * second share the name and the older file is deleted.
     */
    private void openCarmera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            /**
             * 判断内存卡是否可用，可用的话就进行存储操作
             * */
            if (SDCardUtil.isSDCardFull()) {
                ToastWidget.show(this, "SD卡，满了");
            } else {
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                //用日期作为文件名
                Date d = new Date(System.currentTimeMillis());
                filename = df.format(d);

                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File file = new File(dir, filename+".jpg");
                image_path = file.getPath();
                try {
                    if (file.exists()) {
                        //如果已经存在，先删除文件
                        file.delete();
                    }

                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    openCameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageUri = FileProvider.getUriForFile(WebActivity.this, getPackageName() + ".fileprovider", file);
                } else {
                    imageUri = Uri.fromFile(file);
                }
                // EXTRA_OUTPUT makes the camera write the full photo into the prepared file.
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(openCameraIntent, OPEN_CARNERA);
            }

        } else {

            ToastWidget.show(this, "无内存卡");
        }
    }
    /**
     * Its methods are invoked from page JavaScript through the name registered in
     * initWebViewSettings.
     */
    public class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void takePhoto(final String temporary) {
            //拍照
            WebActivity.this.temporary = temporary;

            final DialogImgSearch dialogImgSearch = new DialogImgSearch(WebActivity.this);
            // Each choice starts an activity for result: the camera with OPEN_CARNERA, the album
            // with ACTIVITY_GET_IMAGE.
            dialogImgSearch.setDialogImgSearchListener(new DialogImgSearchListener() {
                @Override
                public void clickCamera() {
                    openCarmera();
                }

                @Override
                public void clickPic() {
                    openAlbum();
                }
            });
            dialogImgSearch.show(getSupportFragmentManager(), "WebActivity");

        }


        @JavascriptInterface
        public void loginOut() {


        }

        @JavascriptInterface
        public void cacheUser(String phone, String token) {

        }

        @JavascriptInterface
        public void appPay(String info) {
            try {
                JSONObject jsonObject = new JSONObject(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Reference to the bridge object registered with the WebView.
     */
    JavaScriptInterface JSInterface;

    /**
     * Limits the album picker to JPEG images.
     */
    private String MIME_TYPE_IMAGE = "image/jpeg";

    /**
     * Replaced by the start() extra in initUiAndListener and appended to in-site URLs in
     * shouldOverrideUrlLoading.
     */
    String currentCoordinate = "";

    /**
     * Set by both image sources: openCarmera fills both fields before capture, and the album
     * result fills them before upLoad reads image_path.
     */
    private Uri imageUri;
    String image_path;

    private void openAlbum() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks only for items that can be opened as a
        // stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(MIME_TYPE_IMAGE);
        startActivityForResult(intent, ACTIVITY_GET_IMAGE);
    }

    @Override
    protected void onDestroy() {
        // Frees the last upload bitmap, then posts WEB_VIEW_CLOSE before the base class tears
        // down.
        if (null != bm) {
            if (!bm.isRecycled()) {
                bm.recycle();
                bm = null;
            }
        }
        RxBus.getDefault().post(new TagEvent(EventTag.WEB_VIEW_CLOSE));
        super.onDestroy();
    }

    /**
     * 判断是否安装微信.
     *
     * @param context
     * @return
     */
    public static boolean isWeixinAvilible(Context context) {
        // Walks the full installed-package list looking for the exact name; a null list gives
        // false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
