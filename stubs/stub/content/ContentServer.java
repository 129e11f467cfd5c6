/*
 * Stand-in for the app's content server, which is not in the project. It answers the splash's
 * config POST (/config, form parameter "package_name") and the 31 start-up list addresses
 * (/list/1 .. /list/31) that native-lib hands out, building each answer from the data folder
 * stubs/content/ (config.json; lists.txt: index, shape, image_name, files), and serves the
 * files the items point at under /files/<path> from stubs/content/files/. Item addresses are
 * absolute to the running server. start(port) (0 = a free port) also sets the system property
 * "content.server" that native-lib reads; main() starts it for the start command.
 */
package stub.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class ContentServer {
    public static File dir = new File(System.getProperty("content.dir", "stubs/content"));
    public static HttpServer server;

    public static synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", ContentServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        System.setProperty("content.server", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("content server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        byte[] body = null;
        String type = "application/json";
        if (path.equals("/config")) {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (("&" + form).contains("&package_name=")) body = Files.readAllBytes(new File(dir, "config.json").toPath());
        } else if (path.startsWith("/list/")) {
            String json = list(path.substring(6), base);
            if (json != null) body = json.getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/files/")) {
            File f = new File(dir, "files/" + URLDecoder.decode(path.substring(7), "UTF-8"));
            if (f.isFile()) {
                body = Files.readAllBytes(f.toPath());
                type = Files.probeContentType(f.toPath());
            }
        }
        int code = body == null ? 404 : 200;
        if (body == null) body = "not found".getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The JSON of one list in the shape its start-up parser reads, or null if lists.txt has no such index. */
    static String list(String index, String base) throws IOException {
        for (String line : Files.readAllLines(new File(dir, "lists.txt").toPath())) {
            String[] p = line.trim().split("\\s+");
            if (line.startsWith("#") || !p[0].equals(index)) continue;
            JsonArray items = new JsonArray();
            for (int i = 3; i < p.length; i++) {
                JsonObject item = new JsonObject();
                String[] files = p[i].split("\\|");
                if (p[1].equals("S")) {
                    String name = files[0].substring(files[0].lastIndexOf('/') + 1);
                    item.addProperty("songName", name.substring(0, name.lastIndexOf('.')));
                    item.addProperty("songUrl", base + "/files/" + files[0]);
                } else {
                    if (p[1].equals("T")) item.addProperty("thumb_url", base + "/files/" + files[0]);
                    item.addProperty("image_url", base + "/files/" + files[files.length - 1]);
                    item.addProperty("image_name", p[2]);
                }
                items.add(item);
            }
            if (p[1].equals("S")) return items.toString();
            JsonObject data = new JsonObject();
            data.add("data", items);
            return data.toString();
        }
        return null;
    }
}
