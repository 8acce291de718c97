/*
 * Keeps per-site ad configs in a process-wide singleton map backed by one encrypted file per site.
 * Reads check the map first and otherwise decrypt and parse the site's file, caching the result.
 * Writes serialise the config to JSON, encrypt it and write it on the IO dispatcher. Site 1 is
 * handled apart: loadConfig preloads it and putSiteContent puts only it into memory, so other
 * sites reach the map only when getSiteContent reads their file back.
 */
package app.ad.cache;

import android.content.Context;
import android.text.TextUtils;

import com.lrz.coroutine.Dispatcher;
import com.evveza.common.encrypt.YYEncrypt;
import com.evveza.common.io.YYFileUtils;
import com.evveza.common.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.async.core.runner.TaskRunner;
import ad.config.AdSiteConfig;

public class AdConfigCache {

    private static final AdConfigCache INSTANCE = new AdConfigCache();

    public Map<Integer, AdSiteConfig> siteContents = new HashMap<>();
    private AdConfigCache() {
    }

    public static AdConfigCache getInstance() {
        return INSTANCE;
    }

    private void deleteConfig(Context context, int siteId) {
        YYFileUtils.deleteFile(context, configPath(siteId));
    }

    /**
     * If encryption returns null the method exits before deleting, so the old file stays on disk
     * and the site keeps its last stored config.
     */
    private void saveConfig(Context context, AdSiteConfig config, int siteId) {
        String json = Util.Gson.toJson(config);
        String jsonEncrypt = YYEncrypt.encryptAdConfig(context, json);
        if (jsonEncrypt == null) {
            return;
        }

        deleteConfig(context, siteId);
        File file = YYFileUtils.getFile(context, configPath(siteId));
        if (file != null) {
            YYFileUtils.writeStrFile(file, jsonEncrypt);
        }
    }

    private String readConfig(Context context, int siteId) {
        File file = YYFileUtils.getFile(context, configPath(siteId));
        if (file == null) {
            return null;
        }

        String readJson = YYFileUtils.readFileContent(file);
        if (TextUtils.isEmpty(readJson)) {
            return null;
        }

        String readJsonDecrypt = YYEncrypt.decryptAdConfig(context, readJson);//解密
        if (readJsonDecrypt == null) {
            return null;
        }
        return readJsonDecrypt;
    }

    /**
     * For site 5 the path is .yyreader/cache/config/site_5.yy, so each site id maps to its own
     * file.
     */
    private String configPath(int siteId) {
        return ".yyreader/cache/config/site_" + siteId + ".yy";
    }

    public void loadConfig(Context context) {
        String json = readConfig(context, 1);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        AdSiteConfig bean = Util.Gson.fromJson(json, AdSiteConfig.class);
        if (bean == null) {
            return;
        }

        siteContents.put(1, bean);
    }

    public AdSiteConfig getSiteContent(Context context, int siteId) {
        // containsKey is checked rather than a null result, so a null stored for a site is
        // returned as null without reading the file.
        if (siteContents.containsKey(siteId)) {
            return siteContents.get(siteId);
        }

        String displayJson = readConfig(context, siteId);
        if (!TextUtils.isEmpty(displayJson)) {
            AdSiteConfig content = Util.Gson.fromJson(displayJson, AdSiteConfig.class);
            if (content != null) {
                siteContents.put(siteId, content);
                return content;
            }
        }
        return null;
    }

    public void putSiteContent(final Context context, final int siteId, final AdSiteConfig config) {
        if (siteId == 1) {
            siteContents.put(siteId, config);
        }
        TaskRunner.execute(Dispatcher.IO, () -> saveConfig(context, config, siteId));
    }

    /**
     * Only the file is removed; an entry already in siteContents keeps being returned by
     * getSiteContent.
     */
    public void deleteConfigAsync(Context context, int siteId) {
        TaskRunner.execute(Dispatcher.IO, () -> deleteConfig(context, siteId));
    }
}
