// Stand-in for org.videolan.libvlc.LibVLC (native VLC engine, can't load on the JVM): takes the options, decodes nothing.
package org.videolan.libvlc;

import android.content.Context;
import java.util.List;

public class LibVLC {

    public LibVLC(Context context, List<String> options) {
    }

    public void release() {
    }
}
