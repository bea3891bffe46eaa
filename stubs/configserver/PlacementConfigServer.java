// Stand-in for the placement config server, which can't be had here: a small working replacement
// on a loopback port. GET /placement?openId=..&versionCode=.. answers that openId's config from
// its data, as {"limit":..,"rate":..,"free":..}, and 404 for an openId it does not know.
// Data lines are "openId=limit,rate,free", as in placements.properties beside this file.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PlacementConfigServer {
    private final HttpServer server;
    private final Properties placements;

    public PlacementConfigServer(Properties placements) throws IOException {
        this.placements = placements;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/placement", this::answer);
        server.start();
    }

    /** The address to give the app's "wd_config_server" meta-data. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/placement";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String config = placements.getProperty(openId(exchange.getRequestURI().getRawQuery()));
        byte[] body = new byte[0];
        int status = 404;
        if (config != null) {
            String[] values = config.split(",");
            body = String.format("{\"limit\":%d,\"rate\":%s,\"free\":%b}", Integer.parseInt(values[0].trim()),
                    Float.parseFloat(values[1].trim()), Boolean.parseBoolean(values[2].trim())).getBytes(StandardCharsets.UTF_8);
            status = 200;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String openId(String query) throws IOException {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("openId=")) {
                return URLDecoder.decode(pair.substring("openId=".length()), "UTF-8");
            }
        }
        return "";
    }
}
