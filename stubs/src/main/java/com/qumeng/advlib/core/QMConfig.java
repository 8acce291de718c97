// Stand-in for Qumeng's SDK configuration and its builder.
package com.qumeng.advlib.core;

import android.content.Context;

public class QMConfig {
    private Context context;
    private QMCustomControl customControl;

    public Context getContext() {
        return context;
    }

    public QMCustomControl getCustomControl() {
        return customControl;
    }

    public static class Builder {
        private final QMConfig config = new QMConfig();

        public Builder customControl(QMCustomControl control) {
            config.customControl = control;
            return this;
        }

        public QMConfig build(Context context) {
            config.context = context.getApplicationContext();
            return config;
        }
    }
}
