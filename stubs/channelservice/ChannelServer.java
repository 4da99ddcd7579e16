/*
 * Stand-in for the remote channel service that ChannelQuery posts to, which cannot be reached from
 * here: a JDK HTTP server on 127.0.0.1 that answers from its own data file (channels.tsv beside
 * it). For a form-encoded POST of username, aid and gid it answers the slot's platform (zt), app id
 * and slot id, with "other" where the data gives a second platform, and status 0; an unknown user,
 * app or slot gets status 1, 2 or 3.
 *
 * Start: java stubs/channelservice/ChannelServer.java <port> [data file]
 */
package channelservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelServer {
    public static final String DATA_FILE = "stubs/channelservice/channels.tsv";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("channel service stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/api/app/");
    }

    /** Port 0 takes a free port; the server's address tells which. */
    public static HttpServer start(int port, String dataFile) throws IOException {
        final List<String> rows = Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form;
            try (InputStream in = exchange.getRequestBody()) {
                form = parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = answer(rows, form.get("username"), form.get("aid"), form.get("gid")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String answer(List<String> rows, String username, String aid, String gid) {
        int status = 1;
        for (String row : rows) {
            String[] f = row.split("\t");
            if (row.startsWith("#") || f.length < 6 || !f[0].equals(username)) continue;
            status = Math.max(status, 2);
            if (!f[1].equals(aid)) continue;
            status = 3;
            if (!f[2].equals(gid)) continue;
            String json = "{\"status\":0," + platform(f[3], f[4], f[5]);
            if (f.length >= 9) {
                json += ",\"other\":{" + platform(f[6], f[7], f[8]) + "}";
            }
            return json + "}";
        }
        return "{\"status\":" + status + ",\"msg\":\"unknown " + (status == 1 ? "user" : status == 2 ? "app" : "slot") + "\"}";
    }

    private static String platform(String zt, String appId, String slotId) {
        return "\"zt\":" + Integer.parseInt(zt) + ",\"appid\":\"" + appId + "\",\"gid\":\"" + slotId + "\"";
    }
}
