package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.*;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.*;

/** Stand-in for the travel app's backend: HTTP core, AES, envelope, routing. State and handlers live in Db and Api*. */
public class StubServer {
    public static final String KEY_NEW = "YOUR_AES_KEY_16B", KEY_OLD = "YOUR_AES_KEY";
    static final String[] PREFIXES = {"/yidong/app/", "/transit/app/", "/app/", "/"};
    static final String[] HOSTS = {"api.example", "api-server.example", "api.travel.example", "api.transit.example",
            "service.example", "cards.example", "travel-api.example", "travel-app.example"};
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Handler: returns the envelope's data (JsonElement, String, Number, Map, List or null); throws Fail for status != 1. */
    public interface H { Object h(Ctx c) throws Exception; }

    /** A non-success envelope. */
    public static class Fail extends RuntimeException {
        final int status; final String tip; final Object data;
        public Fail(int status, String msg, String tip, Object data) { super(msg); this.status = status; this.tip = tip; this.data = data; }
        public Fail(String msg) { this(0, msg, "", null); }
    }

    /** One request: decrypted data, session user, multipart parts, own base URL. */
    public static class Ctx {
        public JsonObject q = new JsonObject();
        public JsonObject user;
        public String token, path, base, headerMac = "", headerOsType = "";
        public Map<String, byte[]> parts = new HashMap<>();
        public Map<String, String> partNames = new HashMap<>();
        public Db db;
        public JsonObject u() { if (user == null) throw new Fail(1000, "请先登录", "登录已失效，请重新登录", null); return user; }
        public String s(String k) { return J.s(q, k); }
        public int i(String k) { return J.i(q, k); }
        public boolean has(String k) { return q.has(k) && !q.get(k).isJsonNull() && !J.s(q, k).isEmpty(); }
    }

    final Db db;
    final Map<String, H> routes = new HashMap<>();
    HttpServer http; HttpsServer https; ServerSocket mux; ExecutorService pool = Executors.newCachedThreadPool();
    int tlsPort = -1;

    StubServer(Db db) { this.db = db; ApiUser.register(routes); ApiBus.register(routes); ApiTravel.register(routes); ApiOld.register(routes); }

    public static StubServer start(int httpPort, int tlsPort) throws Exception { return start(httpPort, tlsPort, null, "target/stub-server.p12"); }

    /** Starts the plain listener on httpPort and, if tlsPort >= 0, a listener there that speaks TLS or plain HTTP (sniffed per connection). */
    public static StubServer start(int httpPort, int tlsPort, String dataFile, String keystore) throws Exception {
        String json;
        if (dataFile != null) json = Files.readString(Path.of(dataFile));
        else {
            Path p = Path.of("stubs/server/data.json");
            if (!Files.exists(p)) p = Path.of("data.json");
            json = Files.readString(p);
        }
        StubServer s = new StubServer(new Db(new JsonParser().parse(json).getAsJsonObject()));
        if (tlsPort >= 0) {
            s.mux = new ServerSocket();
            s.mux.setReuseAddress(true);
            s.mux.bind(new InetSocketAddress("127.0.0.1", tlsPort));
        }
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(s.pool);
        s.http.start();
        if (tlsPort >= 0) {
            s.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
            s.https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
            s.https.createContext("/", s::serve);
            s.https.setExecutor(s.pool);
            s.https.start();
            s.tlsPort = s.mux.getLocalPort();
            s.pool.execute(s::muxLoop);
        }
        return s;
    }

    public int httpPort() { return http.getAddress().getPort(); }
    public int tlsPort() { return tlsPort; }
    public String lastSmsCode(String phone) { synchronized (db) { return db.codes.get(phone); } }

    public void stop() {
        http.stop(0);
        if (https != null) https.stop(0);
        try { if (mux != null) mux.close(); } catch (IOException ignored) { }
        pool.shutdownNow();
    }

    // ---- TLS / plain multiplexing on one port (the old code uses :20010 for both schemes) ----
    void muxLoop() {
        while (!mux.isClosed()) {
            try {
                Socket c = mux.accept();
                pool.execute(() -> {
                    try {
                        PushbackInputStream in = new PushbackInputStream(c.getInputStream(), 1);
                        int b = in.read();
                        if (b < 0) { c.close(); return; }
                        in.unread(b);
                        int port = b == 0x16 ? https.getAddress().getPort() : httpPort();
                        Socket t = new Socket("127.0.0.1", port);
                        pool.execute(() -> pipe(in, t, c));
                        pipe(t.getInputStream(), c, t);
                    } catch (IOException e) { try { c.close(); } catch (IOException ignored) { } }
                });
            } catch (IOException e) { return; }
        }
    }

    static void pipe(InputStream in, Socket out, Socket other) {
        try { in.transferTo(out.getOutputStream()); } catch (IOException ignored) { }
        try { out.close(); other.close(); } catch (IOException ignored) { }
    }

    static SSLContext sslContext(String keystore) throws Exception {
        Path ks = Path.of(keystore);
        if (!Files.exists(ks)) {
            if (ks.getParent() != null) Files.createDirectories(ks.getParent());
            StringBuilder san = new StringBuilder("SAN=dns:localhost");
            for (String h : HOSTS) san.append(",dns:").append(h);
            san.append(",ip:127.0.0.1");
            Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-storetype", "PKCS12", "-keystore", keystore,
                    "-storepass", "changeit", "-keypass", "changeit", "-alias", "stub", "-validity", "3650",
                    "-dname", "CN=localhost", "-ext", san.toString()).inheritIO().start();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
        }
        KeyStore k = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) { k.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(k, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- crypto ----
    static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"));
        return c;
    }
    public static String encrypt(String text, String key) {
        try { return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8))); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }
    /** Decrypts with either key; returns null when neither fits. */
    public static String decrypt(String b64) {
        if (b64 == null) return null;
        for (String key : new String[]{KEY_NEW, KEY_OLD}) {
            try { return StandardCharsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(b64.trim().replace(' ', '+'))))).toString(); }   // strict: a wrong key that passes the padding check gives bytes that are no UTF-8
            catch (Exception ignored) { }
        }
        return null;
    }
    static JsonObject parseData(String d) {
        if (d == null || d.isEmpty()) return new JsonObject();
        try { JsonElement e = new JsonParser().parse(d); if (e.isJsonObject()) return e.getAsJsonObject(); } catch (Exception ignored) { }
        String t = decrypt(d);
        if (t != null) try { return new JsonParser().parse(t).getAsJsonObject(); } catch (Exception ignored) { }
        throw new Fail(0, "请求数据无法解析", "data is neither JSON nor AES text", null);
    }
    static String header(String v) { if (v == null) return ""; String d = decrypt(v); return d != null ? d : v; }

    // ---- request handling ----
    void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), rel = null;
            for (String p : PREFIXES) if (path.startsWith(p)) { rel = path.substring(p.length()); break; }
            if (rel == null) rel = path;
            String host = Optional.ofNullable(x.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1:" + x.getLocalAddress().getPort());
            String base = (x instanceof HttpsExchange ? "https://" : "http://") + host;
            if (rel.startsWith("files/")) { Files2.file(this, x, rel.substring(6)); return; }
            if (rel.startsWith("download/")) { Files2.download(this, x, rel.substring(9)); return; }
            if (rel.startsWith("pages/") || rel.equals("config/getHtml.jhtml")) { Files2.page(this, x, rel, query(x.getRequestURI().getRawQuery()), base); return; }
            Ctx c = new Ctx();
            c.db = db; c.base = base; c.path = rel;
            Map<String, String> form = query(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = Optional.ofNullable(x.getRequestHeaders().getFirst("Content-Type")).orElse("");
            if (ct.startsWith("multipart/")) multipart(c, body, ct);
            else form.putAll(query(new String(body, StandardCharsets.UTF_8)));
            for (Map.Entry<String, String> e : form.entrySet()) if (!e.getKey().equals("data")) c.q.addProperty(e.getKey(), e.getValue());
            JsonObject data = parseData(form.get("data"));
            for (String k : data.keySet()) c.q.add(k, data.get(k));
            c.headerMac = header(x.getRequestHeaders().getFirst("mac"));
            c.headerOsType = header(x.getRequestHeaders().getFirst("osType"));
            String tok = c.has("token") ? c.s("token") : header(x.getRequestHeaders().getFirst("token"));
            c.token = tok;
            H h = routes.get(rel);
            JsonObject env = new JsonObject();
            synchronized (db) {
                if (!tok.isEmpty()) c.user = db.userByToken(tok);
                try {
                    if (h == null) throw new Fail(404, "接口不存在", rel, null);
                    Object r = h.h(c);
                    env.addProperty("status", 1); env.addProperty("msg", "成功"); env.addProperty("tip", "");
                    if (r != null) env.add("data", GSON.toJsonTree(r));
                } catch (Fail f) {
                    env.addProperty("status", f.status); env.addProperty("msg", f.getMessage()); env.addProperty("tip", f.tip);
                    if (f.data != null) env.add("data", GSON.toJsonTree(f.data));
                }
            }
            env.addProperty("encryptType", 0);
            send(x, 200, "application/json;charset=UTF-8", GSON.toJson(env).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            if (!(e instanceof Fail)) e.printStackTrace();
            JsonObject env = e instanceof Fail ? J.o("status", ((Fail) e).status, "msg", e.getMessage(), "tip", ((Fail) e).tip, "encryptType", 0)
                    : J.o("status", 500, "msg", "服务器错误", "tip", String.valueOf(e), "encryptType", 0);
            send(x, 200, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    static Map<String, String> query(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static void multipart(Ctx c, byte[] body, String ct) {
        String b = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(b))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String head = part.substring(0, he), content = part.substring(he + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) { c.parts.put(n.group(1), bytes); c.partNames.put(n.group(1), f.group(1)); }
            else c.q.addProperty(n.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
        if (c.q.has("data")) { JsonObject d = parseData(J.s(c.q, "data")); for (String k : d.keySet()) c.q.add(k, d.get(k)); }
    }

    public static void main(String[] a) throws Exception {
        int port = 8090, tls = 20010; String data = null, ks = "target/stub-server.p12";
        for (int i = 0; i + 1 < a.length; i += 2) {
            switch (a[i]) {
                case "--port": port = Integer.parseInt(a[i + 1]); break;
                case "--tls-port": tls = Integer.parseInt(a[i + 1]); break;
                case "--data": data = a[i + 1]; break;
                case "--keystore": ks = a[i + 1]; break;
                default: throw new IllegalArgumentException("unknown option " + a[i]);
            }
        }
        StubServer s = start(port, tls, data, ks);
        System.out.println("stub server: http://127.0.0.1:" + s.httpPort() + "/" + (s.tlsPort() >= 0 ? "  https+http on port " + s.tlsPort() : ""));
    }
}
