// Stand-in for the Play services measurement service binder: serves the app's connection in-process from the upload side.
package com.google.android.gms.measurement.internal;

import android.content.ContentValues;
import android.os.Binder;
import android.os.Bundle;

import app.measurement.A1_2;
import app.measurement.EventData;
import app.measurement.RemoteService;
import app.measurement.ComponentHost;
import app.measurement.AppInfo;
import app.measurement.UserProperty;
import app.measurement.e1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import tasks.TaskRunnable;

public final class zzic extends Binder implements RemoteService {
    public final ComponentHost a;
    // The app's current screen.
    public e1_2 b;

    public zzic(ComponentHost a) {
        this.a = a;
    }

    // Requests come in on the worker; they run now, or once the upload side has started.
    private void queue(Runnable request) {
        new TaskRunnable(a, request).run();
    }

    public void setConditionalUserProperty(q1.d_2 request) {
        queue(new TaskRunnable(request, this, 5));
    }

    @Override
    public void x1(long screenId, String screenName, String screenClass, String packageName) {
        b = new e1_2(screenName, screenClass, screenId);
    }

    @Override
    public List<UserProperty> getUserProperties(String appId, String origin, boolean includeInternal, AppInfo appInfo) {
        List<UserProperty> found = new ArrayList<>();
        queue(() -> {
            for (UserProperty property : a.c.properties(appId != null ? appId : appInfo.appId, origin)) {
                if (includeInternal || !property.name.startsWith("_")) {
                    found.add(property);
                }
            }
        });
        return found;
    }

    @Override
    // Null parameters keep those stored.
    public void setDefaultEventParameters(Bundle params, AppInfo appInfo) {
        ContentValues values = new ContentValues();
        if (params != null) {
            values.put("default_params", q1.MeasurementDatabase.bytes(params));
        }
        queue(() -> a.c.putApp(appInfo, values));
    }

    @Override
    public void setConsent(AppInfo appInfo) {
        queue(() -> a.c.putApp(appInfo, new ContentValues()));
    }

    @Override
    public List<A1_2> getTriggerUris(AppInfo appInfo) {
        List<A1_2> found = new ArrayList<>();
        queue(() -> found.addAll(a.c.triggerUris(appInfo.appId)));
        return found;
    }

    @Override
    public void setUserProperty(UserProperty property, AppInfo appInfo) {
        queue(() -> a.c.putProperty(appInfo.appId, property));
    }

    @Override
    public void logEvent(EventData event, AppInfo appInfo) {
        queue(() -> a.c.putEvent(appInfo.appId, event));
    }

    // The app's instance id is made on first request and kept.
    @Override
    public String getAppInstanceId(AppInfo appInfo) {
        String[] id = new String[1];
        queue(() -> {
            id[0] = a.c.column(appInfo.appId, "instance_id");
            if (id[0] == null) {
                id[0] = UUID.randomUUID().toString().replace("-", "");
                ContentValues values = new ContentValues();
                values.put("instance_id", id[0]);
                a.c.putApp(appInfo, values);
            }
        });
        return id[0];
    }
}
