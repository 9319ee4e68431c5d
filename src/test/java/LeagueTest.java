import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** J17: rankings, challenging a ranked player up to the match, a challenge received, its score posted. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LeagueTest
{
    static final String RAVI = "100001000000001", AMIT = "100001000000002";
    static GameDriver g;

    static String team(String fbName, String uid, String name, String tadka, int first)
    {
        StringBuilder s = new StringBuilder(fbName + "~" + uid + "~" + name + "~" + tadka + "~"
            + ((fbName.equals("null") ? name : fbName) + "XI").toUpperCase() + "~0~41~25000~");
        for (int k : new int[] {0, 1, 2, 3, 4, 7, 8, 9, 10, 11, 12, 5, 6, 13, 14})
        {
            s.append(first + k).append('~');
        }
        return StandIn.GAME + "updateUserData.jsp?str=" + s.toString().replace(" ", "%20");
    }

    @Test
    public void a_rankings() throws Exception
    {
        g = StandIn.start("League.jad");
        StandIn.signUpAndLogin(g, "ravi");
        StandIn.connectFacebook(g, "Ravi K");
        StandIn.get("http://www.portal.example/tdk/t6/api2/signup.jsp?un=amit");
        StandIn.get("http://games.studio.example/promo/getpromo/fbauth.php?id=999&name=Amit S");
        StandIn.get(team("Amit S", AMIT, "amit", "T_1002", 15));
        StandIn.get(team("Ravi K", RAVI, "ravi", "T_1001", 0));
        StandIn.get(StandIn.GAME + "fbchallengeLeague.jsp?gameid=1&id=999&fbuid=" + AMIT + "&cfbuid=" + RAVI
            + "&score=30&mode=1");
        g.press(GameDriver.SOFT_LEFT).waitScreen(4, 10);
        g.press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT);
        g.waitScreen(70, 10);
        StandIn.until("rankings", 10, () -> g.game.screen.rankingRows != null);
        assertArrayEquals(new String[] {"amit", AMIT, "Amit S", "T_1002", "0"}, g.game.screen.rankingRows[0]);
        assertEquals("own team from the server", 7, g.game.batNames[5][0]);
    }

    @Test
    public void b_challengeARankedPlayer() throws Exception
    {
        g.press(GameDriver.SOFT_LEFT).waitScreen(38, 2);
        assertEquals(AMIT, g.game.challengerId);
        g.press(GameDriver.SOFT_LEFT).waitScreen(8, 2).press(GameDriver.SOFT_LEFT).waitScreen(26, 2);
        g.press(GameDriver.FIRE).waitScreen(9, 10);
        assertEquals("the opponent's eleven", g.game.playerNames[15][1], g.game.altSlotNames[0][0]);
        g.press(GameDriver.FIRE).waitScreen(12, 2);
    }

    @Test
    public void c_challengeReceivedAndScorePosted() throws Exception
    {
        g.game.screen.changeScreen(3);
        g.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(48, 2);
        StandIn.until("challenges received", 10, () -> g.game.challengeRows != null);
        assertEquals("501", g.game.challengeRows[0][0]);
        g.game.screen.leftSoftKey = 0; // the list's painter (paintTable) sets no soft keys once the rows are in
        g.press(GameDriver.SOFT_LEFT).waitScreen(49, 2);
        assertEquals(31, g.game.bonusPoints);
        g.press(GameDriver.SOFT_LEFT).waitScreen(9, 10).press(GameDriver.FIRE).waitScreen(12, 2);
        // the match is not played here: its result, 35 runs, is set as the match leaves it
        g.game.ballsBowled = 35;
        g.game.screen.changeScreen(39);
        g.press(GameDriver.FIRE).waitScreen(40, 2).press(GameDriver.FIRE).waitScreen(42, 10);
        assertTrue(StandIn.get(StandIn.GAME + "fbchallengeLeague.jsp?gameid=1&id=999&fbuid=" + AMIT
            + "&type=rank&from=0&count=12").startsWith("1~ravi~" + RAVI + "~Ravi K~T_1001~10~"));
        g.press(GameDriver.FIRE).waitScreen(70, 2);
    }
}
