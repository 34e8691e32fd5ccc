// Stand-in for org.videolan.libvlc.Media (native VLC engine, can't load on the JVM): names what to play; once the
// player opens it, its length is read from an MP4's movie header, as an engine reads it (0 for other streams).
package org.videolan.libvlc;

import android.net.Uri;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.videolan.libvlc.interfaces.IMedia;

public class Media implements IMedia {
    final LibVLC libVLC;
    final Uri uri;
    private volatile long duration;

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

    /** Reads the length off the main thread, as an engine opens its input (the mvhd box: timescale, duration). */
    void open() {
        new Thread(() -> {
            try (InputStream in = new URL(uri.toString()).openStream()) {
                ByteBuffer b = ByteBuffer.wrap(in.readAllBytes());
                int at = new String(b.array(), StandardCharsets.ISO_8859_1).indexOf("mvhd");
                if (at < 0) return;
                boolean wide = b.get(at + 4) == 1;
                long scale = b.getInt(at + (wide ? 24 : 16));
                long units = wide ? b.getLong(at + 28) : b.getInt(at + 20) & 0xffffffffL;
                duration = units * 1000 / scale;
            } catch (Exception e) {
                // an input that can't be read has no length, as a stream has none
            }
        }, "vlc-stand-in-input").start();
    }

    @Override
    public void release() {
    }
}
