/*
 * Immutable login result holding the access token, an optional authentication token, and the
 * permission sets recently granted and denied.
 */
package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

data class LoginResult @JvmOverloads constructor(
    public val accessToken: AccessToken,
    public val authenticationToken: AuthenticationToken? = null,
    public val recentlyGrantedPermissions: Set<String>,
    public val recentlyDeniedPermissions: Set<String>
)
