package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server (not available): a JDK HttpServer on 127.0.0.1 that serves the
 * paths of rxhttp/IHttp the app calls at start, in the account screens and on the Home tabs, plus the
 * location-search paths, keeping all data in memory. Every reply is the app's envelope
 * {"code":"200","msg":...,"data":...} computed from what earlier calls stored. SMS codes are not sent
 * anywhere: they are printed and kept in {@link #log()}, which stands in for the user's phone.
 */
public final class ApiServer {
    final Store store = new Store();
    final FriendApi friends;
    final ChatApi chat;
    final CircleApi circle;
    final GroupApi groups;
    final RecordApi records;
    final PlanApi plans;
    final OrderApi orders;
    final MineApi mine;
    private final Map<String, Http.Handler> routes = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService pool;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        new AccountApi(this);
        friends = new FriendApi(this);
        new HomeApi(this);
        new CommonApi(this);
        chat = new ChatApi(this);
        circle = new CircleApi(this);
        groups = new GroupApi(this);
        records = new RecordApi(this);
        plans = new PlanApi(this);
        orders = new OrderApi(this);
        mine = new MineApi(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with empty data. */
    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** What the server logged so far: SMS codes ("SMS code for <phone> (type <t>): <code>"), unknown paths, errors. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println(line);
    }

    void route(String path, Http.Handler h) {
        routes.put(norm(path), h);
    }

    String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    private static String norm(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/") || p.endsWith("?")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = norm(ex.getRequestURI().getPath());
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                Store.Upload up;
                synchronized (store) {
                    up = store.files.get(path.substring(6));
                }
                if (up == null) Http.send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
                else Http.send(ex, 200, up.type, up.data);
                return;
            }
            Http.Req r = Http.parse(ex, path);
            Http.Handler h = routes.get(path);
            Object out;
            if (h == null) {
                log("未知接口: " + ex.getRequestMethod() + " /" + path);
                out = new Http.Reply("404", "未知接口: " + path, null);
            } else {
                try {
                    synchronized (store) {
                        out = h.handle(r);
                    }
                } catch (Http.ApiError e) {
                    out = new Http.Reply(e.code, e.getMessage(), null);
                } catch (Exception e) {
                    log("服务器错误 /" + path + ": " + e);
                    out = new Http.Reply("500", "服务器内部错误", null);
                }
            }
            Http.send(ex, 200, "application/json; charset=utf-8", Http.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Starts the server on the port given as the first argument (default 8090) and keeps running. */
    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stand-in server running at " + s.baseUrl());
        new CountDownLatch(1).await();
    }

    /** A raw context beside the JSON routes (the OSS object PUTs/GETs under /<bucket>/). */
    void context(String prefix, com.sun.net.httpserver.HttpHandler h) {
        server.createContext(prefix, h);
    }

    /** The handler that serves a path (null if none), for a class that serves the same path with more rows. */
    Http.Handler handler(String path) {
        return routes.get(norm(path));
    }
}
