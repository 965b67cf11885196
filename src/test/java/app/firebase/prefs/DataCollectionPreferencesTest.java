/*
 * Checks that DataCollectionPreferences starts enabled and stores an explicit choice, so a second
 * instance built on the same application and name reads it back. It also checks that the instance
 * publishes one event to its consumer for each real change: a repeated false adds nothing, and
 * null brings back enabled and publishes again.
 */
package app.firebase.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.h_2;

import events.Event;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionPreferencesTest {
    @Test
    public void storedChoiceIsKeptAndEachChangePublishedOnce() {
        List<Event<?>> published = new ArrayList<>();
        // published::add collects every event the instance publishes, so the list's size counts
        // publications.
        DataCollectionPreferences prefs = new DataCollectionPreferences(RuntimeEnvironment.getApplication(), "app", published::add);
        assertTrue(prefs.isEnabled());

        prefs.setDefaultDataCollectionEnabled(false);
        // The repeated false must not publish, which keeps the count below at 1.
        prefs.setDefaultDataCollectionEnabled(false);
        assertFalse(prefs.isEnabled());
        assertEquals(1, published.size());
        assertFalse(((h_2) published.get(0).getPayload()).enabled);
        // A new instance reads the stored false, so the choice persists beyond the first object.
        assertFalse(new DataCollectionPreferences(RuntimeEnvironment.getApplication(), "app", published::add).isEnabled());

        prefs.setDefaultDataCollectionEnabled(null);
        assertTrue(prefs.isEnabled());
        assertEquals(2, published.size());
    }
}
