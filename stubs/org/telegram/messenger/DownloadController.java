// Stand-in: the listener of file loads that FileLoader reports to.
package org.telegram.messenger;

public class DownloadController {
    public interface FileDownloadProgressListener {
        void onFailedDownload(String fileName, boolean canceled);

        void onSuccessDownload(String fileName);

        void onProgressDownload(String fileName, long downloadSize, long totalSize);

        void onProgressUpload(String fileName, long uploadSize, long totalSize, boolean isEncrypted);

        int getObserverTag();
    }
}
