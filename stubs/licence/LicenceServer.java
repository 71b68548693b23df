package licence;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the licence server that pkg.plugin.install.InstallFrame asks (the real one cannot
 * be had). It listens on 127.0.0.1 and refuses every registration: its answer is always "0#",
 * never the "1#" that lets a registration pass.
 */
public class LicenceServer {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] answer = "0#".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, answer.length);
				OutputStream os = exchange.getResponseBody();
				os.write(answer);
				os.close();
			}
		});
		server.start();
		return server;
	}

	/**
	 * args[0]: the port, 8765 when absent (the one response.properties names).
	 */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		start(port);
		System.out.println("licence server stand-in at http://127.0.0.1:" + port + "/ (refuses every registration)");
	}
}
