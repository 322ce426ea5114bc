/*
 * Exposes the activity's lifecycle as a LifecycleRegistry field, so hosted code can reach the
 * registry itself.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Activity whose lifecycle registry is open to the views and delegates it hosts.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The field initializer runs after the superclass constructors, so getLifecycle() already
     * returns the activity's registry here.
     */
    public final LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) getLifecycle();
}
