package net.gallevio.lw.shadows;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Robolectric installs none of the manifest's content providers, so FirebaseInitProvider never
 * makes the default FirebaseApp as it does on a device before Application.onCreate. This makes it
 * from the same resources on first use.
 */
@Implements(FirebaseApp.class)
public class ShadowFirebaseApp {

    @Implementation
    protected static FirebaseApp getInstance() {
        Context context = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
        return Shadow.directlyOn(FirebaseApp.class, "getInstance");
    }
}
