// Stand-in for org.videolan.libvlc.interfaces.IMedia (native VLC engine, can't load on the JVM).
package org.videolan.libvlc.interfaces;

public interface IMedia {

    /** Duration in ms; 0 when unknown. */
    long getDuration();

    void release();

    class Slave {
        public static class Type {
            public static final int Subtitle = 0;
        }
    }

    class VideoTrack {
        public final int width;
        public final int height;

        public VideoTrack(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
