/*
 * Picks one of many unrelated jobs by the integer opcode fixed at construction, and each branch
 * casts target and payload to the types that opcode expects, so pairing an opcode with the wrong
 * arguments fails with a ClassCastException only when run() is called. The two largest branches
 * set up a measurement service (opcode 4) and an upload host (opcode 15): they create components
 * and store them on the owning object, run one-time inits in a fixed order, and then apply
 * consent, app-id changes and collection settings. Other opcodes time out an IPC request, pass
 * screens or consent to a connected service, unregister callbacks, raise a limit, or drain a task
 * queue in batches. Only the default branch reassigns target, which is why that field is not
 * final.
 */
package tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.measurement.zzdw;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzic;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.measurement.A0_2;
import app.measurement.A1_2;
import app.measurement.B1_2;
import app.measurement.ConsentType;
import app.measurement.StateSnapshot;
import app.measurement.F0_2;
import app.measurement.ComponentHost;
import app.measurement.I0_2;
import app.measurement.J0_2;
import app.measurement.AnalyticsController;
import app.measurement.AppInfo;
import app.measurement.P0_2;
import app.measurement.R0_2;
import app.measurement.MeasurementUtils;
import app.measurement.ConnectivityReceiver;
import app.measurement.V1_2;
import app.measurement.c1_2;
import app.measurement.e1_2;
import app.measurement.g1_2;
import app.measurement.ServiceConnector;
import app.measurement.o1_2;
import app.measurement.r1_2;
import app.measurement.MeasurementSessionTracker;
import app.measurement.u0_2;

/**
 * Runs one of several deferred tasks, chosen by the opcode.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Chooses the branch in both run() and toString(). Values 1 to 22 each have their own case,
     * and any other value reaches the queue-draining default branch.
     */
    public final int opcode;
    /**
     * The second argument, whose type depends on the opcode. It is final, so a task keeps the same
     * payload when it reposts itself or is handed back for another batch.
     */
    public final Object payload;
    /**
     * Not final because the default branch replaces it with each next Runnable taken from the
     * queue. When a batch is handed off, this object therefore resumes from the latest unrun task
     * and not from the first one.
     */
    public Object target;

    /**
     * Stores the three values unchanged, exactly as the int-first overload does, so either
     * constructor can build any opcode. Only the order of the arguments differs.
     */
    public TaskRunnable(Object target, Object payload, int opcode) {
        this.opcode =  opcode;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunnable(int opcode, Object payload, Object target) {
        this.opcode = opcode;
        this.payload = payload;
        this.target = target;
    }
    /**
     * Fixes opcode 14. The parameter types make sure that case always gets a ComponentHost target
     * and a Runnable payload.
     */
    public TaskRunnable(ComponentHost target, Runnable payload) {
        this.opcode = 14;
        this.target = target;
        this.payload = payload;

    }

    @Override
    public final void run() {
        // Every case ends in an explicit return and none falls through, so a new case needs its
        // own return.
        switch (this.opcode) {
            case 1:
                // Opcode 1 expects a client as target and a binder, possibly null, as payload.
                handleServiceConnected();

                return;

            case 14: {
                ((ComponentHost) target).W();
                // W() runs before the list update and Y() after it, and zzl().s() is called before
                // the list is touched. Those calls are the only other steps around the append.
                ComponentHost service = (ComponentHost) target;
                Runnable runnable = (Runnable) payload;
                service.zzl().s();
                // The list is created lazily, so a host that has never queued anything holds null
                // rather than an empty list. Later runnables are appended in arrival order, and
                // duplicates are kept.
                if (service.u == null) {
                    service.u = new ArrayList<>();
                }
                service.u.add(runnable);
                ((ComponentHost) target).Y();
                return;
            }

            case 2: {
                // Times out one pending request. The id is read from the payload and looked up
                // again under the client's lock, so if a response has already removed the entry,
                // this task does nothing.
                final R0.n_2 client = (R0.n_2) target;
                final int requestId = ((R0.p_2) payload).a;
                synchronized (client) {
                    final R0.p_2 request = (R0.p_2) client.e.get(requestId);
                    if (request != null) {
                        Log.w(
                                "MessengerIpcClient",
                                "Timing out request: " + requestId);
                        // The entry is removed before the failure is delivered, so a late response
                        // finds nothing to complete. request.a then receives the timeout error,
                        // and client.c() runs after it, still inside the lock.
                        client.e.remove(requestId);
                        request.a(new c0.k_2(
                                "Timed out waiting for response",
                                null));
                        client.c();
                        return;
                    }
                }
                return;
            }

            case 3: {
                ((A0_2) target).zzd();
                // When e1.h_2.a() is true, the task reposts this same object through zzl() and
                // does nothing else for now, so the check is repeated when the posted task runs.
                if (e1.h_2.a()) {
                    ((A0_2) target).zzl().post(this);
                } else {
                    // The old value has to be captured before zeroing, because reading c after the
                    // reset would always give 0. As a result, two runs in a row call c() at most
                    // once, unless c() itself sets c again.
                    boolean scheduled = ((q1.n_2) payload).c != 0L;
                    ((q1.n_2) payload).c = 0L;
                    if (scheduled) {
                        ((q1.n_2) payload).c();
                    }
                }
                return;
            }
            case 4: {
                // Payload is the service being started and target is the init configuration. The
                // steps run in a fixed order: check the worker, create the components, run each
                // one-time init, log, resolve consent, reconcile the app ids, and then start
                // collection.
                q1.MeasurementService measurement = (q1.MeasurementService) payload;
                final J0_2 initConfig = (J0_2) target;
                q1.TaskScheduler worker = measurement.scheduler;
                q1.MeasurementService.ensureInitialized(worker);
                worker.s();
                // The core, identity, local-data and connector components are created and stored
                // on the service before the one-time inits of q, m and B below run.
                q1.p_2 coreComponent = new q1.p_2(measurement);
                coreComponent.u();
                measurement.A = coreComponent;
                long initValue = initConfig.f;
                // m is seeded from initConfig.f, with t set to 0 and u to null, before A() runs.
                // A() therefore works with these values rather than the defaults.
                app.measurement.J_2 identity = new app.measurement.J_2(measurement);
                identity.t = 0L;
                identity.u = null;
                identity.m = initValue;
                identity.A();
                measurement.B = identity;
                app.measurement.LocalDataStore localData = new app.measurement.LocalDataStore(measurement);
                localData.A();
                measurement.y = localData;
                ServiceConnector serviceClient = new ServiceConnector(measurement);
                serviceClient.A();
                measurement.z = serviceClient;
                // Each of the three one-time inits follows the same pattern: throw if b is already
                // set, run the init, increment the service's L, then set b. Running this task
                // twice on one service throws at the first check. If an init throws, b stays false
                // and L is not incremented.
                MeasurementUtils utils = measurement.q;
                if (utils.b) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.k0();
                ((q1.MeasurementService) utils.a).L.incrementAndGet();
                utils.b = true;
                q1.MeasurementSettings prefs = measurement.m;
                if (prefs.b) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                prefs.y();
                ((q1.MeasurementService) prefs.a).L.incrementAndGet();
                prefs.b = true;
                app.measurement.J_2 registeredIdentity = measurement.B;
                if (registeredIdentity.b) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                registeredIdentity.F();
                ((q1.MeasurementService) registeredIdentity.a).L.incrementAndGet();
                registeredIdentity.b = true;
                app.measurement.MeasurementLogger logger = measurement.logger;
                q1.MeasurementService.ensureInitialized(logger);
                // The value is passed as a separate log argument rather than joined into the
                // message text.
                Long version = 106000L;
                app.measurement.LogChannel infoLog = logger.q;
                infoLog.b("App measurement initialized, version", version);
                q1.MeasurementService.ensureInitialized(logger);
                infoLog.a("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appId = identity.C();
                // The faster-debug hint is logged only when measurement.b is null or empty.
                // isDebugApp receives the app id and the configured debug app and decides which of
                // the two hints is shown.
                if (TextUtils.isEmpty(measurement.b)) {
                    String debugMessage;
                    if (utils.isDebugApp(appId, measurement.config.debugApp)) {
                        q1.MeasurementService.ensureInitialized(logger);
                        debugMessage = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                    } else {
                        q1.MeasurementService.ensureInitialized(logger);
                        debugMessage = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appId;
                    }
                    infoLog.a(debugMessage);
                }
                q1.MeasurementService.ensureInitialized(logger);
                logger.r.a("Debug-level message logging enabled");
                // L is incremented by each completed init and compared against J. For example, if
                // J is 5 and L ends at 4, both values are logged as a warning, but startup
                // continues.
                int expectedComponents = measurement.J;
                AtomicInteger initializedComponents = measurement.L;
                if (expectedComponents != initializedComponents.get()) {
                    q1.MeasurementService.ensureInitialized(logger);
                    Integer expected = measurement.J;
                    Integer initialized = initializedComponents.get();
                    logger.f.c("Not all components initialized", expected, initialized);
                }
                // C is set to true even when the counts above differ.
                measurement.C = true;
                // app is the same payload object as measurement, cast again. Its worker is checked
                // a second time before the consent work begins.
                q1.MeasurementService app = (q1.MeasurementService) payload;
                zzdw initParams = ((J0_2) target).g;
                q1.TaskScheduler appWorker = app.scheduler;
                q1.MeasurementService.ensureInitialized(appWorker);
                appWorker.s();
                boolean triggersSupported = zzpn.zza();
                MeasurementUtils appUtils = app.q;
                q1.MeasurementConfig config = app.config;
                // The triggers receiver needs both zzpn.zza() and the feature flag, and it is
                // registered only when C0() returns 1. The same gate controls the trigger thread
                // at the end of this case.
                if (triggersSupported && config.isFeatureEnabled(null, q1.FeatureFlags.TRIGGERS_AVAILABLE_FLAG)) {
                    q1.MeasurementService.c(appUtils);
                    appUtils.s();
                    if (appUtils.C0() == 1L) {
                        appUtils.s();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        q1.MeasurementService receiverOwner = (q1.MeasurementService) appUtils.a;
                        ConnectivityReceiver triggersReceiver = new ConnectivityReceiver(receiverOwner, 0);
                        q.h_2.registerReceiver(appUtils.zza(), triggersReceiver, intentFilter, 2);
                        appUtils.zzj().r.a("Registered app receiver");
                    }
                }
                q1.MeasurementSettings appPrefs = app.m;
                q1.MeasurementService.c(appPrefs);
                // consent starts as the stored snapshot. It is replaced only if the labelled
                // blocks below leave manifestConsent non-null.
                StateSnapshot consent = appPrefs.D();
                // Both manifest storage defaults are read here. When both come back UNINITIALIZED,
                // no manifest snapshot is built from them.
                F0_2 adStorage = config.A("google_analytics_default_allow_ad_storage", false);
                F0_2 analyticsStorage = config.A("google_analytics_default_allow_analytics_storage", false);
                F0_2 uninitialized = F0_2.UNINITIALIZED;
                ConsentType analyticsStorageType = ConsentType.ANALYTICS_STORAGE;
                long startTime = app.M;
                AnalyticsController eventManager = app.analytics;
                StateSnapshot manifestConsent;
                // Breaking out of consentCheck keeps a manifestConsent that has already been
                // assigned, while leaving fallback, by break or by falling through, sets it to
                // null. The manifest path needs at least one storage default set and
                // StateSnapshot.h(-10, stored source) to hold. The stored source reads as 100 when
                // none was saved.
                consentCheck: {
                    if (adStorage == uninitialized && analyticsStorage == uninitialized
                            || !StateSnapshot.h(-10, appPrefs.B().getInt("consent_source", 100))) {
                        fallback: {
                            if (!TextUtils.isEmpty(app.j().D())) {
                                int source = consent.b;
                                // When an app id is present and the stored source is 0, 10, 30 or
                                // 40, a fresh snapshot built from -10 is sent to N with false, and
                                // manifestConsent stays null.
                                if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
                                    q1.MeasurementService.b(eventManager);
                                    eventManager.N(new StateSnapshot(-10), startTime, false);
                                    break fallback;
                                }
                            }
                            // With no app id, init params that carry zzg, and h(30, stored source)
                            // true, a snapshot at source 30 is built from zzg. The do-while keeps
                            // it only if some value is not UNINITIALIZED. A map holding only
                            // UNINITIALIZED values breaks to fallback and gives null.
                            if (TextUtils.isEmpty(app.j().D()) && initParams != null && initParams.zzg != null
                                    && StateSnapshot.h(30, appPrefs.B().getInt("consent_source", 100))) {
                                manifestConsent = StateSnapshot.c(30, initParams.zzg);
                                Iterator iterator = manifestConsent.a.values().iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break fallback;
                                    }
                                } while ((F0_2) iterator.next() == F0_2.UNINITIALIZED);
                                break consentCheck;
                            }
                        }
                        manifestConsent = null;
                    } else {
                        EnumMap enumMap = new EnumMap<>(ConsentType.class);
                        enumMap.put(ConsentType.AD_STORAGE, adStorage);
                        enumMap.put(analyticsStorageType, analyticsStorage);
                        manifestConsent = new StateSnapshot(enumMap, -10);
                    }
                }

                // A manifest or init-parameter snapshot is sent to N with true and becomes the
                // consent applied next. Otherwise the stored snapshot is applied unchanged.
                if (manifestConsent != null) {
                    q1.MeasurementService.b(eventManager);
                    eventManager.N(manifestConsent, startTime, true);
                    consent = manifestConsent;
                }
                q1.MeasurementService.b(eventManager);
                eventManager.applyState(consent);
                appPrefs.s();
                // Takes the source of the stored DMA settings. c() is given null when nothing was
                // saved under that key.
                int dmaSource = q1.o_2.c(appPrefs.B().getString("dma_consent_settings", null)).a;
                F0_2 adPersonalization = config.A("google_analytics_default_allow_ad_personalization_signals", true);
                app.measurement.MeasurementLogger appLogger = app.logger;
                // The ad-personalization default is only logged here. No consent is sent for it in
                // this case.
                if (adPersonalization != uninitialized) {
                    q1.MeasurementService.ensureInitialized(appLogger);
                    appLogger.s.b("Default ad personalization consent from Manifest", adPersonalization);
                }
                F0_2 adUserData = config.A("google_analytics_default_allow_ad_user_data", true);
                // There are three exclusive DMA paths. A manifest ad-user-data default is used
                // when h(-10, dmaSource) holds. An all-null setting at -10 is used when an app id
                // exists and dmaSource is 0 or 30. Otherwise consent comes from the init
                // parameters.
                if (adUserData != uninitialized && StateSnapshot.h(-10, dmaSource)) {
                    q1.MeasurementService.b(eventManager);
                    EnumMap enumMap2 = new EnumMap<>(ConsentType.class);
                    enumMap2.put(ConsentType.AD_USER_DATA, adUserData);
                    eventManager.L(new q1.o_2(enumMap2, -10, null, null), true);
                } else if (!TextUtils.isEmpty(app.j().D()) && (dmaSource == 0 || dmaSource == 30)) {
                    q1.MeasurementService.b(eventManager);
                    eventManager.L(new q1.o_2((Boolean) null, -10, (Boolean) null, (String) null), true);
                } else {
                    dmaCheck: {
                        // Uses the same keep-if-any-set scan as for storage consent. dmaConsent
                        // reaches L only when one value in its e map is not UNINITIALIZED.
                        if (TextUtils.isEmpty(app.j().D()) && initParams != null && initParams.zzg != null && StateSnapshot.h(30, dmaSource)) {
                            q1.o_2 dmaConsent = q1.o_2.b(30, initParams.zzg);
                            Iterator iterator = dmaConsent.e.values().iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break dmaCheck;
                                }
                            } while ((F0_2) iterator.next() == F0_2.UNINITIALIZED);
                            q1.MeasurementService.b(eventManager);
                            eventManager.L(dmaConsent, true);
                        }
                    }
                    // The personalized-ads property is set from the init parameters only while the
                    // stored s entry is null, so a value saved before is left alone. It uses zze
                    // as the origin and the wall clock at this moment.
                    if (TextUtils.isEmpty(app.j().D()) && initParams != null && initParams.zzg != null && appPrefs.s.c() == null) {
                        Boolean allowPersonalizedAds = q1.o_2.a(initParams.zzg);
                        if (allowPersonalizedAds != null) {
                            q1.MeasurementService.b(eventManager);
                            String origin = initParams.zze;
                            String value = allowPersonalizedAds.toString();
                            eventManager.K(origin, "allow_personalized_ads", value, false, System.currentTimeMillis());
                        }
                    }
                }
                Boolean tcfEnabled = config.C("google_analytics_tcf_data_enabled");
                // A missing TCF flag counts as enabled, and only an explicit false skips this
                // block. The listener is built once and kept in y, but
                // registerOnSharedPreferenceChangeListener is called on every pass through this
                // block.
                if (tcfEnabled == null || tcfEnabled) {
                    q1.MeasurementService.ensureInitialized(appLogger);
                    appLogger.r.a("TCF client enabled.");
                    q1.MeasurementService.b(eventManager);
                    eventManager.s();
                    eventManager.zzj().r.a("Register tcfPrefChangeListener.");
                    if (eventManager.y == null) {
                        q1.MeasurementService listenerOwner = (q1.MeasurementService) eventManager.a;
                        eventManager.z = new R0_2(eventManager, listenerOwner, 1);
                        P0_2 tcfListener = new P0_2();
                        tcfListener.a = eventManager;
                        eventManager.y = tcfListener;
                    }
                    eventManager.q().A().registerOnSharedPreferenceChangeListener(eventManager.y);
                    q1.MeasurementService.b(eventManager);
                    eventManager.U();
                }
                q1.LongPref firstOpen = appPrefs.firstOpenTime;
                // First-open time is written only while the stored value is 0. It uses the
                // service's start time M rather than the current clock.
                if (firstOpen.a() == 0L) {
                    q1.MeasurementService.ensureInitialized(appLogger);
                    Long firstOpenTime = startTime;
                    appLogger.s.b("Persisting first open", firstOpenTime);
                    firstOpen.b(startTime);
                }
                q1.MeasurementService.b(eventManager);
                q1.t0_2 consentState = eventManager.v;
                // C is cleared only when both b() and c() hold on the consent state v.
                if (consentState.b() && consentState.c()) {
                    q1.MeasurementSettings statePrefs = consentState.measurement.m;
                    q1.MeasurementService.c(statePrefs);
                    statePrefs.C.d(null);
                }
                // The setup block splits on app.f(). When it is false, only diagnostics are logged
                // and collection is never started. When it is true, the app ids are reconciled and
                // collection may start. break setup skips the rest of that branch but not the
                // trigger check after the block.
                setup: {
                    if (!app.f()) {
                        // Permission and component warnings are logged only when e() is true. In
                        // that case the uploading-disabled line is logged whatever the earlier
                        // checks found.
                        if (app.e()) {
                            q1.MeasurementService.c(appUtils);
                            if (!appUtils.v0("android.permission.INTERNET")) {
                                q1.MeasurementService.ensureInitialized(appLogger);
                                appLogger.f.a("App is missing INTERNET permission");
                            }
                            if (!appUtils.v0("android.permission.ACCESS_NETWORK_STATE")) {
                                q1.MeasurementService.ensureInitialized(appLogger);
                                appLogger.f.a("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context context = app.a;
                            // The receiver and service checks are skipped when the c1.c_2 check
                            // d() or config.H() is true.
                            if (!c1.c_2.a(context).d() && !config.H()) {
                                if (!MeasurementUtils.isReceiverEnabled(context)) {
                                    q1.MeasurementService.ensureInitialized(appLogger);
                                    appLogger.f.a("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!MeasurementUtils.isServiceEnabled(context)) {
                                    q1.MeasurementService.ensureInitialized(appLogger);
                                    appLogger.f.a("AppMeasurementService not registered/enabled");
                                }
                            }
                            q1.MeasurementService.ensureInitialized(appLogger);
                            appLogger.f.a("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        boolean isEmpty = TextUtils.isEmpty(app.j().D());
                        q1.StringPref storedEntry = appPrefs.m;
                        // The id bookkeeping is skipped only when both the GMP app id and r are
                        // empty. z() is called before each read of r.
                        appIdCheck: {
                            if (isEmpty) {
                                app.measurement.J_2 appIdentity = app.j();
                                appIdentity.z();
                                if (TextUtils.isEmpty(appIdentity.r)) {
                                    break appIdCheck;
                                }
                            }
                            app.m();
                            String gmpAppId = app.j().D();
                            appPrefs.s();
                            String storedGmpAppId = appPrefs.B().getString("gmp_app_id", null);
                            app.measurement.J_2 appIdentity = app.j();
                            appIdentity.z();
                            String admobAppId = appIdentity.r;
                            appPrefs.s();
                            // When either id differs from its stored value, every stored
                            // preference is cleared. measurement_enabled is read first and written
                            // back if it existed, so a stored false survives the wipe while
                            // gmp_app_id and all other keys are lost.
                            if (MeasurementUtils.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId, appPrefs.B().getString("admob_app_id", null))) {
                                q1.MeasurementService.ensureInitialized(appLogger);
                                appLogger.q.a("Rechecking which service to use due to a GMP App Id change");
                                appPrefs.s();
                                appPrefs.s();
                                Boolean measurementEnabled;
                                if (appPrefs.B().contains("measurement_enabled")) {
                                    measurementEnabled = appPrefs.B().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor edit = appPrefs.B().edit();
                                edit.clear();
                                edit.apply();
                                if (measurementEnabled != null) {
                                    appPrefs.s();
                                    SharedPreferences.Editor edit2 = appPrefs.B().edit();
                                    edit2.putBoolean("measurement_enabled", measurementEnabled);
                                    edit2.apply();
                                }
                                // After the wipe, y.E(), z.I() and z.H() run, first-open is
                                // rewritten with the start time, and the m entry is cleared.
                                q1.MeasurementService.b(app.y);
                                app.y.E();
                                app.z.I();
                                app.z.H();
                                firstOpen.b(startTime);
                                storedEntry.d(null);
                            }
                            // Both ids are saved on every pass through this block, changed or not,
                            // so the next start compares against the current values.
                            String currentGmpAppId = app.j().D();
                            appPrefs.s();
                            SharedPreferences.Editor edit3 = appPrefs.B().edit();
                            edit3.putString("gmp_app_id", currentGmpAppId);
                            edit3.apply();
                            app.measurement.J_2 currentIdentity = app.j();
                            currentIdentity.z();
                            String currentAdmobAppId = currentIdentity.r;
                            appPrefs.s();
                            SharedPreferences.Editor edit4 = appPrefs.B().edit();
                            edit4.putString("admob_app_id", currentAdmobAppId);
                            edit4.apply();
                        }
                        // Without analytics-storage consent in the stored snapshot, the m entry is
                        // cleared before its value is passed to Y.
                        if (!appPrefs.D().i(analyticsStorageType)) {
                            storedEntry.d(null);
                        }
                        q1.MeasurementService.b(eventManager);
                        eventManager.Y(storedEntry.c());
                        q1.MeasurementService.c(appUtils);
                        // Probes for a class by name. Only when loading fails and rollouts are
                        // recorded in B is that record logged and cleared. A successful load
                        // changes nothing.
                        try {
                            appUtils.zza().getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException e) {
                            q1.StringPref rollouts = appPrefs.B;
                            if (!TextUtils.isEmpty(rollouts.c())) {
                                q1.MeasurementService.ensureInitialized(appLogger);
                                appLogger.n.a("Remote config removed with active feature rollouts");
                                rollouts.d(null);
                            }
                        }
                        // Collection setup needs at least one of the two ids. With both empty, it
                        // stops here.
                        if (TextUtils.isEmpty(app.j().D())) {
                            app.measurement.J_2 appIdentity = app.j();
                            appIdentity.z();
                            if (TextUtils.isEmpty(appIdentity.r)) {
                                break setup;
                            }
                        }
                        boolean collectionEnabled = app.e();
                        SharedPreferences rawPrefs = appPrefs.c;
                        // The deferred flag is written as the inverse of e() only when no value is
                        // stored and the manifest does not set deactivated to true. An existing
                        // stored value is never overwritten here.
                        if (rawPrefs == null || !rawPrefs.contains("deferred_analytics_collection")) {
                            Boolean deactivated = config.C("firebase_analytics_collection_deactivated");
                            if (deactivated == null || !deactivated) {
                                appPrefs.z(!collectionEnabled);
                            }
                        }
                        // R() is called only when e() returns true.
                        if (collectionEnabled) {
                            q1.MeasurementService.b(eventManager);
                            eventManager.R();
                        }
                        MeasurementSessionTracker tracker = app.sessionTracker;
                        q1.MeasurementService.b(tracker);
                        tracker.e.y();
                        // The connector work runs in order: D with an empty reference, then a
                        // fresh AppInfo and the default params from E are wrapped in an R0.j_2
                        // task and passed to C.
                        app.l().D(new AtomicReference<>());
                        ServiceConnector client = app.l();
                        Bundle defaultParams = appPrefs.E.v();
                        client.s();
                        client.z();
                        AppInfo appInfo = client.createAppInfo(false);
                        client.C(new R0.j_2(client, appInfo, defaultParams, 10, 0));
                    }
                }
                // This check runs whether setup finished, was skipped, or took the diagnostics
                // branch. The trigger work starts on a new plain thread.
                if (zzpn.zza() && config.isFeatureEnabled(null, q1.FeatureFlags.TRIGGERS_AVAILABLE_FLAG)) {
                    q1.MeasurementService.c(appUtils);
                    appUtils.s();
                    if (appUtils.C0() == 1L) {
                        q1.MeasurementService.b(eventManager);
                        u0_2 triggerTask = new u0_2(eventManager, 0);
                        new Thread(triggerTask).start();
                    }
                }
                // Set only after every earlier step of this case has completed without throwing.
                appPrefs.u.a(true);
                return;
            }
            // Both branches look up the AppInfo for the request's app id and do nothing when none
            // is found. Whether o() returns null on the request's c decides between p() and E().
            case 5: {
                ((zzic) payload).a.W();
                if (((q1.d_2) target).c.o() == null) {
                    ComponentHost service = ((zzic) payload).a;
                    q1.d_2 request = (q1.d_2) target;
                    String appId = request.a;
                    // A null app id throws here, before H is reached.
                    common.Checks.checkNotNull(appId);
                    AppInfo appInfo = service.H(appId);
                    if (appInfo != null) {
                        service.p(request, appInfo);
                    }
                } else {
                    ComponentHost service = ((zzic) payload).a;
                    q1.d_2 request = (q1.d_2) target;
                    String appId = request.a;
                    common.Checks.checkNotNull(appId);
                    AppInfo appInfo = service.H(appId);
                    if (appInfo != null) {
                        service.E(request, appInfo);
                    }
                }
                return;
            }
            case 6: {
                AnalyticsController eventManager = (AnalyticsController) target;
                List<A1_2> triggerUris = (List<A1_2>) payload;
                eventManager.s();
                // SparseArray.contains exists only from API level 30, so on older levels the whole
                // list is ignored.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray registered = eventManager.q().C();
                    for (A1_2 triggerUri : triggerUris) {
                        // A URI is skipped when its key c is already registered with a timestamp
                        // at or above b. For example, a stored 100 with b of 100 skips the URI,
                        // while b of 101 queues it. V() runs once after the loop, even if nothing
                        // was queued.
                        if (registered.contains(triggerUri.c) && (Long) registered.get(triggerUri.c) >= triggerUri.b) {
                            continue;
                        }
                        eventManager.Q().add(triggerUri);
                    }
                    eventManager.V();
                }
                return;
            }
            case 7: {
                app.measurement.ComponentBase component = (AnalyticsController) target;
                String newValue = (String) payload;
                app.measurement.J_2 identity = component.t();
                String previous = identity.u;
                boolean changed = false;
                // u is always overwritten, but E() runs only when an earlier non-null value
                // differs. Going from null to a value, or setting the same value again, does not
                // call E().
                if (previous != null && !previous.equals(newValue)) {
                    changed = true;
                }
                identity.u = newValue;
                if (changed) {
                    component.t().E();
                }
                return;
            }
            case 8: {
                w.h_2 sessionHelper = ((AnalyticsController) payload).y();
                Long sessionId;
                // A session id is produced only when analytics storage is granted, x() is false
                // for the current time, and the stored w is nonzero. Otherwise the callback
                // receives null directly.
                if (!sessionHelper.q().D().i(ConsentType.ANALYTICS_STORAGE)) {
                    sessionHelper.zzj().p.a("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    q1.MeasurementSettings prefs = sessionHelper.q();
                    // A stored w of 0 counts as absent, so it also leads to null.
                    if (!prefs.x(System.currentTimeMillis()) && sessionHelper.q().w.a() != 0L) {
                        sessionId = sessionHelper.q().w.a();
                    } else {
                        sessionId = null;
                    }
                }
                if (sessionId != null) {
                    MeasurementUtils utils = ((q1.MeasurementService) ((AnalyticsController) payload).a).q;
                    q1.MeasurementService.c(utils);
                    utils.N((zzdo) target, sessionId);
                    return;
                }
                // A RemoteException from delivering null is logged and swallowed. A non-null id is
                // delivered through N above instead.
                try {
                    ((zzdo) target).zza(null);
                    return;
                } catch (RemoteException e) {
                    app.measurement.MeasurementLogger logger = ((q1.MeasurementService) ((AnalyticsController) payload).a).logger;
                    q1.MeasurementService.ensureInitialized(logger);
                    logger.f.b("getSessionId failed with exception", e);
                    return;
                }
            }
            case 9: {
                AnalyticsController eventManager = (AnalyticsController) payload;
                // target is passed unchanged, so a null target reaches E as null.
                eventManager.E((Boolean) target, true);
                return;
            }
            case 10: {
                q1.MeasurementSettings prefs = ((AnalyticsController) payload).q();
                q1.o_2 proposed = (q1.o_2) target;
                prefs.s();
                prefs.s();
                q1.o_2 stored = q1.o_2.c(prefs.B().getString("dma_consent_settings", null));
                // The proposed DMA setting is stored only when StateSnapshot.h(proposed source,
                // stored source) holds. Otherwise it is logged as lower precedence, and nothing is
                // stored or sent.
                if (StateSnapshot.h(proposed.a, stored.a)) {
                    // The proposal's string b replaces the stored settings and is parsed by c()
                    // next time. apply() writes to disk asynchronously, so the service call below
                    // can start before the write lands.
                    SharedPreferences.Editor edit5 = prefs.B().edit();
                    edit5.putString("dma_consent_settings", proposed.b);
                    edit5.apply();
                    app.measurement.MeasurementLogger logger = ((AnalyticsController) payload).zzj();
                    q1.o_2 applied = (q1.o_2) target;
                    logger.s.b("Setting DMA consent(FE)", applied);
                    ServiceConnector serviceClient = ((AnalyticsController) payload).x();
                    serviceClient.s();
                    serviceClient.z();
                    // A service whose getServicesVersion() is from 1 to 241199 has its G(false) method called
                    // instead of receiving a g1_2 task.
                    if (!serviceClient.isServicesInstalled() || serviceClient.getUtils().getServicesVersion() >= 241200) {
                        // The connector is fetched again and re-checked with s() and z() before
                        // the g1_2 task is passed to C.
                        ServiceConnector currentClient = ((AnalyticsController) payload).x();
                        currentClient.s();
                        currentClient.z();
                        currentClient.C(new g1_2(currentClient, 1));
                    } else {
                        ((AnalyticsController) payload).x().G(false);
                    }
                    return;
                }
                app.measurement.MeasurementLogger logger = ((AnalyticsController) payload).zzj();
                Integer source = ((q1.o_2) target).a;
                logger.q.b("Lower precedence consent source ignored, proposed source", source);
                return;
            }
            case 11: {
                AnalyticsController eventManager = ((AppMeasurementDynamiteService) payload).a.analytics;
                q1.MeasurementService.b(eventManager);
                k.f_2 interceptor = (k.f_2) target;
                eventManager.s();
                eventManager.z();
                // A non-null interceptor that differs from the current one is passed to w0.o_2.l
                // together with whether the current one is null. If that call returns, d is
                // assigned in every case, and a null target clears it.
                if (interceptor != null) {
                    I0_2 current = eventManager.d;
                    if (interceptor != current) {
                        w0.o_2.l("EventInterceptor already set.", current == null);
                    }
                }
                eventManager.d = interceptor;
                return;
            }
            case 12: {
                ServiceConnector serviceClient = (ServiceConnector) payload;
                app.measurement.RemoteService service = serviceClient.d;
                // Without a connected service d, only a failure is logged.
                if (service == null) {
                    serviceClient.zzj().f.a("Failed to send current screen to service");
                } else {
                    try {
                        e1_2 screen = (e1_2) target;
                        // A null screen sends 0 and two nulls. Otherwise c, a and b come from the
                        // screen, and the package name is always added. markServiceUsed runs only
                        // after the call succeeds.
                        if (screen == null) {
                            service.x1(0L, null, null, serviceClient.zza().getPackageName());
                        } else {
                            service.x1(screen.c, screen.a, screen.b, serviceClient.zza().getPackageName());
                        }
                        ((ServiceConnector) payload).markServiceUsed();
                        return;
                    } catch (RemoteException e2) {
                        ((ServiceConnector) payload).zzj().f.b("Failed to send current screen to the service", e2);
                        return;
                    }
                }
                return;
            }
            case 13: {
                ServiceConnector serviceClient = ((o1_2) payload).c;
                ComponentName componentName = (ComponentName) target;
                serviceClient.s();
                // d is cleared and H() is called only if a service was set, so a repeated
                // disconnect for the same connector logs nothing.
                if (serviceClient.d != null) {
                    serviceClient.d = null;
                    serviceClient.zzj().s.b("Disconnected from device MeasurementService", componentName);
                    serviceClient.s();
                    serviceClient.H();
                }
                return;
            }
            case 15: {
                // Upload-host setup runs in a fixed order: check zzl(), create each component with
                // x() and store it, compare the counters w and x, set r, clean up the database,
                // record the first-run time, and finally call A().
                ComponentHost service = (ComponentHost) payload;
                service.zzl().s();
                service.p = new q1.e0_2(service);
                q1.MeasurementDatabase store = new q1.MeasurementDatabase(service);
                store.x();
                service.c = store;
                q1.MeasurementConfig config = service.L();
                q1.i0_2 configSource = service.a;
                // Throws before config.d is set if the host has no a.
                common.Checks.checkNotNull(configSource);
                config.d = configSource;
                r1_2 stateComponent = new r1_2(service);
                stateComponent.x();
                service.n = stateComponent;
                V1_2 utilsComponent = new V1_2(service);
                utilsComponent.x();
                service.f = utilsComponent;
                c1_2 sessionComponent = new c1_2(service);
                sessionComponent.x();
                service.m = sessionComponent;
                B1_2 schedulerComponent = new B1_2(service);
                schedulerComponent.x();
                service.e = schedulerComponent;
                service.d = new app.measurement.X_2(service);
                // A mismatch between w and x is only logged, and r is still set to true
                // afterwards.
                if (service.w != service.x) {
                    app.measurement.MeasurementLogger logger = service.zzj();
                    Integer expected = service.w;
                    Integer initialized = service.x;
                    logger.f.c("Not all upload components initialized", expected, initialized);
                }
                service.r = true;
                // uploader is the same payload object as service.
                ComponentHost uploader = (ComponentHost) payload;
                uploader.zzl().s();
                q1.MeasurementDatabase currentStore = uploader.c;
                ComponentHost.s(currentStore);
                currentStore.F0();
                q1.MeasurementDatabase triggerStore = uploader.c;
                ComponentHost.s(triggerStore);
                triggerStore.s();
                triggerStore.w();
                // Stale trigger rows are pruned only when f0() holds and the flag value is
                // nonzero. A row is deleted when its timestamp is further from now than the
                // threshold in either direction. With a threshold of 1000 and now at 5000, rows
                // stamped below 4000 or above 6000 go.
                if (triggerStore.f0()) {
                    app.measurement.FeatureFlag staleThreshold = q1.FeatureFlags.i0;
                    if (((Long) staleThreshold.a(null)).longValue() != 0L) {
                        SQLiteDatabase database = triggerStore.A();
                        // Selection arguments are bound as text. The cast makes the threshold an
                        // integer, so the comparison is numeric rather than a number against a
                        // string.
                        int deleted = database.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(System.currentTimeMillis()),
                                String.valueOf(staleThreshold.a(null))});
                        if (deleted > 0) {
                            app.measurement.MeasurementLogger storeLogger = triggerStore.zzj();
                            Integer rowsDeleted = deleted;
                            storeLogger.s.b("Deleted stale trigger uris. rowsDeleted", rowsDeleted);
                        }
                    }
                }
                // The first-run time is stored only once, while m is still 0.
                if (uploader.n.m.a() == 0L) {
                    q1.LongPref firstRun = uploader.n.m;
                    firstRun.b(System.currentTimeMillis());
                }
                uploader.A();
                return;
            }
            case 16: {
                try {
                    // Waits for the future, carrying on through interrupts. An ExecutionException
                    // passes its cause to u. A CancellationException, being a RuntimeException,
                    // also reaches u. The success path runs only after a normal return.
                    Uninterruptibles.getUninterruptibly((Future) target);
                } catch (ExecutionException e3) {
                    k.f_2 callback = (k.f_2) payload;
                    callback.u(e3.getCause());
                    return;
                } catch (RuntimeException e4) {
                    k.f_2 callback = (k.f_2) payload;
                    callback.u(e4);
                    return;
                } catch (Error e5) {
                    k.f_2 callback = (k.f_2) payload;
                    callback.u(e5);
                    return;
                }
                k.f_2 callback = (k.f_2) payload;
                ((AnalyticsController) callback.c).s();
                // Both branches clear n and call V(). With N0 on, z() runs first and o is set to 1
                // before V(). With it off, V() runs before the log line.
                if (((AnalyticsController) callback.c).getConfig().isFeatureEnabled(null, q1.FeatureFlags.N0)) {
                    callback.z();
                    AnalyticsController eventManager = (AnalyticsController) callback.c;
                    eventManager.n = false;
                    eventManager.o = 1;
                    app.measurement.MeasurementLogger logger = eventManager.zzj();
                    String uri = ((A1_2) callback.b).a;
                    logger.r.b("Successfully registered trigger URI", uri);
                    ((AnalyticsController) callback.c).V();
                } else {
                    AnalyticsController eventManager = (AnalyticsController) callback.c;
                    eventManager.n = false;
                    eventManager.V();
                    app.measurement.MeasurementLogger logger = ((AnalyticsController) callback.c).zzj();
                    String uri = ((A1_2) callback.b).a;
                    logger.r.b("registerTriggerAsync ran. uri", uri);
                }
                return;
            }
            case 17: {
                B2.c_2 callback = (B2.c_2) target;
                String path = C4.a_2.u(((com.google.firebase.storage.D) payload).q);
                String detail = C4.a_2.t(((com.google.firebase.storage.D) payload).r);
                E1.h_2 firebaseApp = ((com.google.firebase.storage.D) payload).l.b.a;
                // a() is called on the app before its field a is passed to n along with the path
                // and detail.
                firebaseApp.a();
                callback.n(firebaseApp.a, path, detail);
                return;
            }
            case 18: {
                ((M3.a_2) payload).c.unregisterNetworkCallback((l2.e_2) target);
                return;
            }
            case 19: {
                ((M3.a_2) payload).b.unregisterReceiver((l2.f_2) target);
                return;
            }
            case 20: {
                N3.l_2 increase = (N3.l_2) target;
                long current = increase.a;
                // Math.max keeps current when doubling overflows to a negative. For example, 5
                // becomes 10, but any value above Long.MAX_VALUE / 2 stays the same, and so do
                // zero and negative values.
                long max = Math.max(2L * current, current);
                N3.m_2 limit = increase.b;
                // compareAndSet succeeds only while b still holds the value read earlier, so tasks
                // built from the same reading raise the limit once. When max equals current, the
                // swap still succeeds and logs an unchanged value.
                if (limit.b.compareAndSet(current, max)) {
                    Logger logger = N3.m_2.c;
                    Long increased = max;
                    logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{limit.a, increased});
                }
                return;
            }
            case 21: {
                ((r4.l_2) payload).c((r4.A_2) target);
                return;
            }
            case 22: {
                ((r4.l_2) target).c((s4.d_2) payload);
                return;
            }
            default: {
                // The first task run is the target given at construction, and later tasks come
                // from queue.w(). Any Throwable, Errors included, goes to Y3.i_2.v so the drain
                // continues. An empty queue ends the task.
                int processed = 0;
                // Drains queued tasks; after 16 of them it re-dispatches itself once the dispatcher's check passes.
                do {
                    try {
                        ((Runnable) target).run();
                    } catch (Throwable th) {
                        Y3.i_2.v(Z3.k_2.a, th);
                    }
                    w4.i_2 queue = (w4.i_2) payload;
                    Runnable next = queue.w();
                    if (next == null) {
                        return;
                    }
                    target = next;
                } while (++processed < 16 || !((w4.i_2) payload).c.v());
                w4.i_2 queue = (w4.i_2) payload;
                queue.c.j(queue, this);
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Only opcode 16 describes its callback. Every other opcode uses Object's default text.
        switch (this.opcode) {
            case 16:
                z1.g_2 toStringHelper = C4.a_2.W(this);
                k.f_2 callback = (k.f_2) payload;
                y.c_2 valueHolder = new y.c_2();
                y.c_2 lastHolder = toStringHelper.c;
                // The old tail is linked to the new holder before c moves to it. In the reverse
                // order, the new holder could not be reached from the earlier holders, and the
                // callback would be missing from the text.
                lastHolder.d = valueHolder;
                toStringHelper.c = valueHolder;
                valueHolder.c = callback;
                return toStringHelper.toString();
            default:
                return super.toString();
        }
    }
    /**
     * Runs when the service connects. A null binder or a RemoteException reports 0 with a message,
     * which fails the requests and closes the client. State 2 is set only after c is assigned.
     */
    private void handleServiceConnected() {
        R0.n_2 client = (R0.n_2) target;
        IBinder iBinder = (IBinder) payload;
        // The null check, wrapper construction and state change all happen under the client's
        // lock.
        synchronized (client) {
            if (iBinder == null) {
                client.a(0, "Null service connection");
                return;
            }
            try {
                // Constructing k.f_2 can throw RemoteException, which is reported through
                // client.a(0, message). The message of that exception may be null.
                client.c = new k.f_2(iBinder);
            } catch (RemoteException e) {
                client.a(0, e.getMessage());
                return;
            }
            // This is reached only when the wrapper was built. The R0.l_2 task is then passed to
            // the executor held in f.c while the lock is still held.
            client.a = 2;
            ((ScheduledExecutorService) client.f.c).execute(new R0.l_2(
                    client, 0));
        }
    }

}
