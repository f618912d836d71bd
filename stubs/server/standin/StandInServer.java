// The stand-in for the app's backend (HttpBusiness.BASE_URL), which can't be had: a small HTTP
// server on 127.0.0.1 that the start and the tests run. This file holds the plumbing (binding,
// multipart parsing, pictures, pages); Backend holds the state and what each path does.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the app's paths (multipart form posts answered with JSON), the pictures it received under
 * /upload/, and the plain pages the app opens. All state lives in memory; seed data comes from
 * the file named by the system property "standin.seed" (default stubs/server/seed.json).
 */
public final class StandInServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;

    private StandInServer(HttpServer http, ExecutorService pool, Backend backend) {
        this.http = http;
        this.pool = pool;
        this.backend = backend;
    }

    /**
     * Binds 127.0.0.1:port (0 = any free port) and returns the running server.
     */
    public static StandInServer start(int port) {
        Path seed = Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json"));
        try {
            Backend backend = new Backend(seed);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            StandInServer server = new StandInServer(http, pool, backend);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * The newest code the SMS outbox holds for phone, or null.
     */
    public String latestCode(String phone) {
        synchronized (backend) {
            return backend.latestCode(phone);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host != null ? "http://" + host : baseUrl();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/front/") || path.startsWith("/ajax/")) {
                Map<String, String> fields = new HashMap<>();
                Map<String, Part> files = new HashMap<>();
                parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"), body, fields, files);
                String json;
                synchronized (backend) {
                    json = backend.answer(path, fields, files, base);
                }
                if (json == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "Not Found");
                } else {
                    send(ex, 200, "application/json; charset=UTF-8", json);
                }
            } else if (path.startsWith("/upload/")) {
                String name = path.substring("/upload/".length());
                byte[] bytes;
                synchronized (backend) {
                    bytes = backend.picture(name);
                }
                if (bytes == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "Not Found");
                } else {
                    String lower = name.toLowerCase();
                    send(ex, 200, lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "image/png", bytes);
                }
            } else {
                String html;
                synchronized (backend) {
                    html = backend.page(path, query(ex.getRequestURI().getRawQuery()), base);
                }
                if (html == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "Not Found");
                } else {
                    send(ex, 200, "text/html; charset=UTF-8", html);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", "Internal Server Error");
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    /**
     * A file part of a multipart form: its file name and its bytes.
     */
    record Part(String filename, byte[] data) {
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    /**
     * Splits a multipart/form-data body at its boundary. Text parts go to fields as UTF-8, parts
     * with a file name go to files with their bytes untouched.
     */
    static void parseMultipart(String contentType, byte[] body, Map<String, String> fields, Map<String, Part> files) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return;
        }
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            return;
        }
        pos += first.length;
        // after each delimiter: "--" closes the body, otherwise CRLF, headers, blank line, data
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int start = pos + 2;
            int end = indexOf(body, next, start);
            if (end < 0) {
                return;
            }
            int headEnd = indexOf(body, blank, start);
            if (headEnd >= 0 && headEnd + blank.length <= end) {
                String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + blank.length, end);
                Matcher name = NAME.matcher(headers);
                Matcher filename = FILENAME.matcher(headers);
                if (name.find()) {
                    if (filename.find()) {
                        files.put(name.group(1), new Part(filename.group(1), data));
                    } else {
                        fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = end + next.length;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
