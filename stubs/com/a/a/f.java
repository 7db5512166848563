// Stand-in for the video library's processor (shrunk name com.a.a.f): does the work through Debian's ffmpeg.
package com.a.a;

import android.content.Context;

import com.a.a.b.j;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class f {
    private String input, output;
    private int startMs, endMs;
    private float speed = 1f;
    private boolean keepAudio = true;
    private j listener;

    // Mixes the audio file over the video from startMs to endMs; the output is as long as the video.
    public static void a(Context context, String video, String audio, String output, Integer startMs, Integer endMs,
            int videoVolume, int audioVolume, int fadeInMs, int fadeOutMs) throws IOException, InterruptedException {
        double duration = duration(video), length = (endMs - startMs) / 1000.0;
        String music = "[1:a]atrim=0:" + length + ",asetpts=PTS-STARTPTS,volume=" + audioVolume / 100.0
                + (fadeInMs > 0 ? ",afade=t=in:d=" + fadeInMs / 1000.0 : "")
                + (fadeOutMs > 0 ? ",afade=t=out:st=" + (length - fadeOutMs / 1000.0) + ":d=" + fadeOutMs / 1000.0 : "")
                + ",adelay=" + startMs + ":all=1,apad";
        String graph = probe(video, "-select_streams", "a", "-show_entries", "stream=index").isEmpty() ? music + "[a]"
                : music + "[m];[0:a]volume=" + videoVolume / 100.0 + "[v];[v][m]amix=inputs=2:duration=longest:normalize=0[a]";
        run(null, duration, "-i", video, "-i", audio, "-filter_complex", graph, "-map", "0:v", "-map", "[a]",
                "-c:v", "copy", "-c:a", "aac", "-t", String.valueOf(duration), output);
    }

    // Re-encodes; 0 keeps the source's value.
    public static void a(Context context, String input, String output, int width, int height, int bitrate)
            throws IOException, InterruptedException {
        String rate = bitrate > 0 ? String.valueOf(bitrate) : probe(input, "-select_streams", "v:0", "-show_entries", "stream=bit_rate");
        run(null, duration(input), "-i", input, "-vf", "scale=" + (width > 0 ? width : "iw") + ":" + (height > 0 ? height : "ih"),
                "-c:v", "libx264", "-b:v", rate, "-c:a", "aac", output);
    }

    public static void a(Context context, String input, String output, boolean reverseAudio, j listener)
            throws IOException, InterruptedException {
        List<String> args = new ArrayList<>(Arrays.asList("-i", input, "-vf", "reverse", "-c:v", "libx264"));
        args.addAll(reverseAudio ? Arrays.asList("-af", "areverse", "-c:a", "aac") : Arrays.asList("-c:a", "copy"));
        args.add(output);
        run(listener, duration(input), args.toArray(new String[0]));
    }

    public static f a(Context context) {
        return new f();
    }

    public f a(String input) {
        this.input = input;
        return this;
    }

    public f b(String output) {
        this.output = output;
        return this;
    }

    public f a(int startMs) {
        this.startMs = startMs;
        return this;
    }

    public f b(int endMs) {
        this.endMs = endMs;
        return this;
    }

    public f a(float speed) {
        this.speed = speed;
        return this;
    }

    public f a(boolean keepAudio) {
        this.keepAudio = keepAudio;
        return this;
    }

    public f a(j listener) {
        this.listener = listener;
        return this;
    }

    // Cuts startMs..endMs at the speed; atempo takes 0.5..2 per step.
    public void a() throws IOException, InterruptedException {
        double start = startMs / 1000.0, length = (Math.min(endMs / 1000.0, duration(input)) - start) / speed;
        List<String> args = new ArrayList<>(Arrays.asList("-ss", String.valueOf(start), "-i", input,
                "-t", String.valueOf(length), "-vf", "setpts=PTS/" + speed, "-c:v", "libx264"));
        if (keepAudio) {
            String tempo = "";
            float rest = speed;
            for (; rest > 2f; rest /= 2f) {
                tempo += "atempo=2,";
            }
            for (; rest < 0.5f; rest /= 0.5f) {
                tempo += "atempo=0.5,";
            }
            args.addAll(Arrays.asList("-af", tempo + "atempo=" + rest, "-c:a", "aac"));
        } else {
            args.add("-an");
        }
        args.add(output);
        run(listener, length, args.toArray(new String[0]));
    }

    private static double duration(String path) throws IOException, InterruptedException {
        return Double.parseDouble(probe(path, "-show_entries", "format=duration"));
    }

    private static String probe(String path, String... query) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "csv=p=0"));
        command.addAll(Arrays.asList(query));
        command.add(path);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String text = new String(process.getInputStream().readAllBytes()).trim();
        if (process.waitFor() != 0) {
            throw new IOException("ffprobe: " + text);
        }
        return text;
    }

    // Runs ffmpeg (stderr to a file), reports out_time_us / totalSec, throws stderr's tail on failure.
    private static void run(j listener, double totalSec, String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error", "-nostats", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(args));
        File log = File.createTempFile("ffmpeg", ".log");
        try {
            Process process = new ProcessBuilder(command).redirectError(log).start();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = out.readLine()) != null; ) {
                    if (listener != null && line.matches("out_time_us=\\d+")) {
                        listener.a((float) Math.min(1, Long.parseLong(line.substring(12)) / 1e6 / totalSec));
                    } else if (listener != null && line.equals("progress=end")) {
                        listener.a(1f);
                    }
                }
            }
            if (process.waitFor() != 0) {
                List<String> lines = Files.readAllLines(log.toPath());
                throw new IOException("ffmpeg: " + String.join("\n", lines.subList(Math.max(0, lines.size() - 10), lines.size())));
            }
        } finally {
            log.delete();
        }
    }
}
