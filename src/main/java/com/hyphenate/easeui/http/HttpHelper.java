/*
 * Holds the API and web page base addresses, plus one static Retrofit client that Ini rebuilds and
 * Getretrofit returns.
 */
package com.hyphenate.easeui.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHelper {

        /**
         * Taken from the app.baseUrl system property when set, otherwise the default. Relative
         * endpoint paths resolve against it, so it needs a trailing slash.
         */
        public static  final String BASE_URL = System.getProperty("app.baseUrl", "https://app.example/");

        //h5路径
        public static  final String BASE_H5_URL = "https://app.example/apph5/";


        private static Retrofit retrofit;

        //初始化retrofit
        public static void  Ini(){

                // Each call replaces the previous client. Gson converts bodies, and the RxJava2
                // adapter lets methods return RxJava types as well as Call.
                retrofit = new Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
        }


        public static  Retrofit Getretrofit()
        {
                return retrofit;
        }


}
