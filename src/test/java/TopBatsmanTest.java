import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** J18: the Top-Batsman leaderboard from the options, and a quick match played and its score sent to it (TopBatsman.jad). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TopBatsmanTest
{
    static GameDriver g;

    @Test
    public void a_leaderboardFromOptions() throws Exception
    {
        g = StandIn.start("TopBatsman.jad");
        StandIn.signUpAndLogin(g, "ravi");
        // no scores yet: the board shows the player's own row only, and asks once
        g.press(GameDriver.FIRE).waitScreen(3, 2).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(60, 2);
        g.press(GameDriver.UP).press(GameDriver.SOFT_LEFT).waitScreen(86, 10);
        // The wait lets any repeated request arrive before the count is checked.
        Thread.sleep(1000);
        // Title and three headers, then the player's own row: rank 0, name "-", score 0.
        assertEquals(Arrays.asList("Top batsmen", "Rank", "Name", "Score", "0", "-", "0"), g.shown().subList(0, 7));
        assertEquals(1, StandIn.received("&type=top"));
        g.press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
        // Two other players' scores are submitted directly, so the next board has ranked rows.
        StandIn.get(StandIn.GAME + "topBatsman.jsp?id=999&name=amit&country=1&score=50&type=submit");
        StandIn.get(StandIn.GAME + "topBatsman.jsp?id=998&name=bela&country=2&score=30&type=submit");
        g.press(GameDriver.FIRE).waitScreen(3, 2).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(60, 2);
        g.press(GameDriver.UP).press(GameDriver.SOFT_LEFT).waitScreen(86, 10);
        // the title, rank, name and score of each row, then the player's own row (not ranked yet)
        List<String> shown = g.shown();
        assertEquals("Top batsmen", shown.get(0));
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, Arrays.asList("1", "amit", "50", "2", "bela", "30", "0", "-", "0")) >= 0);
        g.press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
    }

    @Test
    public void b_quickMatchPlayedAndItsScoreSent() throws Exception
    {
        g.press(GameDriver.SOFT_LEFT).waitScreen(4, 2).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(5, 2);
        g.press(GameDriver.RIGHT).press(GameDriver.SOFT_LEFT).waitScreen(26, 2);
        CricketGame c = g.game;
        assertEquals("the team chosen", 1, c.userTeamIndex);
        assertNotEquals(c.userTeamIndex, c.opponentTeamIndex);
        for (int i = 0; i < 11; i++)
        {
            // Player ids run 15 to a team, so id / 15 is the team: for example, 17 is team 1.
            assertEquals("your eleven is of your team", c.userTeamIndex, c.userSquad[i][0] / 15);
            assertEquals("the opponent's of theirs", c.opponentTeamIndex, c.opponentSquad[i][0] / 15);
        }
        g.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.FIRE).waitScreen(12, 2);
        assertEquals("the batsman chosen on the team sheet bats", 2, c.strikerIndex);

        // a few deliveries, then the match is left from the pause menu (unless he is out first), which ends a quick match with its score, as an out does
        MatchTest.game = g;
        MatchTest.play(-90, 25);
        // The match is either still going (21 or 13) or he is already out (90).
        StandIn.until("the match or its end", 10, () -> c.screen.SCREEN == 21 || c.screen.SCREEN == 13 || c.screen.SCREEN == 90);
        boolean out = c.screen.SCREEN == 90;
        if (!out)
        {
            g.press(GameDriver.SOFT_RIGHT).waitScreen(14, 2);
            g.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.FIRE).waitScreen(88, 2);
            g.press(GameDriver.SOFT_LEFT).waitScreen(90, 2);
        }
        assertTrue(g.shown().toString(), g.shown().contains(out ? "You are out!" : "Well played!"));
        int score = c.userRuns;
        assertEquals("the score is the runs made", c.teamRuns, score);
        // With no runs there is nothing to send, and the end screen leads straight back to the
        // menu.
        if (score == 0)
        {
            g.press(GameDriver.SOFT_LEFT).waitScreen(3, 2);
            return;
        }
        g.press(GameDriver.SOFT_LEFT).waitScreen(91, 10);
        assertTrue(g.shown().toString(), g.shown().contains("Your score: " + score));
        g.press(GameDriver.FIRE).waitScreen(86, 10);
        List<String> shown = g.shown();
        // The own row comes after the ranked rows, so the name's last occurrence is that row; the
        // next cell is its score.
        int own = shown.lastIndexOf("ravi");
        assertEquals(shown.toString(), "" + score, shown.get(own + 1));
        g.press(GameDriver.FIRE).waitScreen(3, 2);
    }

    @Test
    public void c_secondMatchFromNoughtBowledOut() throws Exception
    {
        g.press(GameDriver.SOFT_LEFT).waitScreen(4, 2).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(5, 2);
        g.press(GameDriver.SOFT_LEFT).waitScreen(26, 2).press(GameDriver.FIRE).waitScreen(12, 2);
        CricketGame c = g.game;
        // no shot played: the balls go by, each let go, until one is on the stumps (bowled or stumped), else the match is left
        for (long end = System.currentTimeMillis() + 180000; c.screen.SCREEN != 90 && System.currentTimeMillis() < end; Thread.sleep(50))
        {
            // Screens 15 and 79 wait for FIRE before the next ball.
            if (c.screen.SCREEN == 15 || c.screen.SCREEN == 79)
            {
                g.press(GameDriver.FIRE);
            }
            MatchTest.letsTheBallGo(c);
        }
        boolean out = c.screen.SCREEN == 90;
        if (!out)
        {
            g.press(GameDriver.SOFT_RIGHT).waitScreen(14, 2).press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.FIRE);
            g.waitScreen(88, 2).press(GameDriver.SOFT_LEFT).waitScreen(90, 2);
        }
        List<String> shown = g.shown();
        assertTrue(shown.toString(), shown.contains(out ? "You are out!" : "Well played!"));
        // this match's runs are its score (none: nothing to send), not the last match's
        int runs = c.teamRuns;
        // Only a score above 0 leads to the send screen (91).
        g.press(GameDriver.SOFT_LEFT).waitScreen(runs > 0 ? 91 : 3, 10);
        assertTrue(runs == 0 || g.shown().contains("Your score: " + runs));
    }

    @Test
    public void d_boardOfMorePlayersThanItsRows() throws Exception
    {
        // The previous test may have stopped on the send screen, which leads either to the board
        // or to the menu.
        if (g.game.screen.SCREEN == 91)
        {
            g.press(GameDriver.FIRE);
            StandIn.until("the board or the menu", 10, () -> g.game.screen.SCREEN == 86 || g.game.screen.SCREEN == 3);
            if (g.game.screen.SCREEN == 86)
            {
                g.press(GameDriver.FIRE).waitScreen(3, 2);
            }
        }
        for (int i = 0; i < 9; i++)
        {
            // Nine more scores of 100 to 108 give eleven other players, more than the board's
            // rows.
            StandIn.get(StandIn.GAME + "topBatsman.jsp?id=" + (990 - i) + "&name=p" + i + "&country=1&score=" + (100 + i) + "&type=submit");
        }
        g.press(GameDriver.FIRE).waitScreen(3, 2).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(60, 2);
        g.press(GameDriver.UP).press(GameDriver.SOFT_LEFT).waitScreen(86, 10);
        List<String> shown = g.shown();
        for (int k = 0; k < 8; k++)
        {
            // Index 0 is the title and 1 to 3 are headers, so row k takes the three cells from 4 +
            // 3k; eight rows fill indexes 4 to 27.
            assertEquals("eight top rows: " + shown, "" + (k + 1), shown.get(4 + 3 * k));
        }
        // then the player's own row: below the eleven others when he has a score, else not ranked
        String own = String.join(" ", shown.subList(28, 31));
        assertTrue(shown.toString(), own.equals("0 - 0") || own.matches("1[12] ravi \\d+"));
        for (int k = 0; k < 9; k++)
        {
            // A row is drawn with fontSets[6] exactly when its score equals the own row's score in
            // cell 30.
            assertEquals("the highlight is on the rows of the player's score: row " + k + " of " + shown, shown.get(6 + 3 * k).equals(shown.get(30)),
                g.fonts.get(5 + 3 * k) == g.game.screen.fontSets[6]);
        }
    }
}
