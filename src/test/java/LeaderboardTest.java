/*
 * Seeds a profile challenge and a league challenge with its answer between two users, then opens
 * the leaderboard from the online options. It checks the first tab's rows with the player's own
 * row, and the second tab's rows after DOWN.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** J21: the two-tab leaderboard (request 31) from the options of the online menus (Online.jad). */
public class LeaderboardTest
{
    @Test
    public void twoTabs() throws Exception
    {
        GameDriver g = StandIn.start("Online.jad");
        // fb registers a profile by id and name, and league posts to the league; the type=24 post
        // with userxp=50 gives AMIT the 50 shown on the first tab.
        String fb = "http://games.studio.example/promo/getpromo/fbauth.php?id=", league = StandIn.GAME + "fbchallengeLeague.jsp?gameid=1&";
        StandIn.get(fb + "999&name=Amit S");
        StandIn.get(fb + "998&name=Bela");
        String id = StandIn.get(StandIn.GAME + "crossPlatform.jsp?fbuid=100001000000001&type=6");
        StandIn.get(StandIn.GAME + "crossPlatform.jsp?fbuid=100001000000001&matchId=" + id
            + "&target=30&oppId=100001000000002&userxp=50&type=24");
        for (String name : new String[] {"amit", "bela"})
        {
            StandIn.get("http://www.portal.example/tdk/t6/api2/signup.jsp?un=" + name);
            StandIn.get(LeagueTest.team("null", "null", name, name.equals("amit") ? "T_1001" : "T_1002", 0));
        }
        // One league challenge of 30 runs and its answer of 40, which rank the two users on the
        // second tab.
        StandIn.get(league + "id=999&fbuid=T_1001&cfbuid=T_1002&score=30&mode=1");
        StandIn.get(league + "id=998&fbuid=T_1002&cfbuid=T_1001&cid=501&cscore=40");
        // From screen 1, SOFT_RIGHT and FIRE reach screen 3; UP and SOFT_LEFT then open the
        // options, screen 60.
        g.waitScreen(1, 20).press(GameDriver.SOFT_RIGHT).waitScreen(2, 2).press(GameDriver.FIRE).waitScreen(3, 2);
        g.press(GameDriver.UP).press(GameDriver.SOFT_LEFT).waitScreen(60, 2);
        assertTrue("the online options' fourth row", g.shown().contains("Leaderboard"));
        g.press(GameDriver.UP).press(GameDriver.SOFT_LEFT).waitScreen(67, 10);
        // rank, name and score of each row, then the player's own row (not on Facebook)
        List<String> shown = g.shown();
        // After the two ranked rows, the own row shows "-" for rank and name and a score of 0.
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, Arrays.asList("1", "Amit S", "50", "2", "Bela", "0", "-", "-", "0")) >= 0);
        shown = g.press(GameDriver.DOWN).shown();
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, Arrays.asList("1", "bela", "10", "2", "amit", "0", "-")) >= 0);
        g.press(GameDriver.SOFT_RIGHT).waitScreen(60, 2);
    }
}
