package app.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface YoutubeService {
  /**
   * The watch page of the video, as text.
   */
  @GET("watch")
  suspend fun getVideoInfo(@Query("v") videoId: String): Response<String>
}
