/*
 * Checks that a cached config lacking the keys the manager requires is ignored on init, so the
 * values map stays null and the primary key stays empty.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.appsflyer.AppRuntime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    @Before
    public void attach() {
        AppRuntime.d(RuntimeEnvironment.getApplication());
    }

    @Test
    public void cachedValuesWithoutTheRequiredKeysLeaveTheDefaults() {
        // The cache is written before init so that init reads this value.
        ConfigManager.getInstance().saveNonEmpty("{\"unit\":\"42\"}");
        ConfigManager.getInstance().init();
        assertNull(ConfigManager.getInstance().getAllValues());
        assertEquals("", ConfigManager.getInstance().getPrimaryKey());
    }
}
