/*
 * Checks that class names saved through a Restarter are recreated when the activity is recreated.
 * The Restarter is built on a started activity's SavedStateRegistry; its target set holds class
 * names, which saveState writes under "classes_to_restore". When the controller recreates the
 * activity, the registry restores that bundle and instantiates each named class, which then
 * receives the new activity as owner. The final assertion builds a Restarter from an activity that
 * was never set up, and its saved state is empty.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.LinkedHashSet;

@RunWith(RobolectricTestRunner.class)
public class RestarterTest {

    /** Records the owner it was recreated for. */
    public static final class Recreated implements SavedStateRegistry.AutoRecreated {
        /**
         * Static, so the value survives the recreation, since the instance that receives it is
         * created fresh from its class name.
         */
        static SavedStateRegistryOwner owner;

        @Override
        public void onRecreated(SavedStateRegistryOwner owner) {
            Recreated.owner = owner;
        }
    }

    @Test
    public void savedClassNamesAreRecreatedWithTheActivity() {
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity first = controller.get();
        Restarter restarter = new Restarter(first.getSavedStateRegistry());
        ((LinkedHashSet<String>) restarter.target).add(Recreated.class.getName());
        // saveState writes the target set as a string list under "classes_to_restore".
        assertEquals(Collections.singletonList(Recreated.class.getName()),
                restarter.saveState().getStringArrayList("classes_to_restore"));

        controller.recreate();
        assertNotSame(first, controller.get());
        // The recreated class received the new activity, not the first, as its owner.
        assertSame(controller.get(), Recreated.owner);

        assertTrue("the delegate's state is empty",
                new Restarter(Robolectric.buildActivity(AppCompatActivity.class).get()).saveState().isEmpty());
    }
}
