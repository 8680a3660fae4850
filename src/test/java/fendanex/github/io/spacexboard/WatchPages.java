package fendanex.github.io.spacexboard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.api.RetrofitHolder;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * A local server answering watch pages, set as the app's Retrofit base before anything asks for a
 * stream. Each page names an HLS manifest among the app's assets, which the players fail to find
 * without touching the network.
 */
public final class WatchPages {
	public final MockWebServer server = new MockWebServer();

	public WatchPages() throws Exception {
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				String id = request.getRequestUrl().queryParameter("v");
				if (id == null) {
					return new MockResponse().setResponseCode(404);
				}
				if (id.equals("missing")) {
					return new MockResponse().setBody(page("{}"));
				}
				return new MockResponse().setBody(page("{\"streamingData\":{\"hlsManifestUrl\":\"" + hls(id) + "\"}}"));
			}
		});
		server.start();
		RetrofitHolder.INSTANCE.setRetrofit(new Retrofit.Builder().baseUrl(server.url("/"))
			.addConverterFactory(ScalarsConverterFactory.create()).build());
	}

	public static String hls(String id) {
		return "asset:///live/" + id + ".m3u8";
	}

	public static String page(String playerResponse) {
		return "<html><script>var ytInitialPlayerResponse = " + playerResponse + ";</script></html>";
	}

	/** Runs the main looper until the condition holds, for at most five seconds. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
