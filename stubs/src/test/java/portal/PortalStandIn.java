package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the game's API server (the portal behind every NetUrlConfig URL), which is not
 * rebuilt here: a small HTTP server on 127.0.0.1. It answers {"state":1,"message":..,"data":..}
 * from what it is sent, state 0 with a message when a field the call needs is empty, and keeps
 * every request it received. start() points the SDK's test host at it (system property
 * unlock.test.host).
 */
public class PortalStandIn {

	/** One request: its call (method, or ct.ac[.advert_type]) and its form fields. */
	public static class Received {
		public final String call;
		public final Map<String, String> params;

		Received(String call, Map<String, String> params) {
			this.call = call;
			this.params = params;
		}

		@Override
		public String toString() {
			return call + " " + params;
		}
	}

	private static final Map<String, String[]> REQUIRED = new HashMap<String, String[]>();
	static {
		REQUIRED.put("user.login", new String[] { "user_name", "password" });
		REQUIRED.put("pay.order", new String[] { "user_id", "money", "goods_id" });
		REQUIRED.put("pay.callback", new String[] { "order", "inapp_purchase_data", "purchase_signature" });
		REQUIRED.put("advert.advert.facebook", new String[] { "fb_type", "user_id" });
		REQUIRED.put("advert.advert.advert", new String[] { "ads_type", "ads_event" });
	}

	private static HttpServer sServer;
	private static String sHost;
	private static int sOrders;
	private static final List<Received> sReceived = new ArrayList<Received>();

	/** Starts the server once; later calls only return its host root, e.g. http://127.0.0.1:PORT/ */
	public static synchronized String start() throws Exception {
		if (sServer == null) {
			sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			sServer.createContext("/", PortalStandIn::handle);
			sServer.start();
			sHost = "http://127.0.0.1:" + sServer.getAddress().getPort() + "/";
			System.setProperty("unlock.test.host", sHost);
		}
		return sHost;
	}

	public static List<Received> received() {
		synchronized (sReceived) {
			return new ArrayList<Received>(sReceived);
		}
	}

	/** The requests received for one call, oldest first. */
	public static List<Received> received(String call) {
		List<Received> list = new ArrayList<Received>();
		for (Received r : received()) {
			if (r.call.equals(call)) {
				list.add(r);
			}
		}
		return list;
	}

	public static void clear() {
		synchronized (sReceived) {
			sReceived.clear();
		}
	}

	private static void handle(HttpExchange exchange) throws java.io.IOException {
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		InputStream is = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		is.transferTo(body);
		Map<String, String> params = parse(body.toString("UTF-8"));
		String call = query.containsKey("method") ? query.get("method") : query.get("ct") + "." + query.get("ac")
				+ (query.containsKey("advert_type") ? "." + query.get("advert_type") : "");
		synchronized (sReceived) {
			sReceived.add(new Received(call, params));
		}
		byte[] answer = answer(call, params).toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, answer.length);
		OutputStream os = exchange.getResponseBody();
		os.write(answer);
		os.close();
	}

	private static JSONObject answer(String call, Map<String, String> params) {
		JSONObject json = new JSONObject();
		JSONObject data = new JSONObject();
		try {
			String[] required = REQUIRED.get(call);
			for (String field : required == null ? new String[] { "game_id" } : required) {
				String value = params.get(field);
				if (value == null || value.isEmpty()) {
					return json.put("state", 0).put("message", field + " is empty");
				}
			}
			if (call.equals("user.login")) {
				String name = params.get("user_name");
				data.put("user_id", "u" + Integer.toHexString(name.hashCode()));
				data.put("user_name", name);
				data.put("token", UUID.randomUUID().toString());
			} else if (call.equals("pay.order")) {
				data.put("order", "UL" + (++sOrders));
				// a goods with no Google product is paid on the portal's own page
				String third = params.get("third_goods_id");
				if (third == null || third.isEmpty()) {
					data.put("pay_url", sHost + "?ct=pay&ac=pay_list");
				}
			}
			return json.put("state", 1).put("message", "ok").put("data", data);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (form == null || form.isEmpty()) {
			return map;
		}
		try {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return map;
	}
}
