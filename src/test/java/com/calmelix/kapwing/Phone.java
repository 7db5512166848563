/*
 * Test helpers that run ffmpeg and ffprobe, which must be on the PATH, plus a wait loop for
 * Robolectric. clip writes a fading test clip, and firstFrameBrightness and probe read values
 * back. All three go through run, which fails on a non-zero exit.
 */
package com.calmelix.kapwing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test helpers: short clips made with ffmpeg, ffprobe readings, and waiting for background work. */
public final class Phone {

    /** A clip of the given length: a test pattern, with a sine tone unless silent. */
    public static File clip(File file, int seconds, boolean withSound) throws Exception {
        // Fades in from black, so the first frame of a reversed copy is the bright one.
        String video = "color=c=white:s=160x120:r=10:d=" + seconds + ",fade=in:st=0:d=" + seconds;
        // With sound, -shortest ends the file at the shorter of the two inputs; both last the
        // given number of seconds.
        String sound = "sine=frequency=440:duration=" + seconds;
        if (withSound) {
            run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", video, "-f", "lavfi", "-i", sound,
                    "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", file.getPath());
        } else {
            run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", video,
                    "-c:v", "libx264", "-pix_fmt", "yuv420p", file.getPath());
        }
        return file;
    }

    /** The mean brightness (0..255) of a video's first frame. */
    public static int firstFrameBrightness(File file) throws Exception {
        // read_intervals %+#1 stops after one frame, so only the first frame's average luma is
        // printed.
        return Integer.parseInt(run("ffprobe", "-v", "error", "-f", "lavfi", "-i", "movie=" + file.getPath() + ",signalstats",
                "-show_entries", "frame_tags=lavfi.signalstats.YAVG", "-read_intervals", "%+#1", "-of", "csv=p=0").trim());
    }

    /** ffprobe's value of one entry, e.g. "format=duration" or "stream=codec_type". */
    public static String probe(File file, String entry) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", entry, "-of", "csv=p=0", file.getPath()).trim();
    }

    public static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so a process that writes a lot cannot stall on
        // a full pipe. stderr is merged in, so the exception message carries the tool's errors.
        String out = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) throw new IOException(String.join(" ", command) + ": " + out);
        return out;
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            // Idling the main looper runs callbacks that background threads posted. The short
            // sleep gives those threads time, and the condition is rechecked each round for up to
            // 60 seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
