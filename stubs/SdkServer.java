/*
 * Plain stand-in for the SDK's backend (sign-in, orders, sub-accounts), in memory; not the real
 * server. Alone: `java stubs/SdkServer.java` (port 8686). Orders stay unpaid unless a test calls setPaid(true).
 */
package stubs;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.util.*;

public class SdkServer {
    public static final List<Map<String, String>> orders = new ArrayList<>(), roles = new ArrayList<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, List<String>> accounts = new HashMap<>(); // by uid
    private static int nextId = 1;
    private static boolean paid;
    private static HttpServer server;

    public static synchronized void main(String[] args) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", 8686), 0);
            server.createContext("/", SdkServer::handle);
            server.start();
        }
    }

    public static synchronized void setPaid(boolean paid) {
        SdkServer.paid = paid;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        byte[] reply = (path.equals("/privacy") ? "<button onclick=\"SDK.agree()\">Agree</button>"
                : answer(path, form, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/")).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    private static synchronized String answer(String path, Map<String, String> form, String base) {
        List<String> subs = accounts.get(form.get("uid"));
        String name = form.get("username");
        switch (path) {
            case "/sdk/init":
                return Integer.parseInt(form.get("game_id")) <= 0 ? error("unknown game") : ok("{'baseInfo':{'floatBall':"
                        + "{'status':'yes'},'bindAuthentication':'yes'},'privacyTerms':'" + base + "privacy','payTypes':"
                        + "[{'type':'alipay','name':'Alipay'},{'type':'wechat','name':'WeChat'}]}");
            case "/sdk/login":
                if (passwords.putIfAbsent(name, form.get("password")) == null) {
                    accounts.put("u" + name, new ArrayList<>(List.of("a" + nextId++)));
                } else if (!passwords.get(name).equals(form.get("password"))) {
                    return error("wrong password");
                }
                return ok("{'uid':'u" + name + "','accountId':'" + accounts.get("u" + name).get(0)
                        + "','sessionId':'" + UUID.randomUUID() + "'}");
            case "/sdk/pay":
                if (accounts.values().stream().noneMatch(ids -> ids.contains(form.get("account_id")))) {
                    return error("unknown account");
                }
                orders.add(form);
                return ok("{'orderId':'o" + orders.size() + "','status':'" + (paid ? "paid" : "unpaid") + "'}");
        }
        if (subs == null) {
            return error("unknown uid");
        } else if (path.equals("/sdk/role")) {
            roles.add(form);
            return ok("null");
        } else if (path.endsWith("add")) {
            subs.add("a" + nextId++);
            return ok(account(subs.get(subs.size() - 1)));
        }
        StringJoiner list = new StringJoiner(",", "[", "]");
        subs.forEach(id -> list.add(account(id)));
        return ok(list.toString());
    }

    private static String account(String id) {
        return "{'accountId':'" + id + "','name':'Sub-account " + id + "'}";
    }

    /** Replies are written with ' for " (no value holds a quote). */
    private static String ok(String data) {
        return ("{'code':200,'msg':'ok','data':" + data + "}").replace('\'', '"');
    }

    private static String error(String msg) {
        return ("{'code':400,'msg':'" + msg + "','data':null}").replace('\'', '"');
    }
}
