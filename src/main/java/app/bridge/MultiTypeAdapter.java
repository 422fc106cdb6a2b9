/*
 * One class plays many unrelated roles, and the constructor that built it fixes which one: it sets
 * kind and the object held in target. Every method casts target to the type its role expects, so a
 * method called on an instance built for another role fails with ClassCastException. Among the
 * roles are a consent-status map with a compact string form, Task continuations whose behaviour
 * depends on kind, profile-install result logging, a reflective window-layout listener, analytics
 * session tracking and a delivery scheduler config factory. The only state the roles share is
 * target and kind. startNewSession is the common end point of recordActivity and
 * checkForegroundSession, which both read and set the same new-session flag.
 */
package app.bridge;

import tasks.RemoteFailure;
import tasks.ServiceHolder;
import tasks.SettingsHolder;

import calls.CallParams;

import auth.AuthException;

import authflow.ConfigException;
import authflow.MfaEnrollment;
import authflow.MfaHolder;
import authflow.MfaResult;
import authflow.MfaSession;
import authflow.UrlConfig;

import android.app.Activity;
import android.app.ActivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.common.api.internal.p_2;
import com.google.android.gms.common.api.internal.s_2;
import com.google.android.gms.common.internal.e_2;
import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.firebase_auth_api.zzahh;
import com.google.android.gms.internal.firebase_auth_api.zzahn;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.RecaptchaActivity;

import hosting.ServiceHost;
import hosting.Toggle;

import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import markers.Marker;

import remote.RemoteBinder;

import parcels.ResponseBody;

import app.measurement.BundleEventListener;
import analytics.ConfigHolder;
import analytics.ConsentStatus;
import app.measurement.ConsentType;
import analytics.EventSink;
import app.measurement.AnalyticsController;
import app.measurement.MeasurementLogger;
import app.measurement.UploadCallback;

import q1.MeasurementSettings;
import q1.MeasurementService;

import reports.ReportModel;

import common.Checks;
import common.StateListener;

import services.ClientApi;
import services.ServiceApi;

import connection.ConnectionStatus;

import support.Builder;
import support.NewStore;
import support.OldStore;

import nullsafety.NullChecks;

import encoding.Encoder;
import encoding.Model;

import dispatch.Dispatchable;
import dispatch.PendingDispatcher;

import work.PendingTask;

import clock.Host;

import defaults.Defaults;

import registry.Registry;

/**
 * Implements many callback interfaces at once; only the ones that match the current target's type
 * can be called without a cast failure.
 */
public final class MultiTypeAdapter implements callbacks.Callbacks, profiling.Listener, com.google.android.gms.common.internal.c_2, s_2, com.google.android.gms.common.internal.b_2, BundleEventListener, UploadCallback, Continuation, Marker {
  /**
   * Delegate for the current role; its runtime type must match whatever the called method casts it
   * to.
   */
  public Object target;
  // Selects which role this instance plays and how target is interpreted.
  public int kind;

  /**
   * Default role is kind 1, and the API level picks the store: API 30 and above get NewStore,
   * older devices OldStore.
   */
  public MultiTypeAdapter() {
    kind = 1;
    this.target = Build.VERSION.SDK_INT >= 30 ? new NewStore() : new OldStore();
  }

  /**
   * The ServiceHost methods here and below look up host.delegate() on every call instead of
   * caching it, so they always reach the host's current delegate.
   */
  @Override
  public final info.Info getServiceInfo(int audit) { return ((ServiceHost)target).delegate().getServiceInfo(audit); }
  @Override
  public final void cancelRequest(int audit) { ((ServiceHost)target).delegate().cancelRequest(audit); }
  @Override
  public final void addListener(StateListener broadcaster){ ((ServiceHost)target).delegate().addListener(broadcaster); }
  @Override
  public final void removeListener(StateListener broadcaster){ ((ServiceHost)target).delegate().removeListener(broadcaster); }

  /**
   * Passes the host on with kind 26.
   */
  public MultiTypeAdapter(ServiceHost host) {
    this(host, 26);
  }

  /**
   * Hands the upload outcome unchanged to the EventSink held in target.
   */
  @Override
  public final void onResult(String level, int observer, Throwable signal, byte[] notify, Map registry) {
    ((EventSink) target).handleUploadResult(level, observer, signal, notify, registry);
  }

  /**
   * Publishes callback as the dispatcher's current value before any queued task runs, so each task
   * can read it, then runs the tasks in queue order. The queue is cleared and state reset only
   * after every task has run, so each queued task runs once per dispatch; tasks must not enqueue
   * into pending during this loop, since the list is being iterated.
   */
  public final void dispatchCallback(Dispatchable callback) {
    PendingDispatcher dispatcher = (PendingDispatcher)this.target;
    dispatcher.current = callback;
    for (PendingTask item : (LinkedList<PendingTask>) dispatcher.pending) {
      Dispatchable event = ((PendingDispatcher) this.target).current;
      item.run();
    }
    ((PendingDispatcher) this.target).pending.clear();
    ((PendingDispatcher) this.target).state = null;
  }

  /**
   * The argument is ignored; this delegates to the int constructor with 29, which stores
   * Registry.EMPTY.
   */
  public MultiTypeAdapter(Object unused) {
    this(29);
  }

  /**
   * Kind 21: then() later runs this action on the RecaptchaTasksClient produced by the incoming
   * task.
   */
  public MultiTypeAdapter(RecaptchaAction action) {
    kind = 21;
    this.target = action;
  }

  /**
   * Kind 7: the loader is used to load Consumer and to build the proxy in registerLayoutListener.
   */
  public MultiTypeAdapter(ClassLoader loader) {
    kind = 7;
    this.target = loader;
  }

  /**
   * Generic constructor; the caller must supply a target whose type matches the role that kind
   * selects.
   */
  public MultiTypeAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Copies the entries into a new EnumMap keyed by ConsentType, so later puts through this
   * instance never change the caller's map.
   */
  public MultiTypeAdapter(EnumMap map) {
    kind = 14;
    EnumMap copy = new EnumMap<>(ConsentType.class);
    target = copy;
    copy.putAll(map);
  }

  /**
   * Kind 15; checkNotNull makes a null holder fail here instead of at first use.
   */
  public MultiTypeAdapter(ConfigHolder holder) {
    kind = 15;
    Checks.checkNotNull(holder);
    this.target = holder;
  }

  /**
   * Consumer is loaded through the target loader so the proxy interface matches the one the
   * listener-registration method expects; a missing class surfaces as ClassNotFoundException.
   */
  public final Class getConsumerClass() throws ClassNotFoundException {
    Class<?> clazz = ((ClassLoader)this.target).loadClass("java.util.function.Consumer");
    NullChecks.requireValue(clazz, "loader.loadClass(\"java.util.function.Consumer\")");
    return clazz;
  }

  /**
   * Wraps display and tracker in a ListenerAdapter behind a dynamic Consumer proxy, registers that
   * proxy for the activity by calling addWindowLayoutInfoListener reflectively on flowInfo, and
   * returns a wrapper holding the matching removeWindowLayoutInfoListener method, flowInfo and the
   * same proxy instance, so unregistering later passes the exact object that was registered. Null
   * flowInfo or handle is rejected before any reflection happens.
   */
  public final windowing.WindowLayoutWrapper registerLayoutListener(Object flowInfo, types.Callback display, Activity handle, holders.Holder tracker) {
    try {
      NullChecks.requireParameter(flowInfo, "obj");
      NullChecks.requireParameter(handle, "activity");
      windowing.ListenerAdapter adapter = new windowing.ListenerAdapter(display, tracker);
      Object bridge = Proxy.newProxyInstance((ClassLoader) this.target, new Class[]{getConsumerClass()}, adapter);
      NullChecks.requireValue(bridge, "newProxyInstance(loader,…onsumerClass()), handler)");
      // Both reflective lookups need the same Consumer class the proxy implements, so they load it
      // through the same loader.
      Class<?> context = flowInfo.getClass();
      Class consumerClass = getConsumerClass();
      context.getMethod("addWindowLayoutInfoListener", Activity.class, consumerClass).invoke(flowInfo, handle, bridge);
      Method adder = flowInfo.getClass().getMethod("removeWindowLayoutInfoListener", getConsumerClass());
      return new windowing.WindowLayoutWrapper(adder, flowInfo, bridge);
    } catch (Throwable thrown) {
      // sneakyThrow always throws; the throw keyword only tells the compiler that this path ends,
      // so reflection and invocation failures leave unchecked.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final String toString() {
    // Kind 14 encodes the map as "1" followed by one status code per ConsentType in enum order,
    // with an absent entry written as UNSET's code. With two types where only the first is stored,
    // the result is "1", then that status's code, then UNSET's code. Every other kind falls back
    // to Object.toString.
    switch (this.kind) {
      case 14:
        StringBuilder builder = new StringBuilder("1");
        for (ConsentType type : ConsentType.values()) {
          ConsentStatus status = (ConsentStatus) ((EnumMap)target).get(type);
          if (status == null) {
            status = ConsentStatus.UNSET;
          }

          builder.append(status.code);
        }

        return builder.toString();
      default:
        return super.toString();
    }
  }

  /**
   * Options picks the initial target: 14 gets an empty ConsentType EnumMap, 27 the protobuf
   * constant, 29 Registry.EMPTY, and any other value Defaults.DEFAULT.
   */
  public MultiTypeAdapter(int options) {
    kind = options;
    if (options != 14) {
      if (options != 27) {
        if (options != 29) {
          target = Defaults.DEFAULT;
        }
        else target = Registry.EMPTY;
      }
      else target = com.google.protobuf.n_2.b;
    }
    else target = new EnumMap<>(ConsentType.class);
  }

  /**
   * Writes the target object into a parcel obtained from the client's service and sends it with
   * code 1. The task source is completed with null only after the send returns, so a throwing send
   * leaves the task unfinished.
   */
  @Override
  public final void accept(Object clientObject, Object completion) {
    e_2 client = (ClientApi) clientObject;
    zaa service = (ServiceApi) client.getService();
    w_2 settings = (w_2) this.target;
    Parcel data = service.zaa();
    zac.zac(data, settings);
    service.zad(1, data);
    ((TaskCompletionSource) completion).setResult((Object)null);
  }

  @Override
  public final void onEvent(String origin, String name, Bundle params) {
    // A non-empty origin is rejected. The getClass call before the throw only forces a null check
    // on the controller field.
    if (!TextUtils.isEmpty(origin)) {
      ((MeasurementService) ((AnalyticsController) this.target).a).getClass();
      throw new IllegalStateException("Unexpected call on client side");
    } else {
      AnalyticsController recorder = (AnalyticsController) this.target;
      ((Host) recorder.zzd()).getClass();
      // An empty or null origin is logged under origin "auto", stamped with the current wall-clock
      // time.
      recorder.logEventInternal("auto", name, params, true, true, System.currentTimeMillis());
    }
  }

  @Override
  public final void forwardStart(int bid, CallParams meta) {
    ((ServiceHost) target).delegate().forwardStart(bid, meta);
  }

  @Override
  public final void forwardStop(int region, CallParams profile) {
    ((ServiceHost) target).delegate().forwardStop(region, profile);
  }

  /**
   * Error code 0 means the connection succeeded, so the remote service is requested with the
   * client's own scopes. Any other code goes to the object zzc returns for the client, and is
   * dropped when that object is null.
   */
  @Override
  public final void d(ConnectionStatus status) {
    if (status.errorCode == 0) {
      e_2 client = (e_2) this.target;
      client.getRemoteService(null, client.getScopes());
    } else if (e_2.zzc((e_2) this.target) != null) {
      e_2.zzc((e_2) this.target).j(status);
    }
  }

  @Override
  public final void j(ConnectionStatus status) {
    ((p_2) target).j(status);
  }

  @Override
  public final void onInstallResult(int code, Object arg) {
    // Starts empty, so code 9 or any unlisted code logs an empty message.
    String message = "";
    switch(code) {
      case 1:
        message = "RESULT_INSTALL_SUCCESS";
        break;
      case 2:
        message = "RESULT_ALREADY_INSTALLED";
        break;
      case 3:
        message = "RESULT_UNSUPPORTED_ART_VERSION";
        break;
      case 4:
        message = "RESULT_NOT_WRITABLE";
        break;
      case 5:
        message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        break;
      case 6:
        message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        break;
      case 7:
        message = "RESULT_IO_EXCEPTION";
        break;
      case 8:
        message = "RESULT_PARSE_EXCEPTION";
        break;
      case 10:
        message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        break;
      case 11:
        message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
    }

    // Codes 6, 7 and 8 are logged as errors with arg cast to Throwable, so for those codes arg
    // must be a Throwable or null. For example, code 7 logs "RESULT_IO_EXCEPTION" at error level,
    // while code 1 logs "RESULT_INSTALL_SUCCESS" at debug level.
    if (code != 6 && code != 7 && code != 8) {
      Log.d("ProfileInstaller", message);
    } else {
      Log.e("ProfileInstaller", message, (Throwable)arg);
    }

    ((ProfileInstallReceiver) target).setResultCode(code);
  }

  @Override
  public final void logCompressedDiagnostic() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
  }

  public final SettingsHolder getSettings() {
    return ((ServiceHolder) target).settings;
  }

  /**
   * Commits the settings held by the same ServiceHolder that getSettings returns.
   */
  public final void flush() {
    ((ServiceHolder) target).settings.commit();
  }

  /**
   * Continuation whose behaviour depends on kind; each branch either replaces task with a derived
   * task or, in the Uri case, returns a Uri instead.
   */
  @Override
  public final Object then(Task task) {
    switch (this.kind) {
      case 19:
        // With null options the incoming task passes through untouched. Otherwise a success is
        // rebuilt with the same session and token plus the options, and an AuthException failure
        // gets the options attached before being re-raised as a failed task.
        if (((MfaHolder) target).options != null) {
          if (task.isSuccessful()) {
            MfaResult mfa = (MfaResult) task.getResult();
            MfaSession credential = mfa.session;
            task = Tasks.forResult(new MfaResult(credential, mfa.token, ((MfaHolder) target).options));
          } else {
            Exception error = task.getException();
            if (error instanceof AuthException) { ((AuthException)error).options = ((MfaHolder) target).options; }
            task = Tasks.forException(error);
          }
        }
        break;

      case 20:
        Uri uri = (Uri) target;
        UrlConfig urlConfig = RecaptchaActivity.F;
        Uri.Builder builder = uri.buildUpon();
        // On success the App Check token goes into the fragment as "fac=<token>", even when
        // tokenResult reports an error; in that case only a warning is logged. On failure the
        // target Uri is returned without a fragment.
        if (task.isSuccessful()) {
          tokens.AppCheckResult tokenResult = (tokens.AppCheckResult)task.getResult();
          if (tokenResult.error != null) {
            Log.w("RecaptchaActivity", "Error getting App Check token; using placeholder token instead. Error: ".concat(String.valueOf(tokenResult.error)));
          }
          builder.fragment("fac=" + tokenResult.token);
        } else {
          Log.e("RecaptchaActivity", "Unexpected error getting App Check token: " + task.getException().getMessage());
        }
        return builder.build();

      case 21:
        // A ready client executes the stored RecaptchaAction.
        if (task.isSuccessful()) {
          task = ((RecaptchaTasksClient)task.getResult()).executeTask((RecaptchaAction) target);
        } else {
          Exception configError = task.getException();
          Checks.checkNotNull(configError);
          // Config-fetch failures are swallowed into a successful task with an empty-string
          // result, so callers go on without a token. Any other failure propagates as a failed
          // task.
          if (configError instanceof ConfigException) {
            if (Log.isLoggable("RecaptchaHandler", 4)) {
              Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + configError.getMessage());
            }

            task = Tasks.forResult("");
          } else { task = Tasks.forException(configError); }
        }
        break;

      default:
        // Default branch, which covers any kind not listed above: a failure is passed on as a
        // failed task, and a success must be a TOTP enrollment response.
        if (!task.isSuccessful()) {
          Exception failure = task.getException();
          Checks.checkNotNull(failure);
          task = Tasks.forException(failure);
        } else {
          zzahh response = (zzahh)task.getResult();
          if (response instanceof zzahn) {
            zzahn enrollment = (zzahn)response;
            // Secret, algorithm and session must be non-empty, or checkNotEmpty throws before the
            // enrollment is built; digits, interval and deadline are copied without checks.
            String secret = enrollment.zzf();
            Checks.checkNotEmpty(secret);
            String algorithm = enrollment.zze();
            Checks.checkNotEmpty(algorithm);
            int digits = enrollment.zzc();
            int interval = enrollment.zzb();
            long deadline = enrollment.zzd();
            String session = enrollment.zza();
            Checks.checkNotEmpty(session);
            FirebaseAuth auth = (FirebaseAuth) target;
            task = Tasks.forResult(new MfaEnrollment(secret, algorithm, digits, interval, deadline, session, auth));
          } else {
            String message = androidx.datastore.preferences.protobuf.h_2.s("Response should be an instance of StartTotpMfaEnrollmentResponse but was ", response.getClass().getName(), ".");
            // Any other response type is a hard error raised directly, not wrapped in a failed
            // Task.
            throw new IllegalArgumentException(message);
          }
        }
    }
    return task;
  }

  public final void startSession() {
    Builder builder = (Builder) this.target;
    // Locking on the builder keeps prepare and the toggle update atomic with respect to
    // stopSession and any other code that locks the same builder.
    synchronized(builder) {
      builder.prepare();
      ((Toggle) builder.extra).setEnabled(true);
    }
  }

  public final void stopSession() {
      Builder builder = (Builder) this.target;
      synchronized(builder) {
        builder.prepare();
        ((Toggle) builder.extra).setEnabled(false);
    }
  }

  public final void writeReport(ReportModel report, BufferedWriter writer) throws IOException {
    Model model = (Model)this.target;
    // The encoder is configured with the model's object encoders, value encoders, fallback encoder
    // and ignore-nulls flag.
    Encoder encoder = new Encoder(writer, model.objectEncoders, model.valueEncoders, model.fallbackEncoder, model.ignoreNulls);
    encoder.encode(report);
    // Close runs before the writer's flush, so everything the encoder holds is written out before
    // the flush pushes it on.
    encoder.close();
    encoder.writer.flush();
  }

  public final ResponseBody readResponse() {
    try {
      RemoteBinder nonce = (RemoteBinder) this.target;
      // Sends transaction code 3 with the request parcel from zza and unparcels the reply as a
      // ResponseBody, recycling the reply parcel afterwards.
      Parcel response = nonce.zzJ(3, nonce.zza());
      ResponseBody payload = (ResponseBody) zzc.zza(response, ResponseBody.CREATOR);
      response.recycle();
      return payload;
    } catch (RemoteException error) {
      // Wraps the checked RemoteException in the unchecked RemoteFailure so callers need no throws
      // clause.
      throw new RemoteFailure(error);
    }
  }

  /**
   * Builds the scheduler config from the injected clock and one limit per priority. DEFAULT gets
   * delta 30000 and extra 86400000, HIGHEST gets delta 1000 and extra 86400000, and VERY_LOW gets
   * 86400000 for both plus the DEVICE_IDLE flag.
   */
  @Override
  public final Object get() {
    timing.TimeSource clock = (timing.TimeSource) ((sources.InstanceSource) this.target).get();
    HashMap limits = new HashMap<>();

    transport.DeliveryPriority defaultPriority = transport.DeliveryPriority.DEFAULT;
    Builder defaultConfig = new Builder(4);
    Set defaultFlags = Collections.emptySet();
    if (defaultFlags == null) {
      throw new NullPointerException("Null flags");
    }
    defaultConfig.flags = defaultFlags;
    defaultConfig.delta = 30000L;
    defaultConfig.extra = 86400000L;
    limits.put(defaultPriority, defaultConfig.build());

    transport.DeliveryPriority highestPriority = transport.DeliveryPriority.HIGHEST;
    Builder highestConfig = new Builder(4);
    Set highestFlags = Collections.emptySet();
    if (highestFlags == null) {
      throw new NullPointerException("Null flags");
    }
    highestConfig.flags = highestFlags;
    highestConfig.delta = 1000L;
    highestConfig.extra = 86400000L;
    limits.put(highestPriority, highestConfig.build());

    transport.DeliveryPriority veryLowPriority = transport.DeliveryPriority.VERY_LOW;
    Builder veryLowConfig = new Builder(4);
    Set emptyFlags = Collections.emptySet();
    if (emptyFlags == null) {
      throw new NullPointerException("Null flags");
    }
    veryLowConfig.flags = emptyFlags;
    veryLowConfig.delta = 86400000L;
    veryLowConfig.extra = 86400000L;
    scheduling.SchedulerFlag[] idleFlags = {scheduling.SchedulerFlag.DEVICE_IDLE};
    Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
    if (veryLowFlags == null) {
      throw new NullPointerException("Null flags");
    }
    // Replaces the empty flags set just above, so VERY_LOW entries are scheduled only while the
    // device is idle.
    veryLowConfig.flags = veryLowFlags;
    limits.put(veryLowPriority, veryLowConfig.build());

    if (clock == null) {
      throw new NullPointerException("missing required property: clock");
    } else if (limits.keySet().size() < transport.DeliveryPriority.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    } else {
      new HashMap<>();
      return new scheduling.Config(clock, limits);
    }
  }

  public final void recordActivity(long timestamp, boolean flag) {
    ((MeasurementService) target).zzl().s();
    ((MeasurementService) target).m();
    // When the settings check on timestamp is true, the new-session flag is raised and the
    // tracker's timeout callback runs before the activity time is stored.
    if (((MeasurementService) target).m.x(timestamp)) {
      ((MeasurementService) target).m.newSessionFlag.set(true);
      ((MeasurementService) target).sessionTracker.onSessionTimeout();
    }
    ((MeasurementService) target).m.lastActivity.b(timestamp);
    // The flag may also still be raised from an earlier checkForegroundSession call, and in that
    // case this activity starts the pending session.
    if (((MeasurementService) target).m.newSessionFlag.get()) {
      startNewSession(timestamp);
    }
  }

  // Maps a numeric consent source code to its status; unknown codes stay UNSET.
  public final void putSourceForCode(ConsentType type, int code) {
    ConsentStatus status = ConsentStatus.UNSET;
    // Mapping: -30 is TCF, -20 and 0 are API, -10 is MANIFEST and 30 is INITIALIZATION.
    if (code != -30) {
      if (code != -20) {
        if (code == -10) {
          status = ConsentStatus.MANIFEST;
        } else if (code != 0) {
          if (code == 30) {
            status = ConsentStatus.INITIALIZATION;
          }
        } else {
          status = ConsentStatus.API;
        }
      } else {
        status = ConsentStatus.API;
      }
    } else {
      status = ConsentStatus.TCF;
    }
    ((EnumMap) target).put(type, status);
  }

  /**
   * Stores the status as given, replacing any earlier entry for the type.
   */
  public final void putStatus(ConsentType type, ConsentStatus status) {
    ((EnumMap) target).put(type, status);
  }

  public final void checkForegroundSession() {
    ((MeasurementService) target).zzl().s();
    MeasurementSettings state = ((MeasurementService) target).m;
    ((Host) ((MeasurementService) target).zzd()).getClass();
    // The check uses the current wall-clock time. When it is true the new-session flag is set even
    // if the app is in the background, so the next recordActivity starts the session.
    if (state.x(System.currentTimeMillis())) {
      ((MeasurementService) target).m.newSessionFlag.set(true);
      ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
      ActivityManager.getMyMemoryState(info);
      // Importance 100 is RunningAppProcessInfo's foreground level; only then is a session started
      // right away.
      if (info.importance == 100) {
        ((MeasurementService) target).logger.r.a("Detected application was in foreground");
        ((Host) ((MeasurementService) target).zzd()).getClass();
        startNewSession(System.currentTimeMillis());
      }
    }
  }

  public final void startNewSession(long timestamp) {
    ((MeasurementService) target).zzl().s();
    // When the service's e() check is false, nothing is recorded and the new-session flag stays as
    // it was.
    if (!((MeasurementService) target).e()) {
      return;
    }
    ((MeasurementService) target).m.lastActivity.b(timestamp);
    ((Host) ((MeasurementService) target).zzd()).getClass();
    long elapsedRealtime = SystemClock.elapsedRealtime();
    MeasurementLogger logger = ((MeasurementService) target).logger;
    Long elapsed = elapsedRealtime;
    logger.r.b("Session started, time", elapsed);
    // The session id is the timestamp in whole seconds, truncated: 5999 gives 5.
    long sessionId = timestamp / 1000L;
    Long boxedSessionId = sessionId;
    ((MeasurementService) target).analytics.setUserProperty("auto", "_sid", boxedSessionId, timestamp);
    ((MeasurementService) target).m.w.b(sessionId);
    ((MeasurementService) target).m.newSessionFlag.set(false);
    Bundle bundle = new Bundle();
    bundle.putLong("_sid", sessionId);
    ((MeasurementService) target).analytics.logEvent("auto", "_s", bundle, timestamp);
    String rollouts = ((MeasurementService) target).m.B.c();
    // The "_ssr" event is logged only when the rollouts string is non-empty, and it carries that
    // string as "_ffr".
    if (!TextUtils.isEmpty(rollouts)) {
      Bundle rolloutBundle = new Bundle();
      rolloutBundle.putString("_ffr", rollouts);
      ((MeasurementService) target).analytics.logEvent("auto", "_ssr", rolloutBundle, timestamp);
    }
  }

  // Rethrows checked reflection exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased at runtime, so the original throwable is thrown as is,
    // without wrapping.
    throw (T) thrown;
  }
}
