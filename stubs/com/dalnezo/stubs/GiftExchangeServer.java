package com.dalnezo.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Working replacement for the gift-exchange service on the internet, on 127.0.0.1. It holds gift
 * codes (code, type, name); each held code can be exchanged once. The reply is the service's
 * envelope {code: 200, data: URL-encoded JSON {result, exchangeCodeType, giftCode, giftName,
 * message}}, where result 1002 means exchanged.
 * Run alone: java -cp target/classes:GSON_JAR com.dalnezo.stubs.GiftExchangeServer PORT CODE:TYPE:NAME...
 */
public class GiftExchangeServer {
    public static final String PATH = "/api/giftExchange/exchange";
    private final HttpServer server;
    private final Map<String, JsonObject> gifts = new HashMap<>();
    private final Set<String> used = new HashSet<>();

    public GiftExchangeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::exchange);
    }

    public GiftExchangeServer hold(String code, int type, String name) {
        JsonObject gift = new JsonObject();
        gift.addProperty("exchangeCodeType", type);
        gift.addProperty("giftCode", code);
        gift.addProperty("giftName", name);
        gifts.put(code, gift);
        return this;
    }

    /** Starts serving and returns the URL to post gift codes to. */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void exchange(HttpExchange http) throws IOException {
        JsonObject request = JsonParser.parseString(
                new String(http.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String code = request.get("code").getAsString();
        String userId = request.get("userId").getAsString();
        JsonObject result = new JsonObject();
        JsonObject gift = gifts.get(code);
        if (gift == null) {
            result.addProperty("result", 1001);
            result.addProperty("message", "兑换码不存在");
        } else if (used.contains(code)) {
            result.addProperty("result", 1004);
            result.addProperty("message", "兑换码已被使用");
        } else {
            used.add(code);
            result = gift.deepCopy();
            result.addProperty("result", 1002);
            result.addProperty("message", "兑换成功");
        }
        System.out.println("GiftExchangeServer " + code + " userId=" + userId + " -> " + result.get("result"));
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("data", URLEncoder.encode(result.toString(), "utf-8"));
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        http.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        http.sendResponseHeaders(200, body.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        GiftExchangeServer server = new GiftExchangeServer(Integer.parseInt(args[0]));
        for (int i = 1; i < args.length; i++) {
            String[] gift = args[i].split(":", 3);
            server.hold(gift[0], Integer.parseInt(gift[1]), gift[2]);
        }
        System.out.println(server.start());
    }
}
