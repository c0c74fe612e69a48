// Stand-in for the game server (not part of this code, not compiled into the app): a small HTTP server on this
// machine that answers /yf/get_tp_user_info with the ad_flag and module_flag it is given. The app reaches it through
// the JVM's proxy settings (http.proxyHost, http.proxyPort). Alone: java stubs/host/host/GameServer.java PORT AD_FLAG MODULE_FLAG
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GameServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
    }

    public static HttpServer start(int port, int adFlag, int moduleFlag) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/yf/get_tp_user_info", exchange -> {
            System.out.println("GameServer: " + exchange.getRequestURI());
            byte[] body = ("{\"ad_flag\":" + adFlag + ",\"module_flag\":" + moduleFlag + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
