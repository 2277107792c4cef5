// Stand-in for the IPTV API server, which can't be had here. It answers the API endpoint by its
// mode parameter from a JSON data file (categories, streams, movies) and serves the files beside
// that file under /files/. "{base}" in the data stands for this server's own address.
// Run: ApiServer PORT DATA_FILE (port 0 picks a free one).
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiServer {

    public static HttpServer start(int port, File dataFile) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        JSONObject data = new JSONObject(Files.readString(dataFile.toPath()).replace("{base}", base));
        File files = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
        server.createContext("/API-V33.php", exchange -> {
            try {
                reply(exchange, 200, answer(data, query(exchange)).getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                reply(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/files/", exchange -> {
            File file = new File(files, new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                reply(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                reply(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    static String answer(JSONObject data, Map<String, String> query) throws Exception {
        String mode = query.get("mode");
        if ("packages".equals(mode)) {
            return data.get("categories").toString();
        }
        if ("channels".equals(mode)) {
            return data.get("streams").toString();
        }
        JSONArray movies = data.getJSONArray("movies");
        JSONArray result = new JSONArray();
        for (int i = 0; i < movies.length(); i++) {
            JSONObject movie = movies.getJSONObject(i);
            boolean match;
            if ("movies".equals(mode)) {
                String genre = query.getOrDefault("genre", "all");
                String year = query.getOrDefault("year", "all");
                match = String.valueOf(movie.optInt("category_id")).equals(query.get("category_id"))
                        && (genre.equals("all") || movie.optString("genre").contains(genre))
                        && (year.equals("all") || movie.optString("release_date").startsWith(year));
            } else if ("movies_info".equals(mode)) {
                match = String.valueOf(movie.optInt("id")).equals(query.get("movie_id"));
            } else {
                throw new IllegalArgumentException("unknown mode " + mode);
            }
            if (match) {
                result.put(movie);
            }
        }
        return result.toString();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("API stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
