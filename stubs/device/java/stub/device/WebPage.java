package stub.device;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.htmlunit.BrowserVersion;
import org.htmlunit.Page;
import org.htmlunit.ScriptResult;
import org.htmlunit.StringWebResponse;
import org.htmlunit.WebClient;
import org.htmlunit.WebConnection;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.WebResponseData;
import org.htmlunit.WebWindowEvent;
import org.htmlunit.WebWindowListener;
import org.htmlunit.corejs.javascript.BaseFunction;
import org.htmlunit.corejs.javascript.Context;
import org.htmlunit.corejs.javascript.NativeObject;
import org.htmlunit.corejs.javascript.Scriptable;
import org.htmlunit.corejs.javascript.ScriptableObject;
import org.htmlunit.corejs.javascript.Undefined;
import org.htmlunit.html.HtmlAnchor;
import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlImage;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.util.NameValuePair;
import org.htmlunit.util.UrlUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the phone's web engine (a Robolectric shadow of android.webkit.WebView, named in
 * robolectric.properties): it keeps what Robolectric's ShadowWebView records and hands each page to a headless
 * browser (HtmlUnit). loadUrl fetches through the phone's HTTP proxy setting (http.proxyHost/Port; 127.0.0.1 direct),
 * loadData/loadDataWithBaseURL show their HTML; as the page loads the WebViewClient gets onPageStarted and
 * onPageFinished, the WebChromeClient the title and progress 100, on the main thread; `javascript:` URLs and
 * evaluateJavascript (its callback gets the JSON of the value) run on the page, with the objects of
 * addJavascriptInterface in its window. {@link #text} is the page's text as it is drawn now; {@link #tap} is a finger
 * on one of its images or links.
 */
@Implements(WebView.class)
public class WebPage extends ShadowWebView {

    @RealObject
    private WebView realView;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> interfaces = new LinkedHashMap<>();
    private WebClient browser;
    private String failed;

    /** The text the WebView shows now (null when it shows no page). */
    public static String text(WebView view) {
        Object shadow = Shadow.extract(view);
        if (!(shadow instanceof WebPage)) {
            return null;
        }
        WebPage web = (WebPage) shadow;
        if (web.failed != null) {
            return web.failed;
        }
        Page page = web.browser == null ? null : web.browser.getCurrentWindow().getEnclosedPage();
        // what is drawn: the body (the title is the window's, not the page's)
        String text = page instanceof HtmlPage ? (((HtmlPage) page).getBody() != null ? ((HtmlPage) page).getBody() : (HtmlPage) page).asNormalizedText()
                : page == null || !page.getWebResponse().getContentType().startsWith("text/") ? null
                : page.getWebResponse().getContentAsString();
        return text == null || text.trim().isEmpty() ? null : text.trim();
    }

    /**
     * A finger on the page of a shown WebView under this view: on an image by its alt or as `img#N` (the Nth of the pages'
     * images), or on a link or other element that takes a click by its text (whole, then part). A link to another page goes
     * through the WebViewClient (shouldOverrideUrlLoading, else the view loads it; with no client the phone opens it
     * outside the app); the rest is a click on the page, whose scripts run (and may call the app's objects). False when none.
     */
    public static boolean tap(android.view.View view, String target) {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("img#(\\d+)").matcher(target);
        int skip = nth.matches() ? Integer.parseInt(nth.group(1)) - 1 : 0;
        List<WebPage> webs = new ArrayList<>();
        shown(view, webs);
        for (int pass = 0; pass < 2; pass++) {
            for (WebPage web : webs) {
                Page page = web.browser.getCurrentWindow().getEnclosedPage();
                for (HtmlElement element : ((HtmlPage) page).getBody().getHtmlElementDescendants()) {
                    boolean image = element instanceof HtmlImage;
                    String text = image ? element.getAttribute("alt") : element.asNormalizedText().trim();
                    boolean clickable = image || element instanceof HtmlAnchor || element instanceof HtmlButton || element.hasAttribute("onclick");
                    if (nth.matches() ? image && pass == 0 && skip-- == 0
                            : clickable && (pass == 0 ? target.equals(text) : !text.isEmpty() && text.contains(target))) {
                        web.click(element);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static void shown(android.view.View view, List<WebPage> webs) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        Object shadow = view instanceof WebView ? Shadow.extract(view) : null;
        if (shadow instanceof WebPage && ((WebPage) shadow).browser != null && ((WebPage) shadow).failed == null
                && ((WebPage) shadow).browser.getCurrentWindow().getEnclosedPage() instanceof HtmlPage
                && ((HtmlPage) ((WebPage) shadow).browser.getCurrentWindow().getEnclosedPage()).getBody() != null) {
            webs.add((WebPage) shadow);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            shown(((android.view.ViewGroup) view).getChildAt(i), webs);
        }
    }

    private void click(HtmlElement element) {
        HtmlAnchor link = element instanceof HtmlAnchor ? (HtmlAnchor) element : (HtmlAnchor) element.getEnclosingElement("a");
        String href = link == null ? "" : link.getHrefAttribute().trim();
        try {
            if (href.isEmpty() || href.startsWith("#") || href.startsWith("javascript:")) {
                element.click();
                return;
            }
            String url = ((HtmlPage) element.getPage()).getFullyQualifiedUrl(href).toString();
            WebViewClient client = getWebViewClient();
            if (client == null) {
                realView.getContext().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                        .addCategory(android.content.Intent.CATEGORY_BROWSABLE));
            } else if (!client.shouldOverrideUrlLoading(realView, new Link(url))) {
                realView.loadUrl(url);
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A link the user followed, as the WebViewClient is asked about it. */
    private static final class Link implements android.webkit.WebResourceRequest {
        private final String url;

        Link(String url) {
            this.url = url;
        }

        @Override
        public android.net.Uri getUrl() {
            return android.net.Uri.parse(url);
        }

        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return true;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return new LinkedHashMap<>();
        }
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        if (url != null && url.startsWith("javascript:")) {
            final String script = url.substring("javascript:".length());
            main.post(() -> run(script));
            return;
        }
        // (ShadowWebView's loadUrl(url) comes here too)
        super.loadUrl(url, headers);
        main.post(() -> {
            WebRequest request;
            // as a browser sends it: the characters beyond ASCII percent-encoded in UTF-8
            StringBuilder sent = new StringBuilder();
            for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
                sent.append(b < 0 ? String.format("%%%02X", b & 0xff) : String.valueOf((char) b));
            }
            try {
                request = new WebRequest(new URL(sent.toString()));
            } catch (java.net.MalformedURLException e) {
                show(url, null, null, e);
                return;
            }
            if (headers != null) {
                request.setAdditionalHeaders(headers);
            }
            show(url, request, null, null);
        });
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        String html = "base64".equals(encoding) ? new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8) : data;
        main.post(() -> show("about:blank", null, html, null));
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        String url = baseUrl == null ? "about:blank" : baseUrl;
        main.post(() -> show(url, null, data == null ? "" : data, null));
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        main.post(() -> {
            String json = run("JSON.stringify(eval(" + new com.google.gson.Gson().toJson(script) + "))");
            if (callback != null) {
                callback.onReceiveValue(json == null ? "null" : json);
            }
        });
    }

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    @Implementation
    @Override
    protected void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        interfaces.remove(name);
    }

    @Implementation
    @Override
    protected void destroy() {
        super.destroy();
        if (browser != null) {
            browser.close();
            browser = null;
        }
    }

    /** As the web engine sizes its view: the width it is given, the height of its page's lines (20dp a line) where the layout leaves it so. */
    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        android.util.DisplayMetrics display = realView.getResources().getDisplayMetrics();
        String text = text(realView);
        int lines = text == null ? 0 : text.split("\n").length;
        ReflectionHelpers.callInstanceMethod(engine(), "setMeasuredDimension",
                ReflectionHelpers.ClassParameter.from(int.class, android.view.View.resolveSize(display.widthPixels, widthSpec)),
                ReflectionHelpers.ClassParameter.from(int.class, android.view.View.resolveSize((int) (lines * 20 * display.density), heightSpec)));
    }

    /** As the web engine takes the place its parent lays it out in. */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return ReflectionHelpers.callInstanceMethod(engine(), "super_setFrame", ReflectionHelpers.ClassParameter.from(int.class, left),
                ReflectionHelpers.ClassParameter.from(int.class, top), ReflectionHelpers.ClassParameter.from(int.class, right),
                ReflectionHelpers.ClassParameter.from(int.class, bottom));
    }

    /** WebView's access for its engine to the view it draws in. */
    private Object engine() {
        return ReflectionHelpers.callConstructor(ReflectionHelpers.loadClass(WebView.class.getClassLoader(), "android.webkit.WebView$PrivateAccess"),
                ReflectionHelpers.ClassParameter.from(WebView.class, realView));
    }

    /** Loads a page (a request, or HTML) into the browser, with the page callbacks around it. */
    private void show(String url, WebRequest request, String html, Exception error) {
        WebViewClient client = getWebViewClient();
        if (client != null) {
            client.onPageStarted(realView, url, null);
        }
        failed = null;
        try {
            if (error != null) {
                throw error;
            }
            WebClient web = browser();
            web.getOptions().setJavaScriptEnabled(realView.getSettings().getJavaScriptEnabled());
            if (request != null) {
                web.getPage(web.getCurrentWindow(), request);
            } else {
                URL base = "about:blank".equals(url) ? UrlUtils.URL_ABOUT_BLANK : new URL(url);
                web.loadWebResponseInto(new StringWebResponse(html, base), web.getCurrentWindow());
            }
        } catch (Exception e) {
            failed = "Webpage not available: " + url + " (" + e.getMessage() + ")";
            if (client != null) {
                client.onReceivedError(realView, WebViewClient.ERROR_CONNECT, String.valueOf(e.getMessage()), url);
            }
        }
        realView.requestLayout();
        if (getWebChromeClient() != null) {
            getWebChromeClient().onProgressChanged(realView, 100);
            Page page = browser == null ? null : browser.getCurrentWindow().getEnclosedPage();
            if (page instanceof HtmlPage && failed == null) {
                getWebChromeClient().onReceivedTitle(realView, ((HtmlPage) page).getTitleText());
            }
        }
        if (client != null) {
            client.onPageFinished(realView, url);
        }
    }

    /** Runs a script on the page shown (while JavaScript is on); its value as a string, or null. */
    private String run(String script) {
        Page page = browser == null ? null : browser.getCurrentWindow().getEnclosedPage();
        if (!(page instanceof HtmlPage) || !realView.getSettings().getJavaScriptEnabled()) {
            return null;
        }
        ScriptResult result = ((HtmlPage) page).executeJavaScript(script);
        Object value = result == null ? null : result.getJavaScriptResult();
        return value instanceof CharSequence ? value.toString() : null;
    }

    private WebClient browser() {
        if (browser == null) {
            browser = new WebClient(BrowserVersion.CHROME);
            browser.getOptions().setThrowExceptionOnScriptError(false);
            browser.getOptions().setThrowExceptionOnFailingStatusCode(false);
            browser.getOptions().setPrintContentOnFailingStatusCode(false);
            browser.setWebConnection(new Connection());
            // the app's objects, in each new page's window before its scripts run
            browser.addWebWindowListener(new WebWindowListener() {
                @Override
                public void webWindowOpened(WebWindowEvent event) {
                }

                @Override
                public void webWindowContentChanged(WebWindowEvent event) {
                    Scriptable window = event.getWebWindow().getScriptableObject();
                    if (window == null || interfaces.isEmpty()) {
                        return;
                    }
                    for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
                        ScriptableObject.putProperty(window, entry.getKey(), bridge(entry.getValue(), window));
                    }
                }

                @Override
                public void webWindowClosed(WebWindowEvent event) {
                }
            });
        }
        return browser;
    }

    /** The page's view of an app object: its @JavascriptInterface methods, called with the page's values. */
    private static Scriptable bridge(Object object, Scriptable window) {
        NativeObject bridge = new NativeObject();
        bridge.setParentScope(window);
        bridge.setPrototype(ScriptableObject.getObjectPrototype(window));
        for (Method method : object.getClass().getMethods()) {
            if (!method.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
                continue;
            }
            bridge.put(method.getName(), bridge, new BaseFunction() {
                @Override
                public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        Object arg = i < args.length ? args[i] : Undefined.instance;
                        if (types[i] == boolean.class) {
                            values[i] = Context.toBoolean(arg);
                        } else if (types[i] == int.class) {
                            values[i] = (int) Context.toNumber(arg);
                        } else if (types[i] == long.class) {
                            values[i] = (long) Context.toNumber(arg);
                        } else if (types[i] == double.class || types[i] == float.class) {
                            values[i] = types[i] == float.class ? (Object) (float) Context.toNumber(arg) : (Object) Context.toNumber(arg);
                        } else {
                            values[i] = arg == null || Undefined.isUndefined(arg) ? null : Context.toString(arg);
                        }
                    }
                    try {
                        Object result = method.invoke(object, values);
                        return result == null ? Undefined.instance : result instanceof Number || result instanceof Boolean ? result : result.toString();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e.getCause() == null ? e : e.getCause());
                    }
                }
            });
        }
        return bridge;
    }

    /**
     * The browser's connection: java.net's, which follows the phone's proxy setting as the app's own HTTP clients do
     * (HtmlUnit's Apache client meets Android's old org.apache.http classes here).
     */
    private static final class Connection implements WebConnection {
        @Override
        public WebResponse getResponse(WebRequest request) throws IOException {
            long start = System.currentTimeMillis();
            HttpURLConnection http = (HttpURLConnection) request.getUrl().openConnection();
            http.setInstanceFollowRedirects(false);
            http.setConnectTimeout(20000);
            http.setReadTimeout(20000);
            http.setRequestMethod(request.getHttpMethod().name());
            http.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 15) AppleWebKit/537.36 Chrome/131.0 Mobile Safari/537.36");
            for (Map.Entry<String, String> header : request.getAdditionalHeaders().entrySet()) {
                http.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.getRequestBody() != null) {
                http.setDoOutput(true);
                http.getOutputStream().write(request.getRequestBody().getBytes(request.getCharset()));
            }
            int status = http.getResponseCode();
            InputStream in = status >= 400 ? http.getErrorStream() : http.getInputStream();
            byte[] body = in == null ? new byte[0] : org.apache.commons.io.IOUtils.toByteArray(in);
            List<NameValuePair> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> header : http.getHeaderFields().entrySet()) {
                for (String value : header.getKey() == null ? new ArrayList<String>() : header.getValue()) {
                    headers.add(new NameValuePair(header.getKey(), value));
                }
            }
            String message = http.getResponseMessage();
            http.disconnect();
            return new WebResponse(new WebResponseData(body, status, message == null ? "" : message, headers), request,
                    System.currentTimeMillis() - start);
        }

        @Override
        public void close() {
        }
    }
}
