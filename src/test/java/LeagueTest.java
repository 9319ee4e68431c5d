/*
 * Tests the league in name order on one shared game: a challenge refused while the user has no
 * saved team, rankings paged ten rows at a time, a ranked player challenged through team edit and
 * match, a received challenge answered, and the user's own challenges paged. Users, teams and
 * challenges are seeded by HTTP requests before each step, and the counts of requests received
 * check what the game posted. The static field posted carries whether b_ posted a score, because
 * d_ counts the challenges sent.
 */
import static org.junit.Assert.*;

import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** J17: a challenge accepted before a team is saved, rankings by pages, challenging a ranked player up to the match, challenges received, the score posted, my challenges. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LeagueTest
{
    /**
     * LEAGUE already names id=999, so each use appends the challenger's uid, then the challenged
     * uid and a score or answer.
     */
    static final String RAVI = "100001000000001", AMIT = "100001000000002",
        LEAGUE = StandIn.GAME + "fbchallengeLeague.jsp?gameid=1&id=999&fbuid=";
    static GameDriver g;
    /**
     * 1 when b_ posted its runs and 0 otherwise; d_ adds it to the expected challenge count.
     */
    static int posted;

    /**
     * Builds an updateUserData request: eight header fields, then fifteen numbers from first,
     * ordered 0 to 4, 7 to 12, 5, 6, 13 and 14 past first. For example, first=15 gives 15 to 19,
     * 22 to 27, 20, 21, 28 and 29. With fbName "null", the team name comes from name, so "user3"
     * gives "USER3XI". Spaces become %20.
     */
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

    /** The screen's texts, after the list's rows are in. */
    static List<String> rows(java.util.function.BooleanSupplier in) throws Exception
    {
        // Waits up to 10 seconds for the condition, then returns the texts of one paint.
        StandIn.until("rows", 10, in);
        return g.shown();
    }

    /** Main menu, fifth row. */
    static void myChallenges() throws Exception
    {
        // Four DOWNs from the main menu, then SOFT_LEFT opens screen 43.
        g.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.DOWN);
        g.press(GameDriver.SOFT_LEFT).waitScreen(43, 2);
    }

    @Test
    public void a_challengeAcceptedWithoutATeam() throws Exception
    {
        g = StandIn.start("League.jad");
        StandIn.signUpAndLogin(g, "ravi");
        StandIn.connectFacebook(g, "Ravi K");
        g.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(48, 2);
        // Waits for the reply, which reports a total of 0, before reading the empty list's
        // message.
        StandIn.until("the reply", 10, () -> g.game.challengeTotal == 0);
        assertTrue("an empty list: its message", rows(() -> true).contains("No challenges received."));
        g.press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
        myChallenges();
        assertTrue("none sent: its message", rows(() -> g.game.replyStatus == 200).contains("No challenges sent."));
        g.press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
        StandIn.get("http://www.portal.example/tdk/t6/api2/signup.jsp?un=amit");
        StandIn.get("http://games.studio.example/promo/getpromo/fbauth.php?id=999&name=Amit S");
        StandIn.get(team("Amit S", AMIT, "amit", "T_1002", 15));
        // AMIT challenges RAVI with 30 runs; RAVI has no team saved yet.
        StandIn.get(LEAGUE + AMIT + "&cfbuid=" + RAVI + "&score=30&mode=1");
        // ravi has no team saved yet: accepting tells him so, and no match starts, the second time too
        for (int i = 0; i < 2; i++)
        {
            g.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(48, 2);
            rows(() -> g.game.challengeRows != null);
            g.press(GameDriver.SOFT_LEFT).waitScreen(49, 2).press(GameDriver.SOFT_LEFT);
            // Request 16 is the accept; the game must show the no-team text and never reach screen
            // 9.
            StandIn.until("the answer", 10, () -> g.game.drawn && g.game.currentRequest == 16);
            assertTrue(g.shown().toString(), g.shown().contains("You have no team yet."));
            assertFalse("no match", g.game.screen.SCREEN == 9);
            g.press(GameDriver.SOFT_LEFT).waitScreen(4, 2).press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
        }
    }

    @Test
    public void a_rankings() throws Exception
    {
        // ravi's XI saved, as My team saves it: the challenge he could not accept plays in c_
        StandIn.get(team("Ravi K", RAVI, "ravi", "T_1001", 0));
        // Loops i from 3 to 14, twelve users, whose teams start at 30 under ids T_1003 to T_1014.
        for (int i = 3; i <= 14; i++)
        {
            // twelve more ranked players, user3 to user14; ravi challenges each
            StandIn.get("http://www.portal.example/tdk/t6/api2/signup.jsp?un=user" + i);
            StandIn.get(team("null", "null", "user" + i, "T_" + (1000 + i), 30));
        }
        StandIn.get(LEAGUE + "T_1003&cfbuid=" + RAVI + "&score=20&mode=1");
        // i runs from 3 to 15 but the id is clamped to 14, so RAVI sends thirteen challenges and
        // T_1014 gets two of them, with scores 14 and 15.
        for (int i = 3; i <= 15; i++)
        {
            StandIn.get(LEAGUE + RAVI + "&cfbuid=T_" + (1000 + Math.min(i, 14)) + "&score=" + i + "&mode=1");
        }
        g.press(GameDriver.SOFT_LEFT).waitScreen(4, 10);
        g.press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT);
        g.waitScreen(70, 10);
        List<String> shown = rows(() -> g.game.screen.rankingRows != null);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("1. amit", "2. user3", "10. user11", "0")));
        assertFalse("ten rows a page", shown.contains("11. user12"));
        assertEquals("own team from the server", 7, g.game.userSquad[5][0]);
        g.press(GameDriver.DOWN).press(GameDriver.DOWN);
        assertEquals(2, g.game.listIndex);
        // The first RIGHT shows rows 11 and 12, already received; the second RIGHT makes the game
        // fetch the server's next page, which is waited on before row 13 is read.
        shown = g.press(GameDriver.RIGHT).shown();
        assertTrue(shown.toString(), shown.contains("11. user12") && shown.contains("12. user13") && !shown.contains("1. amit"));
        g.press(GameDriver.RIGHT);
        assertTrue("the server's next page", rows(() -> g.game.screen.rankingRows != null).contains("13. user14"));
        g.press(GameDriver.LEFT);
        assertTrue(rows(() -> g.game.screen.rankingRows != null).contains("12. user13"));
        assertTrue(g.press(GameDriver.LEFT).shown().contains("1. amit"));
    }

    @Test
    public void b_challengeARankedPlayer() throws Exception
    {
        g.press(GameDriver.SOFT_LEFT).waitScreen(38, 2);
        // SOFT_LEFT on the rankings opens screen 38 against AMIT.
        assertEquals(AMIT, g.game.challengerId);
        // the first batsman swapped for the first reserve, the XI uploaded: what a restart loads
        g.press(GameDriver.SOFT_LEFT).waitScreen(8, 2).press('0').press(GameDriver.FIRE).press(GameDriver.FIRE);
        g.press(GameDriver.SOFT_LEFT).waitScreen(9, 10);
        String[] team = StandIn.get(StandIn.GAME + "getUserData.jsp?tadkauid=T_1001&fbuid=T_1001&type=profile").split("~");
        // In the layout team() builds with first=0, field 8 held 0 and field 19 held 5, so "5 0"
        // shows the two exchanged.
        assertEquals("5 0", team[8] + " " + team[19]);
        assertEquals("the opponent's eleven", g.game.playerNames[15][1], g.game.altSlotNames[0][0]);
        g.press(GameDriver.FIRE).waitScreen(12, 2);
        MatchTest.game = g;
        MatchTest.play(39, 120);
        int runs = g.game.userRuns;
        // Only a score above zero is posted, so 0 runs send nothing; d_ needs this.
        posted = runs > 0 ? 1 : 0;
        g.press(GameDriver.FIRE).waitScreen(40, 2).press(GameDriver.FIRE).waitScreen(runs > 0 ? 42 : 41, 10);
        assertEquals("the runs made posted, none without runs", runs > 0 ? 1 : 0,
            StandIn.received("&cfbuid=" + AMIT + "&score=" + runs + "&mode=1"));
        // The screen after the result depends on the runs (42 with runs, 41 without), and so does
        // the key that leaves it to the rankings.
        g.press(runs > 0 ? GameDriver.FIRE : GameDriver.SOFT_LEFT).waitScreen(70, 2);
    }

    @Test
    public void c_challengeReceivedAndScorePosted() throws Exception
    {
        // Goes back twice to the main menu, then two DOWNs and SOFT_LEFT open the received
        // challenges, screen 48.
        g.press(GameDriver.SOFT_RIGHT).waitScreen(4, 2).press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
        g.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(48, 2);
        List<String> shown = rows(() -> g.game.challengeRows != null);
        // AMIT's row shows the 30 posted and the 31 to chase; user3's challenge of 20 sits on the
        // next page.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Amit S", "30", "31")) && !shown.contains("user3"));
        shown = g.press(GameDriver.RIGHT).shown();
        assertTrue(shown.toString(), shown.contains("user3") && shown.contains("20") && !shown.contains("Amit S"));
        g.press(GameDriver.LEFT).press(GameDriver.SOFT_LEFT).waitScreen(49, 2);
        assertTrue(g.shown().toString(), String.join(" ", g.shown()).contains("from Amit S?"));
        assertEquals(31, g.game.chaseTarget);
        g.press(GameDriver.SOFT_LEFT).waitScreen(9, 10);
        assertTrue("the challenger's XI", g.shown().contains("Amit SXI"));
        g.press(GameDriver.FIRE).waitScreen(12, 2);
        MatchTest.play(39, 120);
        // Sums balls faced from column 2 and balls bowled from column 9 over the first fifteen
        // rows of the scorecards.
        int faced = 0, bowled = 0, balls = g.game.ballsPerOver * 6 + g.game.balls;
        for (int r = 0; r < 15; r++)
        {
            faced += g.game.batStats[r][2];
            bowled += g.game.bowlStats[r][9];
        }
        assertEquals("the balls faced on the board are this match's (no-balls too)", balls + g.game.noBalls, faced);
        assertEquals("the bowlers' balls are this match's", balls, bowled);
        g.press(GameDriver.FIRE).waitScreen(40, 2).press(GameDriver.FIRE).waitScreen(42, 10);
        // The answer posts cid=501 with the runs as cscore, exactly once.
        assertEquals("the answer's runs posted", 1, StandIn.received("&cfbuid=" + AMIT + "&cid=501&cscore=" + g.game.userRuns));
        g.press(GameDriver.FIRE).waitScreen(70, 2);
    }

    @Test
    public void d_myChallengesByPages() throws Exception
    {
        g.press(GameDriver.SOFT_RIGHT).waitScreen(4, 2).press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
        myChallenges();
        List<String> shown = rows(() -> g.game.challengeRows != null);
        // The first page shows ten challenges, numbered 503 to 512; the thirteenth is left for the
        // server's next page.
        assertTrue(shown.toString(), shown.contains("1. 503") && shown.contains("user3") && shown.contains("10. 512") && !shown.contains("11. 513"));
        g.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.UP);
        assertEquals("Up/Down move the highlight", 1, g.game.listIndex);
        assertTrue(g.press(GameDriver.RIGHT).shown().contains("12. 514"));
        g.press(GameDriver.RIGHT);
        assertTrue("the server's next page", rows(() -> g.game.challengeRows != null).contains("13. 515"));
        // One more challenge sent while the list is closed, so the reopened list must fetch from
        // its first page again.
        StandIn.get(LEAGUE + RAVI + "&cfbuid=" + AMIT + "&score=5&mode=1");
        g.press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
        myChallenges();
        shown = rows(() -> g.game.challengeRows != null);
        assertTrue("reopened: the first page, asked for again", shown.contains("1. 503") && !shown.contains("13. 515"));
        // Thirteen from a_rankings plus this one makes 14, plus one if b_ posted.
        assertEquals(14 + posted, g.game.challengeTotal);
    }

    @Test
    public void e_challengeARankedPlayerAfterAnAcceptedOne() throws Exception
    {
        g.press(GameDriver.SOFT_RIGHT).waitScreen(3, 2).press(GameDriver.SOFT_LEFT).waitScreen(4, 10);
        g.press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(70, 10);
        rows(() -> g.game.screen.rankingRows != null);
        g.press(GameDriver.SOFT_LEFT).waitScreen(38, 2).press(GameDriver.SOFT_LEFT).waitScreen(8, 2);
        g.press(GameDriver.SOFT_LEFT).waitScreen(9, 10).press(GameDriver.FIRE).waitScreen(12, 2);
        // Plays part of the match so the board can be checked for the absence of a target, then
        // plays on to the end.
        MatchTest.play(21, 20);
        assertFalse("a new challenge has no target: " + g.shown(), String.join(" ", g.shown()).contains("Target"));
        MatchTest.play(39, 120);
        String answer = "&cfbuid=" + AMIT + "&cid=501&cscore=" + g.game.userRuns, challenge = "&cfbuid=" + AMIT
            + "&score=" + g.game.userRuns + "&mode=1";
        // Counts both request kinds before the result screens, so each assertion checks only what
        // this match sent.
        long answers = StandIn.received(answer), challenges = StandIn.received(challenge);
        g.press(GameDriver.FIRE).waitScreen(40, 2).press(GameDriver.FIRE).waitScreen(g.game.userRuns > 0 ? 42 : 41, 10);
        assertEquals("not posted as the answer to the one accepted", answers, StandIn.received(answer));
        // After an accepted challenge was answered in c_, this match must post a fresh challenge,
        // and only when it scored runs.
        assertEquals("posted as a new challenge", challenges + (g.game.userRuns > 0 ? 1 : 0), StandIn.received(challenge));
    }
}
