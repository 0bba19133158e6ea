// Stand-in for the Naver login SDK (com.navercorp.nid:oauth, served by no registry): NidOAuthCallback.
package com.navercorp.nid.oauth.util

interface NidOAuthCallback {
    fun onSuccess()
    fun onFailure(errorCode: String, errorDesc: String)
}
