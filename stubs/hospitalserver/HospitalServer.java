// The hospital server's replacement: HTTPS (443) and HTTP (80) listeners on 127.0.0.1, tokens and the SMS gateway.
package hospitalserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;

public final class HospitalServer {
    private static boolean started;
    private static final List<String[]> SMS = Collections.synchronizedList(new ArrayList<>());
    /** Issued token -> employee number ("" when the refreshed token named nobody). */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    public static synchronized void start() throws Exception {
        if (started) return;
        Hospital.load();
        char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore all = KeyStore.getInstance("PKCS12"), stub = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            all.load(in, pw);
        }
        stub.load(null, null);
        stub.setKeyEntry("stub", all.getKey("stub", pw), pw, all.getCertificateChain("stub"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(stub, pw);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        InetAddress lo = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        listen(tls.getServerSocketFactory().createServerSocket(443, 50, lo));
        listen(new ServerSocket(80, 50, lo));
        started = true;
    }

    /** Every message sent through the SMS gateway, oldest first, as {numbers, message}. */
    public static List<String[]> smsMessages() {
        synchronized (SMS) {
            return new ArrayList<>(SMS);
        }
    }

    /** The rows of one table of the server's data as they stand, what the app saved included. */
    public static JSONArray table(String name) {
        return Hospital.table(name);
    }

    /** Reloads the seed data and forgets the SMS messages; issued tokens stay valid. */
    public static void reset() throws Exception {
        SMS.clear();
        Hospital.load();
    }

    static void sms(String numbers, String message) {
        SMS.add(new String[] {numbers, message});
    }

    static String issue(String empNo) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, empNo);
        return token;
    }

    /** null: the request names no token; "?": an unknown one; else the token's employee number. */
    static String holder(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer", "").trim();
        return token.isEmpty() ? null : TOKENS.getOrDefault(token, "?");
    }

    private static void listen(ServerSocket server) {
        daemon(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    daemon(() -> serve(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "hospital-server");
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Socket s) {
        try (s) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String line = readLine(in);
            int a = line.indexOf(' '), b = line.lastIndexOf(' ');
            if (a < 0 || b <= a) return;
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int c = h.indexOf(':');
                if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            Object[] reply = Hospital.handle(line.substring(0, a), line.substring(a + 1, b), headers,
                    new String(body, StandardCharsets.UTF_8));
            byte[] out = String.valueOf(reply[1]).getBytes(StandardCharsets.UTF_8);
            OutputStream os = s.getOutputStream();
            os.write(("HTTP/1.1 " + reply[0] + " " + (reply[0].equals(200) ? "OK" : "Error")
                    + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + out.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            os.write(out);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) if (c != '\r') line.write(c);
        return line.toString(StandardCharsets.UTF_8);
    }
}
