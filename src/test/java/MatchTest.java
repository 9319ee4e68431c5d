import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A tournament match played by keys: toss, both innings with the target, pause, quit and continue, the result. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MatchTest
{
    static GameDriver game;
    static int runs;

    /** Presses what each screen of a match asks for until the screen `until` comes (-1: for the seconds given); FIRE plays the deliveries, the batsmen run only when the computer does. */
    static void play(int until, int seconds) throws Exception
    {
        CricketGame g = game.game;
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (g.screen.SCREEN != until && System.currentTimeMillis() < end)
        {
            int s = g.screen.SCREEN;
            if (s == 21 || s == 13 || s == 35)
            {
                runs = g.ballsBowled2;
            }
            if (s == 12)
            {
                g.maxFixtures = 1; // one over an innings instead of five, to keep the test short
                Thread.sleep(100);
            }
            else if (s == 10 && g.slotType == 2 || s == 35)
            {
                Thread.sleep(100);
            }
            else if (s != 13 || g.activeSide == 1)
            {
                game.press(GameDriver.FIRE);
                Thread.sleep(s == 21 || s == 13 ? 150 : 50);
            }
            else
            {
                Thread.sleep(100);
            }
        }
        if (until >= 0 && g.screen.SCREEN != until)
        {
            throw new AssertionError("screen " + g.screen.SCREEN + " instead of " + until + ": step " + g.gameStep
                + " shot " + g.clubType + " fielder " + g.currentSlot + " batsman " + g.matchType + " ball " + g.offsetA + "/" + g.distance);
        }
    }

    @Test
    public void a_tossInningsTargetAndResult() throws Exception
    {
        game = GameDriver.start("Cricket.jad");
        CricketGame g = game.game;
        game.waitScreen(1, 10).press(GameDriver.SOFT_RIGHT).waitScreen(2, 2).press(GameDriver.FIRE).waitScreen(3, 2);
        game.press(GameDriver.SOFT_LEFT).waitScreen(4, 2).press(GameDriver.SOFT_LEFT).waitScreen(5, 2);
        game.press(GameDriver.SOFT_LEFT).waitScreen(82, 2).press(GameDriver.SOFT_LEFT).waitScreen(77, 2);
        play(10, 10);
        game.press(GameDriver.FIRE);
        play(12, 20);
        int firstBatting = g.activeSide;

        play(81, 180);
        int target = g.bonusPoints;
        assertEquals("the target is one run more than the first innings", runs + 1, target);
        game.press(GameDriver.FIRE).waitScreen(12, 2);
        assertTrue(g.active);
        assertEquals("sides change for the second innings", 1 - firstBatting, g.activeSide);
        assertEquals(0, g.ballsBowled2);

        play(21, 20);
        game.press(GameDriver.SOFT_RIGHT).waitScreen(14, 2);
        game.press(GameDriver.DOWN).press(GameDriver.FIRE);
        assertTrue("the pause menu switches the sound", g.isMenuOpen);
        game.press(GameDriver.UP).press(GameDriver.FIRE).waitScreen(21, 2);

        // quit asks first; the match left is saved and continues from the tournament menu
        game.press(GameDriver.SOFT_RIGHT).waitScreen(14, 2);
        game.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.FIRE).waitScreen(88, 2);
        game.press(GameDriver.SOFT_RIGHT).waitScreen(14, 2);
        game.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.FIRE).waitScreen(88, 2);
        int runsSoFar = g.ballsBowled2;
        game.press(GameDriver.SOFT_LEFT).waitScreen(3, 2);
        g.ballsBowled2 = -1;
        game.press(GameDriver.SOFT_LEFT).waitScreen(4, 2).press(GameDriver.SOFT_LEFT).waitScreen(73, 2);
        game.press(GameDriver.SOFT_LEFT).waitScreen(12, 2);
        assertTrue(g.active);
        assertEquals(target, g.bonusPoints);
        assertEquals(runsSoFar, g.ballsBowled2);

        play(76, 180);
        assertTrue("the chase ends on the target or the overs", g.ballsBowled2 >= target || g.ballsPerOver >= 1 || g.extrasRuns >= 10);
    }
}
