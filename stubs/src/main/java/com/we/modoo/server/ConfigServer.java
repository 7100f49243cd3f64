// Small working replacement for the app's cloud-config server and its install-source (organic)
// server, neither of which can be had here. Data: resource com/we/modoo/server/servers.json.
package com.we.modoo.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Serves GET /v1/app/{alias} with the alias's config rows ({msg, success, data}) and answers a POST
 * of {app_id, openudid} with the install's {m, c} (media source, campaign); app ids not in the data
 * get its "organic" answer. The app's jtt.serverUrl must name the same address.
 */
public final class ConfigServer {
    private static HttpServer server;

    private ConfigServer() {
    }

    /** Starts the server where jtt.cloudUrl points (the app's default: port 8080 here). */
    public static synchronized void start() throws Exception {
        if (server == null) {
            JSONObject data = new JSONObject(read(ConfigServer.class.getResourceAsStream("servers.json")));
            URI uri = URI.create(System.getProperty("jtt.cloudUrl", "http://127.0.0.1:8080/"));
            try {
                server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            } catch (BindException e) {
                // already served there, from another test class loader of this JVM
                return;
            }
            server.createContext("/", exchange -> {
                try {
                    answer(exchange, data);
                } catch (Exception e) {
                    reply(exchange, 400, new JSONObject(Map.of("msg", String.valueOf(e))));
                }
            });
            server.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, JSONObject data) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/v1/app/")) {
            String alias = path.substring("/v1/app/".length());
            JSONObject apps = data.getJSONObject("apps");
            boolean known = apps.has(alias);
            reply(exchange, 200, new JSONObject().put("msg", known ? "ok" : "unknown app " + alias)
                    .put("success", known).put("data", known ? apps.getJSONArray(alias) : new org.json.JSONArray()));
        } else if ("POST".equals(exchange.getRequestMethod())) {
            String appId = new JSONObject(read(exchange.getRequestBody())).optString("app_id");
            JSONObject installs = data.getJSONObject("installs");
            reply(exchange, 200, installs.has(appId) ? installs.getJSONObject(appId) : data.getJSONObject("organic"));
        } else {
            reply(exchange, 404, new JSONObject().put("msg", "not found"));
        }
    }

    private static void reply(HttpExchange exchange, int code, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
