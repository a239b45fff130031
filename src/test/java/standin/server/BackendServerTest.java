package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The session rule every logged-in job rests on: a login's cookie opens user/myself; a wrong password opens nothing. */
public class BackendServerTest {
    private String cookie;

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    private JsonObject post(String route, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.api.example:5129/apiv2/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String set = c.getHeaderField("Set-Cookie");
        if (set != null) cookie = set.split(";")[0];
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void loginCookieOpensMyselfAndWrongPasswordIsRefused() throws Exception {
        assertEquals(1001, post("user/myself", "{\"portName\":\"android\"}").get("code").getAsInt());
        JsonObject wrong = post("user/login?", "{\"name\":\"zhangsan\",\"password\":\"654321\"}");
        assertEquals(1003, wrong.get("code").getAsInt());
        assertEquals(1001, post("user/myself", "{\"portName\":\"android\"}").get("code").getAsInt());

        assertEquals(1000, post("user/login?", "{\"name\":\"zhangsan\",\"password\":\"123456\"}").get("code").getAsInt());
        assertNotNull(cookie);
        JsonObject me = post("user/myself", "{\"portName\":\"android\"}");
        assertEquals(1000, me.get("code").getAsInt());
        assertEquals("zhangsan", me.getAsJsonObject("data").getAsJsonObject("userInfo").get("user_name").getAsString());

        post("user/logout", "");
        assertEquals(1001, post("user/myself", "{\"portName\":\"android\"}").get("code").getAsInt());
    }
}
