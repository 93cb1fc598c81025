// Stand-in for the B4A MediaPlayer object (plays a sound file over android.media.MediaPlayer).
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

public class MediaPlayerWrapper {
    private MediaPlayer mp;
    private boolean loaded;

    public void Initialize() {
        Release();
        mp = new MediaPlayer();
    }

    public void Initialize2(final BA ba, String prefix) {
        Initialize();
        final String event = (prefix + "_complete").toLowerCase(BA.cul);
        mp.setOnCompletionListener(m -> ba.raiseEvent(MediaPlayerWrapper.this, event));
    }

    public boolean IsInitialized() {
        return mp != null;
    }

    public void Load(String dir, String file) throws Exception {
        mp.reset();
        loaded = false;
        // A dir equal to File's assets marker is joined here as a plain path, so this stub cannot
        // load an asset, unlike B4A's MediaPlayer, which loads from File.DirAssets.
        mp.setDataSource(dir.length() == 0 ? file : new java.io.File(dir, file).getPath());
        mp.prepare();
        loaded = true;
    }

    public void Play() {
        if (loaded) mp.start();
    }

    public void Stop() {
        if (loaded) mp.stop();
        loaded = false;
    }

    public void Release() {
        if (mp != null) mp.release();
        mp = null;
        loaded = false;
    }
}
