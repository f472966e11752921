/*
 * Shows a first-run list of languages with flags, then opens MainActivity and records that this
 * screen has been passed. The "isFirstTime" flag in AppPreferences drives the path: when it is
 * already false, onCreate starts MainActivity and finishes. The back key and the tv_select_lang
 * image both set it to false before switching. onCreate also turns the PrimaryAdManager adsEnabled
 * flag back on, after SplashActivity turned it off.
 */
package com.aldatra.mobile.id.locator.number.aperoUpd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import primaryads.PrimaryAdManager;

import com.allelio.locationtraker.MainActivity;

import in.mobilelocation.dad.R;

import common.AppPreferences;
import common.LanguageAdapter;
import common.LanguageItem;
import common.NativeAdLoader;

import java.util.ArrayList;

public class LanguageSelectionActivity extends Activity {
    public RecyclerView recyclerView;
    /**
     * Flag drawables in list order. Entry i is paired with entry i of the language_option string
     * array, so that array must have at least as many entries as this one, or building the list
     * throws ArrayIndexOutOfBoundsException.
     */
    public final int[] countryFlags;

    @Override
    public final void onBackPressed() {
        // commit writes synchronously, so the false value is stored before MainActivity starts and
        // the next launch skips this screen.
        this.preferences.editor.putBoolean("isFirstTime", false).commit();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public LanguageSelectionActivity() {
        this.countryFlags = new int[]{
                R.drawable.country_us,
                R.drawable.country_in,
                R.drawable.country_pt,
                R.drawable.country_es,
                R.drawable.country_id,
                R.drawable.country_kr};
    }

    public AppPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = new AppPreferences(this);
        PrimaryAdManager.getInstance().adsEnabled = true;
        // The default of true means a fresh install, with no stored flag, shows the language list.
        if (!this.preferences.sharedPreferences.getBoolean("isFirstTime", true)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        setContentView(R.layout.activity_language_selection);
        ((ImageView) findViewById(R.id.tv_select_lang)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LanguageSelectionActivity.this.preferences.editor.putBoolean("isFirstTime", false).commit();
                LanguageSelectionActivity.this.startActivity(new Intent(LanguageSelectionActivity.this, MainActivity.class));
                LanguageSelectionActivity.this.finish();
            }
        });
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_kblanguages);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this.recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        this.recyclerView.setHasFixedSize(true);
        // Builds one LanguageItem per flag. For example, index 2 pairs the country_pt flag with
        // the third language_option string.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.countryFlags.length; i++) {
            LanguageItem item = new LanguageItem();
            item.flag = this.countryFlags[i];
            item.name = getResources().getStringArray(R.array.language_option)[i];
            arrayList.add(item);
        }
        // The adapter receives the finished list, and setHasFixedSize above lets the RecyclerView
        // skip re-measuring itself when items change.
        this.recyclerView.setAdapter(new LanguageAdapter(arrayList));
        // "FromSplash" also defaults to true. When it is stored as false, the native ad container
        // is hidden instead of loaded.
        if (this.preferences.sharedPreferences.getBoolean("FromSplash", true)) {
            new NativeAdLoader().load(this);
        } else {
            findViewById(R.id.aperoNativeAds).setVisibility(View.GONE);
        }
    }
}
