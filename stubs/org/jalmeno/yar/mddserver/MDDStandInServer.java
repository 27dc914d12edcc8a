/*
 * Stand-in for the MDD synchronization server, which cannot be had: a small working server on
 * the JDK's com.sun.net.httpserver, listening on this machine's loopback only, that answers the
 * calls the app makes through org.jalmeno.yar.mddsynclib.core.MDDServer. It keeps in memory the
 * accounts with their passwords, rotating refresh tokens and access tokens (unknown or revoked
 * ones are refused), each user's records with a rising sequence (feed and context feed paged by
 * offset, insert, update, delete), the profile and password resets (the new password is "mailed"
 * to the console). Google sign-in tokens cannot be checked here and are refused.
 * Start: java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
 *        org.jalmeno.yar.mddserver.MDDStandInServer [port]     (default port 8765)
 */
package org.jalmeno.yar.mddserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jalmeno.yar.weightdiary.synchronization.MDDAuthenticationDataSource;

public class MDDStandInServer {
    public static final int DEFAULT_PORT = 8765;

    private static class Account {
        String password;
        int sequence;
        JsonObject profile = new JsonObject();
        final Map<String, Record> records = new LinkedHashMap<>();
        String lastMailedPassword;
    }

    private static class Record {
        String id;
        int sequence;
        JsonObject data;
        boolean deleted;
    }

    private static class Reply extends Exception {
        final int code;
        final JsonObject body;

        Reply(int code, String error) {
            this.code = code;
            this.body = new JsonObject();
            body.addProperty("error", error);
        }
    }

    private final HttpServer server;
    private final int pageSize;
    private final Map<String, String> clientSecrets = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    private final Map<String, Account> accessTokens = new HashMap<>();
    private int nextRecordId = 1;

    public MDDStandInServer(int port, int pageSize) throws IOException {
        this.pageSize = pageSize;
        clientSecrets.put(MDDAuthenticationDataSource.CLIENT_ID, MDDAuthenticationDataSource.CLIENT_SECRET);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        MDDStandInServer server = new MDDStandInServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT, 100);
        server.start();
        System.out.println("MDD stand-in server on http://localhost:" + server.server.getAddress().getPort() + "/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The records of a user as the server holds them (deleted ones carry "status":"deleted"). */
    public synchronized List<JsonObject> records(String email) {
        List<JsonObject> result = new ArrayList<>();
        for (Record record : accounts.get(email).records.values()) {
            result.add(feedItem(record));
        }
        return result;
    }

    /** The password the last reset "mailed" to the user. */
    public synchronized String mailedPassword(String email) {
        return accounts.get(email).lastMailedPassword;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject body;
        int code = 200;
        try {
            synchronized (this) {
                body = route(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath().split("/"),
                        parseForm(exchange.getRequestURI().getRawQuery()),
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Reply reply) {
            code = reply.code;
            body = reply.body;
        } catch (RuntimeException e) {
            code = 400;
            body = new Reply(400, "invalid_request").body;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String method, String[] path, Map<String, String> query, String text) throws Reply {
        // path[0] is the empty string before the leading "/"
        String route = method + " " + String.join("/", java.util.Arrays.copyOfRange(path, 1, path.length));
        if (route.equals("POST oauth/token")) {
            return token(parseForm(text));
        }
        JsonObject json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        if (route.equals("POST v1/user")) {
            return register(json);
        }
        if (route.equals("POST v1/user/password")) {
            return resetPassword(json);
        }
        if (route.equals("POST v1/auth/google")) {
            throw new Reply(401, "invalid_grant");
        }
        Account account = account(query.containsKey("access_token") ? query.get("access_token") : string(json, "access_token"));
        if (route.equals("GET v1/profile")) {
            JsonObject reply = new JsonObject();
            reply.add("profile", account.profile);
            return reply;
        }
        if (route.equals("PUT v1/profile")) {
            account.profile = json.getAsJsonObject("profile");
            return new JsonObject();
        }
        if (route.equals("GET v1/means/feed") || route.equals("GET v1/means/contextfeed")) {
            return feed(account, path[3].equals("contextfeed"), query);
        }
        if (route.equals("POST v1/object")) {
            Record record = new Record();
            record.id = String.valueOf(nextRecordId++);
            account.records.put(record.id, record);
            return store(account, record, json.getAsJsonObject("object"));
        }
        Record record = path.length == 4 && path[2].equals("object") ? account.records.get(path[3]) : null;
        if (record != null && !record.deleted && method.equals("PUT")) {
            return store(account, record, json.getAsJsonObject("object"));
        }
        if (record != null && method.equals("DELETE")) {
            record.deleted = true;
            return store(account, record, new JsonObject());
        }
        throw new Reply(404, "not_found");
    }

    private JsonObject token(Map<String, String> form) throws Reply {
        checkClient(form.get("client_id"), form.get("client_secret"));
        Account account;
        if ("password".equals(form.get("grant_type"))) {
            account = accounts.get(form.get("username"));
            if (account == null || !account.password.equals(form.get("password"))) {
                throw new Reply(401, "invalid_grant");
            }
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            // A refresh token serves once: it is replaced by the one issued now
            account = refreshTokens.remove(form.get("refresh_token"));
            if (account == null) {
                throw new Reply(401, "invalid_grant");
            }
        } else {
            throw new Reply(400, "unsupported_grant_type");
        }
        String refreshToken = UUID.randomUUID().toString();
        String accessToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, account);
        accessTokens.put(accessToken, account);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", accessToken);
        reply.addProperty("refresh_token", refreshToken);
        return reply;
    }

    private JsonObject register(JsonObject json) throws Reply {
        checkClient(string(json, "client_id"), string(json, "client_secret"));
        JsonObject user = json.getAsJsonObject("user");
        String email = string(user, "email");
        if (accounts.containsKey(email)) {
            throw new Reply(406, "already_registered");
        }
        Account account = new Account();
        account.password = string(user, "password");
        accounts.put(email, account);
        return new JsonObject();
    }

    private JsonObject resetPassword(JsonObject json) throws Reply {
        checkClient(string(json, "client_id"), string(json, "client_secret"));
        String email = string(json.getAsJsonObject("user"), "email");
        Account account = accounts.get(email);
        if (account == null) {
            throw new Reply(406, "no_such_user");
        }
        account.password = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        account.lastMailedPassword = account.password;
        refreshTokens.values().removeIf(a -> a == account);
        accessTokens.values().removeIf(a -> a == account);
        System.out.println("Mail to " + email + ": your new password is " + account.password);
        return new JsonObject();
    }

    /** Records changed after the given sequence, in order; the context feed gives those with context values. */
    private JsonObject feed(Account account, boolean contextFeed, Map<String, String> query) {
        int sequence = Integer.parseInt(query.getOrDefault("sequence", "0"));
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        List<Record> items = new ArrayList<>();
        for (Record record : account.records.values()) {
            if (record.sequence > sequence && (!contextFeed || (!record.deleted && record.data.has("context")
                    && record.data.getAsJsonObject("context").size() > 0))) {
                items.add(record);
            }
        }
        items.sort((a, b) -> Integer.compare(a.sequence, b.sequence));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + pageSize); i++) {
            page.add(contextFeed ? contextItem(items.get(i)) : feedItem(items.get(i)));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("sequence", account.sequence);
        reply.addProperty("count", page.size());
        reply.addProperty("offset", offset);
        // Only a page with more items after it names the step to the next page
        if (offset + pageSize < items.size()) {
            reply.addProperty("overlimit", pageSize);
        }
        reply.add("objects", page);
        return reply;
    }

    private static JsonObject store(Account account, Record record, JsonObject data) {
        record.data = data.deepCopy();
        record.sequence = ++account.sequence;
        JsonObject object = new JsonObject();
        object.addProperty("id", record.id);
        object.addProperty("sequence", record.sequence);
        JsonObject reply = new JsonObject();
        reply.add("object", object);
        return reply;
    }

    private static JsonObject feedItem(Record record) {
        JsonObject item = record.data.deepCopy();
        item.remove("context");
        item.addProperty("id", record.id);
        if (record.deleted) {
            item.addProperty("status", "deleted");
        }
        return item;
    }

    /** Context values that are numbers are given back as the record's weather context. */
    private static JsonObject contextItem(Record record) {
        JsonObject weather = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : record.data.getAsJsonObject("context").entrySet()) {
            try {
                weather.addProperty(entry.getKey(), Double.parseDouble(entry.getValue().getAsString()));
            } catch (RuntimeException ignored) {
            }
        }
        JsonObject context = new JsonObject();
        context.add("weather", weather);
        JsonObject item = new JsonObject();
        item.addProperty("id", record.id);
        item.add("context", context);
        return item;
    }

    private Account account(String accessToken) throws Reply {
        Account account = accessTokens.get(accessToken);
        if (account == null) {
            throw new Reply(401, "invalid_token");
        }
        return account;
    }

    private void checkClient(String clientId, String clientSecret) throws Reply {
        if (clientId == null || !String.valueOf(clientSecrets.get(clientId)).equals(clientSecret)) {
            throw new Reply(401, "invalid_client");
        }
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
