/*
 * Declares the chat consultation HTTP endpoints as a Retrofit interface. The endpoints cover
 * sending text and image messages, reading message content, closing a session, withdrawing a
 * message, and marking ended sessions read. Every method posts with a token header and returns a
 * Call of CloseSessionBean. EaseWebViewActivity uses getreadAllMessage.
 */
package com.hyphenate.easeui.http;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Instances come from Retrofit.create on HttpHelper's client. Form-encoded methods send their
 * fields in the request body. The image method sends a multipart body with the picture part plus
 * sessionId and msgId parts. Nothing is sent until the returned Call is executed or enqueued.
 */
public interface MovieService {

    /**
     * 发送文本消息
     */
    @FormUrlEncoded
    @POST("api/im/app/onlineConsul/sendMsgForText")
    Call<CloseSessionBean> getsendMsgForText(
            @Field("msgContent") String msgContent,
            @Field("sessionId") String sessionId,
            @Field("msgId") String msgId,
            @Header("token") String token
    );

    /**
     * 发送图片消息
     */
    @Multipart
    @POST("api/im/app/onlineConsul/sendMsgForImage")
    Call<CloseSessionBean> getsendMsgForImage(
            @Part MultipartBody.Part picimg,
            @Part("sessionId") String sessionId,
            @Part("msgId") String msgId,
            @Header("token") String token
    );

    /**
     * 读取环信消息内容
     */
    @FormUrlEncoded
    @POST("api/im/easemob/readMsgContent")
    Call<CloseSessionBean> getreadMsgContent(
            @Field("sessionId") String sessionId,
            @Field("userType") String userType,
            @Header("token") String token
    );

    /**
     * 结束会话
     */
    @FormUrlEncoded
    @POST("api/im/app/onlineConsul/closeSession")
    Call<CloseSessionBean> getCloseSession(
            @Field("sessionId") String sessionId,
            @Header("token") String token
    );

    /**
     * 撤回消息
     */
    @FormUrlEncoded
    @POST("api/im/app/onlineConsul/backOutMsg")
    Call<CloseSessionBean> getbackOutMsg(
            @Field("msgId") String msgId,
            @Header("token") String token
    );

    /**
     * 读取所有已结束的会话消息
     */
    @FormUrlEncoded
    @POST("api/im/app/onlineConsul/readAllMessage")
    Call<CloseSessionBean> getreadAllMessage(
            @Field("imAccount") String imAccount,
            @Field("businessType") int businessType,
            @Header("token") String token
    );

}
