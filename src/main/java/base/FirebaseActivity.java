package base;

import app.base.BaseActivity;

/**
 * Base of the collage editor screen.
 */
public abstract class FirebaseActivity extends BaseActivity {
}
