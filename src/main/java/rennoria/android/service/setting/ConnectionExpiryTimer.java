/*
 * Fires a listener callback when at least two and a half days have passed between the last firing
 * and a given connection start time, then moves its reference point to that start time.
 */
package rennoria.android.service.setting;

import java.util.concurrent.TimeUnit;

public class ConnectionExpiryTimer {

	public static final String TAG = "b";

    /**
     * 2 days plus 12 hours gives 216,000,000 ms.
     */
    public static final long INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(2)
            + TimeUnit.HOURS.toMillis(12);

	private Listener listener;
	private long lastCheckedTime;

	public ConnectionExpiryTimer(Listener listener, long lastCheckedTime) {
		this.listener = listener;
		this.lastCheckedTime = lastCheckedTime;
	}

	public void checkInterval(long startConnectingTime) {

        // A value of 0 means there is no reference yet, so the first check only records one and
        // cannot fire.
        if (lastCheckedTime == 0) {
            lastCheckedTime = startConnectingTime;
        }

        // Example: with lastCheckedTime at 1,000 and startConnectingTime at 216,001,000, the gap
        // equals the interval, so the callback fires and the next firing needs another full
        // interval.
        if (startConnectingTime - lastCheckedTime >= INTERVAL_MILLIS) {
            lastCheckedTime = startConnectingTime;

            listener.onIntervalElapsed();
        }
	}

	public interface Listener {
		void onIntervalElapsed();
	}
}
