/*
 * Shows a web page in a WebView. Callers launch it through start, which packs the URL, the titles,
 * the header and share flags, and the share texts into Intent extras. initView reads those extras
 * and sets up the header's back, close and share buttons. On API 17 and above it then calls
 * initWebView, which configures settings, exposes JsOperation to page scripts as "Android" and
 * installs the two clients. Full-screen video is a custom view in a FullscreenHolder laid over the
 * decor view. Back handling exits that first, then walks web history, then finishes. JsOperation
 * is also an EventBus subscriber that pushes the user's uid to the page after login, and onDestroy
 * unregisters it before destroying the WebView.
 */
package com.client.ytkorean.module_experience.ui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.umeng.analytics.MobclickAgent;
import com.ytejapanese.client.module_experience.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MvpWebViewActivity extends BaseActivity<MvpWebViewPresenter> implements MvpWebViewConstract.View {

    @BindView(R.id.wv_m)
    public WebView wvM;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_headback)
    public TextView tvHeadback;
    @BindView(R.id.ll_headall)
    public LinearLayout headAll;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_left2)
    public ImageView ivLeft2;

    @BindView(R.id.pb_uploadpaper)
    public ProgressBar progressBar;

    public String webUrl;
    public String webTitle;
    public String tag = "MvpWebViewActivity";
    /**
     * Starts as the caller's share title. onReceivedTitle may replace it with the page title when
     * webTitle equals the app name.
     */
    public String shareTitle;
    /**
     * customViewCallback, fullscreenHolder and customView are non-null only while a full-screen
     * custom view is shown. customView being non-null is the test that back handling uses.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public android.widget.FrameLayout fullscreenHolder;
    public View customView;
    /**
     * Stays null when initWebView never ran, which happens below API 17. That is why onDestroy
     * checks it before unregistering.
     */
    private JsOperation jsOperation;

    @Override
    public MvpWebViewPresenter createPresenter() {
        return new MvpWebViewPresenter(this);
    }


    /**
     * Delegates with empty bottomContent and wxCode.
     */
    public static void start(Context context,
                             @NonNull String webUrl,
                             @NonNull String webTitle,
                             boolean showTitle,
                             boolean showShareBtn,
                             String shareTitle,
                             String shareDesc) {
        start(context, webUrl, webTitle, showTitle, showShareBtn, shareTitle, shareDesc, "", "");
    }


    public static void start(Context context,
                             @NonNull String webUrl,
                             @NonNull String webTitle,
                             boolean showTitle,
                             boolean showShareBtn,
                             String shareTitle,
                             String shareDesc,
                             String bottomContent,
                             String wxCode) {
        // These extra keys must match the keys initView reads.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, MvpWebViewActivity.class);
        bundle.putString("webUrl", webUrl);
        bundle.putString("webTitle", webTitle);
        bundle.putBoolean("showTitle", showTitle);
        bundle.putBoolean("showShareBtn", showShareBtn);
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("shareDesc", shareDesc);
        bundle.putString("bottomContent", bottomContent);
        bundle.putString("wxCode", wxCode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mvp_webview;
    }

    @Override
    public void initView() {
        ivLeft2.setVisibility(View.VISIBLE);
        ivLeft2.setImageResource(R.drawable.close_b191013);
        ivLeft2.setOnClickListener(v -> finish());

        webUrl = getIntent().getStringExtra("webUrl");
        webTitle = getIntent().getStringExtra("webTitle");
        shareTitle = getIntent().getStringExtra("shareTitle");
        String shareDesc = getIntent().getStringExtra("shareDesc");
        // Both flags default to true when the extra is absent, for example when the activity is
        // opened by an Intent that was not built by start.
        boolean showShareBtn = getIntent().getBooleanExtra("showShareBtn", true);
        boolean showTitle = getIntent().getBooleanExtra("showTitle", true);

        String bottomContent = getIntent().getStringExtra("bottomContent");
        String wxCode = getIntent().getStringExtra("wxCode");

        // Order matters: close full-screen video first, then go back in web history, and finish
        // only when there is no history left.
        ivLeft.setOnClickListener(v -> {
            if (customView != null) {
                exitFullscreen();
                return;
            }
            if (wvM.canGoBack()) {
                wvM.goBack();
            } else {
                finish();
            }
        });
        tvTitle.setText(webTitle);

        headAll.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        ivRight.setVisibility(showShareBtn ? View.VISIBLE : View.GONE);
        ivRight.setImageResource(R.drawable.share190805);
        ivRight.setColorFilter(Color.BLACK);
        // Chooses the share text. If shareTitle is empty, it shares webTitle with the current URL
        // as the description. If shareTitle is set but shareDesc is empty, it uses shareTitle with
        // the URL. If both are set, it uses shareTitle with shareDesc.
        ivRight.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "home_clockin_wx_share");

            if (TextUtils.isEmpty(shareTitle)) {
                ShowPopWinowUtil.showShareLink(this, wvM.getUrl(), webTitle, wvM.getUrl(), R.mipmap.ic_launcher_share);
            } else {
                if (TextUtils.isEmpty(shareDesc)) {
                    ShowPopWinowUtil.showShareLink(this, wvM.getUrl(), shareTitle, wvM.getUrl(), R.mipmap.ic_launcher_share);
                } else {
                    ShowPopWinowUtil.showShareLink(this, wvM.getUrl(), shareTitle, shareDesc, R.mipmap.ic_launcher_share);
                }
            }
        });

        // Below API 17 the WebView gets no settings, no clients and no URL, and jsOperation stays
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            initWebView();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onDestroy() {
        // Unregistering before the WebView is destroyed stops a later login event from reaching
        // sendUidToWeb and posting to a destroyed view.
        if (jsOperation != null && EventBus.getDefault().isRegistered(jsOperation)) {
            EventBus.getDefault().unregister(jsOperation);
        }
        // Loading stops and both clients are detached before destroy, so no callback reaches the
        // activity afterwards. wvM is null from here on, so nothing later may touch it.
        wvM.stopLoading();
        wvM.setWebChromeClient(null);
        wvM.setWebViewClient(null);
        wvM.destroy();
        wvM = null;
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is always consumed. It follows the same order as the ivLeft click:
            // close the custom view, then go back in history, then finish.
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    exitFullscreen();
                    return true;
                }
                if (wvM.canGoBack()) {
                    wvM.goBack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        wvM.onPause();
        // pauseTimers is process-wide and affects every WebView, so it is paired with resumeTimers
        // in onResume.
        wvM.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        wvM.onResume();
        wvM.resumeTimers();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shared match-parent params, used both for the custom view inside the holder and for the
     * holder inside the decor view.
     */
    public static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Only one custom view is shown at a time. A second request is answered at once through its
     * own callback and does not replace the first.
     */
    public final void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // 1. Stash the current state
        customView = view;

        // 2. Stash the custom view callback
        customViewCallback = callback;

        // 3. Add the custom view to the view hierarchy
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // The holder is black and swallows touches, so taps do not reach the page underneath while
        // video is full screen.
        fullscreenHolder = new FullscreenHolder(this);
        fullscreenHolder.addView(customView, fullScreenParams);
        decorView.addView(fullscreenHolder, fullScreenParams);

        // 4. Change the state of the window
        setFullscreen(false);

    }

    public static class FullscreenHolder extends android.widget.FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Returning true consumes every touch event that reaches the holder.
            return true;
        }
    }

    /**
     * customViewCallback is set together with customView, so it is non-null whenever this passes
     * the early return.
     */
    public final void exitFullscreen() {
        // nothing to do when no custom view is shown
        if (customView == null) {
            return;
        }
        // 1. Restore the window state
        setFullscreen(true);
        // 2. Remove the custom view from the view hierarchy
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // The holder is removed and the fields cleared before the callback is notified. A
        // re-entrant call then sees customView as null and returns at once.
        decorView.removeView(fullscreenHolder);
        fullscreenHolder = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        // 3. Show the original view
        wvM.setVisibility(View.VISIBLE);
    }

    public final void setFullscreen(boolean fullscreen) {
        // The flag is set only when the argument is false. For example, showCustomView calls
        // setFullscreen(false), so bits equals FLAG_FULLSCREEN and the window goes full screen.
        // exitFullscreen calls setFullscreen(true), so bits is 0 under the FLAG_FULLSCREEN mask
        // and the flag is cleared.
        int bits = fullscreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(bits, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @SuppressLint({"AddJavascriptInterface", "WrongViewCast", "SetJavaScriptEnabled"})
    public void initWebView() {

        wvM.loadUrl(webUrl);
        WebSettings webSettings = wvM.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);//设置网页图片是否加载 。设为否才能加载图片
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "alpacakorean");//标识是我们的app
        webSettings.setDomStorageEnabled(true);//启用或禁用H5(HTML5)特有的web存储API localStorage and sessionStorage
        webSettings.setMediaPlaybackRequiresUserGesture(false);//如果不设置此项 网页视频不能自动播放
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setSupportZoom(true);//是否支持缩放 , 默认TRUE
        webSettings.setLoadWithOverviewMode(true);//适配手机宽度大小
        // Every load goes to the network and never to the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode exists only from API 21 (LOLLIPOP), hence the guard.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The same object serves two roles. Page scripts call it as window.Android, and EventBus
        // delivers login events to it.
        jsOperation = new JsOperation(this);
        wvM.addJavascriptInterface(jsOperation, "Android");
        if (!EventBus.getDefault().isRegistered(jsOperation)) {
            EventBus.getDefault().register(jsOperation);
        }
        WebViewClient webViewClient = new WebViewClient() {

            // Runs after every finished load, including back navigations. The injected script
            // calls play() on audio elements only.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                /**
                 * 使WebView自动播放
                 */
                view.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('audio'); for(var i=0;i<videos.length;i++){videos[i].play();}})()");

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The BaseApplication flag picks the behaviour. When it is set, the user chooses
                // to proceed or cancel in a dialog, and the back key also cancels. Otherwise
                // WebViewClient's default handling applies. When the activity is finishing, the
                // dialog is skipped and the request is cancelled, so the handler still gets an
                // answer.
                if (BaseApplication.showSslErrorDialog) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MvpWebViewActivity.this);
                    String message = "ssl证书验证失败";
                    builder.setMessage(message);
                    builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Reacting only to ACTION_UP means one back press cancels once, not
                            // once for the down event and again for the up event.
                            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                handler.cancel();
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    if (!isFinishing()) {
                        dialog.show();
                    } else {
                        handler.cancel();
                    }
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            // The request-based overload exists from API 21. The string overload below serves
            // older versions. Both pass the URL string to AppUtils, whose result decides whether
            // the WebView loads it.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return AppUtils.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return AppUtils.shouldOverrideUrlLoading(view, url);
            }


        };
        wvM.setWebViewClient(webViewClient);
        wvM.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and otherwise shown with the current percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The share title follows the page title only when the caller passed the app name
                // as webTitle.
                if (webTitle != null && !TextUtils.isEmpty(webTitle) && webTitle.equals(getResources().getString(R.string.app_name))) {
                    shareTitle = title;
                }
                // The header shows the page title only when no webTitle was passed or it equals
                // the app name. Titles that are a substring of the current URL are skipped.
                if (TextUtils.isEmpty(webTitle) || webTitle.equals(getResources().getString(R.string.app_name))) {
                    if(!view.getUrl().contains(title)){
                        tvTitle.setText(title);
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                try {

                    // The launcher icon serves as the video poster. If decoding throws, the
                    // default poster is used.
                    Bitmap bmp = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
                    return bmp;
                } catch (Exception e) {
                    return super.getDefaultVideoPoster();
                }
            }

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame, so no loading indicator is drawn while video buffers.
                FrameLayout frameLayout = new FrameLayout(MvpWebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Orientation is forced to landscape after the custom view is attached, and
                // onHideCustomView forces portrait after it is removed.
                showCustomView(view, callback);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                exitFullscreen();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        // Loads with the settings, the JS bridge and both clients in place.
        wvM.loadUrl(webUrl);
    }

    public class JsOperation {
        private JsOperation(Activity activity) {

        }

        @JavascriptInterface
        public void openUrl(String url) {
            // Called from page script as Android.openUrl(url) and opened through AppUtils.
            AppUtils.openWeb(getContext(), url);
        }

        @JavascriptInterface
        public void webfinish() {
            finish();
        }

        @JavascriptInterface
        public void webNeedLoginMessage() {
            // Replies only when the user is logged in and has a non-empty uid. Otherwise the page
            // gets nothing until loginSuc fires.
            if (BaseApplication.isLogin(getContext()) && !TextUtils.isEmpty(UserInfoUtils.getUserInfo().getUid())) {
                sendUidToWeb();
            }
        }

        public final void sendUidToWeb() {
            // JavascriptInterface methods run on a WebView background thread, so the script is
            // posted to the view's UI thread, where evaluateJavascript must be called. The uid is
            // placed inside a single-quoted argument to the page's getUidFromApp.
            wvM.post(new Runnable() {
                @Override
                public void run() {
                    wvM.evaluateJavascript("javascript:getUidFromApp('" + UserInfoUtils.getUserInfo().getUid() + "')", null);
                }
            });

        }

        /**
         * Delivered on the main thread after a LoginSuccessEvent. It sends the uid without the
         * login check that webNeedLoginMessage makes.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void loginSuc(LoginSuccessEvent event) {
            //登录成功发送uid给web
            sendUidToWeb();
        }

    }
}
