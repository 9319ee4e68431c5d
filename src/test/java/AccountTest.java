import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** J2 and J16: sign-up, a taken name, login, Facebook connect, and an unreachable server (League.jad). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest
{
    static GameDriver g;

    @Test
    public void a_signUpThenLogin() throws Exception
    {
        g = StandIn.start("League.jad");
        StandIn.signUpAndLogin(g, "ravi");
        assertEquals("ravi", g.game.screen.playerName);
        assertEquals(6, g.game.screen.secondaryName.length());
        assertEquals("T_1001", g.game.screen.tadkaId);
    }

    @Test
    public void b_facebookConnect() throws Exception
    {
        StandIn.connectFacebook(g, "Ravi K");
        assertTrue(g.game.fbLinked);
        assertEquals("100001000000001", g.game.facebookUid);
        assertEquals("Ravi K", g.game.dataText);
        StandIn.get(StandIn.GAME + "crossPlatform.jsp?fbuid=" + g.game.facebookUid + "&type=43&achievementId=3~");
        g.press(GameDriver.UP).press(GameDriver.UP).press(GameDriver.UP).press(GameDriver.SOFT_LEFT).waitScreen(59, 10);
        assertEquals("achievement 452 unlocked on the server", 1, g.game.achievements[3][1]);
        g.press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
    }

    @Test
    public void c_takenNameAndTypedLogin() throws Exception
    {
        g.game.screen.changeScreen(45);
        g.press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(46, 2);
        StandIn.type("ravi");
        g.press(GameDriver.SOFT_LEFT);
        StandIn.until("taken name", 10, () -> g.game.loginState == 8);
        g.press(GameDriver.SOFT_RIGHT);
        StandIn.until("menu", 2, () -> g.game.loginState == 0);
        String password = g.game.screen.secondaryName;
        g.press(GameDriver.SOFT_LEFT).waitScreen(46, 2);
        StandIn.type("ravi");
        g.press(GameDriver.DOWN);
        StandIn.type(password);
        g.press(GameDriver.SOFT_LEFT);
        StandIn.until("login", 10, () -> g.game.loginState == 2);
    }

    @Test
    public void d_unreachableServer() throws Exception
    {
        g.game.screen.changeScreen(45);
        g.press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(46, 2);
        StandIn.server.destroy();
        StandIn.server.waitFor();
        StandIn.type("amit");
        g.press(GameDriver.SOFT_LEFT);
        StandIn.until("error dialog", 10, () -> g.game.loginState == 9);
        g.press(GameDriver.FIRE);
        assertEquals(0, g.game.loginState);
    }
}
