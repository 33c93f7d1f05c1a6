package app.sdk.module.base;

import android.app.Activity;
import android.os.Bundle;

/** The SDK's activities: each shows the layout it names. */
public abstract class BaseActivity extends Activity {
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }
}
