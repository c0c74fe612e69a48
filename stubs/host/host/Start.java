// The host stand-in: runs the app under Robolectric as Android would, from the launcher LoginActivity through the
// splash into the activity that it starts, then hands AdManager the ad commands given on the command line, printing
// the app's log. It starts and stops the game server stand-in with AD_FLAG and MODULE_FLAG from the environment
// (1 where unset), unless GAME_SERVER=off; SPLASH_ID, where set, stands for Common.SPLASH_ID. Run it with ./start.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalnedex.AdManager;
import com.jalnedex.Common;
import com.jalnedex.LoginActivity;
import com.jalnedex.R;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        System.setProperty("start.commands", String.join(" ", args));
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static int flag(String name) {
        String value = System.getenv(name);
        return value == null ? 1 : Integer.parseInt(value);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Map<String, Runnable> commands = Map.of("banner", AdManager::showBannerStatic, "close", AdManager::closeBannerStatic,
                "insert", AdManager::showInsertStatic, "native", AdManager::showNativeStatic,
                "hall", AdManager::showNativeStaticHall, "video", AdManager::showVideoStatic);
        if (System.getenv("SPLASH_ID") != null) {
            Common.SPLASH_ID = System.getenv("SPLASH_ID");
        }
        HttpServer server = "off".equals(System.getenv("GAME_SERVER")) ? null
                : GameServer.start(Integer.getInteger("http.proxyPort"), flag("AD_FLAG"), flag("MODULE_FLAG"));
        try {
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            System.out.println("Screen: " + ((TextView) login.findViewById(R.id.text_desc)).getText());
            Intent next;
            while ((next = shadowOf(login).getNextStartedActivity()) == null) {
                Thread.sleep(1000);
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            }
            System.out.println("Opening " + next.getComponent().getClassName());
            ActivityController<? extends Activity> app = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            for (String command : System.getProperty("start.commands").split(" +")) {
                if (!command.isEmpty()) {
                    System.out.println("Command: " + command);
                    commands.getOrDefault(command, () -> System.out.println("no such command")).run();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            app.pause().stop().destroy();
        } finally {
            if (server != null) {
                server.stop(0);
            }
        }
    }
}
