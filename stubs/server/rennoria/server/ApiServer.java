// Stand-in for the app's backend API: an HTTPS server on this machine that answers every call of
// ApiInterface, the invoice download, the account verification link, the password reset pages and
// the Google sign-in token exchange from the in-memory ApiState.
package rennoria.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.font.encoding.GlyphList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern COUNTRY_IRI = Pattern.compile("^/api/v2/countries/([A-Za-z]{2})$");
    private static final Pattern ADDRESS_IRI = Pattern.compile("^/api/v2/addresses/(\\d+)$");
    private static final Pattern PLAN_IRI = Pattern.compile("^/api/v2/plans/(\\d+)(\\.json)?$");

    private final ApiState state = new ApiState();
    private final List<Route> routes = new ArrayList<>();
    private final LocalCertificate certificate = new LocalCertificate();
    private HttpsServer server;
    private ExecutorService executor;

    private interface Handler {
        Reply handle(Request request) throws ApiError;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private static final class Request {
        String host;
        Matcher path;
        Map<String, String> query;
        String authorization;
        String version;
        String body;

        String arg(int group) {
            return path.group(group);
        }

        int id(int group) throws ApiError {
            try {
                return Integer.parseInt(path.group(group));
            } catch (NumberFormatException e) {
                throw notFound();
            }
        }

        JsonObject json() throws ApiError {
            try {
                JsonElement element = body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                if (!element.isJsonObject()) {
                    throw message(400, "The request body must be a JSON object.");
                }
                return element.getAsJsonObject();
            } catch (JsonSyntaxException e) {
                throw message(400, "Syntax error in the request body.");
            }
        }

        Map<String, String> form() {
            return parseQuery(body);
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8",
                    GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(int status, String title, String inner) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\""
                    + " content=\"width=device-width\"><title>" + escape(title) + "</title></head><body><h1>"
                    + escape(title) + "</h1>" + inner + "</body></html>";
            return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final Reply reply;

        ApiError(Reply reply) {
            this.reply = reply;
        }
    }

    public ApiServer() {
        state.minimumVersion = System.getProperty("rennoria.server.minVersion", state.minimumVersion);
        route("POST", "api/v2/login_check", this::login);
        route("GET", "api/v2/users/me", this::ping);
        route("GET", "api/v2/connect/([a-z-]+)/check", this::checkSocialToken);
        route("PUT", "api/v2/users/(\\d+)/password", this::changePassword);
        route("GET", "api/v2/countries", this::countries);
        route("POST", "api/v2/proxy_tokens", this::createProxyToken);
        route("POST", "api/v2/subscriptions", this::createSubscription);
        route("GET", "api/v2/subscriptions/(\\d+)", this::getSubscription);
        route("PUT", "api/v2/subscriptions/(\\d+)", this::updateSubscription);
        route("PUT", "api/v2/subscriptions/(\\d+)/pause", this::pauseSubscription);
        route("PUT", "api/v2/subscriptions/(\\d+)/resume", this::resumeSubscription);
        route("POST", "api/v2/subscriptions/(\\d+)/braintree_client_token", this::clientToken);
        route("POST", "api/v2/subscriptions/(\\d+)/payment", this::confirmPayment);
        route("GET", "api/v2/subscriptions/(\\d+)/invoices", this::invoices);
        route("PUT", "api/v2/addresses/(\\d+)", this::changeAddress);
        route("GET", "api/v2/plans", this::plans);
        route("GET", "api/v2/invoices/(\\d+)/download", this::downloadInvoice);
        route("GET", "account/verify/([0-9a-f]+)", this::verifyAccount);
        route("GET", "password/reset", this::resetRequestPage);
        route("POST", "password/reset", this::resetRequest);
        route("GET", "password/reset/([0-9a-f]+)", this::resetPage);
        route("POST", "password/reset/([0-9a-f]+)", this::reset);
        route("POST", "oauth2/v4/token", this::googleToken);
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        try {
            certificate.ensure();
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(certificate.sslContext()));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "api-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        return port();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value the app's host string resource must hold for this server. */
    public String host() {
        return "localhost:" + port();
    }

    /**
     * The trust store (the JDK's CAs plus this server's certificate, PKCS12, password "changeit")
     * that a client JVM sets as javax.net.ssl.trustStore.
     */
    public static String trustStorePath() throws IOException {
        return new LocalCertificate().ensure().trustStore.toString();
    }

    /** Answers 499 to a ping whose version header is below this one. */
    public void setMinimumVersion(String version) {
        synchronized (state) {
            state.minimumVersion = version;
        }
    }

    /** The link of the newest mail sent to this address (account verification or password reset). */
    public String lastMailLink(String email) {
        synchronized (state) {
            for (int i = state.outbox.size() - 1; i >= 0; i--) {
                if (state.outbox.get(i).to.equalsIgnoreCase(email)) {
                    return state.outbox.get(i).link;
                }
            }
            return null;
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer();
        int port = apiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("API server at https://localhost:" + port + "/");
        System.out.println("Trust store: " + trustStorePath() + " (PKCS12, password "
                + LocalCertificate.PASSWORD + ")");
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = exchange.getRequestURI().getRawPath();
        try {
            reply = dispatch(exchange, path);
        } catch (ApiError e) {
            reply = e.reply;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, error(500, "Internal Server Error"));
        }
        System.out.println("[api] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> "
                + reply.status);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange, String rawPath) throws IOException, ApiError {
        String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8).replaceAll("^/+|/+$", "");
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (!matcher.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) {
                continue;
            }
            Request request = new Request();
            request.host = exchange.getRequestHeaders().getFirst("Host");
            if (request.host == null) {
                request.host = host();
            }
            request.path = matcher;
            request.query = parseQuery(exchange.getRequestURI().getRawQuery());
            request.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            request.version = exchange.getRequestHeaders().getFirst("version");
            request.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (state) {
                return route.handler.handle(request);
            }
        }
        if (pathKnown) {
            return Reply.json(405, error(405, "Method Not Allowed"));
        }
        throw notFound();
    }

    // ---- answers ----

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> error(int code, String message) {
        return obj("code", code, "message", message);
    }

    private static ApiError message(int status, String message) {
        return new ApiError(Reply.json(status, error(status, message)));
    }

    private static ApiError notFound() {
        return message(404, "Not Found");
    }

    /** A validation failure: title and violations, each with the property and its message. */
    private static ApiError violations(String... pathsAndMessages) {
        List<Object> list = new ArrayList<>();
        StringBuilder detail = new StringBuilder();
        for (int i = 0; i < pathsAndMessages.length; i += 2) {
            list.add(obj("propertyPath", pathsAndMessages[i], "message", pathsAndMessages[i + 1]));
            detail.append(detail.length() == 0 ? "" : "\n").append(pathsAndMessages[i]).append(": ")
                  .append(pathsAndMessages[i + 1]);
        }
        return new ApiError(Reply.json(400, obj("title", "An error occurred", "detail", detail.toString(),
                "violations", list)));
    }

    private static String str(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                                      .replace("\"", "&quot;");
    }

    private static String money(int cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private ApiState.Account authenticate(Request request) throws ApiError {
        String header = request.authorization;
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7) || blank(header.substring(7))) {
            throw message(401, "JWT Token not found");
        }
        ApiState.Session session = state.sessions.get(header.substring(7).trim());
        if (session == null) {
            throw message(401, "Invalid JWT Token");
        }
        if (Instant.now().isAfter(session.expiresAt)) {
            throw message(401, "Expired JWT Token");
        }
        return state.accounts.get(session.accountId);
    }

    private ApiState.Subscription ownSubscription(ApiState.Account account, int id) throws ApiError {
        ApiState.Subscription sub = state.subscriptions.get(id);
        if (sub == null || sub.accountId != account.id) {
            throw notFound();
        }
        return sub;
    }

    private Map<String, Object> countryJson(ApiState.Country country) {
        return obj("@id", "/api/v2/countries/" + country.code, "@type", "Country", "id", country.code,
                "name", country.name);
    }

    private Map<String, Object> planJson(ApiState.Plan plan) {
        return obj("@id", "/api/v2/plans/" + plan.id, "id", plan.id, "name", plan.name,
                "labels", obj("top", plan.periodLabel.matches("\\d.*") ? plan.periodLabel : "1 " + plan.periodLabel,
                        "bottom_line", money(plan.price) + " \u20ac / " + plan.periodLabel),
                "prices", obj("EUR", plan.price), "frequency", plan.frequency,
                "trial_duration", plan.trial == null ? null : plan.trial.toString(),
                "orderAndroid", plan.orderAndroid);
    }

    private Map<String, Object> addressJson(ApiState.Address address) {
        return obj("@id", "/api/v2/addresses/" + address.id, "id", address.id, "firstname", address.firstname,
                "lastname", address.lastname, "company", address.company, "vat_number", address.vatNumber,
                "country_code", address.countryCode, "address1", address.address1, "address2", address.address2,
                "city", address.city, "postcode", address.postcode);
    }

    private Map<String, Object> subscriptionJson(ApiState.Subscription sub) {
        ApiState.Plan plan = state.plans.get(sub.planId);
        ApiState.Address address = state.addresses.get(sub.addressId);
        int vat = ApiState.vat(plan.price, state.vatRate(address));
        return obj("@id", "/api/v2/subscriptions/" + sub.id, "id", sub.id, "currency", "EUR",
                "started_at", ApiState.format(sub.startedAt), "next_due_at", ApiState.format(sub.nextDueAt),
                "billing_address", addressJson(address), "items_total", plan.price, "adjustments_total", vat,
                "total", plan.price + vat, "plan", planJson(plan), "state", sub.state,
                "should_be_billed_at", ApiState.format(sub.shouldBeBilledAt));
    }

    private Map<String, Object> invoiceJson(ApiState.Invoice invoice) {
        return obj("@id", "/api/v2/invoices/" + invoice.id, "id", invoice.id, "number", invoice.number,
                "date", ApiState.format(invoice.date), "description", invoice.description,
                "amount", invoice.net + invoice.vat, "status", invoice.status);
    }

    // ---- sign-in and account ----

    private Reply login(Request request) throws ApiError {
        Map<String, String> form = request.form();
        String username = form.get("_username") == null ? null : form.get("_username").trim();
        String password = form.get("_password");
        if (blank(username) || blank(password)) {
            throw new ApiError(Reply.json(406, obj("errors", List.of(obj("message",
                    "Please enter your e-mail address and your password.")))));
        }
        ApiState.Account account = state.findByEmail(username);
        if (account == null) {
            if (!username.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(Reply.json(406, obj("errors", List.of(obj("message",
                        "Enter a valid e-mail address to create an account.")))));
            }
            if (password.length() < 6) {
                throw new ApiError(Reply.json(406, obj("errors", List.of(obj("message",
                        "The password must be at least 6 characters long.")))));
            }
            account = state.createAccount(username, password);
            account.verifyToken = state.randomHex(16);
            state.mail(account.email, "Confirm your e-mail address",
                    "https://" + request.host + "/account/verify/" + account.verifyToken);
            return Reply.json(201, obj("message", "Your account has been created. We have sent a link to "
                    + account.email + " to confirm your e-mail address."));
        }
        if (!state.checkPassword(account, password)) {
            throw message(401, "Invalid credentials.");
        }
        if (!account.verified) {
            throw new ApiError(Reply.json(406, obj("errors", List.of(obj("message",
                    "Your account is not enabled yet. Please follow the link we sent to " + account.email + ".")))));
        }
        return Reply.json(200, obj("token", state.openSession(account)));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i]) : 0;
            int q = i < y.length ? parseIntOr(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseIntOr(String text) {
        try {
            return Integer.parseInt(text.replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Reply ping(Request request) throws ApiError {
        if (blank(request.version) || compareVersions(request.version.trim(), state.minimumVersion) < 0) {
            throw message(499, "This version of the app is no longer supported (minimum "
                    + state.minimumVersion + "). Please upgrade.");
        }
        ApiState.Account account = authenticate(request);
        String membership = state.membership(account);
        boolean premium = !"free".equals(membership);
        return Reply.json(200, obj("id", account.id, "email", account.email, "data_consumed", 0L,
                "is_premium_or_considered_as", premium, "percent_consumed_on_current_period", 0,
                "quota_max_allowed", premium ? 0L : ApiState.FREE_QUOTA_BYTES, "premium", premium,
                "is_trial_eligible", account.trialEligible,
                "active_subscription", account.subscriptionId == null ? null
                        : "/api/v2/subscriptions/" + account.subscriptionId,
                "membership_type", membership));
    }

    private Reply checkSocialToken(Request request) throws ApiError {
        String provider = request.arg(1);
        if (!provider.equals("facebook-connect") && !provider.equals("google-connect")) {
            throw notFound();
        }
        String token = request.query.get("access_token");
        String name = provider.substring(0, provider.indexOf('-'));
        if (blank(token) || token.length() < 8 || token.matches(".*\\s.*")) {
            throw message(401, "Invalid " + name + " token.");
        }
        String key = provider + ":" + token;
        ApiState.Account account = null;
        for (ApiState.Account candidate : state.accounts.values()) {
            if (key.equals(candidate.socialKey)) {
                account = candidate;
            }
        }
        if (account == null) {
            account = state.createAccount(null, null);
            account.email = name + "." + account.id + "@social.localhost";
            account.socialKey = key;
            account.verified = true;
        }
        return Reply.json(200, obj("token", state.openSession(account)));
    }

    /**
     * Google's token endpoint for the app's sign-in: an authorization code is exchanged for an access
     * token, the same one each time for the same code, so that it names the same Google account.
     */
    private Reply googleToken(Request request) {
        Map<String, String> form = request.form();
        String code = form.get("code");
        // This stub accepts only the authorization-code grant and answers unsupported_grant_type
        // to any other, while Google's token endpoint also accepts other grants such as
        // refresh_token.
        if (!"authorization_code".equals(form.get("grant_type"))) {
            return Reply.json(400, obj("error", "unsupported_grant_type"));
        }
        // The client id and secret are only checked for being non-blank here, whereas Google
        // rejects an unknown client or a wrong secret with invalid_client.
        if (blank(form.get("client_id")) || blank(form.get("client_secret")) || blank(code)) {
            return Reply.json(400, obj("error", "invalid_request"));
        }
        // A code can be exchanged any number of times here and gives the same access token each
        // time, unlike Google, where a code is single-use and a second exchange fails with
        // invalid_grant.
        String token = state.googleTokens.computeIfAbsent(code, c -> state.randomHex(24));
        return Reply.json(200, obj("access_token", token, "token_type", "Bearer", "expires_in", 3599));
    }

    private Reply changePassword(Request request) throws ApiError {
        ApiState.Account account = authenticate(request);
        if (request.id(1) != account.id) {
            throw message(403, "Access Denied.");
        }
        JsonObject json = request.json();
        String current = str(json, "current_password");
        String plain = str(json, "plain_password");
        if (!state.checkPassword(account, current)) {
            throw violations("current_password", "This value should be the user's current password.");
        }
        if (plain == null || plain.length() < 6) {
            throw violations("plain_password", "This value is too short. It should have 6 characters or more.");
        }
        state.setPassword(account, plain);
        return new Reply(204, null, null);
    }

    private Reply verifyAccount(Request request) throws ApiError {
        for (ApiState.Account account : state.accounts.values()) {
            if (request.arg(1).equals(account.verifyToken)) {
                account.verified = true;
                return Reply.html(200, "Account enabled", "<p>Your account " + escape(account.email)
                        + " is enabled. You can now sign in.</p>");
            }
        }
        throw message(404, "This link is not valid.");
    }

    private Reply resetRequestPage(Request request) {
        return Reply.html(200, "Forgot your password?", "<form method=\"post\" action=\"/password/reset\">"
                + "<p><label>E-mail <input type=\"email\" name=\"email\" required></label></p>"
                + "<p><button type=\"submit\">Send me a reset link</button></p></form>");
    }

    private Reply resetRequest(Request request) {
        String email = request.form().get("email");
        ApiState.Account account = blank(email) ? null : state.findByEmail(email.trim());
        if (account != null && account.passwordHash != null) {
            account.resetToken = state.randomHex(16);
            state.mail(account.email, "Reset your password",
                    "https://" + request.host + "/password/reset/" + account.resetToken);
        }
        return Reply.html(200, "Check your e-mail", "<p>If an account exists for " + escape(email)
                + ", a link to reset its password has been sent.</p>");
    }

    private ApiState.Account resetAccount(Request request) throws ApiError {
        for (ApiState.Account account : state.accounts.values()) {
            if (request.arg(1).equals(account.resetToken)) {
                return account;
            }
        }
        throw new ApiError(Reply.html(404, "Link not valid", "<p>This link is not valid or was already used.</p>"));
    }

    private Reply resetPage(Request request) throws ApiError {
        resetAccount(request);
        return Reply.html(200, "Choose a new password", "<form method=\"post\">"
                + "<p><label>New password <input type=\"password\" name=\"password\" minlength=\"6\" required>"
                + "</label></p><p><button type=\"submit\">Save</button></p></form>");
    }

    private Reply reset(Request request) throws ApiError {
        ApiState.Account account = resetAccount(request);
        String password = request.form().get("password");
        if (password == null || password.length() < 6) {
            return Reply.html(400, "Choose a new password", "<p>The password must be at least 6 characters long."
                    + "</p><form method=\"post\"><p><input type=\"password\" name=\"password\" minlength=\"6\""
                    + " required></p><p><button type=\"submit\">Save</button></p></form>");
        }
        state.setPassword(account, password);
        account.resetToken = null;
        return Reply.html(200, "Password changed", "<p>You can now sign in with your new password.</p>");
    }

    // ---- countries and VPN servers ----

    private Reply countries(Request request) throws ApiError {
        authenticate(request);
        String enabled = request.query.get("isEnabled");
        String type = request.query.get("servers.type");
        List<Object> list = new ArrayList<>();
        for (ApiState.Country country : state.countries.values()) {
            if (enabled != null && country.enabled != ("true".equalsIgnoreCase(enabled) || "1".equals(enabled))) {
                continue;
            }
            if (type != null && state.serversOf(country.code, parseIntOr(type)).isEmpty()) {
                continue;
            }
            list.add(countryJson(country));
        }
        return Reply.json(200, list);
    }

    private Reply createProxyToken(Request request) throws ApiError {
        ApiState.Account account = authenticate(request);
        JsonObject json = request.json();
        String countryIri = str(json, "country");
        Matcher matcher = countryIri == null ? null : COUNTRY_IRI.matcher(countryIri);
        if (matcher == null || !matcher.matches()) {
            throw violations("country", "This value should be a country IRI such as /api/v2/countries/FR.");
        }
        ApiState.Country country = state.countries.get(matcher.group(1).toUpperCase(Locale.ROOT));
        if (country == null || !country.enabled) {
            throw violations("country", "This country is not available.");
        }
        int type;
        try {
            type = json.get("type").getAsInt();
        } catch (RuntimeException e) {
            throw violations("type", "This value should be a server type number.");
        }
        List<ApiState.VpnServer> servers = state.serversOf(country.code, type);
        if (servers.isEmpty()) {
            throw violations("type", "No server of this type is available in " + country.name + ".");
        }
        // Servers rotate with each token issued for the country, so the first one shares the load.
        int shift = state.tokensIssuedFor(country.code) % servers.size();
        List<Object> serverList = new ArrayList<>();
        String ca;
        try {
            ca = certificate.pem();
        } catch (IOException | GeneralSecurityException e) {
            throw message(500, "No CA certificate.");
        }
        for (int i = 0; i < servers.size(); i++) {
            ApiState.VpnServer server = servers.get((i + shift) % servers.size());
            Map<String, Object> configs = obj(
                    "normal", List.of(obj("port", server.openVpnPort, "proto", server.proto,
                            "tun-mtu", 1500, "mssfix", 1450)),
                    "kcptun", List.of(obj("port", server.kcpPort, "crypt", "aes", "datashard", 10,
                            "parityshard", 3, "dscp", 46, "mtu", 1350, "sndwnd", 128, "rcvwnd", 512,
                            "mode", "fast2", "conn", 1)),
                    "obfsproxy", List.of(obj("port", server.obfsPort, "obfs", server.obfs,
                            "obfs-host", "www.example.com")),
                    "tun_ipv6", false, "nobind", true, "auth-user-pass", true, "reneg-sec", 0,
                    "resolv-retry", "infinite", "ca", List.of(ca), "cipher", "AES-256-CBC",
                    "redirect-gateway", "def1", "comp-lzo", false, "verb", 3,
                    "setenv", obj("CLIENT_CERT", 0), "dev", "tun");
            serverList.add(obj("ipv4", server.ipv4, "configs", configs));
        }
        ApiState.ProxyToken token = new ApiState.ProxyToken();
        token.username = "u" + account.id + "-" + state.randomHex(4);
        token.password = state.randomHex(12);
        token.accountId = account.id;
        token.country = country.code;
        token.issuedAt = Instant.now();
        state.proxyTokens.add(token);
        return Reply.json(201, obj("username", token.username, "password", token.password, "servers", serverList));
    }

    // ---- plans, subscriptions, addresses, payments, invoices ----

    private Reply plans(Request request) throws ApiError {
        authenticate(request);
        String gt = request.query.get("orderAndroid[gt]");
        String order = request.query.get("order[orderAndroid]");
        String exclude = request.query.get("exclude_frequency");
        List<ApiState.Plan> list = new ArrayList<>();
        for (ApiState.Plan plan : state.plans.values()) {
            if (gt != null && plan.orderAndroid <= parseIntOr(gt)) {
                continue;
            }
            if (exclude != null && plan.frequency.equals(exclude)) {
                continue;
            }
            list.add(plan);
        }
        if (order != null) {
            Comparator<ApiState.Plan> byOrder = Comparator.comparingInt(p -> p.orderAndroid);
            list.sort("desc".equalsIgnoreCase(order) ? byOrder.reversed() : byOrder);
        }
        List<Object> out = new ArrayList<>();
        for (ApiState.Plan plan : list) {
            out.add(planJson(plan));
        }
        return Reply.json(200, out);
    }

    private ApiState.Plan defaultPlan() {
        ApiState.Plan best = null;
        for (ApiState.Plan plan : state.plans.values()) {
            if (plan.orderAndroid > 0 && (best == null || plan.orderAndroid < best.orderAndroid)) {
                best = plan;
            }
        }
        return best;
    }

    private boolean running(ApiState.Subscription sub) {
        return sub != null && ("trial".equals(sub.state) || "active".equals(sub.state)
                || ("paused".equals(sub.state) && sub.nextDueAt != null && Instant.now().isBefore(sub.nextDueAt)));
    }

    private Reply createSubscription(Request request) throws ApiError {
        ApiState.Account account = authenticate(request);
        ApiState.Subscription current = state.subscriptionOf(account);
        if (running(current)) {
            throw violations("account", "You already have a subscription.");
        }
        if (current != null && "new".equals(current.state)) {
            return Reply.json(200, subscriptionJson(current));
        }
        ApiState.Address address = new ApiState.Address();
        address.id = state.newId();
        address.accountId = account.id;
        state.addresses.put(address.id, address);
        ApiState.Subscription sub = new ApiState.Subscription();
        sub.id = state.newId();
        sub.accountId = account.id;
        sub.planId = defaultPlan().id;
        sub.addressId = address.id;
        sub.state = "new";
        sub.startedAt = Instant.now();
        sub.shouldBeBilledAt = billingStart(account, defaultPlan());
        state.subscriptions.put(sub.id, sub);
        account.subscriptionId = sub.id;
        return Reply.json(201, subscriptionJson(sub));
    }

    private Instant billingStart(ApiState.Account account, ApiState.Plan plan) {
        Instant now = Instant.now();
        return account.trialEligible && plan.trial != null
                ? now.atOffset(ZoneOffset.UTC).plus(plan.trial).toInstant() : now;
    }

    private Reply getSubscription(Request request) throws ApiError {
        ApiState.Account account = authenticate(request);
        return Reply.json(200, subscriptionJson(ownSubscription(account, request.id(1))));
    }

    /** Takes a billing_address object, a plan IRI, or both. */
    private Reply updateSubscription(Request request) throws ApiError {
        ApiState.Account account = authenticate(request);
        ApiState.Subscription sub = ownSubscription(account, request.id(1));
        JsonObject json = request.json();
        if (!json.has("billing_address") && !json.has("plan")) {
            throw violations("billing_address", "Nothing to change: send billing_address or plan.");
        }
        ApiState.Plan plan = null;
        if (json.has("plan")) {
            String iri = str(json, "plan");
            Matcher matcher = iri == null ? null : PLAN_IRI.matcher(iri);
            plan = matcher != null && matcher.matches() ? state.plans.get(Integer.parseInt(matcher.group(1))) : null;
            if (plan == null || plan.orderAndroid <= 0) {
                throw violations("plan", "This plan is not available.");
            }
            if (plan.id == sub.planId) {
                throw violations("plan", "This is already the plan of this subscription.");
            }
            if ("paused".equals(sub.state)) {
                throw violations("plan", "Resume the subscription before changing its plan.");
            }
        }
        if (json.has("billing_address")) {
            if (!json.get("billing_address").isJsonObject()) {
                throw violations("billing_address", "This value should be an object.");
            }
            JsonObject address = json.getAsJsonObject("billing_address");
            String iri = str(address, "id");
            Matcher matcher = iri == null ? null : ADDRESS_IRI.matcher(iri);
            if (matcher == null || !matcher.matches() || Integer.parseInt(matcher.group(1)) != sub.addressId) {
                throw violations("billing_address.id", "This is not the billing address of this subscription.");
            }
            applyAddress(state.addresses.get(sub.addressId), address, "billing_address.");
        }
        if (plan != null) {
            sub.planId = plan.id;
            if ("new".equals(sub.state)) {
                sub.shouldBeBilledAt = billingStart(account, plan);
            }
        }
        return Reply.json(200, subscriptionJson(sub));
    }

    /** Checks every field first and changes the address only when all are valid. */
    private void applyAddress(ApiState.Address address, JsonObject json, String prefix) throws ApiError {
        String firstname = str(json, "firstname");
        String lastname = str(json, "lastname");
        String countryCode = str(json, "country_code");
        String company = str(json, "company");
        String address1 = str(json, "address1");
        String city = str(json, "city");
        String postcode = str(json, "postcode");
        List<String> problems = new ArrayList<>();
        if (blank(firstname)) {
            problems.addAll(Arrays.asList(prefix + "firstname", "Enter the first name."));
        }
        if (blank(lastname)) {
            problems.addAll(Arrays.asList(prefix + "lastname", "Enter the last name."));
        }
        if (blank(countryCode)
                || !Arrays.asList(Locale.getISOCountries()).contains(countryCode.trim().toUpperCase(Locale.ROOT))) {
            problems.addAll(Arrays.asList(prefix + "country_code", "Choose a country."));
        }
        if (!blank(company)) {
            String[][] fields = {{"address1", address1, "address"}, {"city", city, "city"},
                    {"postcode", postcode, "postal code"}};
            for (String[] field : fields) {
                if (blank(field[1])) {
                    problems.addAll(Arrays.asList(prefix + field[0], "Enter the company's " + field[2] + "."));
                }
            }
        }
        if (!problems.isEmpty()) {
            throw violations(problems.toArray(new String[0]));
        }
        address.firstname = firstname.trim();
        address.lastname = lastname.trim();
        address.countryCode = countryCode.trim().toUpperCase(Locale.ROOT);
        address.company = blank(company) ? null : company.trim();
        address.vatNumber = blank(str(json, "vat_number")) ? null : str(json, "vat_number").trim();
        address.address1 = blank(address1) ? null : address1.trim();
        address.address2 = blank(str(json, "address2")) ? null : str(json, "address2").trim();
        address.city = blank(city) ? null : city.trim();
        address.postcode = blank(postcode) ? null : postcode.trim();
    }

    private Reply changeAddress(Request request) throws ApiError {
        ApiState.Account account = authenticate(request);
        ApiState.Address address = state.addresses.get(request.id(1));
        if (address == null || address.accountId != account.id) {
            throw notFound();
        }
        applyAddress(address, request.json(), "");
        return Reply.json(200, addressJson(address));
    }

    private Reply pauseSubscription(Request request) throws ApiError {
        ApiState.Subscription sub = ownSubscription(authenticate(request), request.id(1));
        if (!"trial".equals(sub.state) && !"active".equals(sub.state)) {
            throw message(400, "Only a running subscription can be paused; this one is " + sub.state + ".");
        }
        sub.stateBeforePause = sub.state;
        sub.state = "paused";
        sub.shouldBeBilledAt = null;
        return Reply.json(200, subscriptionJson(sub));
    }

    private Reply resumeSubscription(Request request) throws ApiError {
        ApiState.Subscription sub = ownSubscription(authenticate(request), request.id(1));
        if (!"paused".equals(sub.state)) {
            throw message(400, "Only a paused subscription can be resumed; this one is " + sub.state + ".");
        }
        if (!running(sub)) {
            throw message(400, "This subscription has ended; start a new one.");
        }
        sub.state = sub.stateBeforePause;
        sub.shouldBeBilledAt = sub.nextDueAt;
        return Reply.json(200, subscriptionJson(sub));
    }

    private Reply clientToken(Request request) throws ApiError {
        ApiState.Subscription sub = ownSubscription(authenticate(request), request.id(1));
        if (!"new".equals(sub.state)) {
            throw message(400, "This subscription is already paid.");
        }
        sub.clientToken = Base64.getEncoder().encodeToString(GSON.toJson(obj("version", 2,
                "authorizationFingerprint", state.randomHex(20), "subscription", sub.id,
                "environment", "sandbox")).getBytes(StandardCharsets.UTF_8));
        return Reply.json(200, obj("client_token", sub.clientToken));
    }

    private Reply confirmPayment(Request request) throws ApiError {
        ApiState.Account account = authenticate(request);
        ApiState.Subscription sub = ownSubscription(account, request.id(1));
        String nonce = request.query.get("paymentMethodNonce");
        if (!"new".equals(sub.state)) {
            throw message(400, "This subscription is already paid.");
        }
        if (sub.clientToken == null) {
            throw message(400, "Request a client token for this subscription first.");
        }
        if (blank(nonce)) {
            throw violations("paymentMethodNonce", "This value should not be blank.");
        }
        if (state.usedNonces.contains(nonce)) {
            throw message(400, "This payment method nonce was already used.");
        }
        ApiState.Address address = state.addresses.get(sub.addressId);
        if (blank(address.firstname) || blank(address.lastname) || blank(address.countryCode)) {
            throw violations("billing_address", "Fill in the billing address before paying.");
        }
        state.usedNonces.add(nonce);
        if (nonce.contains("declined")) {
            throw message(402, "The payment was declined by the card issuer.");
        }
        ApiState.Plan plan = state.plans.get(sub.planId);
        Instant now = Instant.now();
        sub.startedAt = now;
        boolean trial = account.trialEligible && plan.trial != null;
        sub.state = trial ? "trial" : "active";
        sub.nextDueAt = now.atOffset(ZoneOffset.UTC).plus(trial ? plan.trial : plan.period).toInstant();
        account.trialEligible = account.trialEligible && !trial;
        // A trial is invoiced at zero; the price is charged when it ends.
        ApiState.Invoice invoice = new ApiState.Invoice();
        invoice.id = state.newId();
        invoice.accountId = account.id;
        invoice.subscriptionId = sub.id;
        invoice.number = String.format(Locale.ROOT, "RN-%d-%06d", now.atOffset(ZoneOffset.UTC).getYear(), invoice.id);
        invoice.date = now;
        invoice.description = plan.frequency;
        invoice.net = trial ? 0 : plan.price;
        invoice.vatRate = state.vatRate(address);
        invoice.vat = ApiState.vat(invoice.net, invoice.vatRate);
        invoice.status = "paid";
        invoice.billedTo = billedTo(address);
        state.invoices.put(invoice.id, invoice);
        sub.shouldBeBilledAt = sub.nextDueAt;
        return Reply.json(200, subscriptionJson(sub));
    }

    private static List<String> billedTo(ApiState.Address address) {
        List<String> lines = new ArrayList<>();
        lines.add(address.firstname + " " + address.lastname);
        for (String line : new String[]{address.company, address.vatNumber == null ? null : "VAT " + address.vatNumber, address.address1,
                address.address2, (address.postcode == null ? "" : address.postcode + " ") + (address.city == null ? "" : address.city),
                new Locale("", address.countryCode).getDisplayCountry(Locale.ENGLISH)}) {
            if (!blank(line)) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    private Reply invoices(Request request) throws ApiError {
        ApiState.Subscription sub = ownSubscription(authenticate(request), request.id(1));
        String status = request.query.get("status");
        List<Object> list = new ArrayList<>();
        for (ApiState.Invoice invoice : state.invoices.values()) {
            if (invoice.subscriptionId == sub.id && (status == null || status.equals(invoice.status))) {
                list.add(invoiceJson(invoice));
            }
        }
        return Reply.json(200, list);
    }

    private Reply downloadInvoice(Request request) throws ApiError {
        ApiState.Account account = authenticate(request);
        ApiState.Invoice invoice = state.invoices.get(request.id(1));
        if (invoice == null || invoice.accountId != account.id) {
            throw notFound();
        }
        List<String> lines = new ArrayList<>();
        lines.add("Invoice " + invoice.number);
        lines.add("Date: " + ApiState.format(invoice.date).substring(0, 10));
        lines.add("Status: " + invoice.status);
        lines.add("");
        lines.add("Billed to:");
        lines.addAll(invoice.billedTo);
        lines.add("");
        lines.add("Subscription: " + invoice.description);
        lines.add("Price: " + money(invoice.net) + " EUR");
        lines.add("VAT (" + invoice.vatRate + "%): " + money(invoice.vat) + " EUR");
        lines.add("Total: " + money(invoice.net + invoice.vat) + " EUR");
        Reply reply = new Reply(200, "application/pdf", pdf(lines));
        reply.headers.put("Content-Disposition", "attachment; filename=\"invoice-" + invoice.number + ".pdf\"");
        return reply;
    }

    /** A one-page PDF (PDFBox) with the lines in Helvetica, the first one as a heading. */
    static byte[] pdf(List<String> lines) {
        PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage(PDRectangle.A4);
            document.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                text.beginText();
                text.setFont(font, 18);
                text.newLineAtOffset(72, 770);
                text.setLeading(22);
                for (int i = 0; i < lines.size(); i++) {
                    // Any character that Helvetica's encoding lacks becomes '?'.
                    text.showText(lines.get(i).codePoints()
                            .map(c -> font.getEncoding().contains(GlyphList.getAdobeGlyphList().codePointToName(c)) ? c : '?')
                            .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString());
                    text.newLine();
                    if (i == 0) {
                        text.setFont(font, 11);
                        text.setLeading(15);
                    }
                }
                text.endText();
            }
            document.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
