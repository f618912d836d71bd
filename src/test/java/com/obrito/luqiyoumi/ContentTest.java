/*
 * Drives the main screen's home, information and mine tabs under Robolectric and checks what each
 * page shows from the test server's data. Each test launches MainActivity through the harness
 * helpers, finds the fragment's view and reads its text fields. Where a result arrives later,
 * waitFor polls for it. The last test swaps the JVM-wide default ProxySelector for one that sends
 * every request to a local server answering 404. It puts the old selector back in a finally block,
 * so later tests reach the real test server again.
 */
package com.obrito.luqiyoumi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.obrito.luqiyoumi.home.HomeFragment;
import com.obrito.luqiyoumi.information.InformationFragment;
import com.obrito.luqiyoumi.mine.MineFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** Customer service, home notices, information and a body without "code". */
public class ContentTest extends AppHarness {

    @Test
    public void homeShowsTheNotices() {
        MainActivity main = launch(MainActivity.class);
        RecyclerView notices = fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(2, notices.getAdapter().getItemCount());
        // The first assertion above expects exactly two rows. getChildAt reads laid-out children,
        // so children 0 and 1 are adapter rows 0 and 1 only while the list is unscrolled.
        View first = notices.getChildAt(0);
        assertEquals("交易时间说明", text(first, R.id.title));
        assertEquals("每天00:00~23:59为交易时间", text(first, R.id.description));
        assertEquals("2026-01-02 09:00:00", text(first, R.id.time));
        assertEquals("平台上线公告", text(notices.getChildAt(1), R.id.title));
    }

    @Test
    public void informationShowsTheTappedItem() {
        MainActivity main = launch(MainActivity.class);
        click(root(main), R.id.btn_information);
        View page = fragment(main, InformationFragment.class).getView();
        // Before any tap, the header already holds the first item's title.
        assertEquals("如何出售大米", text(page, R.id.title));
        RecyclerView items = page.findViewById(R.id.recyclerView);
        assertEquals(3, items.getAdapter().getItemCount());
        // Tapping the third row's title replaces the header, but the change is not immediate, so
        // it is polled rather than asserted at once.
        click(items.getChildAt(2), R.id.title);
        waitFor("item", () -> text(page, R.id.title).equals("如何兑换任务"));
        assertEquals("2026-01-01 10:00:00", text(page, R.id.time));
        assertEquals("在任务页选择兑换任务，输入安全密码即可兑换。", text(page, R.id.content));
    }

    @Test
    public void serviceOpensInWebView() {
        // A fresh user is signed in before launch, so MainActivity starts with a token stored.
        signIn(newUser(""));
        MainActivity main = launch(MainActivity.class);
        click(root(main), R.id.btn_mine);
        click(fragment(main, MineFragment.class).getView(), R.id.ll_service);
        // follow returns the activity the tap started. Its WebView must have loaded the service
        // page under the same base URL the test server listens on.
        Activity web = follow(main);
        WebView view = web.findViewById(R.id.wv_webaty);
        assertEquals(server.baseUrl() + "/service.html", shadowOf(view).getLastLoadedUrl());
    }

    /** A proxy answering a plain 404 page: the home refresh ends through onError and keeps its list. */
    @Test
    public void aBodyWithoutCodeGoesToOnError() throws IOException {
        MainActivity main = launch(MainActivity.class);
        View page = fragment(main, HomeFragment.class).getView();
        SmartRefreshLayout smart = page.findViewById(R.id.smart);
        // Counts requests that reach the proxy, proving the refresh really went through it before
        // the state check below.
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back later through getAddress. A
        // backlog of 0 takes the system default.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            asked.incrementAndGet();
            // The request body is drained before replying, so the client finishes sending.
            ex.getRequestBody().readAllBytes();
            byte[] body = "Not Found".getBytes();
            // A fixed-length 404 with a plain-text body carries no JSON and no code field, which
            // is the case under test.
            ex.sendResponseHeaders(404, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        proxy.start();
        // The default selector is JVM-wide. It is saved here and restored in finally; otherwise
        // later tests would keep sending requests to a stopped proxy.
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI, whatever its host, is sent through the local server as an HTTP proxy.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, proxy.getAddress()));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            smart.autoRefresh();
            // The two waits run in order: first that a request reached the proxy, then that the
            // layout returned to RefreshState.None. Together they show the refresh finished,
            // rather than never having started.
            waitFor("the proxy", () -> asked.get() > 0);
            waitFor("refresh ended", () -> smart.getState() == RefreshState.None);
        } finally {
            ProxySelector.setDefault(before);
            proxy.stop(0);
        }
        // The two notices loaded at launch are still there, so the error path did not clear the
        // list.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
