// Stand-in for androidx.appcompat.app.AppCompatActivity (appcompat): the FragmentActivity base of the app's screens.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }

}
