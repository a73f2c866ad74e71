/*
 * Stand-in for the Horae web services, for tests and tries on this machine: the real services
 * cannot be reached from here. It serves every resource path that the library's clients call,
 * on loopback only, and does the work for real from what it receives, in memory: it checks each
 * request's query-string signature (SignatureVersion "QS") against the accounts it was started
 * with or the sessions it issued, and answers in the XML (JSON on the STS path) that the
 * library's unmarshallers read. It runs on the JDK alone:
 *
 *     java stubs/StandInServer.java <port> stubs/accounts.properties
 *
 * Each line of the accounts file is "key = secret, agency code, agency name, mail".
 */

package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public class StandInServer implements HttpHandler {

    private static final List<String> SLOT_TYPES =
            Arrays.asList("edoc", "psp", "erp", "status", "situation", "task", "conversation");
    private static final List<String> KNOBSTICK_STATUSES = Arrays.asList("initial", "processing", "fail", "done");
    private static final Pattern KNOBSTICK_PATH = Pattern.compile(
            "/knobstick-service/([^/]+)/(send-knobstick|send-knobstick-by-center|deliver-knobstick"
                    + "|deliver-knobstick-by-center|get-knobstick|update-knobstick-status|mark-knobstick-read"
                    + "|status)\\.xml");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(8);
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
    private final Map<String, Unit> units = new LinkedHashMap<String, Unit>();
    private final Map<String, Center> centers = new LinkedHashMap<String, Center>();
    private final Map<String, Slot> slots = new LinkedHashMap<String, Slot>();
    private final Map<String, Knobstick> knobsticks = new LinkedHashMap<String, Knobstick>();
    private int nextId = 1;
    private int routeVersion = 1;

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/StandInServer.java <port> <accounts file>");
            System.exit(2);
        }
        Properties accounts = new Properties();
        try (InputStream in = new FileInputStream(args[1])) {
            accounts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), accounts);
        System.out.println("Stand-in services listening on 127.0.0.1:" + server.getPort());
    }

    /**
     * Starts the stand-in on the loopback port (0: a free one) with the given accounts.
     */
    public StandInServer(int port, Properties accountLines) throws IOException {
        for (String key : new TreeSet<String>(accountLines.stringPropertyNames())) {
            String[] fields = accountLines.getProperty(key).split(",");
            if (fields.length != 4) {
                throw new IllegalArgumentException("Account " + key + ": secret, agency code, agency name, mail");
            }
            Account account = new Account(newId(), key.trim(), fields[0].trim(), fields[1].trim(), fields[3].trim());
            accounts.put(account.key, account);
            units.put(account.code, new Unit(newId(), null, account.code, fields[2].trim(), account.mail));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.setExecutor(executor);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String requestId = UUID.randomUUID().toString();
        String path = exchange.getRequestURI().getPath();
        boolean json = path.endsWith(".json");
        Reply reply;
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                Caller caller = authenticate(exchange, path, query);
                reply = dispatch(exchange, path, query, body, caller);
            }
        } catch (ServiceError e) {
            reply = json ? Reply.json(e.status, "{\"Code\":\"" + e.code + "\",\"Message\":\"" + jsonText(e.getMessage())
                    + "\",\"RequestId\":\"" + requestId + "\"}")
                    : Reply.xml(e.status, "<Error><Code>" + e.code + "</Code><Message>" + xmlText(e.getMessage())
                            + "</Message><RequestId>" + requestId + "</RequestId></Error>");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("x-horae-request-id", requestId);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange exchange, String path, Map<String, String> query, byte[] body, Caller caller) {
        if (path.equals("/security-token-service/session-token.json")) {
            return issueSession(caller, query);
        }
        if (path.equals("/account-service/get-account.xml")) {
            Account account = caller.account;
            return result("GetAccount", "<Account><Id>" + account.id + "</Id><CanonicalId>" + account.key
                    + "</CanonicalId><Username>" + xmlText(account.code) + "</Username><DisplayName>"
                    + xmlText(units.get(account.code).name) + "</DisplayName><Mail>" + xmlText(account.mail)
                    + "</Mail></Account>");
        }
        if (path.equals("/agency-service/list-agency.xml")) {
            StringBuilder agencies = new StringBuilder();
            for (Unit unit : units.values()) {
                if (!unit.deleted) {
                    agencies.append(agencyXml(unit));
                }
            }
            return result("ListAgency", agencies.toString());
        }
        if (path.equals("/agency-service/get-agency.xml")) {
            return result("GetAgency", agencyXml(units.get(caller.account.code)));
        }
        if (path.startsWith("/unit-service/")) {
            return unitService(path, query, caller);
        }
        if (path.equals("/center-service/register.xml")) {
            return registerCenter(query);
        }
        if (path.equals("/route-path-service/get-version.xml")) {
            return result("GetVersion", "<Version>" + routeVersion + "</Version><NextHop>" + xmlText(host(exchange))
                    + "</NextHop>");
        }
        if (path.equals("/route-path-service/list-route-path.xml")) {
            StringBuilder routes = new StringBuilder();
            for (Center center : centers.values()) {
                routes.append("<RoutePath><Destination>").append(xmlText(center.code)).append("</Destination><NextHop>")
                        .append(xmlText(center.host)).append("</NextHop><MaxHop>1</MaxHop></RoutePath>");
            }
            return result("ListRoutePath", routes + "<NextHop>" + xmlText(host(exchange)) + "</NextHop>");
        }
        if (path.equals("/slot-service/request-slot.xml") || path.equals("/slot-service/request-slot-by-center.xml")) {
            return requestSlot(query, caller);
        }
        if (path.equals("/knobstick-service/receive-knobsticks.xml")
                || path.equals("/knobstick-service/receive-knobsticks-by-center.xml")) {
            return receiveKnobsticks(query, caller);
        }
        Matcher matcher = KNOBSTICK_PATH.matcher(path);
        if (matcher.matches()) {
            return knobstickService(matcher.group(1), matcher.group(2), exchange, query, body, caller);
        }
        throw new ServiceError(400, "InvalidAction", "No such action: " + path);
    }

    // ---------------------------------------------------------------- signatures and sessions

    /**
     * Recomputes the request's signature from what was received, with the account's secret or the
     * session's, and names the caller.
     */
    private Caller authenticate(HttpExchange exchange, String path, Map<String, String> query) {
        String keyId = query.get("AccessKeyId");
        String signature = query.get("Signature");
        String method = query.get("SignatureMethod");
        if (keyId == null || signature == null || method == null || query.get("Timestamp") == null
                || !"QS".equals(query.get("SignatureVersion"))) {
            throw new ServiceError(403, "InvalidSecurity", "The request is not signed");
        }
        if (!method.equals("HmacSHA1") && !method.equals("HmacSHA256")) {
            throw new ServiceError(403, "InvalidSecurity", "Unknown signature method " + method);
        }
        String token = query.get("SecurityToken");
        String secret;
        Account account;
        if (token != null) {
            Session session = sessions.get(token);
            if (session == null || !session.keyId.equals(keyId)) {
                throw new ServiceError(403, "InvalidSecurity", "Unknown security token");
            }
            if (session.expiration.getTime() < System.currentTimeMillis()) {
                throw new ServiceError(403, "InvalidSecurity", "The session has expired");
            }
            secret = session.secret;
            account = session.account;
        } else {
            account = accounts.get(keyId);
            if (account == null) {
                throw new ServiceError(403, "InvalidSecurity", "Unknown key " + keyId);
            }
            secret = account.secret;
        }
        Map<String, String> signed = new TreeMap<String, String>(query);
        signed.remove("Signature");
        StringBuilder canonicalQuery = new StringBuilder();
        for (Map.Entry<String, String> parameter : signed.entrySet()) {
            if (canonicalQuery.length() > 0) {
                canonicalQuery.append('&');
            }
            canonicalQuery.append(urlEncode(parameter.getKey())).append('=').append(urlEncode(parameter.getValue()));
        }
        String stringToSign = exchange.getRequestMethod() + "\n" + host(exchange) + "\n" + path + "\n" + canonicalQuery;
        byte[] expected = mac(method, keyBytes(secret), stringToSign.getBytes(StandardCharsets.UTF_8));
        byte[] received;
        try {
            received = Base64.getUrlDecoder().decode(signature);
        } catch (IllegalArgumentException e) {
            throw new ServiceError(403, "InvalidSecurity", "The signature is not base64");
        }
        if (!MessageDigest.isEqual(expected, received)) {
            throw new ServiceError(403, "InvalidSecurity", "The signature does not match");
        }
        return new Caller(account, method);
    }

    /**
     * A session for the caller's account. Its secret is derived from the account's secret and the
     * session key the way the client derives it: the MAC, under the account's secret, of the
     * decoded session key.
     */
    private Reply issueSession(Caller caller, Map<String, String> query) {
        int duration = query.containsKey("Duration") ? Integer.parseInt(query.get("Duration")) : 3600;
        byte[] sessionKey = new byte[32];
        random.nextBytes(sessionKey);
        byte[] derived = mac(caller.method, keyBytes(caller.account.secret), sessionKey);
        Session session = new Session("SK" + UUID.randomUUID().toString().replace("-", "").toUpperCase(),
                caller.method + ":" + Base64.getUrlEncoder().withoutPadding().encodeToString(derived),
                caller.account, new Date(System.currentTimeMillis() + duration * 1000L));
        String token = UUID.randomUUID().toString() + UUID.randomUUID().toString();
        sessions.put(token, session);
        return Reply.json(200, "{\"Credentials\":{\"KeyId\":\"" + session.keyId + "\",\"SecretKey\":\""
                + Base64.getEncoder().encodeToString(sessionKey) + "\",\"SessionToken\":\"" + token
                + "\",\"Expiration\":\"" + isoDate(session.expiration) + "\"}}");
    }

    /**
     * The bytes a secret keys the MAC with: the key of an encoded key text ("HmacSHA256:" and
     * base64), else the secret's UTF-8 bytes.
     */
    private static byte[] keyBytes(String secret) {
        int colon = secret.indexOf(':');
        if (colon > 0 && secret.startsWith("Hmac")) {
            try {
                Mac.getInstance(secret.substring(0, colon));
                return Base64.getDecoder().decode(secret.substring(colon + 1).replace('-', '+').replace('_', '/'));
            } catch (Exception e) {
                // not an encoded key: a plain secret
            }
        }
        return secret.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] mac(String algorithm, byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- units and centers

    private Reply unitService(String path, Map<String, String> query, Caller caller) {
        String code = value(query, "code");
        if (path.equals("/unit-service/list-units.xml")) {
            StringBuilder list = new StringBuilder();
            for (Unit unit : units.values()) {
                list.append("<Unit><Id>").append(unit.id).append("</Id><Pid>").append(unit.parent == null ? "" : unit.parent.id)
                        .append("</Pid><Code>").append(xmlText(unit.code)).append("</Code><Name>").append(xmlText(unit.name))
                        .append("</Name><Version>").append(unit.version).append("</Version><Mail>").append(xmlText(unit.mail))
                        .append("</Mail><Deleted>").append(unit.deleted).append("</Deleted></Unit>");
            }
            return result("ListUnits", list.toString());
        }
        if (path.equals("/unit-service/register.xml")) {
            if (code.isEmpty()) {
                throw new ServiceError(400, "InvalidCode", "A unit needs a code");
            }
            String regCode = value(query, "regCode");
            Unit modified = units.get(regCode);
            if (!regCode.isEmpty() && (modified == null || modified.deleted)) {
                throw new ServiceError(404, "RecordNotExist", "No unit " + regCode);
            }
            Unit existing = units.get(code);
            if (existing != null && !existing.deleted && existing != modified) {
                return result("RegistAgency", "<Message>CODE_EXIST</Message>");
            }
            String parentCode = value(query, "pcode").isEmpty() ? caller.account.code : value(query, "pcode");
            Unit parent = units.get(parentCode);
            if (parent == null) {
                throw new ServiceError(404, "RecordNotExist", "No unit " + parentCode);
            }
            if (regCode.isEmpty()) {
                units.put(code, new Unit(newId(), parent, code, value(query, "name"), value(query, "mail")));
                return result("RegistAgency", "<Message>SUCCESS</Message>");
            }
            // A modification changes the unit in place: it keeps its id and moves to its new code.
            units.remove(regCode);
            units.put(code, modified);
            modified.parent = value(query, "pcode").isEmpty() ? modified.parent : parent;
            modified.code = code;
            modified.name = value(query, "name");
            modified.mail = value(query, "mail");
            modified.version++;
            return result("RegistAgency", "<Message>SUCCESS</Message>");
        }
        if (path.equals("/unit-service/unsubscribe.xml")) {
            Unit unit = units.get(code);
            if (unit == null || unit.deleted) {
                return result("UnsubscribeAgency", "<Message>CODE_NOT_EXIST</Message>");
            }
            unit.deleted = true;
            return result("UnsubscribeAgency", "<Message>SUCCESS</Message>");
        }
        if (path.equals("/unit-service/get-full-unit.xml")) {
            Unit unit = units.get(code);
            if (unit == null || unit.deleted) {
                throw new ServiceError(404, "RecordNotExist", "No unit " + code);
            }
            String parent = unit.parent == null ? ""
                    : "<Parent><Id>" + unit.parent.id + "</Id><Name>" + xmlText(unit.parent.name) + "</Name></Parent>";
            return result("GetFullUnit", "<Unit><Id>" + unit.id + "</Id><Code>" + xmlText(unit.code) + "</Code><Name>"
                    + xmlText(unit.name) + "</Name><Version>" + unit.version + "</Version><Mail>" + xmlText(unit.mail)
                    + "</Mail>" + parent + "</Unit>");
        }
        throw new ServiceError(400, "InvalidAction", "No such action: " + path);
    }

    private Reply registerCenter(Map<String, String> query) {
        String code = value(query, "code");
        if (code.isEmpty()) {
            throw new ServiceError(400, "InvalidCode", "A center needs a code");
        }
        if (centers.containsKey(code)) {
            return result("RegisterCenter", "<Message>CodeExist</Message>");
        }
        centers.put(code, new Center(code, value(query, "name"), value(query, "host")));
        routeVersion++;
        return result("RegisterCenter", "<Message>SUCCESS</Message>");
    }

    // ---------------------------------------------------------------- slots and knobsticks

    private Reply requestSlot(Map<String, String> query, Caller caller) {
        String type = value(query, "type");
        if (!SLOT_TYPES.contains(type)) {
            throw new ServiceError(400, "InvalidSlotType", "No slot type " + type);
        }
        Slot slot = new Slot(UUID.randomUUID().toString().replace("-", ""), type, caller.account);
        slots.put(slot.id, slot);
        return result("RequestSlot", "<Slot><Id>" + slot.id + "</Id><Type>" + type + "</Type><OwnerId>"
                + caller.account.id + "</OwnerId></Slot>");
    }

    private Reply knobstickService(String id, String action, HttpExchange exchange, Map<String, String> query,
            byte[] body, Caller caller) {
        if (action.startsWith("send-knobstick")) {
            Slot slot = slots.get(id);
            if (slot == null || slot.owner != caller.account) {
                throw new ServiceError(404, "RecordNotExist", "No slot " + id);
            }
            String sha256 = hex(sha256(body));
            String claimed = exchange.getRequestHeaders().getFirst("x-horae-content-sha256");
            if (claimed != null && !claimed.equalsIgnoreCase(sha256)) {
                throw new ServiceError(400, "InvalidCode", "The content's SHA-256 is " + sha256);
            }
            Knobstick knobstick = new Knobstick(UUID.randomUUID().toString().replace("-", ""), slot,
                    value(query, "key"), body, sha256, value(query, "Version"), caller.account);
            knobsticks.put(knobstick.id, knobstick);
            return result("SendKnobstick", knobstickXml(knobstick));
        }
        Knobstick knobstick = knobsticks.get(id);
        if (knobstick == null) {
            throw new ServiceError(404, "RecordNotExist", "No knobstick " + id);
        }
        if (action.startsWith("deliver-knobstick")) {
            List<String> codes = new ArrayList<String>();
            if (body.length > 0) {
                NodeList agencies;
                try {
                    agencies = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new ByteArrayInputStream(body)).getElementsByTagName("Agency");
                } catch (Exception e) {
                    throw new ServiceError(400, "InvalidAction", "The body is not an XML document: " + e.getMessage());
                }
                for (int i = 0; i < agencies.getLength(); i++) {
                    codes.add(agencies.item(i).getTextContent());
                }
            }
            if (codes.isEmpty()) {
                for (Unit unit : units.values()) {
                    if (!unit.deleted && !unit.code.equals(knobstick.sender.code)) {
                        codes.add(unit.code);
                    }
                }
            }
            for (String code : codes) {
                Unit unit = units.get(code);
                if (unit == null || unit.deleted) {
                    throw new ServiceError(404, "RecordNotExist", "No agency " + code);
                }
            }
            for (String code : codes) {
                if (!knobstick.receivers.containsKey(code)) {
                    knobstick.receivers.put(code, new Receiver(units.get(code)));
                }
            }
            return result("DeliverKnobstick", "<Status>SUCCESS</Status>");
        }
        if (action.equals("status")) {
            StringBuilder statuses = new StringBuilder();
            for (Receiver receiver : knobstick.receivers.values()) {
                statuses.append("<ReceiverAgencyStatus><Code>").append(xmlText(receiver.unit.code)).append("</Code><Name>")
                        .append(xmlText(receiver.unit.name)).append("</Name><Status>").append(receiver.status)
                        .append("</Status><ReceiveAt>").append(isoDate(receiver.receiveAt)).append("</ReceiveAt><Reader>")
                        .append(xmlText(receiver.reader)).append("</Reader><ReadAt>").append(isoDate(receiver.readAt))
                        .append("</ReadAt></ReceiverAgencyStatus>");
            }
            return Reply.xml(200, "<CheckSendKnobstickStatusResponse><Id>" + knobstick.id + "</Id><Notation>"
                    + knobstick.slot.id + "</Notation><Title>" + xmlText(knobstick.title)
                    + "</Title><ReceiverAgenciesStatusResult>" + statuses
                    + "</ReceiverAgenciesStatusResult></CheckSendKnobstickStatusResponse>");
        }
        Receiver receiver = knobstick.receivers.get(caller.account.code);
        if (receiver == null && knobstick.sender != caller.account) {
            throw new ServiceError(404, "RecordNotExist", "No knobstick " + id + " for " + caller.account.code);
        }
        if (action.equals("get-knobstick")) {
            return new Reply(200, "application/octet-stream", knobstick.content);
        }
        if (receiver == null) {
            throw new ServiceError(404, "RecordNotExist", "No knobstick " + id + " for " + caller.account.code);
        }
        if (action.equals("update-knobstick-status")) {
            String status = value(query, "status");
            if (!KNOBSTICK_STATUSES.contains(status)) {
                throw new ServiceError(400, "InvalidCode", "No knobstick status " + status);
            }
            receiver.status = status;
            return result("UpdateKnobstickStatus", "<Status>SUCCESS</Status>");
        }
        receiver.reader = value(query, "reader");
        receiver.readAt = new Date();
        return result("MarkKnobstickRead", "<Status>SUCCESS</Status>");
    }

    private Reply receiveKnobsticks(Map<String, String> query, Caller caller) {
        String type = value(query, "type");
        StringBuilder list = new StringBuilder();
        int total = 0;
        for (Knobstick knobstick : knobsticks.values()) {
            Receiver receiver = knobstick.receivers.get(caller.account.code);
            if (receiver != null && receiver.readAt == null && knobstick.slot.type.equals(type)) {
                total++;
                list.append(knobstickXml(knobstick));
            }
        }
        return result("ReceiveKnobsticks", "<Total>" + total + "</Total>" + list);
    }

    // ---------------------------------------------------------------- XML and helpers

    private static Reply result(String action, String content) {
        return Reply.xml(200, "<" + action + "Response><" + action + "Result>" + content + "</" + action + "Result></"
                + action + "Response>");
    }

    private static String agencyXml(Unit unit) {
        return "<Agency><Id>" + unit.id + "</Id><Pid>" + (unit.parent == null ? "" : unit.parent.id) + "</Pid><Code>"
                + xmlText(unit.code) + "</Code><Name>" + xmlText(unit.name) + "</Name></Agency>";
    }

    private static String knobstickXml(Knobstick knobstick) {
        return "<Knobstick><Id>" + knobstick.id + "</Id><Type>" + knobstick.slot.type + "</Type><ContentSha256>"
                + knobstick.sha256 + "</ContentSha256><Length>" + knobstick.content.length + "</Length><CreateAt>"
                + isoDate(knobstick.createAt) + "</CreateAt><VersionSdk>" + xmlText(knobstick.versionSdk)
                + "</VersionSdk></Knobstick>";
    }

    private synchronized String newId() {
        return String.valueOf(nextId++);
    }

    private static String value(Map<String, String> query, String name) {
        String value = query.get(name);
        return value == null ? "" : value;
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? "" : host.toLowerCase();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (!pair.isEmpty()) {
                    int equals = pair.indexOf('=');
                    String name = equals < 0 ? pair : pair.substring(0, equals);
                    String value = equals < 0 ? "" : pair.substring(equals + 1);
                    query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
        }
        return query;
    }

    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String isoDate(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static String xmlText(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String jsonText(String text) {
        return text == null ? "" : text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    // ---------------------------------------------------------------- state

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply xml(int status, String xml) {
            return new Reply(status, "application/xml",
                    ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(int status, String json) {
            return new Reply(status, "application/json", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class ServiceError extends RuntimeException {
        final int status;
        final String code;

        ServiceError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Caller {
        final Account account;
        final String method;

        Caller(Account account, String method) {
            this.account = account;
            this.method = method;
        }
    }

    private static final class Account {
        final String id;
        final String key;
        final String secret;
        final String code;
        final String mail;

        Account(String id, String key, String secret, String code, String mail) {
            this.id = id;
            this.key = key;
            this.secret = secret;
            this.code = code;
            this.mail = mail;
        }
    }

    private static final class Session {
        final String keyId;
        final String secret;
        final Account account;
        final Date expiration;

        Session(String keyId, String secret, Account account, Date expiration) {
            this.keyId = keyId;
            this.secret = secret;
            this.account = account;
            this.expiration = expiration;
        }
    }

    private static final class Unit {
        final String id;
        Unit parent;
        String code;
        String name;
        String mail;
        int version = 1;
        boolean deleted;

        Unit(String id, Unit parent, String code, String name, String mail) {
            this.id = id;
            this.parent = parent;
            this.code = code;
            this.name = name;
            this.mail = mail;
        }
    }

    private static final class Center {
        final String code;
        final String name;
        final String host;

        Center(String code, String name, String host) {
            this.code = code;
            this.name = name;
            this.host = host;
        }
    }

    private static final class Slot {
        final String id;
        final String type;
        final Account owner;

        Slot(String id, String type, Account owner) {
            this.id = id;
            this.type = type;
            this.owner = owner;
        }
    }

    private static final class Knobstick {
        final String id;
        final Slot slot;
        final String title;
        final byte[] content;
        final String sha256;
        final String versionSdk;
        final Account sender;
        final Date createAt = new Date();
        final Map<String, Receiver> receivers = new LinkedHashMap<String, Receiver>();

        Knobstick(String id, Slot slot, String title, byte[] content, String sha256, String versionSdk, Account sender) {
            this.id = id;
            this.slot = slot;
            this.title = title;
            this.content = content;
            this.sha256 = sha256;
            this.versionSdk = versionSdk;
            this.sender = sender;
        }
    }

    private static final class Receiver {
        final Unit unit;
        final Date receiveAt = new Date();
        String status = "initial";
        String reader;
        Date readAt;

        Receiver(Unit unit) {
            this.unit = unit;
        }
    }
}
