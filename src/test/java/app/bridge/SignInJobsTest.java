/*
 * Robolectric tests of MultiTypeAdapter continuations for auth, reCAPTCHA and binder calls. m
 * builds an adapter with a kind number, and run feeds it an already finished Task, failed when the
 * input is an Exception. svc plays the remote settings service: it checks the interface
 * descriptor, records the w_2 value sent with transaction 1, and answers each call with a
 * ResponseBody holding the transaction code and "ok", unless dead is set.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.*;
import auth.AuthException;
import authflow.*;
import com.google.android.gms.common.api.internal.p_2;
import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.firebase_auth_api.*;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.tasks.*;
import com.google.android.recaptcha.*;
import com.google.firebase.auth.FirebaseAuth;
import connection.ConnectionStatus;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import parcels.ResponseBody;
import remote.RemoteBinder;
import services.*;
import tasks.RemoteFailure;
import tokens.AppCheckResult;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    List<Object> got = new ArrayList<>();
    Exception err = new Exception();
    ClientApi client = new ClientApi();
    boolean dead;
    Binder svc = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Thrown before the parcel is read, so a dead binder shows up as a failed transact
            // call.
            if (dead) throw new DeadObjectException();
            data.enforceInterface(ServiceApi.DESCRIPTOR);
            if (code == 1) got.add(zzc.zza(data, w_2.CREATOR).value);
            reply.writeNoException();
            zac.zac(reply, new ResponseBody(code, "ok"));
            return true;
        }
    };

    static MultiTypeAdapter m(Object t, int k) {
        return new MultiTypeAdapter(t, k);
    }

    static Task run(MultiTypeAdapter a, Object in) {
        // then receives the finished task and its return is cast to Task; tests that expect a Uri
        // call then directly instead.
        return (Task) a.then(in instanceof Exception ? Tasks.forException((Exception) in) : Tasks.forResult(in));
    }

    @Test
    public void mfaOptions() {
        // Kind 19 with an MfaHolder: a successful result gains the holder's options "o", a failed
        // AuthException stays the same object but gets options set, and a holder without options
        // returns the input task itself.
        MultiTypeAdapter a = m(new MfaHolder("o"), 19);
        MfaSession s = new MfaSession();
        MfaResult r = (MfaResult) run(a, new MfaResult(s, "t", null)).getResult();
        assertEquals(Arrays.asList(s, "t", "o"), Arrays.asList(r.session, r.token, r.options));
        AuthException e = new AuthException("no");
        assertSame(e, run(a, e).getException());
        assertEquals("o", e.options);
        Task t = Tasks.forResult("x");
        assertSame(t, m(new MfaHolder(null), 19).then(t));
    }

    @Test
    public void recaptchaUri() {
        MultiTypeAdapter a = m(Uri.parse("p#o"), 20);
        // %3D is the encoded "=", so the token becomes the fragment "fac=t" in place of "o"; a
        // placeholder token with an error is still used, and a failed task leaves the uri as
        // given.
        assertEquals("p#fac%3Dt", a.then(Tasks.forResult(new AppCheckResult("t", null))).toString());
        assertEquals("p#fac%3Dph", a.then(Tasks.forResult(new AppCheckResult("ph", err))).toString());
        assertEquals("p#o", a.then(Tasks.forException(err)).toString());
        // Exactly two RecaptchaActivity log entries are expected across the three calls.
        assertEquals(2, ShadowLog.getLogsForTag("RecaptchaActivity").size());
    }

    @Test
    public void recaptchaAction() {
        MultiTypeAdapter a = new MultiTypeAdapter(new RecaptchaAction("a"));
        // The task result is a client, and the adapter runs its action through it; this client
        // echoes "a" back.
        assertEquals("a", run(a, (RecaptchaTasksClient) act -> Tasks.forResult(act.action)).getResult());
        // A ConfigException failure becomes a successful empty-string result, while any other
        // exception passes through as the same failure.
        assertEquals("", run(a, new ConfigException("")).getResult());
        assertSame(err, run(a, err).getException());
    }

    @Test
    public void totpEnrollment() {
        FirebaseAuth auth = new FirebaseAuth();
        MultiTypeAdapter a = m(auth, 0);
        // zzahn("s", 30, 6, 9L, "A", "K") maps to session s, interval 30, digits 6, deadline 9,
        // algorithm A and secret K, with auth attached.
        MfaEnrollment e = (MfaEnrollment) run(a, new zzahn("s", 30, 6, 9L, "A", "K")).getResult();
        assertEquals(Arrays.asList("K", "A", 6, 30, 9L, "s", auth), Arrays.asList(e.secret, e.algorithm, e.digits, e.interval, e.deadline, e.session, e.auth));
        assertSame(err, run(a, err).getException());
        // An empty session, algorithm or secret each make then throw IllegalArgumentException.
        for (String[] v : new String[][] {{"s", "A", ""}, {"s", "", "K"}, {"", "A", "K"}}) {
            assertThrows(IllegalArgumentException.class, () -> run(a, new zzahn(v[0], 1, 6, 9L, v[1], v[2])));
        }
        // A result of any other type fails with a message ending in that type's class name.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> run(a, new zzahh())).getMessage().endsWith(" was " + zzahh.class.getName() + "."));
    }

    @Test
    public void remoteSettingsCall() {
        client.binder = svc;
        TaskCompletionSource c = new TaskCompletionSource();
        // accept must send w_2("v") through client.binder as transaction 1 and complete c
        // successfully.
        m(new w_2("v"), 0).accept(client, c);
        assertEquals("[v]", got.toString());
        assertTrue(c.getTask().isSuccessful());
    }

    @Test
    public void connectionCallbacks() {
        MultiTypeAdapter a = m(client, 0);
        ConnectionStatus st = new ConnectionStatus(7);
        // Status 7 without a failure listener has no visible effect; once a listener is set, the
        // same status reaches it and requestedScopes stays null.
        a.d(st);
        client.failureListener = m((p_2) got::add, 0);
        a.d(st);
        assertNull(client.requestedScopes);
        // Status 0 does not reach the listener and sets requestedScopes to the very same scopes
        // object.
        a.d(new ConnectionStatus(0));
        assertEquals(Arrays.asList(st), got);
        assertSame(client.scopes, client.requestedScopes);
    }

    @Test
    public void binderResponseRead() {
        MultiTypeAdapter a = m(new RemoteBinder(svc, ServiceApi.DESCRIPTOR), 0);
        ResponseBody r = a.readResponse();
        // readResponse issues transaction 3, which svc echoes back in the reply.
        assertEquals("3 ok", r.code + " " + r.body);
        dead = true;
        // A DeadObjectException from the binder must surface as a RemoteFailure that wraps it.
        assertTrue(assertThrows(RemoteFailure.class, a::readResponse).getCause() instanceof DeadObjectException);
    }
}
