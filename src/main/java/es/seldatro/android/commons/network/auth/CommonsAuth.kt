/*
 * Global mutable holders for authentication task and session helper implementations; each starts
 * null.
 */
package es.seldatro.android.commons.network.auth

import es.seldatro.android.commons.network.helpers.ISessionHelper

object CommonsAuth {
    var authTask: IAuthTask? = null
    var authAsyncTask: IAuthAsyncTask? = null
    var authSessionHelper: ISessionHelper? = null
}
