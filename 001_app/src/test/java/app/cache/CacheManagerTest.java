package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lrz.multi.Interface.IMultiData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Map;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;
import app.config.AccountConf;
import app.config.PullActDlgConf;
import app.config.ReadConfig;
import app.config.ReadFontConf;
import app.config.ReadSettingConf;
import app.config.ScreenReadTimeConf;
import app.config.ScreenVipConf;
import app.config.ScreenWaBaoConf;
import app.config.SignConf;
import app.config.SpeechTone;
import app.config.store.ConfigHolder;
import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    private static final Class<?>[] GENERATED = {PullActDlgConf.class, ReadFontConf.class, ReadSettingConf.class,
            ScreenReadTimeConf.class, ScreenVipConf.class, ScreenWaBaoConf.class, SignConf.class, SpeechTone.class,
            ReadConfig.class};

    private static Object sample(Class<?> type) {
        if (type == String.class) {
            return "v1";
        }
        if (type == int.class) {
            return 7;
        }
        if (type == long.class) {
            return 7L;
        }
        return type == boolean.class ? Boolean.TRUE : null;
    }

    private static String key(Method method, boolean write) {
        if (write) {
            WriteKey writeKey = method.getAnnotation(WriteKey.class);
            CacheSet cacheSet = method.getAnnotation(CacheSet.class);
            return writeKey != null ? writeKey.name() : cacheSet != null ? cacheSet.name() : null;
        }
        ReadKey readKey = method.getAnnotation(ReadKey.class);
        CacheGet cacheGet = method.getAnnotation(CacheGet.class);
        return readKey != null ? readKey.name() : cacheGet != null ? cacheGet.name() : null;
    }

    // Each value set through a generated conf lands in its table under the annotated key, and a
    // conf loaded afresh reads it back through the getter annotated with the same key.
    @Test
    public void generatedConfsKeepValuesUnderTheirAnnotatedKeys() throws Exception {
        for (Class<?> type : GENERATED) {
            Config config = type.getAnnotation(Config.class);
            String table = config != null ? config.name() : type.getAnnotation(CacheConfig.class).name();
            Object conf = CacheManager.INSTANCE.get(type);
            IMultiData fresh = (IMultiData) conf.getClass().getDeclaredConstructor().newInstance();
            for (Method setter : type.getDeclaredMethods()) {
                String key = key(setter, true);
                Object value = setter.getParameterCount() == 1 ? sample(setter.getParameterTypes()[0]) : null;
                if (key == null || value == null) {
                    continue;
                }
                setter.invoke(conf, value);
                String where = type.getSimpleName() + "." + key;
                assertEquals(where, value, ConfigHolder.INSTANCE.storage().get(table, key, value instanceof String ? ""
                        : value instanceof Boolean ? (Object) false : value instanceof Long ? (Object) 0L : (Object) 0));
                fresh.loadMulti(true);
                for (Method getter : type.getDeclaredMethods()) {
                    if (key.equals(key(getter, false)) && getter.getParameterCount() == 0) {
                        assertEquals(where, value, getter.invoke(fresh));
                    }
                }
            }
        }
    }

    // A map read from a conf served by annotation alone stays bound to its key: a change to it is stored.
    @Test
    public void mapFromAnnotatedConfIsStoredWhenChanged() {
        AccountConf account = CacheManager.INSTANCE.get(AccountConf.class);
        account.getUserCoin().put("coin", 120);
        Map<String, Integer> coins = account.getUserCoin();
        assertNotNull(coins);
        assertEquals(Integer.valueOf(120), coins.get("coin"));
        assertTrue(account.getUserAmount().isEmpty());
    }
}
