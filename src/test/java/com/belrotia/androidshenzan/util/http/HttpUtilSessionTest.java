/*
 * Starts a local HttpServer and routes HttpUtil's requests to it by setting the JVM's HTTP proxy
 * properties. The server records each request's method, path, query, Cookie header and body. The
 * login reply sets a session cookie, and the test checks that HttpUtil keeps it as its session id
 * and sends it on later GET and POST requests. HttpUtil.sessionId and the proxy properties are
 * global, so both are reset before the requests and restored in finally, keeping other tests
 * unaffected.
 */
package com.belrotia.androidshenzan.util.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The session cookie of a reply is kept and sent with the next requests; POST sends the JSON as the
 * body, GET as the query parameter data; routes are trimmed.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilSessionTest {

    @Test
    public void sessionCookieIsCapturedAndResent() throws Exception {
        final List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                InputStream in = ex.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                // The body is read to its end so that POST bodies can be compared as text.
                for (int n; (n = in.read(b)) != -1; ) body.write(b, 0, n);
                seen.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " q=" + ex.getRequestURI().getQuery()
                        + " cookie=" + ex.getRequestHeaders().getFirst("Cookie") + " body=" + body.toString("UTF-8"));
                if (ex.getRequestURI().getPath().endsWith("login")) {
                    // Only the login path sets the cookie, so any cookie on later requests can
                    // only come from the copy HttpUtil stored.
                    ex.getResponseHeaders().add("Set-Cookie", "SID=abc123; Path=/; HttpOnly");
                }
                byte[] out = "{\"code\":1000,\"message\":\"成功\"}".getBytes("UTF-8");
                ex.sendResponseHeaders(200, out.length);
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        // The old values are saved so they can be restored when the test ends, or cleared if they
        // were unset.
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // Cleared first, so a session left by another test cannot make the first request carry a
        // cookie.
        HttpUtil.sessionId = null;
        try {
            assertEquals("{\"code\":1000,\"message\":\"成功\"}", HttpUtil.commitDataByPost("user/login", "{\"name\":\"a\"}"));
            // Only the name=value part is kept; Path and HttpOnly are dropped.
            assertEquals("SID=abc123", HttpUtil.getSessionId());
            // The trailing space in the route is trimmed, and the JSON goes out as the data query
            // parameter.
            HttpUtil.commitDataByGet("Collect/removeHistory ", "{\"id\":1}");
            // A prefixed URL with null data is sent as a POST with an empty body, still carrying
            // the cookie.
            HttpUtil.commitDataByPostUrl(AppInterface.getPrefixUrl("user/myself"), null);

            // Routes get the /apiv2/ prefix. The login POST has no cookie yet and carries the JSON
            // as its body.
            assertEquals("POST /apiv2/user/login q=null cookie=null body={\"name\":\"a\"}", seen.get(0));
            assertEquals("GET /apiv2/Collect/removeHistory q=data={\"id\":1} cookie=SID=abc123 body=", seen.get(1));
            assertEquals("POST /apiv2/user/myself q=null cookie=SID=abc123 body=", seen.get(2));
        } finally {
            server.stop(0);
            HttpUtil.sessionId = null;
            restore("http.proxyHost", host);
            restore("http.proxyPort", port);
        }
    }

    private static void restore(String key, String value) {
        // A null value means the property was unset before, so it is cleared rather than set.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
