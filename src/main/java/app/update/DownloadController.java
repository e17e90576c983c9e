/*
 * Builds one DownloadManager per controller and registers a single listener in the constructor
 * that drives the fragment's views. Progress sets the bar and its label, completion sets both to
 * 100 and marks the subtitle, and an error only changes the subtitle. The listener reads
 * fragment.binding at each event, so the binding must be set for as long as the manager reports.
 */
package app.update;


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
                fragment.binding.progress.setProgress(percent);
                // The label is the raw percent plus a sign, so 42 shows "42%"; nothing here clamps
                // the value to 0 to 100.
                fragment.binding.progressTxt.setText(percent + "%");
            }

            @Override
            public void onCompleted(DownloadRequest request) {
                fragment.binding.progress.setProgress(100);
                fragment.binding.progressTxt.setText("100%");
                fragment.binding.subTitle.setText("Downloaded");
            }

            @Override
            public void onError(DownloadRequest request, Exception error) {
                // An error leaves the bar and label at their last reported values.
                fragment.binding.subTitle.setText("Download failed");
            }
        });
    }
}
