/*
 * Declares the private and public directory search endpoints, each posting a DirSearchRequest body
 * and returning DirContactsResponse.
 */
package net.cyritro.dyndirectory;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface DirectoryApi {

    @POST("/api/v7/private_directory")
    Call<DirContactsResponse> searchInPrivDirectory(@Body DirSearchRequest searchRequest);

    @POST("/api/v7/public_directory")
    Call<DirContactsResponse> searchInPubDirectory(@Body DirSearchRequest searchRequest);

}
