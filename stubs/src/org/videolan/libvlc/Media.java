// Stand-in for org.videolan.libvlc.Media (native VLC engine, can't load on the JVM): names what to play; once the
// player opens it, its length and audio tracks (their languages) are read from an MP4's header, as an engine reads them
// (0 and none for other streams).
package org.videolan.libvlc;

import android.net.Uri;
import com.google.android.exoplayer2.util.Util;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.videolan.libvlc.interfaces.IMedia;

public class Media implements IMedia {
    final LibVLC libVLC;
    final Uri uri;
    private volatile long duration;
    volatile List<String> audioLanguages = new ArrayList<>();
    private Thread input;

    public Media(LibVLC libVLC, String path) {
        this(libVLC, Uri.fromFile(new java.io.File(path)));
    }

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * Reads the header off the main thread, as an engine opens its input: the length (the mvhd box: timescale,
     * duration) and the audio tracks (each trak whose hdlr is 'soun', with the language of its mdhd box).
     */
    void open() {
        input = new Thread(() -> {
            try (InputStream in = new URL(uri.toString()).openStream()) {
                ByteBuffer b = ByteBuffer.wrap(in.readAllBytes());
                String header = new String(b.array(), StandardCharsets.ISO_8859_1);
                int at = header.indexOf("mvhd");
                if (at < 0) return;
                boolean wide = b.get(at + 4) == 1;
                long scale = b.getInt(at + (wide ? 24 : 16));
                long units = wide ? b.getLong(at + 28) : b.getInt(at + 20) & 0xffffffffL;
                duration = units * 1000 / scale;
                List<String> audio = new ArrayList<>();
                for (at = header.indexOf("mdhd"); at >= 0; at = header.indexOf("mdhd", at + 4)) {
                    // ISO-639-2 code packed as three 5-bit letters (offset 0x60); the engine names the language
                    int code = b.getShort(at + (b.get(at + 4) == 1 ? 36 : 24));
                    String language = new String(new char[] {(char) ((code >> 10 & 31) + 0x60),
                            (char) ((code >> 5 & 31) + 0x60), (char) ((code & 31) + 0x60)});
                    if (header.startsWith("soun", header.indexOf("hdlr", at) + 12))
                        audio.add(new Locale(Util.normalizeLanguageCode(language)).getDisplayLanguage(Locale.ENGLISH));
                }
                audioLanguages = audio;
            } catch (Exception e) {
                // an input that can't be read has no length (as a stream has none) and no tracks
            }
        }, "vlc-stand-in-input");
        input.start();
    }

    /** Waits until the input is read: the engine reports its time only once it knows the media's length and tracks. */
    void awaitInput() {
        try {
            if (input != null) input.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void release() {
    }
}
