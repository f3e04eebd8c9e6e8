/*
 * Records login operational metrics: each call builds a key of the form version:login:name and
 * pushes onto the injected queue either a count of one or a timer carrying the given value.
 */
package com.dorberel.kit.sdk.login.a;

import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.OpMetricFactory;
import com.dorberel.kit.sdk.core.metrics.model.OpMetric;

import javax.inject.Inject;

public final class a_2 {
    /**
     * Dots become underscores, so a name "open" yields the key "1_13_2:login:open".
     */
    private static final String a = "1.13.2".replace('.', '_');
    private final MetricQueue<OpMetric> b;

    @Inject
    public a_2(MetricQueue<OpMetric> queue) {
        this.b = queue;
    }

    public final synchronized void a(String name) {
        this.b.push(OpMetricFactory.createCount(b(name), 1L));
    }

    public final synchronized void a(String name, long time) {
        this.b.push(OpMetricFactory.createTimer(b(name), time));
    }

    private static String b(String name) {
        return String.format("%s:login:%s", new Object[]{a, name});
    }
}
