package app.update;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.download.DownloadListener;
import app.download.DownloadRequest;
import app.downloader.DownloadManager;
import app.fragments.UpdateFragment;

/** Owns the update screen's downloader and shows its progress on the screen. */
public final class DownloadController {
    public final DownloadManager downloadManager = new DownloadManager();

    public DownloadController(UpdateFragment fragment) {
        downloadManager.addListener(new DownloadListener() {
            @Override
            public void onProgress(DownloadRequest request, int percent) {
                ((ProgressBar) fragment.binding.progress).setProgress(percent);
                ((TextView) fragment.binding.progressTxt).setText(percent + "%");
            }

            @Override
            public void onCompleted(DownloadRequest request) {
                ((ProgressBar) fragment.binding.progress).setProgress(100);
                ((TextView) fragment.binding.progressTxt).setText("100%");
                ((TextView) fragment.binding.subTitle).setText("Downloaded");
            }

            @Override
            public void onError(DownloadRequest request, Exception error) {
                ((TextView) fragment.binding.subTitle).setText("Download failed");
            }
        });
    }
}
