import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** J3 and J9: the server's roster before Play, and the online team built and uploaded from "My team". */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TeamTest
{
    /**
     * Each test continues from the screen the previous one left.
     */
    static GameDriver g;

    @Test
    public void a_playLoadsTheRoster() throws Exception
    {
        g = StandIn.start("League.jad");
        StandIn.signUpAndLogin(g, "ravi");
        // The right soft key skips the Facebook sign-in, so the user is logged in but not linked.
        g.press(GameDriver.FIRE).waitScreen(29, 2).press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
        g.press(GameDriver.SOFT_LEFT).waitScreen(4, 10);
        assertEquals("1", g.game.screen.versionCode);
        assertEquals("R. Mehra", g.game.playerNames[0][1]);
        assertEquals(82, g.game.itemStats[0][1]);
        assertEquals(-1, g.game.itemStats[7][17]);
    }

    @Test
    public void b_buildAndUploadTheTeam() throws Exception
    {
        g.press(GameDriver.SOFT_RIGHT).waitScreen(3, 2).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT);
        g.waitScreen(8, 10);
        assertEquals("no team yet: an empty squad", 1000, g.game.userSquad[0][0]);
        g.press('0').waitScreen(19, 2);
        for (int slot = 0; slot < 15; slot++)
        {
            // Each slot takes the first player of its list. Fire twice opens his card (22), and
            // Fire again puts him in the slot and returns to the list (19).
            g.press(GameDriver.FIRE).press(GameDriver.FIRE).waitScreen(22, 2).press(GameDriver.FIRE).waitScreen(19, 2);
            g.press(GameDriver.DOWN);
        }
        g.press('#').waitScreen(25, 2).press(GameDriver.SOFT_LEFT).waitScreen(8, 2);
        g.press(GameDriver.SOFT_LEFT).waitScreen(31, 2).press(GameDriver.RIGHT).press(GameDriver.SOFT_LEFT);
        StandIn.until("saved team", 10, () -> g.game.drawn);
        // The -1 limit keeps trailing empty fields, so indexes stay fixed. Fields 8 to 22 hold the
        // 15 squad ids in slot order.
        String[] team = g.game.screen.profileData.split("~", -1);
        assertEquals("ravi", team[2]);
        assertEquals("T_1001", team[3]);
        assertEquals("1", team[5]);
        for (int slot = 0; slot < 15; slot++)
        {
            assertEquals(g.game.userSquad[slot][0], Integer.parseInt(team[8 + slot]));
        }
        assertEquals("1", StandIn.get(StandIn.GAME + "checkMyTeam.jsp?tadkauid=T_1001&fbUID=null"));
        g.press(GameDriver.SOFT_LEFT).waitScreen(3, 2);
    }

    @Test
    public void c_myTeamComesBack() throws Exception
    {
        // With the cached profile and squad cleared, the squad can only come back from the
        // server's reply.
        g.game.screen.profileData = null;
        g.game.clearSquad();
        g.press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(8, 10);
        String[] team = g.game.screen.profileData.split("~", -1);
        assertEquals(Integer.parseInt(team[8]), g.game.userSquad[0][0]);
        assertEquals(g.game.playerNames[Integer.parseInt(team[8])][1], g.game.slotNames[0][0]);
    }
}
