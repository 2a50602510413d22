// Plain stand-in for the online chat-robot web service that HttpGet.urlShengcheng addresses, for this machine:
// GET ?key=...&info=... gets that service's JSON, built from the question. Run: java stubs/RobotServer.java 8080
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

public class RobotServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery(), info = "";
            // The key parameter is ignored here, whereas the online service checks it and answers
            // a bad key with an error code.
            for (String pair : (query == null ? "" : query).split("&")) {
                if (pair.startsWith("info=")) info = URLDecoder.decode(pair.substring(5), "UTF-8");
            }
            byte[] body = answer(info).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    static String answer(String info) {
        String q = info.replace("\\", "\\\\").replace("\"", "\\\""), url = "\",\"detailurl\":\"https://example.com/";
        if (info.isEmpty()) return "{\"code\":40002,\"text\":\"请问你想问什么？\"}";
        if (info.contains("新闻")) return "{\"code\":302000,\"text\":\"" + q + "\",\"list\":[{\"article\":\"" + q
                + "一\",\"source\":\"新闻社" + url + "1\"},{\"article\":\"" + q + "二\",\"source\":\"日报" + url + "2\"}]}";
        if (info.contains("怎么做")) return "{\"code\":308000,\"text\":\"" + q + "\",\"list\":[{\"name\":\""
                + q.replace("怎么做", "") + "\",\"info\":\"主料、调料、做法" + url + "3\"}]}";
        return "{\"code\":100000,\"text\":\"你说的是「" + q + "」\"}";
    }
}
