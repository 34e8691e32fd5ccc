// Stand-in for org.videolan.libvlc.MediaPlayer (native VLC engine, can't load on the JVM): decodes nothing, keeps
// play/pause/seek state against the clock and reports Opening, ESAdded, Playing, TimeChanged (every 500 ms, once the
// media's header is read), Paused, Stopped (on stop(), and as the engine stops at the end of a media with a length)
// on the main looper; lists the open media's audio tracks and the added subtitles as the engine does (after a Disable
// entry) and keeps the ones set.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

public class MediaPlayer {

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public static final int Opening = 258;
        public static final int Buffering = 259;
        public static final int Playing = 260;
        public static final int Paused = 261;
        public static final int Stopped = 262;
        public static final int EncounteredError = 266;
        public static final int TimeChanged = 267;
        public static final int ESAdded = 276;

        public final int type;
        private final long timeChanged;

        Event(int type, long timeChanged) {
            this.type = type;
            this.timeChanged = timeChanged;
        }

        public long getTimeChanged() {
            return timeChanged;
        }
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            if (media instanceof Media) ((Media) media).awaitInput();
            // at the end of a media with a length the engine stops, as on stop()
            if (media.getDuration() > 0 && getTime() >= media.getDuration()) {
                stop();
                return;
            }
            emit(Event.TimeChanged);
            handler.postDelayed(this, TICK_MS);
        }
    };
    private final Vout vout = new Vout();
    private final List<TrackDescription> spuTracks = new ArrayList<>();
    private EventListener listener;
    private IMedia media;
    private boolean playing;
    private boolean opened;
    private boolean released;
    private long position;
    private long positionAt;
    private int spuTrack = -1;
    private int audioTrack = -1;
    private String aspectRatio;
    private float scale;

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IMedia getMedia() {
        return media;
    }

    public void setMedia(IMedia media) {
        handler.removeCallbacks(tick);
        playing = false;
        opened = false;
        position = 0;
        spuTracks.clear();
        spuTrack = -1;
        audioTrack = -1;
        this.media = media;
    }

    public void play() {
        if (released || media == null || playing) return;
        if (!opened) {
            opened = true;
            if (media instanceof Media) ((Media) media).open();
            emit(Event.Opening);
            emit(Event.ESAdded);
        }
        positionAt = SystemClock.uptimeMillis();
        playing = true;
        emit(Event.Playing);
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (!playing) return;
        position = getTime();
        playing = false;
        handler.removeCallbacks(tick);
        emit(Event.Paused);
    }

    public void stop() {
        if (!opened) return;
        handler.removeCallbacks(tick);
        playing = false;
        opened = false;
        position = 0;
        emit(Event.Stopped);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return playing ? position + SystemClock.uptimeMillis() - positionAt : position;
    }

    public void setTime(long time) {
        position = time;
        positionAt = SystemClock.uptimeMillis();
    }

    public TrackDescription[] getAudioTracks() {
        List<String> languages = opened && media instanceof Media ? ((Media) media).audioLanguages : List.of();
        if (languages.isEmpty()) return null;
        TrackDescription[] tracks = new TrackDescription[languages.size() + 1];
        tracks[0] = new TrackDescription(-1, "Disable");
        for (int i = 1; i < tracks.length; i++)
            tracks[i] = new TrackDescription(i, "Track " + i + " - [" + languages.get(i - 1) + "]");
        return tracks;
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    public boolean setAudioTrack(int index) {
        TrackDescription[] tracks = getAudioTracks();
        if (tracks == null || index < -1 || index == 0 || index >= tracks.length) return false;
        audioTrack = index;
        return true;
    }

    public TrackDescription[] getSpuTracks() {
        return spuTracks.isEmpty() ? null : spuTracks.toArray(new TrackDescription[0]);
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    /**
     * Stores any index without checking it against getSpuTracks and returns nothing, whereas
     * libVLC's setSpuTrack returns a boolean telling whether the track was set.
     */
    public void setSpuTrack(int index) {
        spuTrack = index;
    }

    public boolean addSlave(int type, Uri uri, boolean select) {
        if (type != IMedia.Slave.Type.Subtitle) return false;
        // as the engine does, the list opens with a Disable entry once there is a track
        if (spuTracks.isEmpty()) spuTracks.add(new TrackDescription(-1, "Disable"));
        int id = spuTracks.size();
        spuTracks.add(new TrackDescription(id, "Track " + id));
        if (select) spuTrack = id;
        return true;
    }

    public boolean addSlave(int type, String path, boolean select) {
        return addSlave(type, Uri.fromFile(new File(path)), select);
    }

    /**
     * Always null here, as nothing is decoded; libVLC returns the playing video track's size and
     * details.
     */
    public IMedia.VideoTrack getCurrentVideoTrack() {
        return null;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        playing = false;
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private void emit(int type) {
        EventListener l = listener;
        if (l == null) return;
        Event event = new Event(type, getTime());
        handler.post(() -> l.onEvent(event));
    }

    /**
     * Renders nothing: the video view is only kept to decide areViewsAttached, and the subtitles
     * view and window size are dropped, whereas libVLC draws video and subtitles into the attached
     * surfaces.
     */
    private static class Vout implements IVLCVout {
        private SurfaceView videoView;
        private boolean attached;

        @Override
        public void setVideoView(SurfaceView videoView) {
            this.videoView = videoView;
        }

        @Override
        public void setSubtitlesView(SurfaceView subtitlesView) {
        }

        @Override
        public void attachViews() {
            attached = videoView != null;
        }

        @Override
        public void detachViews() {
            attached = false;
        }

        @Override
        public boolean areViewsAttached() {
            return attached;
        }

        @Override
        public void setWindowSize(int width, int height) {
        }
    }
}
