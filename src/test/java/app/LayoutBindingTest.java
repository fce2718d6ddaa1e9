/*
 * Inflates the splash layout through its generated binding inside a Robolectric activity. It
 * checks that the binding's title field is the view found under a fixed numeric id.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;

import app.ui.binding.ActivitySplashBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    @Test
    public void pinnedLayoutInflatesThroughItsBinding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySplashBinding binding =
                ActivitySplashBinding.inflate(LayoutInflater.from(activity));
        assertNotNull(binding.title);
        // Fails if the generated id of the layout differs from the pinned constant.
        assertEquals(0x7f0b0027, R.layout.activity_splash);
        assertEquals(binding.title, binding.getRoot().findViewById(2131231653));
    }
}
