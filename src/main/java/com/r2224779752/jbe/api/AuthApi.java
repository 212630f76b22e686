/*
 * Declares the Retrofit calls for sign-in, registration and email verification. The three login
 * calls and email registration post a parameter object as the body and return a User. Sending
 * codes, checking codes and the registration check are GETs whose values go in the URL path.
 * Password reset takes two steps: send a code to an address, then check that code against the
 * account name, each answered with a status only.
 */
package com.r2224779752.jbe.api;

import com.r2224779752.jbe.bean.AppDownloadParam;
import com.r2224779752.jbe.bean.AppDownloadResp;
import com.r2224779752.jbe.bean.StatusOnlyResp;
import com.r2224779752.jbe.bean.User;
import com.r2224779752.jbe.bean.auth.CheckCodeResp;
import com.r2224779752.jbe.bean.auth.EmailLoginParam;
import com.r2224779752.jbe.bean.auth.EmailRegisterParam;
import com.r2224779752.jbe.bean.auth.LineLoginParam;
import com.r2224779752.jbe.bean.auth.SendEmailCodeResp;
import com.r2224779752.jbe.bean.auth.WeChatLoginParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit URL-encodes path values before putting them in the URL unless a parameter is marked
 * encoded, and none here are.
 */
public interface AuthApi {
    //user
    //email login
    @POST("Accounts/EmailLogin")
    Call<User> emailLogin(@Body EmailLoginParam param);
    //wechat login
    @POST("Accounts/WeChatLogin")
    Call<User> weChatLogin(@Body WeChatLoginParam param);
    //line login
    @POST("Accounts/line-login")
    Call<User> lineLogin(@Body LineLoginParam param);
    //email register
    @POST("Accounts/EmailRegister")
    Call<User> emailRegister(@Body EmailRegisterParam param);
    //send email verification code
    @GET("Accounts/SendEmialCode/{toEmailAddress}")
    Call<SendEmailCodeResp> sendEmailCode(@Path("toEmailAddress") String toEmailAddress);
    //check email verification code
    @GET("Accounts/CheckCode/{accountName}/{code}")
    Call<CheckCodeResp> checkCode(@Path("accountName") String accountName,
                                  @Path("code") String code);

    //send reset password email code
    @GET("Accounts/SendPassWordCode/{toEmailAddress}")
    Call<StatusOnlyResp> sendResetPasswordCode(@Path("toEmailAddress") String toEmailAddress);

    //check reset password email code
    @GET("Accounts/CheckPassWordCode/{accountName}/{code}")
    Call<StatusOnlyResp> checkPassWordCode(@Path("accountName") String accountName,
                                           @Path("code") String code);

    //Accounts/IsRegistered/
    @GET("Accounts/IsRegistered/{userName}")
    Call<StatusOnlyResp> checkEmailIsRegistered(@Path("userName") String userName);


    /**
     * Posts the download parameters as the body and returns the parsed AppDownloadResp.
     */
    @POST("Accounts/DownLoad")
    Call<AppDownloadResp> postAppDownload(@Body AppDownloadParam param);


}
