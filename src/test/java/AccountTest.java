/*
 * Drives the running game through its account flows by key presses and calls to the test server.
 * The tests share one GameDriver in the static field g, and NAME_ASCENDING order makes each test
 * start on the screen the previous one left. Test a starts the game and signs up, and every later
 * test builds on that account. Server state also carries over between tests, such as the Facebook
 * account b links, which d then finds taken. The helpers shows, resetToSignUp and signInForLeague
 * either compare rendered pixels or replay a fixed key path.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** J2 and J16: sign-up, a taken name, login with what the entry shows, Facebook connect and logout, and an unreachable server (League.jad). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest
{
    /**
     * Only a_signUpThenLogin assigns this, so any later test run on its own finds it null.
     */
    static GameDriver g;

    @Test
    public void a_signUpThenLogin() throws Exception
    {
        g = StandIn.start("League.jad");
        StandIn.signUpAndLogin(g, "anna");
        assertEquals("every letter typed", "anna", g.game.screen.playerName);
        // Only the generated password's length is checked here; test c reads the value back and
        // types it to log in.
        assertEquals(6, g.game.screen.accountPassword.length());
        // The second account, signed up in d, is expected as T_1002 in the linkUser requests.
        assertEquals("T_1001", g.game.screen.tadkaId);
    }

    @Test
    public void b_facebookConnect() throws Exception
    {
        StandIn.connectFacebook(g, "Ravi K");
        assertTrue(g.game.fbLinked);
        assertEquals("100001000000001", g.game.facebookUid);
        assertEquals("Ravi K", g.game.facebookName);
        // Reports achievement 3 to the server for the Facebook id just linked; the key path then
        // opens screen 59, where achievements[3][1] must read 1.
        StandIn.get(StandIn.GAME + "crossPlatform.jsp?fbuid=" + g.game.facebookUid + "&type=43&achievementId=3~");
        g.press(GameDriver.UP).press(GameDriver.UP).press(GameDriver.UP).press(GameDriver.SOFT_LEFT).waitScreen(59, 10);
        assertEquals("achievement 452 unlocked on the server", 1, g.game.achievements[3][1]);
        g.press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
    }

    /** Whether row y of the name entry (cells 11 px apart from x) shows text then dashes: alike cells for alike characters; the cursor's cell blinks. */
    static boolean shows(Image entry, int x, int y, String text)
    {
        // Pads the text with dashes to the entry's eight cells, so "ab" becomes "ab------".
        String row = (text + "--------").substring(0, 8);
        for (int i = 0; i < 8; i++)
        {
            // Compares every pair of cells: two cells must have equal pixels exactly when their
            // characters are equal, so a letter and a dash, or two different letters, must differ.
            for (int j = i + 1; j < 8; j++)
            {
                boolean alike = java.util.Arrays.equals(GameDriver.pixels(entry, x + 11 * i, y, 9, 14), GameDriver.pixels(entry, x + 11 * j, y, 9, 14));
                // The cell at text.length() holds the blinking cursor and is left out of every
                // pair. For "anna" that is cell 4; for "" it is cell 0, so only the seven dashes
                // are compared.
                if (i != text.length() && j != text.length() && alike != (row.charAt(i) == row.charAt(j)))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /** Options, Reset profile: the login menu (45), its sign-up row chosen. */
    static void resetToSignUp() throws Exception
    {
        // Presses UP until row 5 is selected, at most six times, so the path works from any of the
        // rows below it.
        for (int i = 0; i < 6 && g.game.screen.selectedRow != 5; i++)
        {
            g.press(GameDriver.UP);
        }
        // Passes screens 60 and 80 to reach the login menu 45, where DOWN moves the selection from
        // Login to sign-up before 46 opens.
        g.press(GameDriver.SOFT_LEFT).waitScreen(60, 2).press(GameDriver.DOWN).press(GameDriver.DOWN);
        g.press(GameDriver.SOFT_LEFT).waitScreen(80, 2).press(GameDriver.SOFT_LEFT).waitScreen(45, 2);
        g.press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(46, 2);
    }

    @Test
    public void c_takenNameAndTypedLogin() throws Exception
    {
        // Read before the reset so the first account's password can be typed at the login below.
        String password = g.game.screen.accountPassword;
        resetToSignUp();
        StandIn.type("annx");
        // Typing "annx" and erasing once must leave "anna", which shows that BackSpace removes
        // only the last letter.
        g.press(-8); // BackSpace, as MicroEmulator gives it
        StandIn.type("a");
        assertTrue("sign-up shows the name", shows(g.render(), 107, 72, "anna"));
        g.press(GameDriver.SOFT_LEFT);
        // The name belongs to the account from test a, so the sign-up must end in the state the
        // wait calls a taken name.
        StandIn.until("taken name", 10, () -> g.game.loginState == 8);
        g.press(GameDriver.SOFT_RIGHT);
        StandIn.until("menu", 2, () -> g.game.loginState == 0);
        g.press(GameDriver.SOFT_LEFT).waitScreen(46, 2);
        StandIn.type("anna");
        Image entry = g.render();
        // The password row sits at y 142; with nothing typed its cursor is in cell 0.
        assertTrue("name typed, password box empty", shows(entry, 107, 72, "anna") && shows(entry, 108, 142, ""));
        // The pixel at (150, 64) is green only while the focus frame surrounds the name field;
        // after DOWN, the frame's pixel is checked at (150, 130).
        assertEquals("frame on the name", 0xff00ff00, GameDriver.pixels(entry, 150, 64, 1, 1)[0]);
        g.press(GameDriver.DOWN);
        StandIn.type(password);
        entry = g.render();
        assertTrue("name plain, password masked", shows(entry, 107, 72, "anna") && shows(entry, 108, 142, "******"));
        assertEquals("frame on the password", 0xff00ff00, GameDriver.pixels(entry, 150, 130, 1, 1)[0]);
        g.press(GameDriver.SOFT_LEFT);
        StandIn.until("login", 10, () -> g.game.loginState == 2);
    }

    /** The league's Facebook sign-in (28), resumed from the browser signed in as fbName. */
    static void signInForLeague(String fbName) throws Exception
    {
        // The Facebook sign-in goes through the phone's browser. The test fetches the auth page
        // itself with the player id and a name, then posts event 2 so the game resumes as if back
        // from the browser.
        g.press(GameDriver.SOFT_LEFT).waitScreen(4, 10).press(GameDriver.DOWN);
        g.press(GameDriver.SOFT_LEFT).waitScreen(28, 2).press(GameDriver.SOFT_LEFT);
        StandIn.get("http://games.studio.example/promo/getpromo/fbauth.php?id=" + g.game.playerId + "&gameid=1&name=" + fbName);
        g.game.postEvent(2);
    }

    /** J16: a Facebook account that another player linked is refused; 54 logs out (Back here only), then the user signs in again. */
    @Test
    public void d_facebookLinkedToAnother() throws Exception
    {
        // Leaves the signed-in menu 29 for screen 3, the start point that resetToSignUp's key path
        // expects.
        g.press(GameDriver.FIRE).waitScreen(29, 2).press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
        resetToSignUp();
        StandIn.type("bela");
        g.press(GameDriver.SOFT_LEFT);
        // State 7 follows a successful sign-up; the LSK then logs in with the new account.
        StandIn.until("sign-up", 10, () -> g.game.loginState == 7);
        g.press(GameDriver.SOFT_LEFT);
        StandIn.until("login", 10, () -> g.game.loginState == 2);
        g.press(GameDriver.FIRE).waitScreen(29, 2).press(GameDriver.SOFT_LEFT);
        // Uses the Facebook name that test b linked to the first account, so the link is refused
        // and the game shows the network error.
        StandIn.get("http://games.studio.example/promo/getpromo/fbauth.php?id=" + g.game.playerId + "&gameid=1&name=Ravi K");
        g.game.postEvent(2);
        StandIn.until("the link refused", 10, () -> g.game.drawn);
        assertTrue(String.join(" ", g.shown()).contains("Network error."));
        g.press(GameDriver.SOFT_LEFT).waitScreen(54, 2).press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
        assertFalse(g.game.fbLinked);

        signInForLeague("Ravi K");
        StandIn.until("the link refused again", 10, () -> g.game.drawn);
        g.press(GameDriver.SOFT_LEFT).waitScreen(54, 2).press(GameDriver.SOFT_LEFT);
        // The logout page is fetched from the test server in place of the browser visit. The game
        // must then send linkUser with an empty fbuid for the second account.
        StandIn.get("http://www.publisher.example/fb/cricket_j2me/logout.jsp?gameid=1&id=" + g.game.playerId);
        g.game.postEvent(2);
        StandIn.until("unlinked", 10, () -> g.game.drawn);
        // received counts matching requests, so exactly one unlink must have been sent.
        assertEquals(1, StandIn.received("linkUser.jsp?tadkauid=T_1002&fbuid=&id=" + g.game.playerId));
        g.press(GameDriver.SOFT_LEFT).waitScreen(3, 2);

        // With a Facebook name that no account holds, the link succeeds and the league screen 4
        // opens.
        signInForLeague("Bela F");
        g.waitScreen(4, 10);
        assertTrue(g.game.fbLinked);
        assertEquals(1, StandIn.received("linkUser.jsp?tadkauid=T_1002&fbuid=" + g.game.facebookUid + "&id=" + g.game.playerId));
        g.press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
    }

    @Test
    public void e_unreachableServer() throws Exception
    {
        resetToSignUp();
        // Stops the test server process and waits for it to exit, so the sign-up request has
        // nothing to reach.
        StandIn.server.destroy();
        StandIn.server.waitFor();
        StandIn.type("amit");
        g.press(GameDriver.SOFT_LEFT);
        // State 9 is the error dialog; FIRE dismisses it and returns the login state to 0.
        StandIn.until("error dialog", 10, () -> g.game.loginState == 9);
        g.press(GameDriver.FIRE);
        assertEquals(0, g.game.loginState);
    }
}
