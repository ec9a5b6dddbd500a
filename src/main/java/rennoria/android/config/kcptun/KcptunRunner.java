/*
 * Runs the kcptun binary, which ships as a native library, as a child process on whatever thread
 * calls run. The argument line is split into argv after the binary path. The thread then blocks
 * reading the child's merged output until the stream ends and logs it. stopProcess can be called
 * from another thread; it destroys the child once start has assigned the process field.
 */
package rennoria.android.config.kcptun;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import rennoria.android.utils.CommandLineSplitter;

public class KcptunRunner implements Runnable {

    private final String tag = KcptunRunner.class.getSimpleName();
    private Context context;
    private String args;
    private Process process;

    public KcptunRunner(Context context, String commands) {
        this.context = context;
        this.args = commands;
    }

    @Override
    public void run() {
        Log.d(tag, "Kcptun thread started");
        startProcess();
    }

    private void startProcess() {
        // A null or empty argument line starts no process.
        if (TextUtils.isEmpty(args)) {
            stopProcess();
            return;
        }

        try {
            final List<String> argv = new ArrayList<>();
            // Files in nativeLibraryDir are extracted by the installer and can be executed, which
            // is why the binary is packaged as libkcptun.so.
            final String kcptun = context.getApplicationInfo().nativeLibraryDir + "/libkcptun.so";
            argv.add(kcptun);
            // CommandLineSplitter turns the single argument string into separate argv entries,
            // which follow the binary path.
            argv.addAll(Arrays.asList(CommandLineSplitter.split(args)));
            ProcessBuilder processBuilder = new ProcessBuilder(argv);
            processBuilder.redirectErrorStream(true);

            process = processBuilder.start();

            // readStream reads to end of stream, so this blocks until the child closes stdout.
            // stderr is merged into stdout, so a child that logs much cannot block on a full
            // stderr pipe; the error stream read after it is empty.
            Log.d(tag, "Input Stream: " + readStream(process.getInputStream()));
            Log.d(tag, "Error Stream: " + readStream(process.getErrorStream()));

            // Thread.interrupted also clears the interrupt flag. An interrupt seen here is handled
            // in the catch block, which destroys the child.
            if (Thread.interrupted()) {
                throw new InterruptedException("Kcptun process was killed form java code");
            }
            Log.d(tag, "Kcptun process has started");
        } catch (InterruptedException | IOException e) {
            e.printStackTrace();
            stopProcess();
        }
    }

    private String readStream(InputStream is) {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token. An empty stream makes hasNext false and gives "".
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    public void stopProcess() {
        // If this is called before start() has assigned the process, it does nothing.
        if (process != null) {
            process.destroy();
            Log.d(tag, "Kcptun process has been destroyed");
        }
    }
}
