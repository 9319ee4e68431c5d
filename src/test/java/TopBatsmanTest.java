import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** J18: the Top-Batsman leaderboard from the options, and a quick match's score sent to it (TopBatsman.jad). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TopBatsmanTest
{
    static GameDriver g;

    @Test
    public void a_leaderboardFromOptions() throws Exception
    {
        g = StandIn.start("TopBatsman.jad");
        StandIn.signUpAndLogin(g, "ravi");
        StandIn.get(StandIn.GAME + "topBatsman.jsp?id=999&name=amit&country=1&score=50&type=submit");
        g.press(GameDriver.FIRE).waitScreen(3, 2).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(60, 2);
        g.press(GameDriver.UP).press(GameDriver.SOFT_LEFT).waitScreen(86, 10);
        assertEquals(1, g.game.recordRank);
        assertArrayEquals(new String[] {"1", "amit", "1", "50"}, g.game.records[0]);
        assertEquals("not ranked yet", "0", g.game.records[1][0]);
        g.game.screen.changeScreen(3); // the board leads on only to the match's board 79
    }

    @Test
    public void b_quickMatchScoreSent() throws Exception
    {
        g.press(GameDriver.SOFT_LEFT).waitScreen(4, 2).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(5, 2);
        g.press(GameDriver.SOFT_LEFT).waitScreen(26, 2).press(GameDriver.FIRE).waitScreen(12, 2);
        // the match is not played here: its result, 42 runs, is set as the match leaves it
        g.game.ballsBowled = 42;
        g.game.screen.changeScreen(90);
        g.press(GameDriver.SOFT_LEFT).waitScreen(91, 10);
        assertEquals("on the leaderboard", 1, g.game.pendingResult);
        g.press(GameDriver.FIRE).waitScreen(86, 10);
        assertEquals(2, g.game.recordRank);
        assertArrayEquals(new String[] {"2", "ravi", "" + g.game.batterSpriteIndex, "42"}, g.game.records[1]);
        assertEquals("own row", "2", g.game.records[2][0]);
    }
}
