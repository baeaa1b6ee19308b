/*
 * Stand-in for the game's score server, which is not rebuilt here. It serves the two requests that
 * ScoreScreen sends, on the loopback address only, and keeps what is submitted in memory until it
 * stops:
 *   POST /submit  body "name\ncountry\nscore\n"; answers with the player's rank.
 *   GET  /scores  answers with the best ten scores held, one per line.
 * Run: java stubs/ScoreServer.java [port]   (the port defaults to 8642, the build's Score-Server-URL)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ScoreServer {
    private static final List<String[]> entries = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/submit", ScoreServer::submit);
        server.createContext("/scores", ScoreServer::scores);
        server.start();
        System.out.println("Score server listening on " + server.getAddress());
    }

    private static void submit(HttpExchange exchange) throws IOException {
        String[] fields = read(exchange.getRequestBody()).split("\n");
        int score;
        try {
            score = Integer.parseInt(fields[2].trim());
        } catch (RuntimeException e) {
            answer(exchange, 400, "Bad submission\n");
            return;
        }
        int rank = 1;
        synchronized (entries) {
            for (String[] entry : entries) {
                if (Integer.parseInt(entry[2]) > score) {
                    rank++;
                }
            }
            entries.add(new String[] {fields[0], fields[1], String.valueOf(score)});
            answer(exchange, 200, "Score submitted.\n" + fields[0] + ": " + score + "\nRank " + rank + " of " + entries.size() + "\n");
        }
    }

    private static void scores(HttpExchange exchange) throws IOException {
        List<String[]> best;
        synchronized (entries) {
            best = new ArrayList<>(entries);
        }
        best.sort((a, b) -> Integer.parseInt(b[2]) - Integer.parseInt(a[2]));
        StringBuilder reply = new StringBuilder();
        for (int i = 0; i < best.size() && i < 10; i++) {
            String[] entry = best.get(i);
            reply.append(i + 1).append(". ").append(entry[0]).append(' ').append(entry[2]).append(" (").append(entry[1]).append(")\n");
        }
        answer(exchange, 200, best.isEmpty() ? "No scores yet.\n" : reply.toString());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
