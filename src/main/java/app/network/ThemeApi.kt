/*
 * Declares the Retrofit endpoints for themes, search, hot tags and image generation as suspend
 * functions. Paths are relative to the Retrofit base URL. Every call except `updateTestStatus`
 * returns a typed payload inside `ResultData`.
 */
package app.network

import com.live.wallpaper.theme.background.launcher.free.model.AICreateData
import com.live.wallpaper.theme.background.launcher.free.model.AIResultData
import com.live.wallpaper.theme.background.launcher.free.model.CategoryList
import com.live.wallpaper.theme.background.launcher.free.model.HotTagList
import com.live.wallpaper.theme.background.launcher.free.model.ResultData
import com.live.wallpaper.theme.background.launcher.free.model.SearchList
import com.live.wallpaper.theme.background.launcher.free.model.SourceList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ThemeApi {
    /**
     * The `type` query selects which category list is returned.
     */
    @GET("v1/theme/getCategoryList")
    suspend fun getCategories(
        @Query("type") type: Int,
    ): ResultData<CategoryList>

    /**
     * All category keys go in one string parameter; paging uses `pageNum` and `pageSize`.
     */
    @GET("v1/theme/getResourceListByCategoryKey")
    suspend fun getResourcesByCategory(
        @Query("categoryKeyList") categoryKeys: String,
        @Query("type") type: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ResultData<SourceList>

    /**
     * Paging goes in the query string, and the search criteria go in the request body, which
     * `NetworkUtils.createJsonBody` can build as JSON.
     */
    @POST("v1/theme/searchNew")
    suspend fun searchResources(
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int,
        @Body body: RequestBody
    ): ResultData<SearchList>

    @GET("v1/theme/getHotTag")
    suspend fun getHotTags(): ResultData<HotTagList>

    /**
     * Looks up a generated image by `uuid` and resource key.
     */
    @GET("v1/image/get")
    suspend fun getImageResult(
        @Query("uuid") uuid: String,
        @Query("resourceKey") resourceKey: String
    ): ResultData<AIResultData>

    /**
     * Takes a prebuilt request body and returns creation data inside `ResultData`.
     */
    @POST("v1/image/create")
    suspend fun createImage(
        @Body body: RequestBody
    ): ResultData<AICreateData>

    /**
     * Uses PUT with query parameters only and no body. The payload type is left as `Any`.
     */
    @PUT("v1/theme/updateResourceTestStatus")
    suspend fun updateTestStatus(
        @Query("resourceKey") resourceKey: String,
        @Query("testStatus") testStatus: Int
    ): ResultData<Any>
}
