package appstore;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app store, which can't be reached here: serves on loopback, for each app of a
 * catalog file ("package|published version|permission,permission" a line), the page that the app
 * reads, and 404 for any other package.
 */
public class StoreServer {

  public static HttpServer start(int port, Path catalog) throws IOException {
    Map<String, String> pages = new HashMap<>();
    for (String line : Files.readAllLines(catalog)) {
      String[] app = line.split("\\|", -1);
      if (app.length == 3) {
        StringBuilder page = new StringBuilder("<html><body><div itemprop=\"softwareVersion\">" + app[1] + "</div><ul>");
        for (String permission : app[2].split(",")) {
          if (!permission.isEmpty()) {
            page.append("<li itemprop=\"permissions\">").append(permission).append("</li>");
          }
        }
        pages.put(app[0], page.append("</ul></body></html>").toString());
      }
    }
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> {
      String page = pages.get(String.valueOf(exchange.getRequestURI().getQuery()).replaceFirst("^id=", ""));
      byte[] body = (page == null ? "Not found" : page).getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    start(Integer.parseInt(args[0]), Path.of(args[1]));
    System.out.println("App store stand-in on http://127.0.0.1:" + args[0] + "/details?id=");
  }
}
