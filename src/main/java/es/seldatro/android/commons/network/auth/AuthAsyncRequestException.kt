/*
 * Wraps a failed Retrofit call, its cause and an error id.
 */
package es.seldatro.android.commons.network.auth

import retrofit2.Call

class AuthAsyncRequestException(val call: Call<*>, val t: Throwable, val idError: Int) : RuntimeException()
