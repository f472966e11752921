/*
 * Fills six storage and memory rows once, after the view is created. StatFs on the data directory
 * gives internal total and available bytes, and StatFs on external storage does the same when it
 * is mounted. ActivityManager's MemoryInfo gives total and available RAM. Formatter.formatFileSize
 * turns each byte count into a short size string.
 */
package systeminfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;

import in.mobilelocation.dad.R;

/**
 * "Storage Info" page of SystemInfoActivity: internal (data partition) and external storage sizes
 * from StatFs, and RAM from ActivityManager.MemoryInfo, all formatted with Formatter.formatFileSize.
 */
public class StorageInfoFragment extends Fragment {

    public StorageInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_storage_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();

        // getAvailableBytes counts the space usable by apps, which can be less than the
        // partition's free bytes.
        StatFs internal = new StatFs(Environment.getDataDirectory().getPath());
        ((TextView) view.findViewById(R.id.tv_internal_total)).setText(Formatter.formatFileSize(context, internal.getTotalBytes()));
        ((TextView) view.findViewById(R.id.tv_internal_free)).setText(Formatter.formatFileSize(context, internal.getAvailableBytes()));

        // Without mounted external storage both external rows say "Not Available".
        String externalTotal = "Not Available";
        String externalFree = "Not Available";
        // The directory is fetched before the state check but only passed to StatFs when the state
        // equals MEDIA_MOUNTED. A card that is missing or mounted read-only therefore keeps both
        // external rows at "Not Available".
        File externalDir = Environment.getExternalStorageDirectory();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && externalDir != null) {
            StatFs external = new StatFs(externalDir.getPath());
            externalTotal = Formatter.formatFileSize(context, external.getTotalBytes());
            externalFree = Formatter.formatFileSize(context, external.getAvailableBytes());
        }
        ((TextView) view.findViewById(R.id.tv_external_total)).setText(externalTotal);
        ((TextView) view.findViewById(R.id.tv_external_free)).setText(externalFree);

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the service is unavailable, memoryInfo keeps its zero fields and both RAM rows show a
        // zero size.
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        ((TextView) view.findViewById(R.id.tv_ram_total)).setText(Formatter.formatFileSize(context, memoryInfo.totalMem));
        ((TextView) view.findViewById(R.id.tv_ram_available)).setText(Formatter.formatFileSize(context, memoryInfo.availMem));
    }
}
