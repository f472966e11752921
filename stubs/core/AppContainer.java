// Stand-in for FirebaseApp as the app calls it: the default app's components, made for the running
// application when first asked for (one set per application start).
package core;

import android.app.ActivityThread;
import android.app.Application;

import config.ConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class AppContainer {
    private static AppContainer instance;

    private final Application application;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private AppContainer(Application application) {
        this.application = application;
        components.put(ConfigComponent.class, new ConfigComponent(application));
    }

    public static synchronized AppContainer getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new AppContainer(application);
        }
        return instance;
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
