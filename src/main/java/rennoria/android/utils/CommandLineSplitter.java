package rennoria.android.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class CommandLineSplitter {
    /**
     * Splits the specified string into the individual command arguments it represents,
     * using double quotes and single quotes as argument delimiters. Quotes are removed.
     * Outside of quotes a backslash escapes the following token; inside double quotes
     * it escapes a double quote or a backslash.
     *
     * @param cmdline The command line to parse.
     * @return The command-line arguments as an array. If cmdline is null or empty,
     * returns an empty array (0 arguments).
     * @throws IllegalArgumentException if the quotes are unbalanced or the line ends
     * with an escape character.
     */
    public static String[] split(String cmdline) {
        if (cmdline == null || cmdline.length() == 0) {
            return new String[0];
        }
        // returnDelims is true, so backslash, quotes and space come back as single-character
        // tokens that the state machine below can see.
        StringTokenizer tokenizer = new StringTokenizer(cmdline, "\\\"' ", true);

        List<String> args = new ArrayList<>();
        StringBuilder nextArg = new StringBuilder();
        // state 0 is outside quotes, 1 is inside single quotes, 2 is inside double quotes.
        int state = 0;
        // Set when a quote closes, so '' or "" still produces an empty argument. Example: a "b c"
        // '' gives [a, b c, ""].
        boolean sawToken = false;
        boolean sawEscape = false;
        while (tokenizer.hasMoreTokens()) {
            final String token = tokenizer.nextToken();
            switch (state) {
                // Inside single quotes nothing is escaped, and backslashes and spaces are literal.
                case 1:
                    if ("'".equals(token)) {
                        state = 0;
                        sawToken = true;
                    } else {
                        nextArg.append(token);
                    }
                    break;
                case 2:
                    if ("\"".equals(token)) {
                        if (sawEscape) {
                            nextArg.append(token);
                            sawEscape = false;
                        } else {
                            state = 0;
                            sawToken = true;
                        }
                    } else if ("\\".equals(token)) {
                        if (sawEscape) {
                            nextArg.append(token);
                            sawEscape = false;
                        } else {
                            sawEscape = true;
                        }
                    } else {
                        // Inside double quotes, a backslash before any other token is kept, e.g.
                        // "a\b" gives a\b.
                        if (sawEscape) {
                            nextArg.append("\\");
                            sawEscape = false;
                        }
                        nextArg.append(token);
                    }
                    break;
                case 0:
                default:
                    // Outside quotes, an escape takes the whole next token. That token is a single
                    // character only when it is a delimiter.
                    if (sawEscape) {
                        nextArg.append(token);
                        sawEscape = false;
                    } else if ("\\".equals(token)) {
                        sawEscape = true;
                    } else if ("'".equals(token)) {
                        state = 1;
                    } else if ("\"".equals(token)) {
                        state = 2;
                    } else if (" ".equals(token)) {
                        // Runs of spaces never create empty arguments; only a closed quote can.
                        if (sawToken || nextArg.length() != 0) {
                            args.add(nextArg.toString());
                            nextArg.setLength(0);
                        }
                    } else {
                        nextArg.append(token);
                    }
                    // sawToken only has to last until the next space or end of input. After that,
                    // a non-empty nextArg already keeps the argument.
                    sawToken = false;
                    break;
            }
        }
        // The last argument is added here, but an unclosed quote or a trailing backslash still
        // throws below.
        if (sawToken || nextArg.length() != 0) {
            args.add(nextArg.toString());
        }
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException("unbalanced quotes in " + cmdline);
        }

        if (sawEscape) {
            throw new IllegalArgumentException(
                    "escape character following nothing in " + cmdline);
        }
        return args.toArray(new String[args.size()]);
    }
}
