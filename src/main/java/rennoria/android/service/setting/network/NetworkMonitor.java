/*
 * Polls the active network on the main looper and reports to a listener whether it is connected.
 * start() reports at once and then posts a check every retryDelayMillis, each check posting the
 * next one, until stop() clears running. Each check calls the listener with the current state
 * whether or not it changed, so the listener receives a steady stream of repeated values.
 */
package rennoria.android.service.setting.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class NetworkMonitor
{

	public static final String TAG = "a";

	private ConnectivityManager connectivityManager;
	private boolean lastConnected;
	private boolean running;
	/**
	 * The gap between polls, 3000 ms unless a positive value is given.
	 */
	private int retryDelayMillis;
	private NetworkStateListener listener;
	private Handler handler;

	public NetworkMonitor(Context context, NetworkStateListener listener)
	{
		this(context, listener, 3000);
	}

	public NetworkMonitor(Context context, NetworkStateListener listener, int retryDelayMillis)
	{
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		this.listener = listener;
		handler = new Handler(Looper.getMainLooper());
		setRetryDelay(retryDelayMillis);
		// Sets the initial state; connectivityManager must be assigned before this call.
		lastConnected = isNetworkConnected();
		running = false;
	}

	public void start()
	{
		running = true;

		notifyIfChanged();
		scheduleNextCheck();
	}

	public void stop()
	{
		running = false;
		// A check that is already posted still runs once, but because running is false it returns
		// without using the now-null connectivityManager and posts nothing further.
		listener = null;
		connectivityManager = null;
	}

	private void setRetryDelay(int retryDelayMillis)
	{
		// Zero or a negative value such as -1 falls back to 3000 ms.
		if (retryDelayMillis <= 0)
		{
			retryDelayMillis = 3000;
		}

		this.retryDelayMillis = retryDelayMillis;
	}

	private void scheduleNextCheck()
	{
		if ( !running )
		{
			return;
		}

		ensureHandler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run()
			{
				runCheck();
			}
		}, retryDelayMillis);
	}

	private void ensureHandler()
	{
		if (handler == null)
		{
			handler = new Handler(Looper.getMainLooper());
		}
	}

	private void runCheck()
	{
		notifyIfChanged();
		scheduleNextCheck();
	}

	private void notifyIfChanged()
	{
		// This guard must come before isNetworkConnected, which would dereference the
		// connectivityManager that stop() sets to null.
		if ( !running )
		{
			return;
		}

		lastConnected = isNetworkConnected();
		if (listener != null)
		{
			listener.onNetworkStateChanged(lastConnected);
		}
	}

	private boolean isNetworkConnected()
	{
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network, which is reported as false.
		return networkInfo != null && networkInfo.isConnected();
	}

	public interface NetworkStateListener
	{
		void onNetworkStateChanged(boolean connected);
	}

}
