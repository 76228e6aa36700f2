// Stand-in for the app's server and media host (outside servers, not to be had here): a small HTTP
// server on 127.0.0.1. Under /api/: register, update_user, find_user and leave_queue take form posts
// and answer {"status": ..., "data": {...}}; the video list and the video files come from a folder.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppServer {
    public static class User {
        public final int id;
        public String name, callId;
        public int gender;

        User(int id) {
            this.id = id;
        }
    }

    /** Registered users by android id. */
    public final Map<String, User> users = new HashMap<>();
    /** Android ids waiting for a partner, earliest first. */
    public final List<String> queue = new ArrayList<>();
    /** Every path asked for. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final File videos;
    private final HttpServer http;

    public AppServer(File videos, int port) throws IOException {
        this.videos = videos;
        // Listens only on the loopback address, unlike the outside server it stands for, so only
        // this machine reaches it; port 0 gives a free port, which url() reads back.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        byte[] body = null;
        if (path.startsWith("/api/")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer = api(path.substring(5), parse(form));
            body = answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/videos_newly/video_list.php")) {
            StringBuilder list = new StringBuilder();
            for (String name : videoNames()) {
                list.append(list.length() == 0 ? "" : ",").append("{\"Video_Name\":\"").append(name).append("\"}");
            }
            body = ("{\"Randomvideo\":[" + list + "]}").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/videos_newly/videos/")) {
            String[] parts = path.substring(21).split("/");
            if (parts.length == 2 && videoNames().contains(parts[1]) && parts[1].split("\\.")[0].equals(parts[0])) {
                body = Files.readAllBytes(new File(videos, parts[1]).toPath());
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private List<String> videoNames() {
        String[] names = videos.list();
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) fields.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return fields;
    }

    private synchronized String api(String action, Map<String, String> form) {
        String androidId = form.get("android_id");
        User user = users.get(androidId);
        switch (action) {
            case "register":
                if (user == null) {
                    user = new User(users.size() + 1);
                    users.put(androidId, user);
                }
                user.name = form.get("name");
                user.gender = Integer.parseInt(form.get("gender"));
                return answer(true, "\"userId\":" + user.id);
            case "update_user":
                if (user == null) return answer(false, "");
                user.callId = form.get("user_id");
                user.name = form.get("name");
                return answer(true, "\"userId\":" + user.id);
            case "find_user":
                if (user == null) return answer(false, "");
                for (String other : queue) {
                    User partner = users.get(other);
                    if (!other.equals(androidId) && partner.callId != null) {
                        queue.remove(other);
                        queue.remove(androidId);
                        return answer(true, "\"opponentId\":\"" + partner.callId + "\"");
                    }
                }
                if (!queue.contains(androidId)) queue.add(androidId);
                return answer(false, "");
            case "leave_queue":
                queue.remove(androidId);
                return answer(true, "");
            default:
                return null;
        }
    }

    private static String answer(boolean status, String data) {
        return "{\"status\":" + status + ",\"data\":{" + data + "}}";
    }
}
