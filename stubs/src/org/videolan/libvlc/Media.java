// Stand-in for org.videolan.libvlc.Media (native VLC engine, can't load on the JVM): names what to play, never parsed.
package org.videolan.libvlc;

import android.net.Uri;
import org.videolan.libvlc.interfaces.IMedia;

public class Media implements IMedia {
    final LibVLC libVLC;
    final Uri uri;

    public Media(LibVLC libVLC, String path) {
        this(libVLC, Uri.fromFile(new java.io.File(path)));
    }

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void release() {
    }
}
