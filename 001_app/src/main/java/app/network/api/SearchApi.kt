package app.network.api

import app.reader.history.SearchIndexData
import com.evveza.adreader.bean.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 搜索 API 接口
 * 
 * 包含搜索索引相关接口
 */
interface SearchApi {
    
    /**
     * 搜索索引
     * @param url 接口地址
     * @param readerBookId 书籍ID
     * @param data 请求数据
     * @return 响应数据
     */
    @FormUrlEncoded
    @POST
    suspend fun searchIndex(
        @Url url: String,
        @Field("readerBookId") readerBookId: Int,
        @Field("data") data: String
    ): ApiResponse<SearchIndexData.SearchItem>?
}
