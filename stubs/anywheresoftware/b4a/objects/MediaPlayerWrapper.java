// Replaces the Basic-to-Java tool's runtime class MediaPlayerWrapper: an Android MediaPlayer
// playing a sound file.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/** With Initialize2, the end of playback raises {@code <name>_complete} (sender: this wrapper). */
public class MediaPlayerWrapper {
    private MediaPlayer player;

    public void Initialize() {
        if (player != null)
            player.release();
        player = new MediaPlayer();
    }

    public void Initialize2(final BA ba, String eventName) {
        Initialize();
        final String event = eventName + "_complete";
        player.setOnCompletionListener(p -> ba.raiseEvent(this, event));
    }

    /** Files in the assets are read through an AssetFileDescriptor. */
    public void Load(String dir, String file) throws IOException {
        player.reset();
        if (dir.equals(File.getDirAssets())) {
            try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(file)) {
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
        } else {
            player.setDataSource(new java.io.File(dir, file).getPath());
        }
        player.prepare();
    }

    /** After the end of playback, plays again from the start. */
    public void Play() {
        player.start();
    }

    public void Pause() {
        if (player.isPlaying())
            player.pause();
    }

    public void Release() {
        player.release();
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }
}
