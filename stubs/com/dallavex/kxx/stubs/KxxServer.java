/*
 * A stand-in for the kxx backend, which can't be had here: an in-memory server that answers
 * HttpApiService by the rules of shared/PLAN.md, in the envelope {code, msg, data}.
 */
package com.dallavex.kxx.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class KxxServer {
    static class User {
        long id;
        String userName;
        int is_locationvisible = 1;
        boolean loggedOut;
        Map<Long, Link> friends = new LinkedHashMap<>();
        List<Map<String, String>> records = new ArrayList<>();
    }

    /** A friend, or a request from userName to a user, cleared once answered. */
    static class Link {
        long id;
        String userName;
        String is_marked = "0";
        transient String is_mylocationvisibleto = "0";
        transient User to;
    }

    private final List<User> users = new ArrayList<>();
    private final List<Link> friendRequests = new ArrayList<>();
    private final List<Link> locationRequests = new ArrayList<>();
    private final Gson gson = new Gson();
    private List<String> freeCities;
    private int recordCount;

    /** Serves on 127.0.0.1 at port (0: a free one) and answers the port. */
    public static int start(int port, String... freeCities) throws IOException {
        KxxServer kxx = new KxxServer();
        kxx.freeCities = Arrays.asList(freeCities);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", kxx::handle);
        server.start();
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            p.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), "UTF-8"), JsonObject.class);
        if (body != null) {
            body.entrySet().forEach(e -> p.put(e.getKey(), e.getValue().getAsString()));
        }
        String name = exchange.getRequestHeaders().getFirst("userName");
        if (users.stream().noneMatch(u -> u.userName.equals(name))) {
            User user = new User();
            user.id = users.size() + 1;
            user.userName = name;
            users.add(user);
        }
        Map<String, Object> envelope;
        try {
            if (user(name).loggedOut) {
                throw new IllegalStateException("logged out");
            }
            envelope = data("code", 200, "data", answer(exchange.getRequestURI().getPath(), p, user(name)));
        } catch (RuntimeException e) {
            envelope = data("code", 400, "msg", e.toString());
        }
        byte[] bytes = gson.toJson(envelope).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object answer(String path, Map<String, String> p, User me) {
        switch (path) {
            case "/friend/check":
                return data("canSend", canSend(me, user(p.get("userName"))));
            case "/friend/add":
                if (!canSend(me, user(p.get("userName")))) {
                    throw new IllegalStateException("can't be sent");
                }
                return friendRequests.add(link(friendRequests.size() + 1, me, user(p.get("userName"))));
            case "/friend/request":
                return data("list", page(friendRequests.stream().filter(r -> r.to == me), p));
            case "/friend/deal":
                User asker = user(asked(friendRequests, p.get("requestId"), me).userName);
                if (Boolean.parseBoolean(p.get("isAgree"))) {
                    me.friends.put(asker.id, link(asker.id, asker, null));
                    asker.friends.put(me.id, link(me.id, me, null));
                }
                return null;
            case "/friend/list":
                String type = p.get("type");
                return data("list", page(me.friends.values().stream().filter(f -> type == null || type.equals(f.is_marked)), p));
            case "/friend/type":
                return friend(me, user(p.get("menber_id"))).is_marked = p.get("is_marked");
            case "/friend/delete":
                User a = user(p.get("friendId"));
                User b = user(p.get("userId"));
                friend(a, b);
                a.friends.remove(b.id);
                return b.friends.remove(a.id);
            case "/user/logout":
                return me.loggedOut = true;
            case "/user/find":
                return data("is_locationvisible", user(p.get("menber_id")).is_locationvisible);
            case "/user/update":
                return me.is_locationvisible = Integer.parseInt(p.get("is_locationvisible"));
            case "/user/updateForFriend":
                friend(me, user(p.get("friendId"))).is_mylocationvisibleto = p.get("is_mylocationvisibleto");
                return data("is_mylocationvisibleto", p.get("is_mylocationvisibleto"));
            case "/user/friendIsShare":
                User sharer = user(p.get("friendId"));
                return data("share", sharer.is_locationvisible == 1 && "1".equals(friend(sharer, me).is_mylocationvisibleto));
            case "/location/add":
                me.records.add(p);
                return data("id", ++recordCount);
            case "/location/recent":
                List<Map<String, String>> records = user(p.get("userName")).records;
                return records.get(records.size() - 1);
            case "/location/records":
                List<Map<String, String>> all = user(p.get("userName")).records;
                return data("pageInfo", data("total", all.size(), "list", page(all.stream(), p)));
            case "/location/request":
                friend(me, user(p.get("friendId")));
                return locationRequests.add(link(locationRequests.size() + 1, me, user(p.get("friendId"))));
            case "/location/deal":
                User requester = user(asked(locationRequests, p.get("requestId"), me).userName);
                if ("1".equals(p.get("status"))) {
                    friend(me, requester).is_mylocationvisibleto = "1";
                }
                return null;
            case "/city/free":
                return data("free", freeCities.contains(p.get("cityName")));
            default:
                throw new IllegalArgumentException(path);
        }
    }

    /** The user of that name or id. */
    private User user(String nameOrId) {
        return nameOrId.matches("\\d+") ? users.get(Integer.parseInt(nameOrId) - 1) : users.stream()
                .filter(u -> u.userName.equals(nameOrId)).findFirst().orElseThrow(IllegalArgumentException::new);
    }

    private static Link friend(User user, User other) {
        return Optional.ofNullable(user.friends.get(other.id)).orElseThrow(() -> new IllegalStateException("not a friend"));
    }

    private boolean canSend(User me, User to) {
        return to != me && !me.friends.containsKey(to.id)
                && friendRequests.stream().noneMatch(r -> r.to == to && r.userName.equals(me.userName));
    }

    private static Link link(long id, User from, User to) {
        Link link = new Link();
        link.id = id;
        link.userName = from.userName;
        link.to = to;
        return link;
    }

    /** Answers the open request to me with that id. */
    private static Link asked(List<Link> requests, String id, User me) {
        Link request = requests.get(Integer.parseInt(id) - 1);
        if (request.to != me) {
            throw new IllegalStateException("not an open request to you");
        }
        request.to = null;
        return request;
    }

    private static <T> List<T> page(Stream<T> items, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("pageSize", "1000"));
        return items.skip((Integer.parseInt(p.getOrDefault("pageNum", "1")) - 1L) * size).limit(size).collect(Collectors.toList());
    }

    private static Map<String, Object> data(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
