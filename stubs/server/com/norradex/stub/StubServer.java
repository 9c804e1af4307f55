/*
 * Stand-in for the app's server, which is not part of the app: a small JDK-only HTTP server on
 * this machine, at the address of the string resource server_url. It serves the videos of a
 * category from stubs/catalog.txt (one video a line: its category id, then its JSON) and keeps the
 * user's nick name and avatar. The tests and the start command run it in-process.
 */
package com.norradex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StubServer {
    public static final int PORT = 8090;
    public static volatile String nickName;
    public static volatile byte[] avatar;
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/video/list", StubServer::videoList);
        server.createContext("/user/nickname", StubServer::updateNickName);
        server.createContext("/user/avatar", StubServer::updateAvatar);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void videoList(HttpExchange exchange) throws IOException {
        String category = exchange.getRequestURI().getQuery().replace("category_id=", "");
        StringBuilder list = new StringBuilder();
        for (String line : Files.readAllLines(Paths.get("stubs/catalog.txt"), StandardCharsets.UTF_8)) {
            int space = line.indexOf(' ');
            if (space > 0 && line.substring(0, space).equals(category)) {
                list.append(list.length() > 0 ? "," : "").append(line.substring(space + 1));
            }
        }
        reply(exchange, 0, "ok", "{\"list\":[" + list + "]}");
    }

    private static void updateNickName(HttpExchange exchange) throws IOException {
        String name = new String(readBody(exchange), StandardCharsets.UTF_8).trim();
        if (name.isEmpty()) {
            reply(exchange, 1, "昵称不能为空", "null");
            return;
        }
        nickName = name;
        reply(exchange, 0, "ok", "null");
    }

    private static void updateAvatar(HttpExchange exchange) throws IOException {
        avatar = readBody(exchange);
        reply(exchange, 0, "ok", "\"user/avatar\"");
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return body.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String msg, String data) throws IOException {
        byte[] json = ("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        OutputStream out = exchange.getResponseBody();
        out.write(json);
        out.close();
    }
}
