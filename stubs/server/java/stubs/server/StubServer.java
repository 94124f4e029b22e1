// Stand-in for the app's server at http://203.0.113.8/ (cjpc/ actions and images/): a small working server on 127.0.0.1, reached through http.proxyHost/http.proxyPort.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer instance;

    private final int port;
    /** Null when the port is already served by a StubServer of another class loader (another
     *  Robolectric sandbox); the public methods then reach that one through its /stub/ calls. */
    private final CjpcService service;

    private StubServer(int port, CjpcService service) {
        this.port = port;
        this.service = service;
    }

    /** Starts the server once per JVM on the port in http.proxyPort (or a free one, then set). */
    public static synchronized StubServer start() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }

    private static StubServer create() {
        String p = System.getProperty("http.proxyPort");
        int port = p == null || p.trim().isEmpty() ? 0 : Integer.parseInt(p.trim());
        final HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (BindException e) {
            if (port != 0 && "ok".equals(call(port, "ping", null, null))) {
                return new StubServer(port, null);
            }
            throw new IllegalStateException("[stub-server] port " + port + " is taken", e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        final CjpcService service = new CjpcService();
        final StubServer server = new StubServer(http.getAddress().getPort(), service);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/cjpc/", server::handleCjpc);
        http.createContext("/images/", server::handleImage);
        http.createContext("/stub/", server::handleControl);
        // HttpServer's dispatcher thread inherits daemon status from the thread calling start().
        Thread starter = new Thread(http::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (System.getProperty("http.proxyHost") == null) {
            System.setProperty("http.proxyHost", "127.0.0.1");
        }
        System.setProperty("http.proxyPort", String.valueOf(server.port));
        System.out.println("[stub-server] listening on 127.0.0.1:" + server.port);
        return server;
    }

    public int port() {
        return port;
    }

    /** The last SMS code made for that mobile, or null. */
    public String smsCode(String mobile) {
        if (service == null) {
            String code = call(port, "sms", "mobile", mobile);
            return code.isEmpty() ? null : code;
        }
        return service.smsCode(mobile);
    }

    /** The parameters of the last call to an action such as "cli/bk", or null. */
    public Map<String, String> lastParams(String action) {
        if (service == null) {
            return GSON.fromJson(call(port, "params", "action", action),
                    new TypeToken<LinkedHashMap<String, String>>() { }.getType());
        }
        return service.lastParams(action);
    }

    /** Lets the nearest free driver answer the waiting order; returns the push text. */
    public String answerNearestDriver(String bkId) {
        if (service == null) {
            String reply = call(port, "answer", "bkId", bkId);
            if (!reply.startsWith("{")) {
                throw new IllegalStateException(reply);
            }
            return reply;
        }
        return service.answerNearestDriver(bkId);
    }

    /** Back to the seed state: users, orders, coupons, codes, tokens. */
    public void reset() {
        if (service == null) {
            call(port, "reset", null, null);
        } else {
            service.reset();
        }
    }

    private void handleCjpc(HttpExchange ex) throws IOException {
        try {
            String action = ex.getRequestURI().getPath().substring("/cjpc/".length());
            if (action.endsWith(".shtml")) {
                action = action.substring(0, action.length() - ".shtml".length());
            }
            Map<String, Object> reply = service.handle(action, params(ex));
            System.out.println("[stub-server] " + action + " -> success=" + reply.get("success")
                    + " code=" + reply.get("code"));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handleImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        if (!service.hasImage(name)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, "image/png", avatarPng(name));
    }

    /** Controls for a StubServer of another class loader (the same JVM, another sandbox). */
    private void handleControl(HttpExchange ex) throws IOException {
        String what = ex.getRequestURI().getPath().substring("/stub/".length());
        Map<String, String> p = params(ex);
        int status = 200;
        String body;
        if (what.equals("ping")) {
            body = "ok";
        } else if (what.equals("sms")) {
            String code = service.smsCode(p.get("mobile"));
            body = code == null ? "" : code;
        } else if (what.equals("params")) {
            body = GSON.toJson(service.lastParams(p.get("action")));
        } else if (what.equals("answer")) {
            try {
                body = service.answerNearestDriver(p.get("bkId"));
            } catch (IllegalStateException e) {
                body = e.getMessage();
            }
        } else if (what.equals("reset")) {
            service.reset();
            body = "ok";
        } else {
            status = 404;
            body = "";
        }
        send(ex, status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static String call(int port, String what, String key, String value) {
        try {
            String q = key == null ? "" : "?" + key + "=" + URLEncoder.encode(value, "UTF-8");
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/stub/" + what + q)
                    .openConnection(Proxy.NO_PROXY);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return "";
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        parseForm(m, ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            parseForm(m, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void parseForm(Map<String, String> m, String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 96x96 avatar: a disc in a colour taken from the name. */
    static byte[] avatarPng(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xE8E8E8));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.55f, 0.85f));
        g.fillOval(8, 8, 80, 80);
        g.setColor(Color.WHITE);
        g.fillOval(34, 20, 28, 28);
        g.fillOval(24, 54, 48, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
