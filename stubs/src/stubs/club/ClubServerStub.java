package stubs.club;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the club's server (club.php), which can't be had here. It listens on 127.0.0.1,
 * reads its records from a data file (stubs/data/club-server.json) and answers in the envelope
 * ClubServerResponse reads ({"status", "message", "data"}):
 * - the token action checks the app's token credentials and issues a token; every other request
 *   needs one;
 * - the login action signs a member in by user and password;
 * - a GET action answers the records stored for it, keeping only those whose fields equal the
 *   request's non-empty parameters of the same name, and the empty ones that "exact" lists for the
 *   action (an object is answered as it is);
 * - a GET action listed under "single" answers one object: the first record kept, or the field of
 *   it that "single" names;
 * - a POST action is recorded and answered with its stored message; one listed under "apply" also
 *   writes the fields given there into the records of the GET actions named there that match the
 *   post (as a GET's parameters match them), so a later GET shows the change; a GET action is
 *   recorded too;
 * - the profile action ("profile") also writes the value of each field posted in "Campos" into
 *   the member's "CampoEditar" field of the same name, so the next sign-in shows it;
 * - the password action ("password") writes the posted "Clave" into the member's record of the
 *   GET action that checks the second password ("second") when "TipoClave" is "Segunda", else
 *   into the member's sign-in password;
 * - a POST action listed under "log" also adds its log record (empty fields set to the time of the
 *   request) to the "list" of every stored record that has the "key" field and matches the
 *   request, as the door's entries and exits do to a guest's log;
 * - an unknown action, or a list action whose records all drop out when the data gives a message
 *   for that, is refused with a message;
 * - the documents' files, held in stubs/data/files, are served under /files/ (an unknown one is
 *   not found); "{stub}" in the data's answers stands for the stand-in's own address, and "{today}"
 *   in the data for the day it starts (yyyy-MM-dd).
 * start() points the app's client at it through the system property club.server.url.
 */
public class ClubServerStub {

    public static final String URL_PROPERTY = "club.server.url";
    public static final String DATA_PROPERTY = "club.server.data";
    private static final String PATH = "/club.php";
    private static final String FILES = "/files/";

    private final ObjectMapper mMapper = new ObjectMapper();
    private final JsonNode mData;
    private final File mFiles;
    private final HttpServer mServer;
    private final Set<String> mTokens = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private final List<Map<String, String>> mPosts = new CopyOnWriteArrayList<Map<String, String>>();
    private final List<Map<String, String>> mGets = new CopyOnWriteArrayList<Map<String, String>>();

    private ClubServerStub(File data) throws IOException {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        mData = mMapper.readTree(new String(Files.readAllBytes(data.toPath()), "UTF-8").replace("{today}", today));
        mFiles = new File(data.getParentFile(), "files");
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext(PATH, this::handle);
        mServer.createContext(FILES, this::serveFile);
        mServer.start();
    }

    /**
     * Starts the stand-in with the data file of club.server.data (stubs/data/club-server.json by
     * default) and points the client's base URL at it.
     */
    public static ClubServerStub start() throws IOException {
        ClubServerStub stub = new ClubServerStub(new File(System.getProperty(DATA_PROPERTY, "stubs/data/club-server.json")));
        System.setProperty(URL_PROPERTY, stub.getUrl());
        return stub;
    }

    public String getUrl() {
        return getAddress() + PATH;
    }

    /**
     * The address a served file of stubs/data/files has.
     */
    public String getFileUrl(String name) {
        return getAddress() + FILES + name;
    }

    private String getAddress() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty(URL_PROPERTY);
        mServer.stop(0);
    }

    /**
     * The forms posted with this action, oldest first.
     */
    public List<Map<String, String>> getPosts(String action) {
        return withAction(mPosts, action);
    }

    /**
     * The GET requests made with this action, oldest first.
     */
    public List<Map<String, String>> getGets(String action) {
        return withAction(mGets, action);
    }

    private static List<Map<String, String>> withAction(List<Map<String, String>> requests, String action) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> request : requests) {
            if (action.equals(request.get("action"))) {
                found.add(request);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        ObjectNode reply;
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            boolean post = "POST".equalsIgnoreCase(exchange.getRequestMethod());
            if (post) {
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
            }
            reply = answer(params, post);
        } catch (Exception e) {
            reply = refuse("Error del servidor: " + e);
        }
        byte[] body = mMapper.writeValueAsString(reply).replace("{stub}", getAddress()).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        File file = new File(mFiles, new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private ObjectNode answer(Map<String, String> params, boolean post) throws IOException {
        String action = params.get("action");
        JsonNode token = mData.path("token");
        if (action == null) {
            return refuse("Falta la acción");
        }
        if (action.equals(token.path("action").asText())) {
            if (!token.path("Usuario").asText().equals(params.get("Usuario"))
                    || !token.path("Clave").asText().equals(params.get("Clave"))) {
                return refuse("Credenciales de la aplicación no válidas");
            }
            String issued = UUID.randomUUID().toString();
            mTokens.add(issued);
            ObjectNode reply = ok("");
            reply.putArray("data").addObject().put("Token", issued);
            return reply;
        }
        if (params.get("TokenID") == null || !mTokens.contains(params.get("TokenID"))) {
            return refuse("Token no válido");
        }
        if (action.equals(mData.path("login").asText())) {
            return login(params);
        }
        if (post) {
            if (!mData.path("post").has(action)) {
                return refuse("Acción desconocida: " + action);
            }
            mPosts.add(params);
            apply(action, params);
            if (action.equals(mData.path("profile").asText())) {
                applyProfile(params);
            }
            if (action.equals(mData.path("password").path("action").asText())) {
                applyPassword(params);
            }
            if (mData.path("log").has(action)) {
                log(mData.path("get"), params);
            }
            return ok(mData.path("post").path(action).asText());
        }
        mGets.add(params);
        if (!mData.path("get").has(action)) {
            return refuse("Acción desconocida: " + action);
        }
        JsonNode stored = mData.path("get").get(action);
        if (!stored.isArray()) {
            ObjectNode reply = ok("");
            reply.set("data", stored);
            return reply;
        }
        ArrayNode records = mMapper.createArrayNode();
        for (JsonNode record : stored) {
            if (matches(record, params)) {
                records.add(record);
            }
        }
        if (records.size() == 0 && mData.path("empty").has(action)) {
            return refuse(mData.path("empty").path(action).asText());
        }
        ObjectNode reply = ok("");
        String field = mData.path("single").path(action).asText(null);
        if (field == null) {
            reply.set("data", records);
        } else if (records.size() > 0) {
            reply.set("data", field.isEmpty() ? records.get(0) : records.get(0).get(field));
        } else {
            reply.putNull("data");
        }
        return reply;
    }

    private ObjectNode login(Map<String, String> params) {
        for (JsonNode member : mData.path("members")) {
            if (member.path("Usuario").asText().equals(params.get("Usuario"))
                    && member.path("Clave").asText().equals(params.get("Clave"))) {
                ObjectNode data = member.deepCopy();
                data.remove("Clave");
                ObjectNode reply = ok("");
                reply.set("data", data);
                return reply;
            }
        }
        return refuse(mData.path("loginError").asText());
    }

    private void apply(String action, Map<String, String> params) {
        Iterator<Map.Entry<String, JsonNode>> targets = mData.path("apply").path(action).fields();
        while (targets.hasNext()) {
            Map.Entry<String, JsonNode> target = targets.next();
            for (JsonNode record : mData.path("get").path(target.getKey())) {
                if (matches(record, params)) {
                    ((ObjectNode) record).setAll((ObjectNode) target.getValue());
                }
            }
        }
    }

    private void applyProfile(Map<String, String> params) throws IOException {
        for (JsonNode member : mData.path("members")) {
            if (!member.path("IDSocio").asText().equals(params.get("IDSocio"))) {
                continue;
            }
            for (JsonNode sent : mMapper.readTree(params.get("Campos"))) {
                for (JsonNode field : member.path("CampoEditar")) {
                    if (field.path("Nombre").equals(sent.path("Nombre"))) {
                        ((ObjectNode) field).set("Valor", sent.path("Valor"));
                    }
                }
            }
        }
    }

    private void applyPassword(Map<String, String> params) {
        JsonNode password = mData.path("password");
        JsonNode records = "Segunda".equals(params.get("TipoClave"))
                ? mData.path("get").path(password.path("second").asText()) : mData.path("members");
        for (JsonNode record : records) {
            if (record.path("IDSocio").asText().equals(params.get("IDSocio"))) {
                ((ObjectNode) record).put("Clave", params.get("Clave"));
            }
        }
    }

    private void log(JsonNode node, Map<String, String> params) {
        JsonNode log = mData.path("log");
        String list = log.path("list").asText();
        if (node.has(log.path("key").asText()) && node.path(list).isArray() && matches(node, params)) {
            ObjectNode record = log.get(params.get("action")).deepCopy();
            for (Iterator<Map.Entry<String, JsonNode>> fields = record.fields(); fields.hasNext(); ) {
                Map.Entry<String, JsonNode> field = fields.next();
                if (field.getValue().asText().isEmpty()) {
                    field.setValue(record.textNode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                }
            }
            ((ArrayNode) node.get(list)).add(record);
        }
        for (JsonNode child : node) {
            log(child, params);
        }
    }

    /**
     * A record is kept when each non-empty parameter named like one of its fields has that
     * field's value; a parameter that "exact" lists for the action must have it even when empty.
     */
    private boolean matches(JsonNode record, Map<String, String> params) {
        JsonNode exact = mData.path("exact").path(params.get("action"));
        for (Map.Entry<String, String> param : params.entrySet()) {
            JsonNode field = record.get(param.getKey());
            boolean compared = !param.getValue().isEmpty() || exact.has(param.getKey());
            if (field != null && compared && !field.asText().equals(param.getValue())) {
                return false;
            }
        }
        return true;
    }

    private ObjectNode ok(String message) {
        ObjectNode reply = mMapper.createObjectNode();
        reply.put("status", true);
        reply.put("message", message);
        return reply;
    }

    private ObjectNode refuse(String message) {
        ObjectNode reply = mMapper.createObjectNode();
        reply.put("status", false);
        reply.put("message", message);
        reply.putNull("data");
        return reply;
    }

    private static Map<String, String> parse(String encoded) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            params.put(key, value);
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
