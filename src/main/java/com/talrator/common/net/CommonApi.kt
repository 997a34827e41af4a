/*
 * Declares the common module's HTTP endpoints as a Retrofit service. Each suspend method names a
 * path relative to the base URL and says how its arguments travel: a GET query map, a POST body
 * serialized by the converter, a path segment or one multipart part. The reply is parsed into
 * BaseBean with the endpoint's own data type. The methods keep no state and need no call order.
 * Any of them can be RequestChain's request lambda, which sends code 200 to success and other
 * codes to the error handlers. A transport failure, non-2xx status or parse failure throws
 * instead, and RequestChain reports that as code -1.
 */
package com.talrator.common.net

import com.talrator.common.ad.model.AdData
import com.talrator.common.ad.model.activeNew.ActiveData
import com.talrator.common.model.UploadPrice
import com.talrator.common.baobei.NewsData
import com.talrator.common.model.AliData
import com.talrator.common.model.AppFunctionData
import com.talrator.common.model.CommonData
import com.talrator.common.model.ConfigurationRo
import com.talrator.common.model.LinkRo
import com.talrator.common.model.LoginId
import com.talrator.common.model.LoginInfo
import com.talrator.common.model.OrderData
import com.talrator.common.model.SearchKeyWord.KeywordData
import com.talrator.common.model.UpdateData
import com.talrator.common.model.UploadData
import com.talrator.common.model.VipData
import com.talrator.common.model.VipUserInfo
import com.talrator.common.model.WXPayData
import com.talrator.common.model.aliyun.AliyunTime
import com.talrator.common.model.promote.PromoteWebData
import com.talrator.common.util.SniperTargetBean
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Without this, Kotlin would emit Map<String, ? extends Object> in the Java signatures of the
 * Map<String, Any> parameters below. Retrofit rejects wildcard parameter types when it builds a
 * service method, so those calls would fail.
 */
@JvmSuppressWildcards
interface CommonApi : RetrofitApi {
    /**
     * 获取用户vip状态
     */
    @GET("app/vip/getUserVipInfo")
    suspend fun getUserVipStatus():BaseBean<VipUserInfo>

    /**
     * 获取功能列表
     */
    @GET("app/function/getList")
    suspend fun getAppList(@QueryMap keys:Map<String,String>):BaseBean<List<AppFunctionData>>

    /**
     * 上传token
     */
    @POST("app/function/use")
    suspend fun uploadToken(@Body keys:Map<String,String>):BaseBean<Any?>

    /**
     * 通用接口
     */
    @GET("app/common/list")
    suspend fun getCommonList(@QueryMap keys:Map<String,String>):BaseBean<List<CommonData>>

    /**
     * 获取广告信息
     */
    @GET("app/common/getAdvertOaid")
    suspend fun getAdInfo(@QueryMap keys:Map<String,String>):BaseBean<List<AdData>>

    /**
     * 获取vip商品列表
     */
    @GET("app/vip/getGoods")
    suspend fun getProductListUrl(@QueryMap keys:Map<String,String>):BaseBean<MutableList<VipData>>

    /**
     * 创建订单
     */
    @POST("app/vip/order/createOrder")
    suspend fun createOrder(@Body keys:Map<String,String>):BaseBean<OrderData>

    /**
     * 支付宝下单（折扣）
     */
    @POST("pay/placeOrderAppStoreDiscountByAli")
    suspend fun createAliOrderUrlDiscount(@Body keys:Map<String,String>):BaseBean<AliData>

    /**
     * 支付宝下单（普通）
     */
    @POST("pay/placeOrderAppStoreByAli")
    suspend fun createAliOrderUrlNormal(@Body keys:Map<String,String>):BaseBean<AliData>

    /**
     *
     * 微信下单（折扣）
     */
    @POST("pay/placeOrderByWx1")
    suspend fun createWxOrderUrlDiscount(@Body keys:Map<String,String>):BaseBean<WXPayData>

    /**
     *
     * 微信下单（普通）
     */
    @POST("pay/placeOrderByWx")
    suspend fun createWxOrderUrlNormal(@Body keys:Map<String,String>):BaseBean<WXPayData>


    /**
     * 新闻列表
     */
    @GET("news/getList")
    suspend fun getNewsList(@QueryMap keys:Map<String,String>):BaseBean<List<NewsData>>

    /**
     * 上传价格
     */
    @POST("advertisementController/income/record")
    suspend fun uploadPrice(@Body price: UploadPrice):BaseBean<Any?>

    /**
     * QQ账号登录
     */
    @POST("wechatApp/saveQqInfo")
    suspend fun qqLogin(@Body params: Map<String,String>):BaseBean<LoginInfo>


    /**
     * 校验token是否过期
     */
    @POST("wechatApp/userLogin")
    suspend fun tokenIsExpireUrl():BaseBean<Any?>

    /**
     * 退出登录
     */
    @POST("wechatApp/userLogout")
    suspend fun logout(@Body params: Map<String,String>):BaseBean<Any?>

    /**
     * 注销账号
     */
    @POST("wechatApp/deleteUser")
    suspend fun deleteAccount(@Body params: Map<String,String>):BaseBean<Any?>

    /**
     *
     * 游客登录
     */
    @POST("wechatApp/visitorLogin")
    suspend fun touristLogin(@Body params: Map<String,String>):BaseBean<LoginInfo>

    /**
     * 微信账号登录
     */
    @POST("wechatApp/getAccessToken")
    suspend fun wechatLogin(@Body params: Map<String,String>):BaseBean<LoginInfo>

    /**
     * Sends the map's pairs as the query string and parses the reply's data as UpdateData; an
     * empty map requests the bare path.
     */
    @GET("app/package/getPromote")
    suspend fun updateApp(@QueryMap params: Map<String,String>):BaseBean<UpdateData>

    /**
     * 捷径链接
     */
    @POST("channel/updateSearch")
    suspend fun updateSearch(@Body link: LinkRo):BaseBean<Any?>

    /**
     * 更新捷径链接
     */
    @POST("channel/updateSearch")
    suspend fun addChannelResultUrl(@Body link: LinkRo):BaseBean<Any?>

    /**
     * 上传图片
     */
    @Multipart
    @POST("common/file/upload")
    suspend fun uploadImage(@Part body: MultipartBody.Part):BaseBean<UploadData>

    /**
     * 获取登录信息
     */
    @POST("base/team/getLoginInfo")
    suspend fun getLoginId(@Body params: Map<String,String>):BaseBean<LoginId>

    /**
     * 校验输入文字
     */
    @GET("base/team/verifyWord/{str}")
    suspend fun verifyWord(@Path("str") string: String):BaseBean<Any?>


    /**
     * 更新广告配置
     */
    @POST("advertising/configuration/update")
    suspend fun updateConfigurationUrl(@Body data: ConfigurationRo): BaseBean<Any?>






    /**
     * <p>
     * 上报用户信息
     * </P>
     */
    @POST("newAdAccountManager/reportUserInfo")
    suspend fun reportUserInfo(@Body params: Map<String, String>): BaseBean<Any?>


    /**
     * <p>
     * 上报用户是否合格
     * </P>
     */
    @POST("newAdAccountManager/reportQualified")
    suspend fun reportQualified(@Body params: Map<String, String>): BaseBean<Any?>

    /**
     * 获取阿里云时间
     */
    @GET("cheating/getAliyunTime")
    suspend fun getAliyunTime():BaseBean<List<AliyunTime>>

    /**
     * 上传问题信息
     */
    @POST("cheating/reportQuestionInfo")
    suspend fun uploadText(@Body params: Map<String, String>):BaseBean<Any?>

    /**
     * Takes no arguments, so every call is the same GET; the reply's data is parsed as a list of
     * KeywordData.
     */
    @GET("searchKeyword/random")
    suspend fun searchKeyword():BaseBean<List<KeywordData>>

    /**
     * The map goes out as a JSON object whose values are all strings, so any amount must already
     * be formatted as text by the caller.
     */
    @POST("searchKeyword/reportSearchIncome")
    suspend fun reportSearchIncome(@Body params: Map<String, String>):BaseBean<Any?>

    /**
     * Query pairs go in the URL; the reply's data is parsed as a list of SniperTargetBean.
     */
    @GET("cheating/getApproveAppName")
    suspend fun getApproveAppName(@QueryMap params: Map<String, String>):BaseBean<List<SniperTargetBean>>

    /**
     * A POST whose data is a Boolean; through RequestChain the success callback receives it as
     * nullable, so an absent flag arrives as null rather than false.
     */
    @POST("cheating/getAliyunSdkSwitch")
    suspend fun getAliyunSdkSwitchUrl(@Body params: Map<String, String>):BaseBean<Boolean>

    /**
     * Only the reply's code and msg carry meaning here; data is typed Any? and is not parsed into
     * a model.
     */
    @POST("cheating/reportApproveAppName")
    suspend fun reportApproveAppName(@Body params: Map<String, String>):BaseBean<Any?>

    /**
     * Same shape as reportApproveAppName: a string map body and an untyped data field.
     */
    @POST("cheating/reportDeviceInfo")
    suspend fun uploadDeviceNumber(@Body params: Map<String, String>):BaseBean<Any?>

    /**
     * The outcome is signalled by the reply code alone, since data is untyped.
     */
    @POST("cheating/checkUserInfo")
    suspend fun checkUserDeviceInfoUrl(@Body params: Map<String, String>):BaseBean<Any?>

    /**
     * Sends the string map as the JSON body; the reply data is left untyped.
     */
    @POST("cheating/privacyReport")
    suspend fun reportToTheBlacklist(@Body params: Map<String, String>):BaseBean<Any?>

    /**
     * Although named as a getter, it declares data as Any?, so any returned payload is not mapped
     * to a model class.
     */
    @POST("cheating/getBuyUser")
    suspend fun getBuyUser(@Body params: Map<String, String>):BaseBean<Any?>

    /**
     * Returns ActiveData, the same type as feedFlowUrl, so both activation paths can share one
     * result handler.
     */
    @POST("appMarket/userActive")
    suspend fun active(@Body params: Map<String, String>):BaseBean<ActiveData>

    /**
     * Same request and reply shape as active, but posted under the feedFlow path.
     */
    @POST("feedFlow/userActive")
    suspend fun feedFlowUrl(@Body params: Map<String, String>):BaseBean<ActiveData>


    /**
     * Posts the string map; the reply's data is left untyped.
     */
    @POST("feedFlow/preActiveGetChannel")
    suspend fun preActiveGetChannelUrl(@Body params: Map<String, String>):BaseBean<Any?>

    /**
     * Values are Any, so numbers and booleans keep their JSON types in the body instead of being
     * sent as strings. This is the parameter shape that needs the interface's wildcard
     * suppression; data is a Boolean.
     */
    @POST("appMarket/reportAppMarketUserInfo")
    suspend fun reportAppMarketUserInfoUrl(@Body params: Map<String, Any>):BaseBean<Boolean>

    /**
     * Same Any-valued body and Boolean reply as reportAppMarketUserInfoUrl, under the feedFlow
     * path.
     */
    @POST("feedFlow/reportUserInfo")
    suspend fun reportUserInfoUrl(@Body params: Map<String, Any>):BaseBean<Boolean>

    /**
     * Any-valued body like the other feedFlow reports, with untyped reply data.
     */
    @POST("feedFlow/userIncomeReport")
    suspend fun userIncomeReport(@Body params: Map<String, Any>):BaseBean<Any?>

    /**
     * Posts to appMarket/userIncomeReport, the appMarket counterpart of userIncomeReport, despite
     * its name.
     */
    @POST("appMarket/userIncomeReport")
    suspend fun recordUrl(@Body params: Map<String, Any>):BaseBean<Any?>

    /**
     * Sends the feedback fields as a string map body; only the reply code tells whether it was
     * accepted.
     */
    @POST("validate/app/submitFeedback")
    suspend fun feedBack(@Body params: Map<String, String>):BaseBean<Any?>


    /**
     * Posts to the same path with the same ConfigurationRo body as updateConfigurationUrl, so
     * either method produces the same request.
     */
    @POST("advertising/configuration/update")
    suspend fun updateConfiguration(@Body config: ConfigurationRo):BaseBean<Any?>

    /**
     * Reads the configuration with query pairs and parses data as PromoteWebData, not as the
     * ConfigurationRo that the update methods send.
     */
    @GET("advertising/configuration/list")
    suspend fun getConfigurationUrl(@QueryMap params: Map<String, String>):BaseBean<PromoteWebData>






}
