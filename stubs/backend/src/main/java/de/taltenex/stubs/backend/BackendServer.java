/*
 * Backend stand-in: one server for all the fixed https hosts the app calls, told apart by the Host
 * header (the BFF, the store locators, Google Places, Commanders Act, the image host). It
 * listens on 127.0.0.1:443 only, with the certificate the module's
 * build makes (target/classes/tls). HTTP/1.1 over the JDK's SSLServerSocket (com.sun.net.httpserver
 * refuses the raw '|' OkHttp leaves in the Places query), keep-alive, Content-Length or chunked
 * request bodies. While Robolectric has put Conscrypt first among the security providers, the
 * server's TLS comes from Conscrypt (the JDK's TLS classes fail to initialise then).
 *
 * The JVM that runs the app needs (surefire's argLine, the start command):
 *   -Djdk.net.hosts.file=<root>/stubs/backend/hosts
 *   -Djavax.net.ssl.trustStore=<root>/stubs/backend/target/tls/truststore.p12
 *   -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12
 *
 * start() is idempotent per JVM, also across Robolectric's sandbox class loaders: the running
 * server registers a platform MBean, and every BackendServer handle talks to it through that.
 * A second JVM on the machine waits for port 443 (up to -Dbackend.bindWaitSeconds, default 600).
 */
package de.taltenex.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public final class BackendServer {

    public static final int PORT = 443;
    private static final String BFF_HOST = "api-consumer-app.shop.example";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final int MAX_RECORDS = 5000;

    /** What a handle can ask of the running server; JDK types only, so any class loader can. */
    public interface ControlMBean {
        void reset();

        void stop();

        void maintenance(boolean on);

        void builds(int minBuild, int latestBuild);

        List<Map<String, Object>> recorded(String path);
    }

    private final ObjectName name;

    private BackendServer(ObjectName name) {
        this.name = name;
    }

    /** Starts the server, or returns a handle to the one already running in this JVM. */
    public static BackendServer start() {
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = objectName();
        // the platform MBean server is one object for every class loader of the JVM
        synchronized (mbs) {
            if (!mbs.isRegistered(name)) {
                try {
                    mbs.registerMBean(new StandardMBean(new Running(), ControlMBean.class), name);
                } catch (Exception e) {
                    throw new IllegalStateException("backend stand-in did not start", e);
                }
            }
        }
        return new BackendServer(name);
    }

    /** Stops the server (a later start() starts a fresh one). */
    public void stop() {
        invoke("stop");
    }

    /** Reloads the shop from shop.json: sessions, carts, wishlists and records start empty. */
    public void reset() {
        invoke("reset");
    }

    /** While on, every BFF call answers 503 (the app's maintenance job). */
    public void setMaintenance(boolean on) {
        invoke("maintenance", on);
    }

    /**
     * Sets the builds the config compares the app's X-EFApp-Build with (FORCE_UPDATE below
     * minBuild, UPDATE below latestBuild), until the next reset().
     */
    public void setBuilds(int minBuild, int latestBuild) {
        invoke("builds", minBuild, latestBuild);
    }

    /**
     * The calls received on a path (e.g. "/s2s/page-view/product-detail", or a prefix such as
     * "/tracking/"), oldest first: method, host, path, query (name to values), headers (name to
     * value, any case) and body (parsed JSON as maps, lists, strings, numbers and booleans, else
     * the text).
     */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> recorded(String path) {
        return (List<Map<String, Object>>) invoke("recorded", path);
    }

    private Object invoke(String operation, Object... args) {
        String[] signature = new String[args.length];
        for (int i = 0; i < args.length; i++) signature[i] = args[i] instanceof Boolean ? "boolean" : args[i] instanceof Integer ? "int" : args[i].getClass().getName();
        try {
            return ManagementFactory.getPlatformMBeanServer().invoke(name, operation, args, signature);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in: " + operation + " failed (not running?)", e);
        }
    }

    private static ObjectName objectName() {
        try {
            return new ObjectName("de.taltenex.stubs.backend:type=BackendServer");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the stand-in on its own until the process ends (manual checks, e.g. with curl). */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in listening on 127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }

    // ---- the running server ------------------------------------------------------------------

    private static final class Running implements ControlMBean {
        private final SSLServerSocket server;
        private final ExecutorService workers;
        private final Set<Socket> open = ConcurrentHashMap.newKeySet();
        private volatile Shop shop = new Shop();

        Running() throws Exception {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = BackendServer.class.getResourceAsStream("/tls/server.p12")) {
                if (in == null) throw new IllegalStateException("tls/server.p12 missing: build stubs/backend first");
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keys, PASSWORD);
            // Robolectric puts Conscrypt first among the security providers; the JDK's own TLS then
            // fails (its named groups take EC parameters from the first provider), so TLS comes from
            // Conscrypt while it is first, else from the JDK
            Provider first = Security.getProviders()[0];
            SSLContext tls = first.getName().equals("Conscrypt") ? SSLContext.getInstance("TLS", first)
                    : SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            server = bind(tls);
            workers = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            Thread acceptor = new Thread(this::accept, "backend-stand-in-accept");
            acceptor.setDaemon(true);
            acceptor.start();
        }

        private static SSLServerSocket bind(SSLContext tls) throws IOException, InterruptedException {
            InetSocketAddress address = new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), PORT);
            long deadline = System.currentTimeMillis() + Long.getLong("backend.bindWaitSeconds", 600) * 1000;
            boolean told = false;
            while (true) {
                SSLServerSocket socket = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket();
                try {
                    socket.setReuseAddress(true);
                    socket.bind(address, 50);
                    return socket;
                } catch (BindException e) {
                    socket.close();
                    if (System.currentTimeMillis() > deadline) throw e;
                    if (!told) System.err.println("backend stand-in: 127.0.0.1:" + PORT + " is busy (another run?), waiting");
                    told = true;
                    Thread.sleep(500);
                }
            }
        }

        private void accept() {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    open.add(socket);
                    workers.execute(() -> serve(socket));
                } catch (IOException | RuntimeException | Error e) {
                    // closed by stop(), or one failed accept
                    if (!server.isClosed()) e.printStackTrace();
                }
            }
        }

        /** One connection: requests in turn until the client closes it or asks to. */
        private void serve(Socket socket) {
            try (socket) {
                socket.setSoTimeout(120_000);
                InputStream in = new BufferedInputStream(socket.getInputStream());
                OutputStream out = new BufferedOutputStream(socket.getOutputStream());
                while (true) {
                    String line = readLine(in);
                    while (line != null && line.isEmpty()) line = readLine(in);
                    if (line == null) return;
                    String[] requestLine = line.split(" ");
                    if (requestLine.length != 3) return;
                    Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                    for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                        int colon = h.indexOf(':');
                        if (colon <= 0) continue;
                        headers.computeIfAbsent(h.substring(0, colon).trim(), k -> new ArrayList<>()).add(h.substring(colon + 1).trim());
                    }
                    byte[] body = readBody(in, headers);
                    Http.Request request = new Http.Request(requestLine[0], requestLine[1], headers, body);
                    Http.Response response = exchange(request);
                    write(out, request, response);
                    List<String> connection = headers.get("Connection");
                    if (connection != null && connection.get(0).equalsIgnoreCase("close")) return;
                }
            } catch (IOException e) {
                // the client went away or the TLS handshake failed
            } finally {
                open.remove(socket);
            }
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1 && c != '\n') line.write(c);
            if (c == -1 && line.size() == 0) return null;
            String s = line.toString(StandardCharsets.ISO_8859_1);
            return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
        }

        private static byte[] readBody(InputStream in, Map<String, List<String>> headers) throws IOException {
            List<String> te = headers.get("Transfer-Encoding");
            if (te != null && te.get(0).toLowerCase().contains("chunked")) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                while (true) {
                    String size = readLine(in);
                    if (size == null) throw new IOException("truncated chunk");
                    int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                    if (n == 0) {
                        for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
                            // trailers are not used
                        }
                        return body.toByteArray();
                    }
                    body.write(in.readNBytes(n));
                    readLine(in);
                }
            }
            List<String> length = headers.get("Content-Length");
            return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length.get(0)));
        }

        private static void write(OutputStream out, Http.Request request, Http.Response response) throws IOException {
            boolean noBody = request.method.equals("HEAD") || response.status == 204 || response.status == 304;
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append(' ').append(reason(response.status)).append("\r\n");
            if (response.contentType != null) head.append("Content-Type: ").append(response.contentType).append("\r\n");
            if (response.status != 204 && response.status != 304) head.append("Content-Length: ").append(response.bytes.length).append("\r\n");
            head.append("\r\n");
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            if (!noBody) out.write(response.bytes);
            out.flush();
        }

        private static String reason(int status) {
            return switch (status) {
                case 200 -> "OK";
                case 400 -> "Bad Request";
                case 401 -> "Unauthorized";
                case 403 -> "Forbidden";
                case 404 -> "Not Found";
                case 405 -> "Method Not Allowed";
                case 409 -> "Conflict";
                case 421 -> "Misdirected Request";
                case 503 -> "Service Unavailable";
                default -> status >= 500 ? "Server Error" : "Status";
            };
        }

        private Http.Response exchange(Http.Request request) {
            try {
                Shop current = shop;
                synchronized (current) {
                    record(current, request);
                    return route(current, request);
                }
            } catch (Http.Failure f) {
                return BFF_HOST.equals(request.host) ? Bff.error(f.status, f.getMessage())
                        : Http.json(f.status, Http.map("error", f.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                return Http.json(500, Http.map("error", String.valueOf(e)));
            }
        }

        private static Http.Response route(Shop shop, Http.Request request) {
            String host = request.host;
            if (host.equals(BFF_HOST)) return new Bff(shop).handle(request);
            if (host.matches("store-locator\\.(de|at|nl)\\.shop\\.example")) {
                return new StoreLocator(shop, host.substring(14, 16)).handle(request);
            }
            if (host.equals("maps.googleapis.com")) return new Places(shop).handle(request);
            if (host.equals("api.commander1.com")) return new Segments(shop).handle(request);
            if (host.equals("images.shop.example")) return new ImageHost(shop).handle(request);
            throw new Http.Failure(421, "no stand-in for host " + host);
        }

        private static void record(Shop shop, Http.Request request) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("method", request.method);
            entry.put("host", request.host);
            entry.put("path", request.path);
            Map<String, Object> query = new LinkedHashMap<>();
            request.params.forEach((k, v) -> query.put(k, new ArrayList<>(v)));
            entry.put("query", query);
            Map<String, Object> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            request.headers.forEach((k, v) -> headers.put(k, String.join(",", v)));
            entry.put("headers", headers);
            Object body = request.body;
            try {
                if (!request.body.isBlank()) body = plain(JsonParser.parseString(request.body));
            } catch (RuntimeException ignored) {
                // not JSON: keep the text
            }
            entry.put("body", body);
            if (shop.records.size() == MAX_RECORDS) shop.records.remove(0);
            shop.records.add(entry);
        }

        /** Gson's tree as plain JDK collections, so callers in any class loader can read it. */
        private static Object plain(JsonElement e) {
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonArray()) {
                List<Object> list = new ArrayList<>();
                e.getAsJsonArray().forEach(x -> list.add(plain(x)));
                return list;
            }
            if (e.isJsonObject()) {
                Map<String, Object> m = new LinkedHashMap<>();
                e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), plain(x.getValue())));
                return m;
            }
            if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
            if (e.getAsJsonPrimitive().isNumber()) return e.getAsDouble();
            return e.getAsString();
        }

        @Override
        public void reset() {
            shop = new Shop();
        }

        @Override
        public void stop() {
            try {
                server.close();
            } catch (IOException ignored) {
                // closing anyway
            }
            for (Socket socket : open) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // closing anyway
                }
            }
            workers.shutdownNow();
            try {
                ManagementFactory.getPlatformMBeanServer().unregisterMBean(objectName());
            } catch (Exception ignored) {
                // already gone
            }
        }

        @Override
        public void maintenance(boolean on) {
            shop.maintenance = on;
        }

        @Override
        public void builds(int minBuild, int latestBuild) {
            Shop current = shop;
            synchronized (current) {
                current.data.getAsJsonObject("config").addProperty("minBuild", minBuild);
                current.data.getAsJsonObject("config").addProperty("latestBuild", latestBuild);
            }
        }

        @Override
        public List<Map<String, Object>> recorded(String path) {
            String p = path.startsWith("/") ? path : "/" + path;
            Shop current = shop;
            synchronized (current) {
                List<Map<String, Object>> result = new ArrayList<>();
                for (Map<String, Object> r : current.records) {
                    String recorded = (String) r.get("path");
                    if (recorded.equals(p) || (p.endsWith("/") && recorded.startsWith(p))) result.add(new LinkedHashMap<>(r));
                }
                return result;
            }
        }
    }
}
