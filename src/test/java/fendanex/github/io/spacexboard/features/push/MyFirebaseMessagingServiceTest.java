/*
 * Creates the messaging service under Robolectric, calls onNewToken directly and checks that the
 * last entry logged under the service's tag carries the token.
 */
package fendanex.github.io.spacexboard.features.push;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
	@Test
	public void logsANewToken() {
		Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyFirebaseMessagingService");
		// Only the last entry is read, so earlier lines under the same tag do not matter; if
		// nothing was logged, the read fails with an index error.
		assertEquals("Firebase token: token-1", logs.get(logs.size() - 1).msg);
	}
}
