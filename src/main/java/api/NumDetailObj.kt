package api

import com.allelio.locationtraker.retrofit.RetroNumDetailsResponse
import config.ApiConfig
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** The numverify client of the current version. */
object NumDetailObj {
    interface NumDetailService {
        @GET("validate")
        fun showNumberDetails(
            @Query("access_key") accessKey: String,
            @Query("number") number: String
        ): Call<RetroNumDetailsResponse>
    }

    val retrofitInstance: NumDetailService by lazy {
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(NumDetailService::class.java)
    }
}
