// Stand-in for ics-openvpn's ConfigParser (de.blinkt.openvpn.core): reads OpenVPN client config text
// (one directive a line, inline <tag> blocks) and makes a VpnProfile of the directives the
// stand-in engine uses.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    /** Each directive name maps to its lines in config order; a line is its words, name first. */
    private final Map<String, List<List<String>>> options = new LinkedHashMap<>();

    /**
     * Reads the whole config. Lines starting with # or ; are comments. An inline block
     * <tag>...</tag> is kept as the directive "tag" with the block text as its one argument.
     */
    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader in = new BufferedReader(reader);
        String line;
        int lineNumber = 0;
        while ((line = in.readLine()) != null) {
            lineNumber++;
            String text = line.trim();
            if (text.isEmpty() || text.startsWith("#") || text.startsWith(";")) {
                continue;
            }
            if (text.startsWith("<") && text.endsWith(">")) {
                if (text.startsWith("</")) {
                    throw new ConfigParseError("Line " + lineNumber + ": " + text + " closes no block");
                }
                String tag = text.substring(1, text.length() - 1);
                StringBuilder body = new StringBuilder();
                while (true) {
                    String blockLine = in.readLine();
                    if (blockLine == null) {
                        throw new ConfigParseError("Block <" + tag + "> is not closed");
                    }
                    lineNumber++;
                    if (blockLine.trim().equals("</" + tag + ">")) {
                        break;
                    }
                    body.append(blockLine).append('\n');
                }
                List<String> words = new ArrayList<>();
                words.add(tag);
                words.add(body.toString());
                add(words);
                continue;
            }
            add(splitWords(text, lineNumber));
        }
    }

    /** Makes the profile from the directives read; the config must name a remote and a tun device. */
    public VpnProfile convertProfile() throws ConfigParseError {
        // Only dev, proto, remote, cipher, auth-user-pass, ca and route reach the profile;
        // ics-openvpn's ConfigParser also converts other directives such as cert, key and
        // tls-auth.
        VpnProfile profile = new VpnProfile();

        List<String> dev = last("dev");
        if (dev != null && (dev.size() < 2 || !dev.get(1).startsWith("tun"))) {
            throw new ConfigParseError("Only tun devices are supported: " + String.join(" ", dev));
        }

        List<String> proto = last("proto");
        String protocol = proto != null && proto.size() > 1 ? proto.get(1) : "udp";

        List<List<String>> remotes = options.get("remote");
        if (remotes == null) {
            throw new ConfigParseError("The config has no remote");
        }
        // Only the first remote is used and any further ones are ignored, whereas ics-openvpn
        // keeps each remote as a separate connection entry of the profile.
        List<String> remote = remotes.get(0);
        if (remote.size() < 2) {
            throw new ConfigParseError("remote without a host");
        }
        profile.serverName = remote.get(1);
        profile.serverPort = 1194;
        if (remote.size() > 2) {
            try {
                profile.serverPort = Integer.parseInt(remote.get(2));
            } catch (NumberFormatException e) {
                throw new ConfigParseError("remote port is not a number: " + remote.get(2));
            }
        }
        if (remote.size() > 3) {
            protocol = remote.get(3);
        }
        if (protocol.startsWith("udp")) {
            profile.useUdp = true;
        } else if (protocol.startsWith("tcp")) {
            profile.useUdp = false;
        } else {
            throw new ConfigParseError("Unknown protocol: " + protocol);
        }

        List<String> cipher = last("cipher");
        if (cipher != null && cipher.size() > 1) {
            profile.cipher = cipher.get(1);
        }
        profile.authUserPass = options.containsKey("auth-user-pass");
        List<String> ca = last("ca");
        if (ca != null && ca.size() > 1) {
            profile.ca = ca.get(1);
        }
        List<List<String>> routes = options.get("route");
        if (routes != null) {
            for (List<String> route : routes) {
                profile.routes.add(String.join(" ", route.subList(1, route.size())));
            }
        }
        return profile;
    }

    private void add(List<String> words) {
        String name = words.get(0);
        if (name.startsWith("--")) {
            name = name.substring(2);
            words.set(0, name);
        }
        List<List<String>> lines = options.get(name);
        if (lines == null) {
            lines = new ArrayList<>();
            options.put(name, lines);
        }
        lines.add(words);
    }

    private List<String> last(String name) {
        List<List<String>> lines = options.get(name);
        return lines == null ? null : lines.get(lines.size() - 1);
    }

    /** Splits on blanks; a word in double quotes may hold blanks, and \ takes the next character. */
    private static List<String> splitWords(String text, int lineNumber) throws ConfigParseError {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                if (word == null) {
                    word = new StringBuilder();
                }
                word.append(text.charAt(++i));
            } else if (c == '"') {
                if (word == null) {
                    word = new StringBuilder();
                }
                quoted = !quoted;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (word != null) {
                    words.add(word.toString());
                    word = null;
                }
            } else {
                if (word == null) {
                    word = new StringBuilder();
                }
                word.append(c);
            }
        }
        if (quoted) {
            throw new ConfigParseError("Line " + lineNumber + ": unclosed quote");
        }
        if (word != null) {
            words.add(word.toString());
        }
        return words;
    }
}
