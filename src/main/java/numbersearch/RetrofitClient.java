package numbersearch;

import retrofit2.Retrofit;

/** The lookup client shared by SearchNumberActivity's searches, built on first use. */
public final class RetrofitClient {
    /**
     * Static, so one instance is shared by the whole process; a Retrofit instance keeps the base
     * URL it was built with.
     */
    public static Retrofit retrofit;
}
