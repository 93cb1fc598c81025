// Stands in for the android-recording library's recording callback interface.
package com.skd.androidrecording.audio;

public interface AudioRecordingHandler {
    void onFftDataCapture(byte[] bytes);
    void onRecordSuccess();
    void onRecordingError();
    void onRecordSaveError();
}
