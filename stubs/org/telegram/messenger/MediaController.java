// Stand-in for the app's media controller: the observers of file loads, saving a file into the
// public folder of its kind, and a plain playback state (no sound is played).
package org.telegram.messenger;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;

public class MediaController {
    private static MediaController instance;
    private final Object context = ApplicationLoader.applicationContext;
    private final HashMap<String, ArrayList<DownloadController.FileDownloadProgressListener>> loadingFileObservers = new HashMap<>();
    public MessageObject playingMessage;
    public float playingProgress;
    private boolean paused;

    public interface FileDownloadProgressListener {
        void onFailedDownload(String fileName);

        void onProgressDownload(String fileName, float progress);

        void onProgressUpload(String fileName, float progress, boolean isEncrypted);
    }

    /** The instance lives as long as the application context. */
    public static synchronized MediaController getInstance() {
        if (instance == null || instance.context != ApplicationLoader.applicationContext) {
            instance = new MediaController();
        }
        return instance;
    }

    public void addLoadingFileObserver(String fileName, DownloadController.FileDownloadProgressListener observer) {
        ArrayList<DownloadController.FileDownloadProgressListener> list = loadingFileObservers.get(fileName);
        if (list == null) loadingFileObservers.put(fileName, list = new ArrayList<>());
        if (!list.contains(observer)) list.add(observer);
    }

    /** Called by FileLoader on the UI thread; the observers of that file are told and dropped. */
    void onFileLoaded(String fileName, boolean success, boolean canceled) {
        ArrayList<DownloadController.FileDownloadProgressListener> list = loadingFileObservers.remove(fileName);
        if (list == null) return;
        for (DownloadController.FileDownloadProgressListener observer : list) {
            if (success) {
                observer.onSuccessDownload(fileName);
            } else {
                observer.onFailedDownload(fileName, canceled);
            }
        }
    }

    public void startMediaObserver() {
    }

    /** Copies the file into the public folder of its kind: 0 pictures, 1 movies, 2 downloads, 3 music. */
    public static void saveFile(String fullPath, Activity activity, int type, String name, String mime) {
        String[] folders = {Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_MUSIC};
        File source = new File(fullPath);
        File folder = Environment.getExternalStoragePublicDirectory(folders[type]);
        try {
            folder.mkdirs();
            Files.copy(source.toPath(), new File(folder, name != null ? name : source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            FileLog.e("tmessages", e);
        }
    }

    public boolean isPlayingMessage(MessageObject message) {
        return playingMessage != null && message != null && playingMessage.getId() == message.getId() && playingMessage.getDialogId() == message.getDialogId();
    }

    public boolean isMessagePaused() {
        return paused;
    }

    public void seekToProgress(MessageObject message, float progress) {
        if (isPlayingMessage(message)) playingProgress = progress;
    }

    /** Starts the message, from its forceSeekTo when set, or resumes it when it is paused. */
    public boolean playMessage(MessageObject message) {
        if (!isPlayingMessage(message)) {
            playingMessage = message;
            playingProgress = message.forceSeekTo >= 0 ? message.forceSeekTo : 0;
            message.forceSeekTo = -1;
        }
        paused = false;
        return true;
    }
}
