package launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs the app from its launcher under Robolectric, as a user would, then the
 * steps given with -Dsteps (see README), printing the screen after each.
 * Run with: mvn -B -q -Plaunch test -Dsteps="click:ID;back;wait:500"
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void run() throws Exception {
        Host host = new Host(System.out)
                .prepare(Boolean.getBoolean("offline"), System.getProperty("songs"))
                .launch();
        host.run(System.getProperty("steps"));
        System.out.flush();
    }
}
