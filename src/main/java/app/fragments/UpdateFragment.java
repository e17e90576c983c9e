/*
 * Shows an app-update prompt and, on request, downloads the new APK while showing progress.
 * onCreate reads the download URL from the fragment arguments. onCreateView checks that all eight
 * child views exist, builds the binding from them, and attaches a click listener to each of the
 * two buttons. startDownload enqueues a high-priority request on the controller's download manager
 * for any network type, then swaps the prompt views for the progress views. startDownload needs
 * onCreateView to have run and downloadController to be set, since it uses both binding and the
 * controller without checking them.
 */
package app.fragments;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.callbacks.Callback;
import app.download.DownloadRequest;
import app.download.NetworkType;
import app.download.Priority;
import app.downloader.DownloadManager;
import app.downloader.UpdateBinding;
import res.Id;
import res.Layout;
import app.update.DownloadController;

import java.io.File;

public class UpdateFragment extends androidx.fragment.app.Fragment {

    public UpdateBinding binding;
    public String updateUrl;
    public int downloadId = -1;
    public DownloadController downloadController;
    public boolean downloadStarted = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were supplied, updateUrl stays null and is passed unchecked to the
        // download request later.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            updateUrl = arguments.getString("updateUrl");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layout.fragment_update, null, false);
        // id is updated before each lookup, so the exception below names the first missing view,
        // in the order anim, msg, progress, progress_txt, sub_title, title, update_btn, web_btn.
        int id = Id.anim;
        LottieAnimationView anim = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (anim != null) {
            id = Id.msg;
            TextView msg = (TextView) ViewBindings.findChildViewById(view, id);
            if (msg != null) {
                id = Id.progress;
                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progress != null) {
                    id = Id.progress_txt;
                    TextView progressTxt = (TextView) ViewBindings.findChildViewById(view, id);
                    if (progressTxt != null) {
                        id = Id.sub_title;
                        TextView subTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (subTitle != null) {
                            id = Id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                            if (title != null) {
                                id = Id.update_btn;
                                Button update = (Button) ViewBindings.findChildViewById(view, id);
                                if (update != null) {
                                    id = Id.web_btn;
                                    Button web = (Button) ViewBindings.findChildViewById(view, id);
                                    if (web != null) {
                                        // The layout root is cast to LinearLayout, so the inflated
                                        // layout must have one as its root.
                                        binding = new UpdateBinding((LinearLayout) view, anim, msg, progress,
                                                progressTxt, subTitle, title, update, web);
                                        // Both buttons get the same listener class, which differs
                                        // only in its second argument: 0 for the web button and 1
                                        // for the update button.
                                        web.setOnClickListener(new UpdateClickListener(this, 0));
                                        ((Button) binding.update).setOnClickListener(new UpdateClickListener(this, 1));
                                        return (LinearLayout) binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the eight child views is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void startDownload() {
        Context context = requireContext();

        // The APK is written to the app's own external files directory under a fixed name, so a
        // new download targets the same path as an earlier one. If that directory is unavailable,
        // getExternalFilesDir returns null and the path is built from the file name alone.
        String destinationPath = new File(context.getExternalFilesDir(null), "SampleStream.apk").getAbsolutePath();
        DownloadRequest request = new DownloadRequest(updateUrl, destinationPath);
        request.priority = Priority.HIGH;
        request.networkType = NetworkType.ALL;

        // downloadController must already be assigned, because it is dereferenced here without a
        // null check.
        DownloadManager downloadManager = (DownloadManager) downloadController.downloadManager;
        // Two separate Callback objects, built with the same argument, fill the enqueue call's two
        // callback parameters.
        Callback callback = new Callback(27);
        Callback enqueueCallback = new Callback(27);
        downloadManager.enqueue(request, callback, enqueueCallback);

        ((TextView) binding.title).setVisibility(View.GONE);
        ((TextView) binding.msg).setVisibility(View.GONE);
        ((LottieAnimationView) binding.anim).setVisibility(View.GONE);
        ((Button) binding.web).setVisibility(View.GONE);
        ((Button) binding.update).setVisibility(View.GONE);
        ((ProgressBar) binding.progress).setVisibility(View.VISIBLE);
        ((TextView) binding.progressTxt).setVisibility(View.VISIBLE);
        ((TextView) binding.subTitle).setText("Downloading");
    }

}
