/*
 * Wraps an unsuccessful Retrofit response and its error id.
 */
package es.seldatro.android.commons.network.auth

import retrofit2.Response

class AuthAsyncResponseException(val response: Response<*>, val idError: Int) : RuntimeException()
