package app.ott.bridge;

import C0.H_2;

import app.playlist.ui.LinkAdapter;
import app.playlist.ui.LiveEventViewHolder;
import app.playlist.ui.PlayerListAdapter;
import app.playlist.ui.UpcomingEventViewHolder;
import app.tv.events.EventsFragment;
import app.tv.events.TvSportsFragment;

import E0.G_2;

import P5.E_2;
import P5.t_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.support.v4.media.session.z_2;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.C_2;
import androidx.lifecycle.u_2;
import androidx.media3.ui.DefaultTimeBar;

import com.asha.ott.tv.TvPlayerActivity;
import com.asha.ott.tv.TvSplashActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Runnable that is posted so its work runs later. kind selects the action and the type payload
 * must have; the wrong type throws ClassCastException.
 */
public final class DeferredAction implements Runnable {

    public final int kind;
    public final Object payload;

    public DeferredAction(int kind, Object attachment) {
        this.kind = kind;
        this.payload = attachment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TvPlayerActivity playerActivity = (TvPlayerActivity) payload;
                // advancePending is cleared first so a later advance can be scheduled. With 3
                // links and index 2 focused nothing plays, because the last link is never passed.
                playerActivity.advancePending = false;
                LinkAdapter adapter = playerActivity.linkAdapter;
                if (adapter.focusedIndex < adapter.links.size() - 1) {
                    adapter.setFocused(adapter.focusedIndex + 1);
                    adapter.playSelected();
                }
                return;
            }
            case 1: {
                TvSplashActivity splashActivity = (TvSplashActivity) payload;
                // Each run counts one attempt, ends loading, and swaps the progress view for the
                // content.
                splashActivity.attempts++;
                splashActivity.loading = false;
                ((LinearLayout) splashActivity.progressBinding.progressLayout).setVisibility(8);
                ((LinearLayout) splashActivity.contentBinding.contentLayout).setVisibility(0);
                return;
            }
            case 2: {
                Activity targetActivity = (Activity) payload;
                // A finishing activity is left alone. From SDK 28 on, plain recreate is used.
                if (!targetActivity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        Class recreatorClass = D.e.a;
                        targetActivity.recreate();
                    } else {
                        Class recreatorClass = D.e.a;
                        boolean needsWorkaround = sdk == 26 || sdk == 27;
                        Method performStop = D.e.f;
                        // Recreate through the activity thread when its hooks are available, else plainly.
                        if ((!needsWorkaround || performStop != null) && (D.e.e != null || D.e.d != null)) {
                            try {
                                // The token and thread are read through D.e fields. If either is
                                // null, the code falls through to the plain recreate below.
                                Object activityToken = D.e.c.get(targetActivity);
                                if (activityToken != null) {
                                    Object activityThread = D.e.b.get(targetActivity);
                                    if (activityThread != null) {
                                        Application app = targetActivity.getApplication();
                                        D.d_2 callbacks = new D.d_2(targetActivity);
                                        // The callbacks are registered before the stop call. The
                                        // task posted in finally runs whether or not the invoke
                                        // throws.
                                        app.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = D.e.g;
                                        handler.post(new Z4.p_2(callbacks, 1, activityToken));
                                        boolean needsLegacyReflection = sdk == 26 || sdk == 27;
                                        try {
                                            if (needsLegacyReflection) {
                                                Integer zero = 0;
                                                // The nine arguments must keep this order and these
                                                // types. Any mismatch makes invoke throw, and the
                                                // catch then falls back to a plain recreate.
                                                Object[] args = new Object[9];
                                                args[0] = activityToken;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = zero;
                                                Boolean f = Boolean.FALSE;
                                                args[4] = f;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = f;
                                                args[8] = f;
                                                performStop.invoke(activityThread, args);
                                            } else {
                                                targetActivity.recreate();
                                            }
                                        } finally {
                                            handler.post(new Z4.p_2(app, 2, callbacks));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable t) {
                                // falls back to a plain recreate below
                            }
                        }
                        targetActivity.recreate();
                    }
                }
                return;
            }
            case 3: {
                D0.f_2 collector = (D0.f_2) payload;
                collector.R(collector.M(), 1028, new D0.c_2(7));
                collector.A.d();
                return;
            }
            case 4: {
                LiveEventViewHolder holder = (LiveEventViewHolder) payload;
                holder.posterView.setVisibility(8);
                holder.loadingView.setVisibility(8);
                holder.badgeView.setVisibility(8);
                View view = holder.placeholderView;
                view.setVisibility(0);
                view.animate();
                return;
            }
            case 5: {
                UpcomingEventViewHolder holder = (UpcomingEventViewHolder) payload;
                holder.posterView.setVisibility(8);
                holder.loadingView.setVisibility(8);
                holder.badgeView.setVisibility(8);
                View view = holder.placeholderView;
                view.setVisibility(0);
                view.animate();
                return;
            }
            case 6: {
                G_2 sink = (G_2) payload;
                // The reset happens only once h0 reaches 300000; below that the counter keeps
                // running.
                if (sink.h0 >= 300000L) {
                    sink.r.q();
                    sink.h0 = 0L;
                }
                return;
            }
            case 7: {
                EventsFragment fragment = (EventsFragment) payload;
                fragment.loadState = 2;
                fragment.eventsGrid.m();
                return;
            }
            case 8: {
                PlayerListAdapter adapter = ((TvSportsFragment) payload).adapter;
                int focused = adapter.focusedIndex;
                // -1 means nothing is focused, so there is no focus to reapply.
                if (focused != -1) {
                    adapter.setFocused(focused);
                }
                return;
            }
            case 9: {
                int i = DefaultTimeBar.n0;
                ((DefaultTimeBar) payload).d(false);
                return;
            }
            case 10: {
                ((F1.t_2) payload).o();
                return;
            }
            case 11: {
                z_2 holder = (z_2) payload;
                F4.d_2 drawerListener = (F4.d_2) holder.v;
                if (drawerListener != null) {
                    drawerListener.b((F4.b_2) holder.w, (NavigationView) holder.x, true);
                }
                return;
            }
            case 12: {
                H0.f_2 pendingCommand = (H0.f_2) payload;
                // x makes this run only once: the command is delivered, removed from y.H, and then
                // flagged.
                if (!pendingCommand.x) {
                    H0.i_2 target = pendingCommand.w;
                    if (target != null) {
                        target.d(pendingCommand.v);
                    }
                    pendingCommand.y.H.remove(pendingCommand);
                    pendingCommand.x = true;
                }
                return;
            }
            case 13: {
                ((H0.d_2) payload).d(null);
                return;
            }
            case 14: {
                ((H1.c_2) payload).n = -1;
                return;
            }
            case 15: {
                ((H1.z_2) payload).b();
                return;
            }
            case 16: {
                ((R5.c_2) payload).Q();
                return;
            }
            case 17: {
                L0.g_2 codecCallback = (L0.g_2) payload;
                Object lock = codecCallback.a;
                synchronized (lock) {
                    // This runs under lock a and is skipped once m is set. If l was 1, it drops to
                    // 0 and a runs. If it goes below 0, an IllegalStateException is reported
                    // instead.
                    if (!codecCallback.m) {
                        long pending = codecCallback.l -= 1L;
                        if (pending <= 0L) {
                            if (pending < 0L) {
                                codecCallback.b(new IllegalStateException());
                            } else {
                                codecCallback.a();
                            }
                        }
                    }
                }
                return;
            }
            case 18: {
                J3.m_2 interaction = (J3.m_2) payload;
                // c is cleared each run. While the drag helper reports g the settling continues;
                // otherwise x runs only in state 2.
                interaction.c = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) interaction.b;
                W.d_2 viewDragHelper = sideSheetBehavior.D;
                if (viewDragHelper != null && viewDragHelper.g()) {
                    interaction.c(interaction.d);
                } else if (sideSheetBehavior.C == 2) {
                    sideSheetBehavior.x(interaction.d);
                }
                return;
            }
            case 19: {
                persistQueue();
                return;
            }
            case 20: {
                E_2 fcmReceiver = (E_2) payload;
                // The pending result is completed with null so waiters are released even though
                // the service overran.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + fcmReceiver.a.getAction() + " finishing.");
                fcmReceiver.b.d(null);
                return;
            }
            case 21: {
                ((Q4.d_2) payload).t(true);
                return;
            }
            case 22: {
                Q4.j_2 endIcon = (Q4.j_2) payload;
                // The popup state is read once so t and m get the same value.
                boolean popupShowing = endIcon.h.isPopupShowing();
                endIcon.t(popupShowing);
                endIcon.m = popupShowing;
                return;
            }
            case 23: {
                ((TextInputLayout) payload).y.requestLayout();
                return;
            }
            case 24: {
                ((U0.l_2) payload).m--;
                return;
            }
            case 25: {
                V0.k_2 surfaceRenderer = (V0.k_2) payload;
                Surface surface = surfaceRenderer.C;
                if (surface != null) {
                    // Listeners drop the surface before it is released. The fields are nulled
                    // afterwards, so a second run releases nothing.
                    for (H_2 listener : (CopyOnWriteArrayList<H_2>) surfaceRenderer.v) {
                        listener.v.j0(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceRenderer.B;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                surfaceRenderer.B = null;
                surfaceRenderer.C = null;
                return;
            }
            case 26: {
                androidx.activity.k_2 dispatcher = (androidx.activity.k_2) payload;
                Runnable runnable = dispatcher.w;
                // w runs at most once and is cleared after running.
                if (runnable != null) {
                    runnable.run();
                    dispatcher.w = null;
                }
                return;
            }
            case 27: {
                androidx.activity.o_2.b((androidx.activity.o_2) payload);
                return;
            }
            case 28: {
                loadEmojiFonts();
                return;
            }
            default: {
                C_2 lifecycle = (C_2) payload;
                int count = lifecycle.w;
                u_2 registry = lifecycle.A;
                // ON_PAUSE must be dispatched before ON_STOP. ON_STOP fires only once x shows the
                // pause happened and v is 0.
                if (count == 0) {
                    lifecycle.x = true;
                    registry.d(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (lifecycle.v == 0 && lifecycle.x) {
                    registry.d(androidx.lifecycle.m_2.ON_STOP);
                    lifecycle.y = true;
                }
                return;
            }
        }
    }

    /**
     * Returns at once if no listener C is set. Every later path, success or failure, ends by
     * calling a.
     */
    private void loadEmojiFonts() {
        androidx.emoji2.text.o_2 emojiCompatLoader = (androidx.emoji2.text.o_2) this.payload;
        synchronized (emojiCompatLoader.y) {
            if (emojiCompatLoader.C == null) {
                return;
            }
        }

        try {
            M.i_2 result = emojiCompatLoader.d();
            int resultCode = result.e;
            if (resultCode == 2) {
                synchronized (emojiCompatLoader.y) {
                }
            }

            // Any non-zero code becomes an exception, which the outer catch reports to the
            // listener through z.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }

            t_2 metadataRepo;
            try {
                int i = L.m_2.a;
                // Each error path ends its open trace section before rethrowing, and the outer
                // catch ends this one.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                G5.f_2 fontProvider = emojiCompatLoader.x;
                Context context = emojiCompatLoader.v;
                fontProvider.getClass();
                M.i_2[] fontInfos = new M.i_2[]{result};
                B3.e typefaceCompat = H.g_2.a;
                T3.e.e("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = H.g_2.a.p(context, fontInfos, 0);
                } catch (Throwable error) {
                    Trace.endSection();
                    throw error;
                }
                Trace.endSection();
                MappedByteBuffer buffer = R3.a_2.r(emojiCompatLoader.v, result.a);
                // A missing buffer and a missing typeface are reported as the same failure.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new t_2(typeface, c2.a_2.I(buffer));
                } catch (Throwable error) {
                    int x = L.m_2.a;
                    Trace.endSection();
                    throw error;
                }
                Trace.endSection();
            } catch (Throwable error) {
                int i2 = L.m_2.a;
                Trace.endSection();
                throw error;
            }
            Trace.endSection();
            // C is read under lock y. If it has been cleared, the result is dropped.
            synchronized (emojiCompatLoader.y) {
                a.a_2 listener = emojiCompatLoader.C;
                if (listener != null) {
                    listener.B(metadataRepo);
                }
            }
            emojiCompatLoader.a();
        } catch (Throwable t) {
            synchronized (emojiCompatLoader.y) {
                a.a_2 listener = emojiCompatLoader.C;
                if (listener != null) {
                    listener.z(t);
                }
            }
            emojiCompatLoader.a();
        }
    }

    // Stores the queued entries as one string, each entry followed by the separator.
    private void persistQueue() {
        e6.e queue = (e6.e) this.payload;
        // The deque lock is held for the whole write, so entries cannot change mid-write. commit
        // writes before returning. With entries a and b and separator ";" the stored value is
        // "a;b;", and an empty queue stores an empty string.
        synchronized ((ArrayDeque) queue.y) {
            SharedPreferences prefs = (SharedPreferences) queue.v;
            String key = (String) queue.w;

            StringBuilder entries = new StringBuilder();
            Iterator<String> it = ((ArrayDeque<String>) queue.y).iterator();
            while (it.hasNext()) {
                entries.append(it.next()).append((String) queue.x);
            }

            prefs.edit().putString(key, entries.toString()).commit();
        }
    }
}
