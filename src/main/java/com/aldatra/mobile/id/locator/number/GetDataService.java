package com.aldatra.mobile.id.locator.number;

import com.aldatra.mobile.id.locator.number.CloneNumberSearch.RetroPhoto;

import network.ApiCall;

import http.DynamicUrl;
import http.HttpGet;
import http.QueryParam;

public interface GetDataService {
    /**
     * Each caller passes the full request URL; only the number is added, as the "number" query
     * parameter.
     */
    @HttpGet
    ApiCall<RetroPhoto> showNumberDetails(
            @DynamicUrl String file_url,
            @QueryParam("number") String number);

}
