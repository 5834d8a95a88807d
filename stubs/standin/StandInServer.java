/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) under /mp/, as the app's rootUrl names it. It serves the endpoints the
 * app calls from the JSON data files in stubs/standin/data/ (one a module; their top-level keys
 * are merged) and keeps what the app posts in memory for the run. Each module's endpoints are in
 * a *Endpoints class beside this one.
 *
 * Start: mvn -q compile exec:java (see README), or new StandInServer(port).start() in a test.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {
	/** The port of the app's rootUrl (res/values/strings.xml). */
	public static final int PORT = 18080;
	static final String BASE = "/mp/";
	private static final File DATA_DIR = new File("stubs/standin/data");

	/** What an endpoint does with a request's parameters (query and form body merged). */
	public interface Endpoint {
		Object answer(Map<String, String> params) throws Exception;
	}

	private final HttpServer server;
	private final Gson gson = new Gson();
	/** The data, loaded from the files and changed by what the app posts. */
	private JsonObject data;

	public StandInServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		reset();
		LoginEndpoints.register(this);
		OaEndpoints.register(this);
		NoticeEndpoints.register(this);
		GzzdWeeklyEndpoints.register(this);
		YellowPageEndpoints.register(this);
		HomeEndpoints.register(this);
		AppsEndpoints.register(this);
	}

	/** Reloads the data files, dropping whatever was posted. */
	public synchronized void reset() throws IOException {
		JsonObject merged = new JsonObject();
		File[] files = DATA_DIR.listFiles((dir, name) -> name.endsWith(".json"));
		if (files == null) {
			throw new IOException("no data folder " + DATA_DIR.getAbsolutePath());
		}
		Arrays.sort(files);
		for (File f : files) {
			JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : o.entrySet()) {
				merged.add(e.getKey(), e.getValue());
			}
		}
		data = merged;
	}

	public synchronized JsonObject data() {
		return data;
	}

	public Gson gson() {
		return gson;
	}

	/** Serves path (relative to /mp/) with an endpoint whose answer is sent as JSON, as is when a String, as a PNG when a byte[]. */
	public void route(String path, Endpoint endpoint) {
		server.createContext(BASE + path, exchange -> {
			try {
				Object answer;
				Map<String, String> params = params(exchange);
				synchronized (this) {
					answer = endpoint.answer(params);
				}
				boolean html = answer instanceof String;
				if (answer instanceof byte[]) {
					send(exchange, 200, (byte[]) answer, "image/png");
					return;
				}
				send(exchange, 200, html ? (String) answer : gson.toJson(answer),
						html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
			} catch (Exception e) {
				send(exchange, 500, String.valueOf(e), "text/plain; charset=utf-8");
			}
		});
	}

	public StandInServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		try (InputStream in = exchange.getRequestBody()) {
			parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
		}
		return params;
	}

	private static void parse(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int code, String body, String type) throws IOException {
		send(exchange, code, body.getBytes(StandardCharsets.UTF_8), type);
	}

	private static void send(HttpExchange exchange, int code, byte[] bytes, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** {"jsonp":{"code":code,"data":data}}, the envelope that login and several modules read. */
	public static JsonObject jsonp(int code, Object data, String msg) {
		JsonObject inner = new JsonObject();
		inner.addProperty("code", code);
		if (data != null) {
			inner.add("data", new Gson().toJsonTree(data));
		}
		if (msg != null) {
			inner.addProperty("msg", msg);
		}
		JsonObject outer = new JsonObject();
		outer.add("jsonp", inner);
		return outer;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		new StandInServer(port).start();
		System.out.println("stand-in server on http://127.0.0.1:" + port + BASE);
	}
}
