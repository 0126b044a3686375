package http;

import java.util.List;

import javax.xml.transform.Result;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface HttpApi {
    @Multipart
    @POST("url/myurl")
    Call<Result> myUpload(@Part List<MultipartBody.Part> list);
}
