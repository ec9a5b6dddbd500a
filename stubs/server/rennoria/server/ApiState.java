// Stand-in for the app's backend data: accounts, sessions, countries with their VPN servers, plans,
// subscriptions, billing addresses, invoices and the mails the backend would send, all in memory.
package rennoria.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ApiState {

    static final long FREE_QUOTA_BYTES = 500L * 1024 * 1024;
    static final long SESSION_SECONDS = 7L * 24 * 3600;

    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx").withZone(ZoneOffset.UTC);
    private final SecureRandom random = new SecureRandom();

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Country> countries = new LinkedHashMap<>();
    final List<VpnServer> servers = new ArrayList<>();
    final Map<Integer, Plan> plans = new LinkedHashMap<>();
    final Map<Integer, Address> addresses = new HashMap<>();
    final Map<Integer, Subscription> subscriptions = new LinkedHashMap<>();
    final Map<Integer, Invoice> invoices = new LinkedHashMap<>();
    final List<ProxyToken> proxyTokens = new ArrayList<>();
    final List<Mail> outbox = new ArrayList<>();
    final Map<String, Integer> vatRates = new HashMap<>();
    final List<String> usedNonces = new ArrayList<>();
    /** Google access tokens by the server auth code they were exchanged for. */
    final Map<String, String> googleTokens = new HashMap<>();
    String minimumVersion = "1.0.0";
    private int nextId = 1;

    static final class Account {
        int id;
        String email;
        String salt;
        String passwordHash;
        boolean verified;
        String verifyToken;
        String resetToken;
        boolean trialEligible = true;
        String socialKey;
        Integer subscriptionId;
    }

    static final class Session {
        int accountId;
        Instant expiresAt;
    }

    static final class Country {
        String code;
        String name;
        boolean enabled;
    }

    static final class VpnServer {
        int id;
        String country;
        int type;
        String ipv4;
        boolean enabled;
        int openVpnPort;
        String proto;
        int kcpPort;
        int obfsPort;
        String obfs;
    }

    static final class Plan {
        int id;
        String name;
        String frequency;
        Period period;
        String periodLabel;
        int price;
        Period trial;
        int orderAndroid;
    }

    static final class Address {
        int id;
        int accountId;
        String firstname;
        String lastname;
        String company;
        String vatNumber;
        String countryCode;
        String address1;
        String address2;
        String city;
        String postcode;
    }

    static final class Subscription {
        int id;
        int accountId;
        int planId;
        int addressId;
        String state;
        String stateBeforePause;
        Instant startedAt;
        Instant nextDueAt;
        Instant shouldBeBilledAt;
        String clientToken;
    }

    static final class Invoice {
        int id;
        int accountId;
        int subscriptionId;
        String number;
        Instant date;
        String description;
        int net;
        int vatRate;
        int vat;
        String status;
        List<String> billedTo;
    }

    static final class ProxyToken {
        String username;
        String password;
        int accountId;
        String country;
        Instant issuedAt;
    }

    static final class Mail {
        String to;
        String subject;
        String link;
    }

    ApiState() {
        String[][] seedCountries = {
                {"US", "United States"}, {"GB", "United Kingdom"}, {"FR", "France"}, {"DE", "Germany"},
                {"NL", "Netherlands"}, {"CH", "Switzerland"}, {"IT", "Italy"}, {"ES", "Spain"},
                {"CA", "Canada"}, {"SG", "Singapore"}, {"JP", "Japan"}, {"HK", "Hong Kong"},
                {"IN", "India"}, {"RU", "Russia"}};
        for (int i = 0; i < seedCountries.length; i++) {
            Country country = new Country();
            country.code = seedCountries[i][0];
            country.name = seedCountries[i][1];
            // Russia is switched off; India only has servers of another type (1).
            country.enabled = !"RU".equals(country.code);
            countries.put(country.code, country);
            int serverCount = "IN".equals(country.code) ? 1 : 2;
            for (int n = 1; n <= serverCount; n++) {
                VpnServer server = new VpnServer();
                server.id = servers.size() + 1;
                server.country = country.code;
                server.type = "IN".equals(country.code) ? 1 : 2;
                // Loopback addresses: the tunnel helpers started by the app stay on this machine.
                server.ipv4 = "127.0." + (i + 1) + "." + n;
                server.enabled = true;
                server.openVpnPort = 1194;
                server.proto = n == 1 ? "udp" : "tcp";
                server.kcpPort = 29900;
                server.obfsPort = 8139;
                server.obfs = n == 1 ? "http" : "tls";
                servers.add(server);
            }
        }
        addPlan("Weekly", "weekly", Period.ofWeeks(1), "week", 299, null, 0);
        addPlan("Monthly", "monthly", Period.ofMonths(1), "month", 999, Period.ofDays(7), 1);
        addPlan("Half-yearly", "half-yearly", Period.ofMonths(6), "6 months", 4999, Period.ofDays(7), 2);
        addPlan("Yearly", "yearly", Period.ofYears(1), "year", 7999, Period.ofDays(7), 3);
        String[] vat = {"AT:20", "BE:21", "DE:19", "ES:21", "FR:20", "IE:23", "IT:22", "LU:17", "NL:21",
                "PL:23", "PT:23", "SE:25"};
        for (String entry : vat) {
            vatRates.put(entry.substring(0, 2), Integer.parseInt(entry.substring(3)));
        }
    }

    private void addPlan(String name, String frequency, Period period, String periodLabel, int price,
                         Period trial, int orderAndroid) {
        Plan plan = new Plan();
        plan.id = plans.size() + 1;
        plan.name = name;
        plan.frequency = frequency;
        plan.period = period;
        plan.periodLabel = periodLabel;
        plan.price = price;
        plan.trial = trial;
        plan.orderAndroid = orderAndroid;
        plans.put(plan.id, plan);
    }

    int newId() {
        return nextId++;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String format(Instant instant) {
        return instant == null ? null : ISO.format(instant);
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] out = digest.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : out) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Account findByEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.email != null && account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    Account createAccount(String email, String password) {
        Account account = new Account();
        account.id = newId();
        account.email = email;
        if (password != null) {
            setPassword(account, password);
        }
        accounts.put(account.id, account);
        return account;
    }

    void setPassword(Account account, String password) {
        account.salt = randomHex(8);
        account.passwordHash = hash(account.salt, password);
    }

    boolean checkPassword(Account account, String password) {
        return account.passwordHash != null && password != null
                && account.passwordHash.equals(hash(account.salt, password));
    }

    String openSession(Account account) {
        String token = randomHex(32);
        Session session = new Session();
        session.accountId = account.id;
        session.expiresAt = Instant.now().plusSeconds(SESSION_SECONDS);
        sessions.put(token, session);
        return token;
    }

    void mail(String to, String subject, String link) {
        Mail mail = new Mail();
        mail.to = to;
        mail.subject = subject;
        mail.link = link;
        outbox.add(mail);
        System.out.println("[mail] to " + to + ": " + subject + " " + link);
    }

    Subscription subscriptionOf(Account account) {
        return account.subscriptionId == null ? null : subscriptions.get(account.subscriptionId);
    }

    /** "free", "trial" or "paid", the same words the app stores as its note. */
    String membership(Account account) {
        Subscription sub = subscriptionOf(account);
        if (sub == null) {
            return "free";
        }
        String state = sub.state;
        if ("paused".equals(state)) {
            if (sub.nextDueAt == null || Instant.now().isAfter(sub.nextDueAt)) {
                return "free";
            }
            state = sub.stateBeforePause;
        }
        if ("trial".equals(state)) {
            return "trial";
        }
        return "active".equals(state) ? "paid" : "free";
    }

    int vatRate(Address address) {
        if (address == null || address.countryCode == null) {
            return 0;
        }
        Integer rate = vatRates.get(address.countryCode.toUpperCase(Locale.ROOT));
        return rate == null ? 0 : rate;
    }

    static int vat(int net, int rate) {
        return Math.round(net * rate / 100f);
    }

    List<VpnServer> serversOf(String country, int type) {
        List<VpnServer> list = new ArrayList<>();
        for (VpnServer server : servers) {
            if (server.enabled && server.country.equals(country) && server.type == type) {
                list.add(server);
            }
        }
        return list;
    }

    int tokensIssuedFor(String country) {
        int n = 0;
        for (ProxyToken token : proxyTokens) {
            if (token.country.equals(country)) {
                n++;
            }
        }
        return n;
    }
}
