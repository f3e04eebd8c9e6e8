package net.gallevio.lw.shadows;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.example.adjust.Tools.ServerAddress;

import net.gallevio.lw.server.LwServer;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;

/**
 * Android creates the manifest's content providers before Application.onCreate (Firebase's and
 * Facebook's set up their SDKs there); Robolectric creates none. This creates them first, then
 * runs the real BaseApplication.onCreate. Unless a test named a server already, the app's
 * addresses point at the backend stand-in on this machine.
 */
@Implements(className = "net.gallevio.lw.base.BaseApplication")
public class ShadowBaseApplication extends ShadowApplication {

    @RealObject
    private Application app;

    @Implementation
    @SuppressWarnings("unchecked")
    protected void onCreate() throws Exception {
        if (System.getProperty(ServerAddress.PROPERTY) == null) {
            System.setProperty(ServerAddress.PROPERTY, LwServer.start(0));
        }
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        }
        Shadow.directlyOn(app, (Class<Application>) app.getClass(), "onCreate");
    }
}
