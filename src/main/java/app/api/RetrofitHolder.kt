package app.api

import retrofit2.Retrofit

/**
 * The Retrofit instance shared by the repositories, built on first use.
 */
object RetrofitHolder {
  var retrofit: Retrofit? = null
}
