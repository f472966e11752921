// Stand-in for PremiumHelper's remote config (field i): a(key, default) gives the value a
// remote config server would send, read from the class-path file /remote-config.json (one JSON
// object), else the default. b is the app's PremiumHelper configuration.
package com.zipoapps.premiumhelper.configuration;

import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class RemoteConfig {
    public final PremiumHelperConfiguration b;

    public RemoteConfig(PremiumHelperConfiguration configuration) {
        this.b = configuration;
    }

    public String a(String key, String defaultValue) {
        try (InputStream in = RemoteConfig.class.getResourceAsStream("/remote-config.json")) {
            if (in == null) {
                return defaultValue;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            JSONObject values = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            return values.has(key) ? values.getString(key) : defaultValue;
        } catch (IOException | JSONException e) {
            return defaultValue;
        }
    }
}
