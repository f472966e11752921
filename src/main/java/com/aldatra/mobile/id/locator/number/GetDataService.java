/*
 * Retrofit service whose single call fetches number details from a full URL given per call,
 * sending the number as a query parameter.
 */
package com.aldatra.mobile.id.locator.number;

import com.allelio.locationtraker.retrofit.RetroNumDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GetDataService {
    @GET
    Call<RetroNumDetailsResponse> showNumberDetails(
            @Url String file_url,
            @Query("number") String number);

}
