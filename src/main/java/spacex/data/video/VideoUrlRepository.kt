/*
 * Resolves a YouTube video id to a playable stream Uri. getVideoUrl returns a LiveData at once and
 * then fetches the video page in a coroutine on the main dispatcher. parseStreamUrl cuts the
 * embedded ytInitialPlayerResponse JSON out of the page and returns its HLS manifest URL if there
 * is one; otherwise pickStreamUrl chooses among the listed formats by itag. The Retrofit instance
 * lives in RetrofitHolder and is built only on the first call, and every launch shares this
 * class's single Job.
 */
package spacex.data.video

import android.net.Uri
import android.util.Log
import android.util.SparseArray
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.RetrofitHolder
import app.api.YoutubeService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

class VideoUrlRepository : VideoRepository, CoroutineScope {

  /**
   * The LiveData gets a value only after a 200 response with a body is parsed. An empty Uri means
   * no stream was found, while a non-200 response or a thrown exception leaves the LiveData
   * without a value.
   */
  override fun getVideoUrl(videoId: String): LiveData<Uri> {
    val liveData = MutableLiveData<Uri>()
    val gson: Gson = GsonBuilder()
      .setLenient()
      .create()
    val interceptor = HttpLoggingInterceptor()
    interceptor.level = HttpLoggingInterceptor.Level.BODY
    val client = OkHttpClient.Builder()
      .connectTimeout(100, TimeUnit.SECONDS)
      .readTimeout(100, TimeUnit.SECONDS)
      .addInterceptor(interceptor)
      .build()
    // Only the first call builds the shared Retrofit with this client and lenient Gson; later
    // calls reuse that instance as it is.
    if (RetrofitHolder.retrofit == null) {
      // The scalars converter is registered before Gson, so a String response body arrives as raw
      // page text rather than being parsed as JSON.
      RetrofitHolder.retrofit = Retrofit.Builder()
        .baseUrl("https://www.youtube.com/")
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build()
    }
    val service = RetrofitHolder.retrofit!!
        .create(
            YoutubeService::class.java
          )
    launch(Dispatchers.Main) {
      try {
        with(
            service.getVideoInfo(
                videoId
              )
        ) {
          val page = body()
          if (code() == 200 && page != null) {
            liveData.setValue(
                parseStreamUrl(
                    this@VideoUrlRepository, page
                  )
              )
          } else {
            Log.w(
                "YoutubeVideoInfoImpl", "Response code:${code()}" +
                    "message: ${message()}"
              )
          }
        }
      } catch (exception: Exception) {
        Log.e(
            "YoutubeVideoInfoImpl", "Get video url:${exception.localizedMessage}"
          )
      }
    }
    return liveData
  }

  companion object {

    private fun parseStreamUrl(
      repository: VideoUrlRepository,
      videoInfo: String
    ): Uri {
      val formatsValue = HashMap<String, String>()
      val ytInitialPlayerResponse = "ytInitialPlayerResponse"
      // This takes the text after "ytInitialPlayerResponse = " up to the next ";</script>". The
      // name has 23 characters and " = " has 3, so the start is the match index plus 26. A page
      // without it gives an empty config.
      var playerConfig = if (!videoInfo.contains("$ytInitialPlayerResponse = ")) "" else videoInfo.substring(
          (videoInfo.indexOf(
              "$ytInitialPlayerResponse = "
            ) +
              (ytInitialPlayerResponse.length + " = ".length)),
          videoInfo.indexOf(
              ";</script>", videoInfo.indexOf(
                  ytInitialPlayerResponse
                )
            )
        )
      if (!playerConfig.isEmpty()) {
        // A malformed config makes Gson throw here, and the NullPointerException catch below does
        // not handle it. The exception reaches the catch in getVideoInfo, and the LiveData stays
        // without a value.
        val jsonObject: JsonObject = Gson()
            .fromJson(
                playerConfig,
                JsonObject::class.java
              )
        // The variable is reused as the log text, which is logged only when the lookup below
        // throws.
        playerConfig = "Failed to parse Youtube data"
        try {
          val streamingData = "streamingData"
          // An hlsManifestUrl in streamingData wins over every individual format. If streamingData
          // itself is absent, this call throws NullPointerException.
          if (jsonObject.getAsJsonObject(
                  streamingData
                )
                  .get(
                      "hlsManifestUrl"
                    ) !=
              null
          ) {
            return Uri.parse(
                jsonObject.getAsJsonObject(
                    streamingData
                  )
                    .get(
                        "hlsManifestUrl"
                      ).asString
              )
          } else {
            // A format without mimeType or itag throws NullPointerException inside
            // pickStreamUrl, and the catch below handles it; one without url is skipped.
            return repository.pickStreamUrl(
                jsonObject
              )
          }
        } catch (e: NullPointerException) {
          // missing streaming data: log the failure below and return an empty Uri
        }
      } else {
        // When the page has no player response, this status line is logged and an empty Uri is
        // returned.
        playerConfig =
          "Status: ${formatsValue["status"]}" +
              " Reason: ${formatsValue["reason"]}" +
              " Error code: ${formatsValue["errorcode"]}"
      }
      Log.e(
          "YoutubeVideoInfoImpl", playerConfig
        )
      return Uri.parse("")
    }
  }

  /**
   * Merges formats and then adaptiveFormats into one list, and maps each usable format's itag to
   * its url. Adaptive entries are added later, so they overwrite a format entry with the same
   * itag.
   */
  fun pickStreamUrl(jsonObject: JsonObject): Uri {
    val listFormats = ArrayList<JsonElement>()
    jsonObject.getAsJsonObject(
            "streamingData"
          )
            ?.get(
                "formats"
              )?.let {
          (it as JsonArray?)
              ?.let {
              listFormats.addAll(
                  it
                )
            }
        }
    jsonObject.getAsJsonObject(
            "streamingData"
          )
            ?.get(
                "adaptiveFormats"
              )?.let {
          (it as JsonArray?)
              ?.let {
              listFormats.addAll(
                  it
                )
            }
        }
    // SparseArray keeps its keys sorted in ascending order, which is why valueAt(0) below is the
    // lowest itag.
    val qualityMap = SparseArray<String>()
    for (format in listFormats) {
      // Gson reads JSON numbers into a raw HashMap as Double, which is why itag is cast to Double
      // before toInt.
      val map = Gson()
          .fromJson(
              format.toString(),
              HashMap::class.java
            ) as HashMap<String, Any>
      val mimeType = "mimeType"
      val mimeTypeSeparator = ";"
      val mimeTypeParts = map[mimeType]!!.toString()
          .split(
              mimeTypeSeparator.toRegex()
            )
          .toTypedArray()
      // Only the text before the first semicolon is checked, so "video/mp4; codecs=..." gives
      // "video/mp4". A format is kept only if it has a url and MimeTypeMap knows that type.
      val mime = mimeTypeParts[0]
      val streamUri = map["url"]?.toString()
      if (streamUri != null && MimeTypeMap.getSingleton()
              .hasMimeType(
                  mime
                )
      ) {
        qualityMap.put(
            (map["itag"] as Double?)!!.toInt(),
            streamUri
          )
      }
    }
    // preferred itags in order; otherwise the stream with the lowest itag, or an empty Uri if none
    return listOf(
        36, 18, 22, 37, 242, 278, 248, 140, 160, 136
      )
        .find {
          // find returns the first itag in list order that has a stream. For example, with itags
          // 22 and 18 present, 18 is chosen because it comes earlier in the list.
          qualityMap.get(
              it, null
            ) != null
        }
        ?.let {
          Uri.parse(
              qualityMap[it]!!
            )
        }
      ?: Uri.parse(
          if (qualityMap.size() == 0) "" else qualityMap.valueAt(
              0
            )
        )
  }

  /**
   * The launch in getVideoInfo runs in this context: the main dispatcher plus one Job shared by
   * all calls on this repository.
   */
  private val scope = CoroutineScope(
      Job() + Dispatchers.Main
    )
  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext
}
