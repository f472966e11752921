package phonecall;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "isprivacyview" switch in the "privacylink" preferences, which CallingReceiver reads before
 * showing CallDialogActivity after a call. It defaults to on.
 */
public class PrivacySettings {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PrivacySettings(Context context) {
        this.preferences = context.getSharedPreferences("privacylink", Context.MODE_PRIVATE);
        // The editor is made once and kept. Writes through it still need apply or commit.
        this.editor = this.preferences.edit();
    }

    public boolean isPrivacyViewEnabled() {
        // A missing key reads as true, so only an explicit false turns the view off.
        return this.preferences.getBoolean("isprivacyview", true);
    }
}
