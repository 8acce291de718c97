package com.evveza.adreader.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.store.ConfigHolder;
import zd.data.MmkvStoreAdapter;

@RunWith(RobolectricTestRunner.class)
public class MMKvInitStartUpTest {

    // The application's start opened the MMKV store for the configs; values the configs got before
    // the store opened are handed on to it.
    @Test
    public void configStoreOpensOnMmkvAndKeepsEarlierValues() {
        assertTrue(ConfigHolder.INSTANCE.storage() instanceof MmkvStoreAdapter);
        ConfigHolder.INSTANCE.setStoreAdapter(null);
        ConfigHolder.INSTANCE.storage().put("SignConf", "popCount", 4);
        new MMKvInitStartUp().create(RuntimeEnvironment.getApplication());
        assertTrue(ConfigHolder.INSTANCE.storage() instanceof MmkvStoreAdapter);
        assertEquals(4, MMKV.mmkvWithID("SignConf").decodeInt("popCount"));
    }
}
