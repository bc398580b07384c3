// Stand-in for the clinic's API server (app.service.example and app.example), which can't be had
// here. It listens on 127.0.0.1:80 and computes each answer from stubs/api/data.json and the
// request; images and the APK are files in stubs/api/files, the consult page is stubs/api/zixun.html.
// stubs/hosts points the app's host names at this machine.
package clinic;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
	private static final Path DIR = Paths.get("stubs", "api");
	private static final String UNKNOWN = "{\"type\":\"1\"}";
	private static final String JSON = "application/json; charset=UTF-8";

	private final JSONObject data;

	private ApiServer(JSONObject data) {
		this.data = data;
	}

	/** Starts the server once per JVM; a later call leaves the running one alone. */
	public static synchronized void start() throws IOException, JSONException {
		if (System.getProperty("clinic.api") != null) {
			return;
		}
		ApiServer api = new ApiServer(new JSONObject(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8)));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", api::handle);
		server.start();
		System.setProperty("clinic.api", "running");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> params = params(ex);
			Path file = DIR.resolve("files").resolve(path.substring(path.lastIndexOf('/') + 1));
			if (path.equals("/heart/api/jingzhui/article.php")) {
				send(ex, 200, JSON, text(article(params.get("do"), params)));
			} else if (path.equals("/heart/api/appbanben/phone.php")) {
				JSONObject app = data.getJSONObject("apps").optJSONObject(String.valueOf(params.get("appid")));
				send(ex, 200, JSON, text("getAppInfo".equals(params.get("do")) && app != null ? ok(app) : UNKNOWN));
			} else if (path.equals("/heart/api/jingzhui/zixun.php")) {
				send(ex, 200, "text/html; charset=UTF-8", Files.readAllBytes(DIR.resolve("zixun.html")));
			} else if (path.startsWith("/heart/files/") && Files.isRegularFile(file)) {
				send(ex, 200, path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive", Files.readAllBytes(file));
			} else {
				send(ex, 404, "text/plain", text("not found"));
			}
		} catch (JSONException e) {
			send(ex, 500, "text/plain", text(e.toString()));
		} finally {
			ex.close();
		}
	}

	private String article(String what, Map<String, String> params) throws JSONException {
		JSONArray list = data.getJSONObject("lists").optJSONArray(String.valueOf(what));
		if (list != null) {
			int size = data.getInt("pageSize");
			int page;
			try {
				page = Integer.parseInt(params.containsKey("page") ? params.get("page") : "1");
			} catch (NumberFormatException e) {
				return UNKNOWN;
			}
			if (page < 1 || (page - 1) * size >= list.length()) {
				return UNKNOWN;
			}
			JSONArray rows = new JSONArray();
			for (int i = (page - 1) * size; i < Math.min(page * size, list.length()); i++) {
				rows.put(list.get(i));
			}
			return ok(rows);
		}
		if ("yszxlist".equals(what)) {
			JSONArray entries = data.getJSONObject("yszx").optJSONArray(String.valueOf(params.get("type")));
			return entries == null ? UNKNOWN : ok(entries);
		}
		if ("shoushulist".equals(what) || "anmolist".equals(what)) {
			return ok(data.get(what));
		}
		return UNKNOWN;
	}

	private static String ok(Object value) throws JSONException {
		return new JSONObject().put("type", "0").put("data", value).toString();
	}

	/** The query's fields, then those of a form-encoded body (Volley posts the page there). */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static byte[] text(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		ex.getResponseBody().write(body);
	}
}
