// Stand-in for Google's Gemini API.
package gemini;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class GeminiApi {
  public static void main(String[] args) throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
    server.createContext("/", exchange -> {
      String request = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
      System.out.println(request);
      // Echoes the first contents entry where Gemini generates new text.
      byte[] answer = ("{\"candidates\":[{\"content\":"
          + JsonParser.parseString(request).getAsJsonObject().getAsJsonArray("contents").get(0) + "}]}").getBytes("UTF-8");
      exchange.sendResponseHeaders(200, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
    server.start();
  }
}
