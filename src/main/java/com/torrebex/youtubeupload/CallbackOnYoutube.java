package com.torrebex.youtubeupload;

/**
 * What YoutubeUpload reports while it uploads a video. onStarted, onProgress and onVideoLink may
 * come from a worker thread; onCancel comes on the main thread and only after onStarted.
 */
public interface CallbackOnYoutube {
    void onStarted(String message);
    void onProgress(String message);
    void onVideoLink(String link);
    void onCancel();
}
