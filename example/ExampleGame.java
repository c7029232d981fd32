/*
 * Plays a game session under Robolectric against PortalStandIn: a bare Activity hosts Unlock
 * through create, resume, init and an enter-game report. It then waits for the portal to log
 * requests, prints them and reports quit.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belvilio.UnlockApplication;
import com.belvilio.sdk.Unlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalStandIn;

/**
 * The start: a plain Activity plays the game, under Robolectric as the Android host, against the
 * portal stand-in. Run with: mvn -B -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	@Test
	public void play() throws Exception {
		System.out.println("portal stand-in at " + PortalStandIn.start());
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// Set before init below, which reads it to choose the API host.
		UnlockApplication.isTestUrl = true;

		Unlock unlock = new Unlock();
		unlock.onCreate(game, null);
		unlock.onResume(game);
		unlock.init(game, false);
		unlock.reportEnterGame(game, "u1001", "Example Game", "s1", "Server 1", "r42", "Ann", "7");

		// Polls up to 500 times, about 10 ms apart, for three requests. Idling the main looper
		// runs the results that worker threads post to it.
		for (int i = 0; i < 500 && PortalStandIn.received().size() < 3; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		System.out.println("the portal stand-in received:");
		for (PortalStandIn.Received r : PortalStandIn.received()) {
			System.out.println("  " + r);
		}
		unlock.reportQuitRole(game, "u1001", "Example Game", "s1", "Server 1", "r42", "Ann", "7");
	}
}
