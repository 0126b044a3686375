/*
 * Retrofit service with one multipart POST. Each list element becomes a body part, and the reply
 * stays an unparsed ResponseBody.
 */
package http;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface HttpApi {
    @Multipart
    @POST("url/myurl")
    Call<ResponseBody> myUpload(@Part List<MultipartBody.Part> list);
}
