/*
 * Gson-mapped body of an API reply that carries fields for many different responses, so a given
 * reply fills only some of them. Fields a reply leaves out keep the defaults set here: null for
 * objects, strings and lists, and the stated value for each primitive.
 */
package com.belleria.galridor.network.model.res

import com.google.gson.annotations.SerializedName
import com.belleria.galridor.datamodel.AppLink
import com.belleria.galridor.datamodel.AppStatus
import com.belleria.galridor.datamodel.AppVersion
import com.belleria.galridor.datamodel.LoginResultDto
import com.belleria.galridor.datamodel.Properties
import com.belleria.galridor.datamodel.Store

class ResBody {
	@SerializedName("topText")
	var topText: String? = null
	@SerializedName("middleText")
	var middleText: String? = null
	@SerializedName("bottomText")
	var bottomText: String? = null
	@SerializedName("landingTarget")
	var landingTarget: String? = null
	/**
	 * loginYn is read as a JSON boolean, while saleCheckYn below is kept as a string.
	 */
	@SerializedName("loginYn")
	var loginYn: Boolean = false
	@SerializedName("code")
	var code: String? = null
	@SerializedName("message")
	var message: String? = null
	@SerializedName("saveMileage")
	var saveMileage: String? = null
	@SerializedName("loginResultDTO")
	var loginResultDto: LoginResultDto? = null
	@SerializedName("appKeyDev")
	var appKeyDev: String? = null
	@SerializedName("appKeyReal")
	var appKeyReal: String? = null
	@SerializedName("lfstoreList")
	var lfstoreList: List<Store>? = null
	@SerializedName("appVersion")
	var appVersion: AppVersion? = null
	@SerializedName("properties")
	var properties: Properties? = null
	@SerializedName("appStatus")
	var appStatus: AppStatus? = null
	@SerializedName("appCacheEvictDate")
	var appCacheEvictDate: String? = null
	@SerializedName("softAppCacheEvictDate")
	var softAppCacheEvictDate: String? = null
	@SerializedName("appCacheEvictJs")
	var appCacheEvictJs: String? = null
	/**
	 * These lists stay null rather than empty when the reply omits them, so readers must handle
	 * null.
	 */
	@SerializedName("sessionstorageWhiteList")
	var sessionstorageWhiteList: List<String>? = null
	@SerializedName("localstorageWhiteList")
	var localstorageWhiteList: List<String>? = null
	@SerializedName("cookieWhiteList")
	var cookieWhiteList: List<String>? = null
	@SerializedName("appLink")
	var appLink: AppLink? = null
	@SerializedName("reUseWebViewAOS")
	var reUseWebViewAOS: Int = 0

	@SerializedName("isLogging")
	var isLogging: Boolean = false
	@SerializedName("saleCheckYn")
	var saleCheckYn:String?= null
	@SerializedName("resultYesOrNo")
	var resultYesOrNo:String?= null
	@SerializedName("resultYesOrNoNight")
	var resultYesOrNoNight:String?= null
	@SerializedName("isBiometric")
	var isBiometric : Boolean = false
	@SerializedName("splashLoadRate")
	var splashLoadRate : Int = 80	//default 80

	/**
	 * A missing value stays -1, so it can be told apart from 0.
	 */
	@SerializedName("appDeepLinkLanding")
	var appDeepLinkLanding : Int = -1

	/**
	 * Unlike the other Boolean flags here, useBioAuth and firstPurchaseTargetYN default to true,
	 * so a reply that omits them leaves them on.
	 */
	@SerializedName("useBioAuth")
	var useBioAuth : Boolean = true

	@SerializedName("firstPurchaseTargetYN")
	var firstPurchaseTargetYN : Boolean = true

}
