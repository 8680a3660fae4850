/*
 * Tests VideoUrlRepository.getVideoUrl against a MockWebServer that replays queued watch pages.
 * Each test queues one response, asks for video "abc", waits for the LiveData, and checks the link
 * it chose. An HLS manifest wins over the formats, itag 18 is preferred across both format lists,
 * and a format without url is skipped. A page without streaming data gives Uri.EMPTY, and an HTTP
 * error gives no value but a log line.
 */
package spacex.data.video;

import static fendanex.github.io.spacexboard.WatchPages.idleUntil;
import static fendanex.github.io.spacexboard.WatchPages.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import fendanex.github.io.spacexboard.WatchPages;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

@RunWith(RobolectricTestRunner.class)
public class VideoUrlRepositoryTest {
	private MockWebServer server;

	@Before
	public void start() throws Exception {
		server = new WatchPages().server;
		// Replaces the server's dispatcher, so each request gets the next enqueued response in
		// order.
		server.setDispatcher(new QueueDispatcher());
	}

	@After
	public void stop() throws Exception {
		server.shutdown();
	}

	/**
	 * Queues the page, asks for video abc and waits for a value, then checks that the one request
	 * went to /watch?v=abc. Uri.EMPTY counts as a value, so empty results also end the wait.
	 */
	private Uri resolve(MockResponse watchPage) throws Exception {
		server.enqueue(watchPage);
		LiveData<Uri> link = new VideoUrlRepository().getVideoUrl("abc");
		idleUntil(() -> link.getValue() != null);
		assertEquals("/watch?v=abc", server.takeRequest().getPath());
		return link.getValue();
	}

	/**
	 * Builds one format object. For example, format(18, "u") gives
	 * {"itag":18,"url":"u","mimeType":"video/mp4; codecs=\"avc1\""}, with the quotes inside
	 * mimeType escaped for JSON.
	 */
	private static String format(int itag, String url) {
		return "{\"itag\":" + itag + ",\"url\":\"" + url + "\",\"mimeType\":\"video/mp4; codecs=\\\"avc1\\\"\"}";
	}

	@Test
	public void theHlsManifestComesFirst() throws Exception {
		// A format is present as well, yet the manifest URL wins.
		Uri uri = resolve(new MockResponse().setBody(page("{\"streamingData\":{\"hlsManifestUrl\":\"https://cdn.test/live.m3u8\","
			+ "\"formats\":[" + format(18, "https://cdn.test/18.mp4") + "]}}")));
		assertEquals("https://cdn.test/live.m3u8", uri.toString());
	}

	@Test
	public void otherwiseThePreferredItagAmongAllFormats() throws Exception {
		// Itag 18 wins even though it comes last, in adaptiveFormats after 22 and 137. So both
		// lists are searched, and list order does not decide.
		Uri uri = resolve(new MockResponse().setBody(page("{\"streamingData\":{\"formats\":["
			+ format(22, "https://cdn.test/22.mp4") + "],\"adaptiveFormats\":[" + format(137, "https://cdn.test/137.mp4") + ","
			+ format(18, "https://cdn.test/18.mp4") + "]}}")));
		assertEquals("https://cdn.test/18.mp4", uri.toString());
	}

	@Test
	public void aFormatWithoutUrlIsPassedOver() throws Exception {
		// The first entry has itag 18 but no url, so it is skipped and 22 is used.
		Uri uri = resolve(new MockResponse().setBody(page("{\"streamingData\":{\"formats\":[{\"itag\":18,\"mimeType\":\"video/mp4\"},"
			+ format(22, "https://cdn.test/22.mp4") + "]}}")));
		assertEquals("https://cdn.test/22.mp4", uri.toString());
	}

	@Test
	public void aPageWithoutStreamingDataGivesAnEmptyLink() throws Exception {
		assertEquals(Uri.EMPTY, resolve(new MockResponse().setBody(page("{\"playabilityStatus\":{}}"))));
		// A page with no embedded JSON at all also gives Uri.EMPTY.
		assertEquals(Uri.EMPTY, resolve(new MockResponse().setBody("<html><body>Video unavailable</body></html>")));
	}

	@Test
	public void aFailedRequestGivesNoLink() throws Exception {
		server.enqueue(new MockResponse().setResponseCode(404).setBody("gone"));
		LiveData<Uri> link = new VideoUrlRepository().getVideoUrl("abc");
		// A failure leaves the LiveData without a value, so the wait is on the log tag instead.
		idleUntil(() -> !ShadowLog.getLogsForTag("YoutubeVideoInfoImpl").isEmpty());
		// MockWebServer gives a 404 the reason phrase "Client Error"; note there is no space
		// before "message".
		assertEquals("Response code:404message: Client Error", ShadowLog.getLogsForTag("YoutubeVideoInfoImpl").get(0).msg);
		assertNull(link.getValue());
	}
}
