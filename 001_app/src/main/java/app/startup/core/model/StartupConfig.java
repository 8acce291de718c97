package app.startup.core.model;

import com.rousetime.android_startup.model.LoggerLevel;

import app.startup.core.CostTimesCallback;

/**
 * Settings for a startup run: log level, how long the main thread waits for awaited tasks, and who
 * receives the timings.
 */
public class StartupConfig {

    private final LoggerLevel loggerLevel;
    private final long awaitTimeout;
    private final CostTimesCallback costTimesListener;

    private StartupConfig(Builder builder) {
        this.loggerLevel = builder.loggerLevel;
        this.awaitTimeout = builder.awaitTimeout;
        this.costTimesListener = builder.costTimesListener;
    }

    public LoggerLevel getLoggerLevel() {
        return loggerLevel;
    }

    public long getAwaitTimeout() {
        return awaitTimeout;
    }

    public CostTimesCallback getCostTimesListener() {
        return costTimesListener;
    }

    public static class Builder {
        private LoggerLevel loggerLevel = LoggerLevel.NONE;
        private long awaitTimeout;
        private CostTimesCallback costTimesListener;

        public Builder setLoggerLevel(LoggerLevel loggerLevel) {
            this.loggerLevel = loggerLevel;
            return this;
        }

        public Builder setAwaitTimeout(long awaitTimeout) {
            this.awaitTimeout = awaitTimeout;
            return this;
        }

        public Builder setCostTimesListener(CostTimesCallback costTimesListener) {
            this.costTimesListener = costTimesListener;
            return this;
        }

        public StartupConfig build() {
            return new StartupConfig(this);
        }
    }
}
