/*
 * Backend stand-in (not part of either program): a real HTTP server on 127.0.0.1 (JDK HttpServer)
 * that answers the REST calls of the programs from the data file it ships
 * (stubs/backend/data.json), keeping its state in memory.
 *
 * One path prefix per API, so each API has its own base URL (http://127.0.0.1:PORT/<prefix>/):
 *   /offers/    offers API (providers config, offers, stores, companies, favourites, fronts,
 *               offers location, migration)
 *   /ad/        ad API (sponsored products)
 *   /tracking/  tracking API (events, tracking configurations, tracker pixels)
 *   /core/      core API (reserved; no app endpoint uses it)
 *   /user/      user API (users, auth token, feature toggles; deep-link generator as well)
 *   /push/      push API (devices, notifications)
 *   /brivitro/  third-party brochure tracking (POST trackings)
 *   /deeplinks/ deep-link generator (POST v1/deeplinks)
 *   /images/    placeholder PNGs (solid colour per company), /images/<name>.png?w=&h=
 *
 * Start: java -jar backend-stub-1.0-SNAPSHOT.jar PORT (0 = a free port), or in-process
 * BackendServer.start(port) ... port() ... stop(). Another API is added by a class with a
 * register(Router) method, called in the constructor below.
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Router router = new Router();
    private final Data data;
    private final AppApi app;
    private final LegacyApi legacy;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        data = Data.load(baseUrl());
        app = new AppApi(data);
        app.register(router);
        legacy = new LegacyApi(data);
        legacy.register(router);
        router.get("/images/{name}", this::image);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stub");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = pick a free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT (no trailing slash); add "/offers/" etc. for an API's base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The routing table, for adding handlers of another API. */
    public Router router() {
        return router;
    }

    /** The app's endpoints and the state they keep (users, favourites, received events ...). */
    public AppApi app() {
        return app;
    }

    /** The older version's endpoints and the state they keep (trackings, tracks, push tokens ...). */
    public LegacyApi legacy() {
        return legacy;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port);
        System.out.println("backend listening on " + server.baseUrl() + "/");
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Router.Response response;
        try (InputStream in = exchange.getRequestBody()) {
            Router.Request request = new Router.Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), in.readAllBytes());
            response = router.dispatch(request);
        } catch (Router.HttpError e) {
            response = Router.Response.error(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            response = Router.Response.error(500, String.valueOf(e));
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + response.status);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        boolean empty = response.body.length == 0 || exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(response.status, empty ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!empty) out.write(response.body);
        }
    }

    /** A solid PNG in the colour the data gives the name's company; size from w/h (capped). */
    private Router.Response image(Router.Request request) throws IOException {
        String name = request.param("name");
        if (!name.endsWith(".png")) throw new Router.HttpError(404, "no such image: " + name);
        Color color = data.imageColor(name.substring(0, name.length() - 4));
        if (color == null) throw new Router.HttpError(404, "no such image: " + name);
        int width = size(request.query("w"), 120);
        int height = size(request.query("h"), width);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        var graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Router.Response(200, "image/png", png.toByteArray());
    }

    private static int size(String value, int fallback) {
        try {
            return value == null ? fallback : Math.max(1, Math.min(1200, Integer.parseInt(value)));
        } catch (NumberFormatException e) {
            throw new Router.HttpError(400, "bad image size: " + value);
        }
    }
}
