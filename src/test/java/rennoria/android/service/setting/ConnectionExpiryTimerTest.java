/*
 * Feeds ConnectionExpiryTimer explicit timestamps and counts its callback runs. It fires once
 * 216,000,000 ms (2.5 days) have passed since the first call, then counts again from the call that
 * fired.
 */
package rennoria.android.service.setting;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class ConnectionExpiryTimerTest {

    @Test
    public void firesOncePerTwoAndAHalfDaysCountedFromTheFirstCall() {
        AtomicInteger fired = new AtomicInteger();
        ConnectionExpiryTimer timer = new ConnectionExpiryTimer(fired::incrementAndGet, 0);
        long start = 1_000_000L;

        // The first call only sets the baseline, so a call 1 ms short of the interval still leaves
        // the count at 0.
        timer.checkInterval(start);
        timer.checkInterval(start + 216_000_000L - 1);
        assertEquals(0, fired.get());

        timer.checkInterval(start + 216_000_000L);
        assertEquals(1, fired.get());

        // the baseline moved to the call that fired
        timer.checkInterval(start + 2 * 216_000_000L - 1);
        assertEquals(1, fired.get());
        timer.checkInterval(start + 2 * 216_000_000L);
        assertEquals(2, fired.get());
    }
}
