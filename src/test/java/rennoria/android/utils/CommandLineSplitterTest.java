/*
 * Checks CommandLineSplitter.split on quoting, escaping and empty input by comparing the returned
 * arrays, and checks that malformed input throws.
 */
package rennoria.android.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CommandLineSplitterTest {

    @Test
    public void quotesGroupWordsAndEmptyQuotesGiveEmptyArguments() {
        // Two spaces give no empty argument, while '' gives one.
        assertArrayEquals(new String[] {"a", "b c", ""}, CommandLineSplitter.split("a \"b c\"  ''"));
        // Inside single quotes the backslash stays literal.
        assertArrayEquals(new String[] {"x\\y z"}, CommandLineSplitter.split("'x\\y z'"));
        assertArrayEquals(new String[0], CommandLineSplitter.split(""));
    }

    @Test
    public void backslashEscapesOutsideAndInsideDoubleQuotes() {
        assertArrayEquals(new String[] {"a b", "c"}, CommandLineSplitter.split("a\\ b c"));
        // Inside double quotes \" becomes a quote, but \b keeps its backslash.
        assertArrayEquals(new String[] {"say \"hi\"", "a\\b"},
                CommandLineSplitter.split("\"say \\\"hi\\\"\" \"a\\b\""));
    }

    @Test
    public void unbalancedQuotesAndTrailingEscapeAreRejected() {
        assertThrows(IllegalArgumentException.class, () -> CommandLineSplitter.split("a 'b"));
        // A backslash with nothing after it is rejected like an unclosed quote.
        assertThrows(IllegalArgumentException.class, () -> CommandLineSplitter.split("a\\"));
    }
}
