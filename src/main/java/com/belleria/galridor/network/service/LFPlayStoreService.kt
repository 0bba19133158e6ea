/*
 * Builds a Retrofit client for the store domain whose responses come back as raw String bodies,
 * not parsed objects. The base URL is read from the companion when an instance is created. The
 * custom converter factory is the only one registered, so interface methods called through this
 * client should declare String results.
 */
package com.belleria.galridor.network.service

import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.network.api.GalriDorHttpInterface
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/** 구글 플레이 스토어 페이지 조회 (본문을 String 으로 받는다) */
class LFPlayStoreService {

    /**
     * Shared by all instances. A new value only affects clients built afterwards, because client
     * is created in the constructor.
     */
    companion object {
        @JvmStatic
        var baseUrl: String = GalriDorConst.GOOGLE_PLAY_DOMAIN
    }

    /**
     * Returns a converter only for String and null for any other type. With no other factory
     * added, Retrofit then has nothing that can convert such a body.
     */
    private val stringConverter = object : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
            if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
    }

    val client: GalriDorHttpInterface = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(stringConverter)
        .build()
        .create(GalriDorHttpInterface::class.java)
}
