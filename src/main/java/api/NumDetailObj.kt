package api

import com.allelio.locationtraker.retrofit.RetroNumDetailsResponse
import android.os.Handler
import android.os.Looper
import config.ApiConfig
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** The numverify client of the current version. */
object NumDetailObj {
    interface NumDetailService {
        /**
         * A relative path, resolved against ApiConfig.baseUrl, which Retrofit requires to end in a
         * slash.
         */
        @GET("validate")
        fun showNumberDetails(
            @Query("access_key") accessKey: String,
            @Query("number") number: String
        ): Call<RetroNumDetailsResponse>
    }

    /**
     * Built on first use, so ApiConfig.baseUrl is read at that moment and later changes are not
     * seen.
     */
    val retrofitInstance: NumDetailService by lazy {
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            // Replies reach the callback on the main thread, as Retrofit does on Android by itself
            // (it tells Android by the VM's name, which a JVM host does not share).
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(NumDetailService::class.java)
    }
}
