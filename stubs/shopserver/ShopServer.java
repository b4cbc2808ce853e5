/*
 * Stand-in for the shop server: the PHP web services behind RetrofitInterface, which can't be had
 * here. A small HTTP server on 127.0.0.1 that answers the six form posts the app makes, from
 * stubs/catalogue.json and from the orders it receives.
 * Run alone: mvn -B -q test-compile exec:java -Dexec.mainClass=shopserver.ShopServer -Dexec.classpathScope=test -Dexec.args=8080
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {
    private final JsonObject catalogue;
    private final HttpServer server;
    /** Each user's order from /ws/order.php that /ws/cod.php has not settled yet: the posted form. */
    private final Map<String, Map<String, String>> pending = new HashMap<>();
    /** Settled orders, in order: the posted order form with its "cod" and "oid". */
    public final List<Map<String, String>> settled = new ArrayList<>();
    private int lastOrderId = 1000;

    public ShopServer(File catalogueFile, int port) throws IOException {
        catalogue = new JsonParser().parse(new String(Files.readAllBytes(catalogueFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(exchange.getRequestURI().getPath(), form);
        }
        byte[] bytes = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    protected JsonObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "/ws/category.php":
                return data(catalogue.getAsJsonArray("categories"));
            case "/ws/bukpic/first_page.php":
                return data(catalogue.getAsJsonArray("products"));
            case "/ws/productdetail.php":
                return products(form.get("id"), null);
            case "/wsreseller/give_search_product_list.php":
                return products(null, form.get("data"));
            case "/ws/order.php":
                JsonArray items = new JsonParser().parse(form.get("order_info")).getAsJsonArray();
                if (items.size() == 0) {
                    return status("0");
                }
                pending.put(form.get("user_id"), form);
                return status("1");
            case "/ws/cod.php":
                Map<String, String> order = pending.remove(form.get("user_id"));
                if (order == null) {
                    return status("0");
                }
                // "1" is cash on delivery, which needs no online payment: order id "0".
                String oid = "1".equals(form.get("cod")) ? "0" : String.valueOf(++lastOrderId);
                order.put("cod", form.get("cod"));
                order.put("oid", oid);
                settled.add(order);
                JsonObject answer = status("1");
                answer.addProperty("oid", oid);
                return answer;
            default:
                return null;
        }
    }

    /** The catalogue's products with the id, or whose name holds the keyword; status "0" when none has the id. */
    private JsonObject products(String id, String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement product : catalogue.getAsJsonArray("products")) {
            JsonObject p = product.getAsJsonObject();
            if (id != null ? id.equals(p.get("product_id").getAsString())
                    : p.get("product_name").getAsString().toLowerCase().contains(String.valueOf(keyword).toLowerCase())) {
                found.add(p);
            }
        }
        return id != null && found.size() == 0 ? status("0") : data(found);
    }

    private static JsonObject data(JsonArray data) {
        JsonObject answer = status("1");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = new ShopServer(new File("stubs/catalogue.json"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server stand-in at " + shop.url());
    }
}
