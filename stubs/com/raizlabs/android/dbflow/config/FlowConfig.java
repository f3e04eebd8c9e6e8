// Stand-in for DBFlow's FlowConfig (DBFlow is not served): carries the application context.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public final class FlowConfig {
    private final Context context;

    private FlowConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Only the context is kept; DBFlow's builder also takes database configs.
         */
        public FlowConfig build() {
            return new FlowConfig(context);
        }
    }
}
