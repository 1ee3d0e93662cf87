/*
 * Builds one Retrofit ApiService on first use and keeps it for the rest of the process. It points
 * at Constants.API_BASE_URL, and Gson turns JSON answers into the declared types. Callbacks of
 * enqueued calls are posted to the main looper's Handler, so callers may update views from them.
 */
package quanenia.dubaisportsapp.webservice;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import quanenia.dubaisportsapp.data.Settings;
import quanenia.dubaisportsapp.global.Constants;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's Retrofit calls. Callbacks arrive on the main thread, as on a device.
 */
public class RestClient {

    private static ApiService apiService;

    /**
     * Synchronized so that two first callers cannot build two services. The base address is fixed
     * when Constants loads, because BASE_URL is a static final read from the system property, so
     * the property must be set before that.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            apiService = new Retrofit.Builder()
                    .baseUrl(Constants.API_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Each callback waits in the main looper's queue until that looper
                            // runs, which is why the tests idle the main looper before they look
                            // for answers.
                            mainHandler.post(command);
                        }
                    })
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    public interface ApiService {

        /**
         * Paths are relative to the base address, which Retrofit requires to end with a slash, as
         * the default does; the answer is parsed into Settings.
         */
        @GET("plus/settings")
        Call<Settings> getSettings(@Query("key") String key, @Query("user_id") String userId);

        /** user_id and channel_id go Base64-encoded; session_id names this viewer's session. */
        @FormUrlEncoded
        @POST("nand/updateOnline")
        Call<Object> UpdateOnline(@Field("key") String key, @Field("user_id") String userIdBase64,
                                  @Field("platform") String platform, @Field("video_id") String videoId,
                                  @Field("channel_id") String channelIdBase64, @Field("session_id") String sessionId,
                                  @Field("country") String country, @Field("type") String type);

        /** position is in seconds; a signed-in viewer is named by viewer_id, else the device by device_id. */
        @FormUrlEncoded
        @POST("nand/setResumePosition")
        Call<Object> setResumePosition(@Field("key") String key, @Field("user_id") String userId,
                                       @Field("video_id") String videoId, @Field("viewer_id") String viewerId,
                                       @Field("device_id") String deviceId, @Field("position") String position);
    }
}
