/*
 * Runs the JDK HttpServer on the loopback address at a port the system picks, and answers every
 * request path from the bodies map. It records each request's headers and path so tests can assert
 * on them. await() lets Robolectric tests pump the main looper while app code fetches from the
 * server on other threads.
 */
package testutil;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import android.os.Looper;
import org.robolectric.Shadows;

/** Serves test data over HTTP on 127.0.0.1: path → body, anything else 404. */
public final class LoopbackServer implements AutoCloseable {
    private final HttpServer server;
    /**
     * These are concurrent collections because the server's handler thread reads and writes them
     * while the test thread calls serve() and reads the results.
     */
    public final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    /**
     * Header names are lower-cased and repeated values are joined with commas. Each request
     * overwrites only the names it sends.
     */
    public final Map<String, String> lastHeaders = new ConcurrentHashMap<>();
    /** The paths asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public LoopbackServer() throws IOException {
        // Port 0 lets the system choose a free port, which url() reports later. A backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestHeaders().forEach((k, v) -> lastHeaders.put(k.toLowerCase(), String.join(",", v)));
            requests.add(exchange.getRequestURI().getPath());
            // Bodies are looked up by path alone, so a query string does not affect the match.
            byte[] body = bodies.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? "not found".getBytes(StandardCharsets.UTF_8) : body;
            // The Content-Length is the exact byte count. A miss sends the 9 bytes of "not found"
            // with status 404.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public LoopbackServer serve(String path, String body) {
        return serve(path, body.getBytes(StandardCharsets.UTF_8));
    }

    public LoopbackServer serve(String path, byte[] body) {
        // Serving a path again replaces its body, and returning this lets calls be chained.
        bodies.put(path, body);
        return this;
    }

    /** The server's address, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Runs the main looper until condition holds (background work posts back to it), at most 5 s. */
    public static void await(BooleanSupplier condition) {
        // The condition is checked before each round. At most 250 rounds of 20 ms sleep give the 5
        // s limit, and any time spent idling adds to it.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs whatever was posted since the last check. A timeout returns quietly,
        // so the caller's next assertion is what fails.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }
}
