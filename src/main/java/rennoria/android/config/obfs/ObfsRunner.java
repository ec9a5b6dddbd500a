/*
 * Runs the obfs-local binary, which ships as a native library, as a child process. The argv is the
 * binary path followed by the split argument line. The calling thread blocks until the child's
 * merged stdout and stderr reach end of stream, then logs that text. stopProcess destroys the
 * child and may be called from a different thread than run.
 */
package rennoria.android.config.obfs;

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

public class ObfsRunner implements Runnable {

    private final String tag = ObfsRunner.class.getSimpleName();
    private Context context;
    private String args;
    private Process process;

    public ObfsRunner(Context context, String commands) {
        this.context = context;
        this.args = commands;
    }

    @Override
    public void run() {
        Log.d(tag, "Obfs thread started");
        startProcess();
    }

    private void startProcess() {
        // A null or empty argument line means no child is started.
        if (TextUtils.isEmpty(args)) {
            stopProcess();
            return;
        }

        try {
            final List<String> argv = new ArrayList<>();
            // The executable sits in the app's native library directory, where the installer
            // places lib*.so files with execute permission.
            final String obfs = context.getApplicationInfo().nativeLibraryDir + "/libobfs-local.so";
            argv.add(obfs);
            // Each piece produced by CommandLineSplitter becomes one argv entry after the binary
            // path.
            argv.addAll(Arrays.asList(CommandLineSplitter.split(args)));
            ProcessBuilder processBuilder = new ProcessBuilder(argv);
            processBuilder.redirectErrorStream(true);

            process = processBuilder.start();

            // Reading to end of stream blocks until the child closes stdout. stderr is merged into
            // stdout, so a child that logs much cannot block on a full stderr pipe; the error
            // stream read afterwards is empty.
            Log.d(tag, "Input Stream: " + readStream(process.getInputStream()));
            Log.d(tag, "Error Stream: " + readStream(process.getErrorStream()));

            // Checking the flag also clears it. Interruption leads to the catch block, which
            // destroys the child.
            if (Thread.interrupted()) {
                throw new InterruptedException("Obfs process was killed form java code");
            }
            Log.d(tag, "Obfs process has started");
        } catch (InterruptedException | IOException e) {
            e.printStackTrace();
            stopProcess();
        }
    }

    private String readStream(InputStream is) {
        // The \A delimiter makes the whole stream a single token. For an empty stream, hasNext is
        // false and "" is returned.
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    public void stopProcess() {
        // process is null until start() succeeds, so calling this earlier has no effect.
        if (process != null) {
            process.destroy();
            Log.d(tag, "Obfs process has been destroyed");
        }
    }
}
