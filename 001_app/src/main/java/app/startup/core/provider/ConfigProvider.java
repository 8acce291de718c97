package app.startup.core.provider;

import app.startup.core.model.StartupConfig;

public interface ConfigProvider {

    StartupConfig getConfig();
}
