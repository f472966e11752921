/*
 * Opens the private app_preferences store once and keeps one editor on it. Callers write through
 * editor, and their changes persist only after they commit or apply.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own settings (isFirstTime, FromSplash). */
public class AppPreferences {
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        this.editor = this.sharedPreferences.edit();
    }
}
