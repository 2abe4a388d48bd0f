package anywheresoftware.b4a.objects;

import android.webkit.WebView;

/** Stand-in for B4A's WebViewWrapper. */
public class WebViewWrapper extends ViewWrapper<WebView> {
    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }

    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    public void Back() {
        getObject().goBack();
    }
}
