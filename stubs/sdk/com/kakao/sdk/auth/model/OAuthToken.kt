// Stand-in for the Kakao SDK (com.kakao.sdk:v2-auth, served by no registry): OAuthToken.
package com.kakao.sdk.auth.model

/**
 * Holds only the two tokens; Kakao's OAuthToken also carries expiry times, an id token and scopes.
 */
data class OAuthToken(val accessToken: String, val refreshToken: String)
