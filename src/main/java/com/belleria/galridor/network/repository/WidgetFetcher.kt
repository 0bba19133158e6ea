package com.belleria.galridor.network.repository

import com.google.gson.JsonObject
import com.belleria.galridor.network.api.GalriDorApiInterface
import com.belleria.galridor.network.model.req.ReqWidget
import retrofit2.Response

/**
 * 요청한 widget로 widget API를 호출하는 함수
 */
suspend fun fetchWidget(api: GalriDorApiInterface, widget: ReqWidget): Response<JsonObject>? = api.widget(widget)
