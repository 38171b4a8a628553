/*
 * Stand-in for the firmware update server (not reachable here): serves, on 127.0.0.1 only, the
 * version lists under /fota/ (stubs/resources/fota/*.json) and the firmware files they point to
 * under /fw/. Each firmware file starts with earbudsim.SimulatedEarbuds.FIRMWARE_HEADER and the
 * version its list gives, which the earbuds stand-ins report after the update; an entry with
 * FotaLeft and FotaRight is a zip holding both earbuds' files.
 */
package fotaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import earbudsim.SimulatedEarbuds;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FotaServer {

    /** The port the app's fota_*_url strings name. */
    public static final int PORT = 18555;
    private static final String[] LISTS = {"ab155x.json", "ab1562_risuntek.json", "ab1562_tym.json", "realtek.json"};
    private static final int IMAGE_SIZE = 64 * 1024;

    private final HttpServer server;
    private final Map<String, byte[]> files = new HashMap<>();

    private FotaServer(HttpServer server) throws IOException, JSONException {
        this.server = server;
        for (String list : LISTS) {
            byte[] json = read(FotaServer.class.getResourceAsStream("/fota/" + list));
            files.put("/fota/" + list, json);
            JSONObject entries = new JSONObject(new String(json, StandardCharsets.UTF_8));
            for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                JSONObject entry = entries.getJSONObject(keys.next());
                String version = entry.getString("version");
                files.put(URI.create(entry.getString("url")).getPath(), entry.has("FotaLeft")
                        ? zip(entry.getString("FotaLeft"), entry.getString("FotaRight"), version)
                        : image(version));
            }
        }
        server.createContext("/", this::serve);
    }

    public static FotaServer start() throws IOException, JSONException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        FotaServer fotaServer = new FotaServer(server);
        server.start();
        return fotaServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = files.get(exchange.getRequestURI().getPath());
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] image(String version) {
        byte[] header = (SimulatedEarbuds.FIRMWARE_HEADER + version + "\n").getBytes(StandardCharsets.US_ASCII);
        byte[] image = new byte[IMAGE_SIZE];
        System.arraycopy(header, 0, image, 0, header.length);
        for (int i = header.length; i < image.length; i++) {
            image[i] = (byte) (i * 31 + version.hashCode());
        }
        return image;
    }

    private static byte[] zip(String left, String right, String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[]{left, right}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(image(version));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
