/*
 * Retrofit interface for the app's server: four form-encoded POSTs, each carrying the device's
 * android id, and each parsed into ApiResponse.
 */
package livechat.livevideo.diwalirandomvideocalllive.api;

import livechat.livevideo.diwalirandomvideocalllive.model.ApiResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Relative paths resolve against BASE_URL; for example, register goes to BASE_URL plus
     * "register".
     */
    @FormUrlEncoded
    @POST("register")
    Call<ApiResponse> register(@Field("android_id") String androidId, @Field("name") String name, @Field("gender") int gender);

    @FormUrlEncoded
    @POST("update_user")
    Call<ApiResponse> updateUser(@Field("android_id") String androidId, @Field("user_id") int userId, @Field("name") String name);

    /**
     * findUser and leaveQueue send nothing but the android id.
     */
    @FormUrlEncoded
    @POST("find_user")
    Call<ApiResponse> findUser(@Field("android_id") String androidId);

    @FormUrlEncoded
    @POST("leave_queue")
    Call<ApiResponse> leaveQueue(@Field("android_id") String androidId);
}
