/*
 * Keeps the framework's services keyed by type in registration order, starts them one after
 * another through callbacks, and forwards every activity callback to each of them in that same
 * order. XdManager builds one for each init, registers LOGIN, PAY and SDK, then calls init.
 * destroy tears every service down and empties the map, after which lookups return null and
 * lifecycle calls do nothing.
 */
package com.xd.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xd.android.ILifeCycle;
import com.xd.result.ErrorMsg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * @description 服务容器，按添加顺序初始化并转发生命周期
 */
public class ServiceContext implements ILifeCycle {

    /**
     * A LinkedHashMap, so iteration, and therefore start and callback order, follows the order in
     * which services were added.
     */
    private final LinkedHashMap<IServiceType, BaseService> services = new LinkedHashMap<>();

    public void addService(BaseService service) {
        // Adding a second service of the same type replaces the first but keeps the original
        // position, because putting an existing key again does not change LinkedHashMap order.
        services.put(service.getType(), service);
    }

    public IService getService(IServiceType type) {
        // Returns null for a type never added, or after destroy. Callers cast the result to the
        // concrete service.
        return services.get(type);
    }

    /**
     * Each service starts once the one before it has succeeded. The first failure is reported and
     * the services after it are not started.
     */
    public void init(ServiceInitListener listener) {
        // Works on a copy of the values, so services added during start-up are not picked up by
        // this run.
        initNext(new ArrayList<>(services.values()).iterator(), listener);
    }

    private void initNext(final Iterator<BaseService> iterator, final ServiceInitListener listener) {
        // Reached when the last service has succeeded, or at once for an empty context, which then
        // succeeds immediately.
        if (!iterator.hasNext()) {
            listener.onSucceed();
            return;
        }
        // Each service's success callback recurses to the next one. A service that never calls
        // back stalls the chain, and successes reported synchronously stack one call per service.
        iterator.next().init(this, new ServiceInitListener() {
            @Override
            public void onSucceed() {
                initNext(iterator, listener);
            }

            @Override
            public void onFail(ErrorMsg errorMsg) {
                listener.onFail(errorMsg);
            }
        });
    }

    public void destroy() {
        for (BaseService service : services.values()) {
            service.destroy();
        }
        // Cleared only after every service has been destroyed, so a later call does not destroy
        // the same services again.
        services.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every lifecycle method below follows one pattern: loop over the services in registration
        // order and pass the arguments on unchanged.
        for (BaseService service : services.values()) {
            service.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        for (BaseService service : services.values()) {
            service.onStart();
        }
    }

    @Override
    public void onRestart() {
        for (BaseService service : services.values()) {
            service.onRestart();
        }
    }

    @Override
    public void onResume() {
        for (BaseService service : services.values()) {
            service.onResume();
        }
    }

    @Override
    public void onPause() {
        for (BaseService service : services.values()) {
            service.onPause();
        }
    }

    @Override
    public void onStop() {
        for (BaseService service : services.values()) {
            service.onStop();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (BaseService service : services.values()) {
            service.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseService service : services.values()) {
            service.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (BaseService service : services.values()) {
            service.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        for (BaseService service : services.values()) {
            service.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (BaseService service : services.values()) {
            service.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (BaseService service : services.values()) {
            service.onSaveInstanceState(outState);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        for (BaseService service : services.values()) {
            service.attachBaseContext(newBase);
        }
    }
}
