/*
 * Serves a body chosen per test from a JDK HttpServer on a free local port, and reads it through
 * the Retrofit that ApiClient builds for that URL. Each test sets the body, then checks the parsed
 * Numbers or the token header the server saw.
 */
package com.client.ytkorean.library_base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.BaseData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * Responses read through ApiClient: numbers that come as "" or null read as the adapters mean
 * (a string is 0, null stays null or leaves a primitive at 0), and each request carries the token.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Every field starts at -1, so a 0 or null after parsing shows that the reader wrote it.
     */
    public static class Numbers extends BaseData {
        public int count = -1;
        public Integer total = -1;
        public float score = -1f;
        public Float rate = -1f;
    }

    interface Service {
        @GET("api/test/numbers")
        Observable<Numbers> numbers();
    }

    private HttpServer server;
    private String body;
    private String tokenSeen;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which fetch reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/test/numbers", exchange -> {
            // getFirst gives null when the request has no token header.
            tokenSeen = exchange.getRequestHeaders().getFirst("token");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
        BaseApplication.token = "";
    }

    private Numbers fetch(String json) {
        // The handler reads body at request time, so it is set just before the request.
        body = json;
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // blockingFirst waits for the one response, which keeps each test synchronous.
        return ApiClient.getRetrofit(url).create(Service.class).numbers().blockingFirst();
    }

    @Test
    public void emptyAndNullNumbers() {
        Numbers numbers = fetch("{\"code\":0,\"msg\":\"success\",\"count\":\"\",\"total\":null,\"score\":\"\",\"rate\":null}");
        assertEquals("success", numbers.getMsg());
        // count "" reads as 0 and total null stays null; score and rate below follow the same two
        // rules.
        assertEquals(0, numbers.count);
        assertNull(numbers.total);
        assertEquals(0f, numbers.score, 0f);
        assertNull(numbers.rate);

        numbers = fetch("{\"count\":\"12\",\"total\":7,\"score\":1.5,\"rate\":null,\"code\":null}");
        // A quoted "12" also reads as 0: the string does not give its digits here.
        assertEquals(0, numbers.count);
        assertEquals(Integer.valueOf(7), numbers.total);
        assertEquals(1.5f, numbers.score, 0f);
        // A null code reads as 0 through getCode.
        assertEquals(0, numbers.getCode());
    }

    @Test
    public void requestCarriesToken() {
        BaseApplication.token = "";
        fetch("{}");
        // An empty token sends no token header at all.
        assertNull(tokenSeen);
        BaseApplication.token = "t-123";
        fetch("{}");
        assertEquals("t-123", tokenSeen);
    }
}
