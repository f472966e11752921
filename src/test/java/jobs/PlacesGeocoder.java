package jobs;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test geocoder (@Config(shadows = PlacesGeocoder.class)): every Geocoder answers from the places set
 * here. Robolectric's ShadowGeocoder answers per instance (the app makes its own) and not by name.
 */
@Implements(Geocoder.class)
public class PlacesGeocoder {
    /** Look-ups by name: name -> place. */
    public static final Map<String, Address> byName = new HashMap<>();
    /** What a look-up by coordinates finds, or null for nothing. */
    public static Address here;
    /** Every look-up throws, as with no network. */
    public static boolean down;
    /** Look-ups so far, and whether one ran on the main thread (where it would hold up the screen). */
    public static final AtomicInteger lookUps = new AtomicInteger();
    /**
     * volatile because lookups may run on worker threads while the test reads the flag. The
     * counter is atomic for the same reason.
     */
    public static volatile boolean onMainThread;

    /**
     * lookUps is not reset here.
     */
    public static void clear() {
        byName.clear();
        here = null;
        down = false;
        onMainThread = false;
    }

    /**
     * Address lines go in at indices 0, 1, ... in the order given.
     */
    public static Address place(double lat, double lon, String... lines) {
        Address a = new Address(Locale.US);
        a.setLatitude(lat);
        a.setLongitude(lon);
        for (int i = 0; i < lines.length; i++) a.setAddressLine(i, lines[i]);
        return a;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lon, int max) throws IOException {
        // Returns the same place whatever the coordinates or max are.
        return answer(here);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int max) throws IOException {
        // An unknown name gives an empty list, not null.
        return answer(byName.get(name));
    }

    private static List<Address> answer(Address found) throws IOException {
        // |= keeps the flag true once any lookup has run on the main thread.
        onMainThread |= Looper.myLooper() == Looper.getMainLooper();
        lookUps.incrementAndGet();
        // The lookup is counted before the throw, so a failed lookup still shows in lookUps.
        if (down) throw new IOException("grpc failed");
        List<Address> list = new ArrayList<>();
        if (found != null) list.add(found);
        return list;
    }
}
