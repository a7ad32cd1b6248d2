/*
 * Retrofit service declaration for the backend calls the app makes; each path comes from NetApi
 * and is resolved against the base URL set in NetWorkManager. Most calls POST a request bean as
 * the body and emit a single BaseRespBean envelope through an RxJava Observable. The envelope is
 * typed with a payload bean where data is expected, and left raw where only the status matters.
 * uploadImage sends a multipart part instead of a bean, and getMsg sends its two values as GET
 * query parameters. download is the one call outside the envelope pattern: it takes an absolute
 * @Url and a RANGE header holding the resume offset. It is marked @Streaming so the raw
 * ResponseBody is handed over without being buffered into memory. Each Observable is cold, so no
 * request is sent until it is subscribed.
 */
package com.telvebex.hs.network;

import com.telvebex.hs.network.request.AppVersionReqBean;
import com.telvebex.hs.network.request.BaseReqBean;
import com.telvebex.hs.network.request.IndexReqBean;
import com.telvebex.hs.network.request.LoginReqBean;
import com.telvebex.hs.network.request.RegisterReqBean;
import com.telvebex.hs.network.request.UpLocationReqBean;
import com.telvebex.hs.network.response.AppVersionResBean;
import com.telvebex.hs.network.response.BannerRespBean;
import com.telvebex.hs.network.response.IndexRespBean;
import com.telvebex.hs.network.response.LoginRespBean;
import com.telvebex.hs.network.response.MinRespBean;
import com.telvebex.hs.network.response.PagerResBean;
import com.telvebex.hs.network.response.UploadResulte;
import com.telvebex.hs.network.response.base.BaseRespBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * http请求接口
 */

public interface HttpServer {

    /**
     * 登陆
     *
     * @param mLoginReq
     * @return
     */
    @POST(NetApi.LOGIN)
    Observable<BaseRespBean<LoginRespBean>> login(@Body LoginReqBean mLoginReq);

    /**
     * 注册
     *
     * @param registerReqBean
     * @return
     */
    @POST(NetApi.BIZUSER_REGISTER)
    Observable<BaseRespBean<LoginRespBean>> register(@Body RegisterReqBean registerReqBean);

    /**
     * 验证码校验
     *
     * @param registerReqBean
     * @return
     */
    @POST(NetApi.BIZUSER_REGISTERCHECK)
    Observable<BaseRespBean> checkCode(@Body RegisterReqBean registerReqBean);

    /**
     * 验证码发送
     *
     * @param registerReqBean
     * @return
     */
    @POST(NetApi.BIZUSER_SENDCODE)
    Observable<BaseRespBean> sendCode(@Body RegisterReqBean registerReqBean);

    /**
     * 首页信息
     *
     * @param reqBean
     * @return
     */
    @POST(NetApi.INDEX)
    Observable<BaseRespBean<IndexRespBean>> index(@Body IndexReqBean reqBean);

    /**
     * 订单列表
     *
     * @param reqBean
     * @return
     */
    @POST(NetApi.ORDER_LIST)
    Observable<BaseRespBean<IndexRespBean>> orderList(@Body IndexReqBean reqBean);

    /**
     * 订单列表
     *
     * @param reqBean
     * @return
     */
    @POST(NetApi.ORDER_LIST_FRAGMENT)
    Observable<BaseRespBean<IndexRespBean>> orderListFragment(@Body IndexReqBean reqBean);


    /**
     * 首页新闻轮播
     *
     * @param reqBean
     * @return
     */
    @POST(NetApi.HOME_LIST)
    Observable<BaseRespBean<BannerRespBean>> bannerList(@Body BaseReqBean reqBean);

    /**
     * 首页新闻列表
     *
     * @param reqBean
     * @return
     */
    @POST(NetApi.HOME_NEW_LIST)
    Observable<BaseRespBean<IndexRespBean>> homeList(@Body IndexReqBean reqBean);

    /**
     * app文件下载
     *
     * @param range 断点下载开始位置
     * @param url
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String range, @Url String url);

    /**
     * 跳转到h5，先请求接口返回一个地址，在跳转地址
     */
    @GET(NetApi.LOGINTOH5)
    Observable<BaseRespBean> getMsg(@Query("sid") String sid, @Query("url") String url);

    /**
     * 更新
     *
     * @param appVersionReqBean
     * @return
     */
    @POST(NetApi.APP_VERSION)
    Observable<BaseRespBean<AppVersionResBean>> getVersion(@Body AppVersionReqBean appVersionReqBean);

    /**
     * 上传图片
     *
     * @param part
     * @return
     */
    @Multipart
    @POST(NetApi.IMG_UPLOAD)
    Observable<BaseRespBean<UploadResulte>> uploadImage(@Part MultipartBody.Part part);

    /**
     * Posts the location bean to the savePoint path; no payload type is declared, so the reply is
     * used only for its envelope status.
     */
    @POST(NetApi.SAVE_POINT)
    Observable<BaseRespBean> upLocation(@Body UpLocationReqBean reqBean);

    /**
     * 找客商
     * @param reqBean
     * @return
     */
    @POST(NetApi.MIN)
    Observable<BaseRespBean<MinRespBean>> min(@Body BaseReqBean reqBean);

    /**
     * Takes no parameters, unlike every other call here, so this POST carries no request bean; the
     * advertisement list arrives typed as PagerResBean.
     */
    @POST(NetApi.PAGET_LIST)
    Observable<BaseRespBean<PagerResBean>> pagerList();

}
