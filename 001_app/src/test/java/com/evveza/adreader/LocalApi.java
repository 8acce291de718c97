package com.evveza.adreader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evveza.common.http.HttpEngine;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;

// The app's own API on this machine: HttpEngine's base setting points every request here; answer
// maps (path, form body) to the JSON reply, null for {"code":1}. Each request is kept as path?form.
public class LocalApi implements AutoCloseable {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LocalApi(BiFunction<String, String, String> answer) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(path + "?" + form);
            String reply = answer.apply(path, form);
            byte[] body = (reply == null ? "{\"code\":1,\"msg\":\"none\"}" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(HttpEngine.BASE_URL_PROPERTY, baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public long count(String pathEnd) {
        return requests.stream().filter(r -> r.split("\\?")[0].endsWith(pathEnd)).count();
    }

    // Runs the main looper until the condition holds (answers arrive from OkHttp's threads).
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    @Override
    public void close() {
        System.clearProperty(HttpEngine.BASE_URL_PROPERTY);
        server.stop(0);
    }
}
