/*
 * Stub server (the Facebook web endpoints, the Graph picture host and the Dropbox file can't be had
 * here): serves the app's calls on loopback from the data files beside this folder. Changes live in
 * memory for its run. Start: java stub.StubServer <port>, from the project's root.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class StubServer {
    private static final Path DATA = Paths.get("stubs", "server");

    private final HttpServer mServer;
    private final JsonArray mThreads;

    public StubServer(int port) throws IOException {
        mThreads = new Gson().fromJson(Files.readString(DATA.resolve("threads.json")), JsonArray.class);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(Integer.parseInt(args[0]));
        System.out.println("Stub server at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/ajax/mercury/threadlist_info.php")) {
            send(exchange, 200, threadList(form(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/messaging/save_thread_color/")) {
            Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject thread = findThread(body.get("thread_or_other_fbid"));
            if (thread == null) {
                send(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8));
            } else {
                thread.addProperty("custom_color", body.get("color_choice"));
                send(exchange, 200, "{\"payload\":{}}".getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.matches("/s/[^/]+/tools_tips\\.txt")) {
            send(exchange, 200, Files.readAllBytes(DATA.resolve("tools_tips.txt")));
        } else if (path.matches("/[^/]+/picture")) {
            // Answers directly with a generated 64x64 PNG, while the Graph API's picture edge
            // redirects to the account's real profile image.
            send(exchange, 200, picture(path.split("/")[1]));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    /**
     * The page of threads from "start", at most "limit" long; "scrolling" tells where it stands.
     */
    private String threadList(Map<String, String> params) {
        int start = Integer.parseInt(params.getOrDefault("start", "0"));
        int end = Math.min(mThreads.size(), start + Integer.parseInt(params.getOrDefault("limit", "10")));
        JsonArray page = new JsonArray();
        for (int i = start; i < end; i++) {
            page.add(mThreads.get(i));
        }
        JsonObject scrolling = new JsonObject();
        scrolling.addProperty("next", end < mThreads.size());
        scrolling.addProperty("start_point", start);
        scrolling.addProperty("items", page.size());
        JsonObject response = new JsonObject();
        response.add("threads", page);
        response.add("scrolling", scrolling);
        return response.toString();
    }

    private JsonObject findThread(String threadFbid) {
        for (JsonElement thread : mThreads) {
            if (thread.getAsJsonObject().get("thread_fbid").getAsString().equals(threadFbid)) {
                return thread.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A plain PNG in one colour, taken from the id.
     */
    private static byte[] picture(String id) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int color = new Random(id.hashCode()).nextInt() & 0x7f7f7f;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            String[] keyValue = pair.split("=", 2);
            values.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
