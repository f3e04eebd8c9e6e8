/*
 * Wires the login feature's objects on top of a parent SnapKitComponent. The nested builder a_3
 * takes that component, creates its own b_2 value if none was set, and hands both to the
 * constructor, which chains providers together. Adapters b to g pull shared services from the
 * parent. The results for the login client, canvas client, login networking client, API and button
 * controller are cached with DoubleCheck. The four accessors getApi, loginButtonController,
 * loginClient and snapLoginClient read from those cached providers, while every other accessor
 * forwards straight to the parent component.
 */
package com.dorberel.kit.sdk.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.Gson;
import com.snap.kit.sdk.model.SnapKitStorySnapView;
import com.dorberel.kit.sdk.SnapKitAppLifecycleObserver;
import com.dorberel.kit.sdk.SnapKitComponent;
import com.dorberel.kit.sdk.core.controller.FirebaseStateController;
import com.dorberel.kit.sdk.core.controller.LoginStateController;
import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.business.KitEventBaseFactory;
import com.dorberel.kit.sdk.core.metrics.model.KitPluginType;
import com.dorberel.kit.sdk.core.metrics.model.OpMetric;
import com.dorberel.kit.sdk.core.metrics.model.ServerEvent;
import com.dorberel.kit.sdk.core.networking.AuthTokenManager;
import com.dorberel.kit.sdk.core.networking.ClientFactory;
import com.dorberel.kit.sdk.core.networking.FirebaseTokenManager;
import com.dorberel.kit.sdk.login.api.SnapLoginApi;
import com.dorberel.kit.sdk.login.networking.CanvasApiClient;
import com.dorberel.kit.sdk.login.networking.LoginClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class a_2 implements LoginComponent {
    /**
     * Parent component: the source of every shared service and the target of all pass-through
     * accessors.
     */
    private SnapKitComponent a;
    /**
     * Shared by the login and canvas client factories as their source of the API client factory.
     */
    private Provider<ClientFactory> b_3;
    private Provider<LoginClient> c_2;
    private Provider<CanvasApiClient> d_2;
    /**
     * Parent's operational metrics queue, the only input of the metric recorder provider f.
     */
    private Provider<MetricQueue<OpMetric>> e_2;
    /**
     * Not wrapped in DoubleCheck, so this component adds no caching. The same provider is handed
     * to both g_2 and o.
     */
    private Provider<com.dorberel.kit.sdk.login.a.a_2> f;
    private Provider<com.dorberel.kit.sdk.login.networking.a_2> g_2;
    private Provider<FirebaseTokenManager> h;
    private Provider<FirebaseStateController> i_2;
    private Provider<com.dorberel.kit.sdk.login.f> j;
    private Provider<h> k;
    private Provider<SnapLoginApi> l;
    private Provider<AuthTokenManager> m;
    private Provider<LoginStateController> n;
    private Provider<com.dorberel.kit.sdk.login.b.a_2> o;

    /**
     * Used by the builder. The byte is ignored and only gives this constructor a signature
     * distinct from the private one.
     */
    a_2(a_3 builder, byte marker) {
        this(builder);
    }

    /**
     * Order matters: each factory receives the current value of the fields it depends on, so every
     * provider is assigned before the line that passes it on. Moving the f assignment below g_2,
     * for example, would hand null to the networking client factory.
     */
    private a_2(a_3 builder) {
        a = builder.b;
        // Adapters like this one ask the parent on every get rather than caching the result.
        b_3 = new b(builder.b);
        // DoubleCheck keeps the first instance, so loginClient() and any get made through g_2 see
        // one LoginClient.
        c_2 = DoubleCheck.provider(com.dorberel.kit.sdk.login.e.a(builder.a, b_3));
        d_2 = DoubleCheck.provider(com.dorberel.kit.sdk.login.c.a(builder.a, b_3));
        e_2 = new g(builder.b);
        f = com.dorberel.kit.sdk.login.a.b.a(e_2);
        g_2 = DoubleCheck.provider(com.dorberel.kit.sdk.login.networking.b.a(c_2, d_2, f));
        h = new e(builder.b);
        i_2 = new d(builder.b);
        j = com.dorberel.kit.sdk.login.g.a(h, i_2);
        // k combines the networking client with j and, besides builder.a, is the only input of the
        // API provider.
        k = i.a(g_2, j);
        l = DoubleCheck.provider(com.dorberel.kit.sdk.login.d.a(builder.a, k));
        m = new c(builder.b);
        n = new f(builder.b);
        // The button controller takes the auth token manager, the login state controller and the
        // same metric-recorder provider that g_2 received.
        o = DoubleCheck.provider(com.dorberel.kit.sdk.login.b.b.a(m, n, f));
    }

    @Override
    public final SnapLoginApi getApi() {
        // Built on the first call and cached, so later calls return the same SnapLoginApi.
        return l.get();
    }

    @Override
    public final com.dorberel.kit.sdk.login.b.a_2 loginButtonController() {
        return o.get();
    }

    @Override
    public final LoginClient loginClient() {
        return c_2.get();
    }

    @Override
    public final com.dorberel.kit.sdk.login.networking.a_2 snapLoginClient() {
        return g_2.get();
    }

    @Override
    public final ClientFactory apiFactory() {
        // Pass-through accessors like this ask the parent on every call and throw a
        // NullPointerException with this message when it returns null.
        return Preconditions.checkNotNull(a.apiFactory(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final String clientId() {
        return Preconditions.checkNotNull(a.clientId(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final MetricQueue<ServerEvent> analyticsEventQueue() {
        return Preconditions.checkNotNull(a.analyticsEventQueue(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final AuthTokenManager authTokenManager() {
        return Preconditions.checkNotNull(a.authTokenManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final Context context() {
        return Preconditions.checkNotNull(a.context(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final FirebaseStateController firebaseStateController() {
        return Preconditions.checkNotNull(a.firebaseStateController(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final FirebaseTokenManager firebaseTokenManager() {
        return Preconditions.checkNotNull(a.firebaseTokenManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final Gson gson() {
        return Preconditions.checkNotNull(a.gson(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final KitEventBaseFactory kitEventBaseFactory() {
        return Preconditions.checkNotNull(a.kitEventBaseFactory(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final MetricQueue<OpMetric> operationalMetricsQueue() {
        return Preconditions.checkNotNull(a.operationalMetricsQueue(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final String redirectUrl() {
        return Preconditions.checkNotNull(a.redirectUrl(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final SnapKitAppLifecycleObserver snapKitAppLifecycleObserver() {
        return Preconditions.checkNotNull(a.snapKitAppLifecycleObserver(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final MetricQueue<SnapKitStorySnapView> snapViewEventQueue() {
        return Preconditions.checkNotNull(a.snapViewEventQueue(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final LoginStateController loginStateController() {
        return Preconditions.checkNotNull(a.loginStateController(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final KitPluginType kitPluginType() {
        return Preconditions.checkNotNull(a.kitPluginType(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final boolean sdkIsFromReactNativePlugin() {
        // Returns a primitive, so unlike its neighbours it has no null check.
        return a.sdkIsFromReactNativePlugin();
    }

    @Override
    public final Handler uiHandler() {
        return Preconditions.checkNotNull(a.uiHandler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final SharedPreferences sharedPreferences() {
        return Preconditions.checkNotNull(a.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Start of construction: call a(SnapKitComponent) on the result, then the no-argument a() to
     * build.
     */
    public static a_3 a() {
        return new a_3((byte) 0);
    }

    public static final class a_3 {
        /**
         * Filled with a fresh instance at build time when unset. It is passed as the first
         * argument to the client, canvas and API factories.
         */
        private b_2 a;
        private SnapKitComponent b;

        a_3(byte marker) {
            this();
        }

        private a_3() {
        }

        /**
         * Rejects null at once with a NullPointerException. A second call replaces the earlier
         * component.
         */
        public final a_3 a(SnapKitComponent component) {
            this.b = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Fills a before the check, so the constructor always sees a non-null b_2.
         */
        public final LoginComponent a() {
            if (this.a == null) {
                this.a = new b_2();
            }
            if (this.b != null) {
                return new a_2(this, (byte) 0);
            }
            // Reached only when a(SnapKitComponent) was never called.
            throw new IllegalStateException(SnapKitComponent.class.getCanonicalName() + " must be set");
        }
    }

    /**
     * Holds the parent and fetches on each get, so nothing is cached at this level.
     */
    private static final class b implements Provider<ClientFactory> {
        private final SnapKitComponent a;

        b(SnapKitComponent component) {
            this.a = component;
        }

        @Override
        public final ClientFactory get() {
            return Preconditions.checkNotNull(this.a.apiFactory(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class c implements Provider<AuthTokenManager> {
        private final SnapKitComponent a;

        c(SnapKitComponent component) {
            this.a = component;
        }

        @Override
        public final AuthTokenManager get() {
            return Preconditions.checkNotNull(this.a.authTokenManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Class letters do not follow field letters: this class f supplies LoginStateController to
     * field n, while field f holds the metric recorder provider.
     */
    private static final class f implements Provider<LoginStateController> {
        private final SnapKitComponent a;

        f(SnapKitComponent component) {
            this.a = component;
        }

        @Override
        public final LoginStateController get() {
            return Preconditions.checkNotNull(this.a.loginStateController(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class d implements Provider<FirebaseStateController> {
        private final SnapKitComponent a;

        d(SnapKitComponent component) {
            this.a = component;
        }

        @Override
        public final FirebaseStateController get() {
            return Preconditions.checkNotNull(this.a.firebaseStateController(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class e implements Provider<FirebaseTokenManager> {
        private final SnapKitComponent a;

        e(SnapKitComponent component) {
            this.a = component;
        }

        @Override
        public final FirebaseTokenManager get() {
            return Preconditions.checkNotNull(this.a.firebaseTokenManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds e_2 and, through it, the metric recorder provider f.
     */
    private static final class g implements Provider<MetricQueue<OpMetric>> {
        private final SnapKitComponent a;

        g(SnapKitComponent component) {
            this.a = component;
        }

        @Override
        public final MetricQueue<OpMetric> get() {
            return Preconditions.checkNotNull(this.a.operationalMetricsQueue(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
