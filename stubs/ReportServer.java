// Stand-in for the event-report server that ReportEvent sends to: it listens on the 127.0.0.1
// port that reportEventUrl (src/main/res/values/strings.xml) names, prints each report's
// parameters on one line and answers 200 with what it received.
// Start: java stubs/ReportServer.java
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ReportServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/report", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String line = "report " + (query == null ? "" : query.replace('&', ' '));
            System.out.println(line);
            byte[] body = ("received " + line).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("report server on http://127.0.0.1:8089/report");
    }
}
