package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import com.asha.ott.room.db.AppDatabase;

import app.callback.WriteCallback;
import app.collection.ReferenceSet;
import app.collection.ReferenceSetIterator;
import app.compat.ChannelListFragment;
import app.compat.ContextDelegate;
import app.compat.LocaleListHelper;
import app.compat.LocaleManagerHelper;
import app.exec.InlineExecutor;
import app.locale.LocaleListWrapper;
import app.locale.PlatformLocaleList;
import app.profile.ProfileWriter;
import app.storage.LocaleStorage;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runnable whose work is chosen by kind. Values 0, 1 and 2 have their own branches, and any other
 * value runs the locale sync.
 */
public final class StartupTask implements Runnable {
    public final int kind;
    public final Context context;

    public StartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AppDatabase.getInstance(this.context).dao();
                System.currentTimeMillis();
                throw null;
            }
            case 1:
                // Hands kind 2 to a single background thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new StartupTask(this.context, 2));
                return;
            case 2: {
                InlineExecutor executor = new InlineExecutor(0);
                WriteCallback callback = ProfileWriter.NO_OP_CALLBACK;
                ProfileWriter.write(this.context, executor, callback, false);
                return;
            }
            default: {
                // On API 33+, copies the stored locales to the system locale service once
                // and enables the locales holder service.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33) {
                    Context context;
                    ComponentName name = new ComponentName(context = this.context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                        LocaleListWrapper locales;
                        found: {
                            if (sdk >= 33) {
                                // Takes the locale service from the first tracked instance that is
                                // still alive and has a context. Cleared references and instances
                                // without a context are skipped. If that service is null, or no
                                // instance qualifies, the result is EMPTY.
                                ReferenceSet instances = ChannelListFragment.instances;
                                ReferenceSetIterator iterator = new ReferenceSetIterator(instances);
                                while (true) {
                                    Object systemService;
                                    if (iterator.hasNext()) {
                                        ChannelListFragment delegate =
                                                (ChannelListFragment) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((ContextDelegate) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        systemService = delegateContext.getSystemService("locale");
                                    } else {
                                        systemService = null;
                                    }
                                    if (systemService != null) {
                                        LocaleList list = LocaleManagerHelper.getApplicationLocales(systemService);
                                        locales = new LocaleListWrapper(new PlatformLocaleList(list));
                                        break found;
                                    }
                                    break;
                                }
                                locales = LocaleListWrapper.EMPTY;
                            } else {
                                locales = ChannelListFragment.requestedLocales;
                                if (locales == null) {
                                    locales = LocaleListWrapper.EMPTY;
                                }
                            }
                        }
                        // Stored locales are copied only when the system reports no app locales,
                        // so locales already set there are kept.
                        if (locales.list.isEmpty()) {
                            String stored = LocaleStorage.readLocales(context);
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                LocaleManagerHelper.setApplicationLocales(localeManager,
                                        LocaleListHelper.forLanguageTags(stored));
                            }
                        }
                        context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                    }
                }
                // Set on every run, including below API 33 and when the component was already
                // enabled.
                ChannelListFragment.localesSynced = true;
                return;
            }
        }
    }

    public StartupTask(Context context, String category, String action, String label, String detail) {
        this.kind = 0;
        this.context = context;
    }
}
