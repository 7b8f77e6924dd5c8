// Stand-in for the JSON-bin host that ApiUtils.BASE_URL names, which no longer exists.
// GET /bins/{id} answers stubs/bins/{id}.json with $HOST replaced by this server's address,
// GET /images/{name} answers stubs/images/{name}, and anything else is 404.
// Start from the project folder: java stubs/binhost/BinServer.java [port]
package binhost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class BinServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean bin = path.startsWith("/bins/");
            Path file = Paths.get("stubs" + path + (bin ? ".json" : ""));
            if (!path.matches("/(bins|images)/[\\w.]+") || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            if (bin) {
                String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
                body = new String(body, StandardCharsets.UTF_8).replace("$HOST", host).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", bin ? "application/json" : "image/png");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
