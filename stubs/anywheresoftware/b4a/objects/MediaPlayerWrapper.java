// Stand-in for the B4A MediaPlayer object (plays a sound file over android.media.MediaPlayer).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper {
    private MediaPlayer mp;
    private Context context;
    private boolean loaded;

    public void Initialize() {
        Release();
        context = BA.applicationContext;
        mp = new MediaPlayer();
    }

    public void Initialize2(final BA ba, String prefix) {
        Initialize();
        context = ba.context;
        final String event = (prefix + "_complete").toLowerCase(BA.cul);
        mp.setOnCompletionListener(m -> ba.raiseEvent(MediaPlayerWrapper.this, event));
    }

    public boolean IsInitialized() {
        return mp != null;
    }

    public void Load(String dir, String file) throws Exception {
        mp.reset();
        loaded = false;
        if (file.startsWith("content://")) {
            mp.setDataSource(context, Uri.parse(file));
        } else if (dir.equals(File.getDirAssets())) {
            try (AssetFileDescriptor fd = context.getAssets().openFd(file)) {
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
        } else {
            mp.setDataSource(dir.length() == 0 ? file : new java.io.File(dir, file).getPath());
        }
        mp.prepare();
        loaded = true;
    }

    public void Play() {
        if (loaded) mp.start();
    }

    public void Pause() {
        if (loaded && mp.isPlaying()) mp.pause();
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
