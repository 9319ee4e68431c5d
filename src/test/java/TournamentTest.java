import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * J8, the tournament, by keys from the main menu (Tournament.jad: cheatMatch 15; a record store of its
 * own): a new one, the league with the user's first 15 fixtures auto-played, his last league match, the
 * points table with the net run rate, the play-offs and the final, the winner; left and continued twice,
 * during a match and between matches (one MIDlet a JVM: leaving to the main menu stands for a restart, as
 * the tournament menu reads the state back from records 100, 11 and 12); then a tournament he is out of.
 *
 * The generator of the simulated results is seeded: with seed 17 the user's team (1) leads the league, with
 * seed 57 four others do. The matches are not played ball by ball, which takes minutes: each innings is
 * loaded by keys, paused at its first delivery, and ended with its score set as the game's end of a
 * delivery (setPhase) finds it after the last ball of the fifth over.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TournamentTest
{
    static final int FIRE = GameDriver.FIRE, SL = GameDriver.SOFT_LEFT, SR = GameDriver.SOFT_RIGHT,
        DOWN = GameDriver.DOWN, USER = 1;
    static GameDriver g;
    static CricketGame c;
    static int[][][] kept;

    /**
     * A deep copy, so later changes to the game's arrays leave the snapshot alone.
     */
    static int[][][] copy(int[][][] a)
    {
        int[][][] b = new int[a.length][][];
        for (int i = 0; i < a.length; i++)
        {
            b[i] = new int[a[i].length][];
            for (int j = 0; j < a[i].length; j++)
            {
                b[i][j] = a[i][j].clone();
            }
        }
        return b;
    }

    /**
     * Column 0 of each standings row is the team number.
     */
    static int[] row(int level, int team)
    {
        for (int[] r : c.standings[level])
        {
            if (r[0] == team)
            {
                return r;
            }
        }
        throw new AssertionError("team " + team + " not at level " + level);
    }

    /** Seeds the game's generator of random results before the key that draws them. */
    static void seed(long seed) throws Exception
    {
        // rng is private to BaseCanvas, so it is reached through reflection. The seed must be set
        // before the key that draws the results.
        Field rng = BaseCanvas.class.getDeclaredField("rng");
        rng.setAccessible(true);
        ((Random) rng.get(c)).setSeed(seed);
    }

    /** Run rate x 100 as the game's applyNetRunRates computes it. */
    static int rate(int runs, int balls)
    {
        // Integer arithmetic throughout: rate(41, 30) = 246 / 30 * 100 + 246 % 30 * 100 / 30 = 800
        // + 20 = 820, and rate(40, 30) = 800.
        return runs * 6 / balls * 100 + runs * 6 % balls * 100 / balls;
    }

    /** From the team sheet (26): match intro, toss and the choice after it, the match loading (12). */
    static void toTheMatch() throws Exception
    {
        g.waitScreen(26, 5).press(FIRE).waitScreen(9, 5).press(FIRE).waitScreen(10, 2).press(FIRE);
        // Waits up to 3 s for the toss to settle before going on.
        for (int i = 0; i < 60 && c.tossState != 1; i++)
        {
            Thread.sleep(50);
        }
        // Up to five presses, since the number of screens before loading depends on the toss.
        for (int i = 0; i < 5 && c.screen.SCREEN != 12; i++)
        {
            g.press(FIRE);
        }
        g.waitScreen(12, 2);
    }

    /** The innings up to its first delivery (21), then the pause menu (14). */
    static void pause() throws Exception
    {
        // The loading screen (12) moves on by itself and is not pressed; any other screen gets
        // FIRE. This waits up to 10 s.
        for (int i = 0; i < 100 && c.screen.SCREEN != 21; i++)
        {
            if (c.screen.SCREEN != 12)
            {
                g.press(FIRE);
            }
            Thread.sleep(100);
        }
        g.press(SR).waitScreen(14, 2);
    }

    /** Paused, the innings ends after 30 balls with these runs (scorecard 39), after a no-ball in it if asked. */
    static void endInnings(int runs, boolean noBall) throws Exception
    {
        pause();
        java.lang.reflect.Method reset = CricketGame.class.getDeclaredMethod("resetDelivery", int.class);
        reset.setAccessible(true);
        // Every field is set under the game object's lock before the delivery is ended.
        synchronized (c)
        {
            c.teamRuns = runs;
            c.wicketsLost = 3;
            // With the last over's index and balls at 5, the delivery ends the innings on ball 30.
            c.ballsPerOver = c.matchOvers - 1;
            c.balls = 5;
            c.flagQ = noBall; // as updateMode marks a no-ball for the rest of the innings
            // The end of the delivery comes first, then its reset, in the order the game calls
            // them.
            c.changesAfterBallIsBowled(0);
            reset.invoke(c, 0); // the delivery's reset after it, as the game calls it
        }
        g.waitScreen(39, 2);
    }

    /**
     * A match once loaded, to its result (76): 40 runs first, then 41 or 20 so that the user wins or loses;
     * whether he chased. The chase may have a no-ball in it.
     */
    static boolean play(boolean win, boolean noBall) throws Exception
    {
        // A first innings of 40 sets the target at 41.
        endInnings(40, false);
        g.press(FIRE).waitScreen(40, 2).press(FIRE).waitScreen(81, 2);
        assertEquals("target", 41, c.chaseTarget);
        assertEquals("first innings' balls", 30, c.bowlerIndex2);
        g.render();
        g.press(FIRE).waitScreen(12, 2);
        // activeSide 0 in the second innings means the user bats. If he chases, 41 wins and 20
        // loses; if he bowls, 20 means he wins and 41 means he loses.
        boolean chasing = c.activeSide == 0;
        endInnings(chasing == win ? 41 : 20, noBall);
        g.press(FIRE).waitScreen(40, 2);
        assertEquals(win ? 0 : 1, c.matchResult);
        g.press(FIRE).waitScreen(76, 2).render();
        return chasing;
    }

    /** In a match: pause, Quit, yes (the main menu). */
    static void quit() throws Exception
    {
        pause();
        // Row 2 of the pause menu is Quit.
        while (c.screen.selectedRow != 2)
        {
            g.press(DOWN);
        }
        g.press(SL).waitScreen(88, 2).press(SL).waitScreen(3, 2);
    }

    /** Back to the main menu, then Play, Tournament, Continue. */
    static void continueFromMenu() throws Exception
    {
        g.press(SL).waitScreen(4, 2).press(SL).waitScreen(73, 2).press(SL);
    }

    @Test
    public void a_newTournament() throws Exception
    {
        // Leftover records are deleted and user.home is set before the game starts, so its record
        // store starts empty.
        File home = new File("target/tournament-home"), records = new File(home, ".microemulator/suite-null");
        for (String name : records.exists() ? records.list() : new String[0])
        {
            new File(records, name).delete();
        }
        System.setProperty("user.home", home.getAbsolutePath());
        g = GameDriver.start("src/test/resources/Tournament.jad");
        c = g.game;
        g.waitScreen(1, 10).press(SR).waitScreen(2, 2).press(FIRE).waitScreen(3, 2);
        g.press(SL).waitScreen(4, 2).press(SL).waitScreen(5, 2).press(GameDriver.RIGHT).press(SL).waitScreen(82, 2);
        assertEquals(USER, c.userTeam);
        dealt();
    }

    /** The league's 72 fixtures as a new tournament deals them: the pairs of the table, none played. */
    static void dealt()
    {
        for (int i = 0; i < 72; i++)
        {
            int[] f = c.fixtureWickets[0][i];
            assertArrayEquals(new int[] {SoundTable.stageFixtures[0][i][0], SoundTable.stageFixtures[0][i][1], -1, 3}, f);
        }
    }

    @Test
    public void b_cheatMatchAutoPlays() throws Exception
    {
        seed(17);
        g.press(FIRE).waitScreen(77, 2);
        // Index 71 is the last of the 72 fixtures.
        assertEquals("the user's 16th fixture is the last", 71, c.cursor);
        int played = 0, points = 0, rates = 0;
        for (int i = 0; i < 72; i++)
        {
            assertEquals("fixture " + i, i < 71 ? 0 : 3, c.fixtureWickets[0][i][3]);
        }
        for (int[] r : c.standings[0])
        {
            assertEquals("points are two a win", 2 * r[2], r[5]);
            played += r[1];
            points += r[5];
            rates += r[7];
        }
        assertEquals(15, row(0, USER)[1]);
        // 71 matches played: 142 appearances, and one winner at 2 points each gives 142 points.
        // The net run rates add up to zero.
        assertEquals(2 * 71, played);
        assertEquals(2 * 71, points);
        assertEquals("the net run rates balance", 0, rates);
    }

    @Test
    public void c_leftDuringAMatchAndContinued() throws Exception
    {
        g.press(FIRE);
        toTheMatch();
        quit();
        int[][][] scores = copy(c.standings), fixtures = copy(c.fixtureWickets);
        continueFromMenu(); // the match goes on
        g.waitScreen(12, 2);
        assertTrue(Arrays.deepEquals(scores, c.standings) && Arrays.deepEquals(fixtures, c.fixtureWickets));
        assertEquals(71, c.cursor);
        assertEquals(USER, c.userTeam);
        // Fixture 71 pairs the user with team 4.
        assertEquals(4, c.opponentTeamIndex);
    }

    @Test
    public void d_lastLeagueMatchAndPointsTable() throws Exception
    {
        int[] user = row(0, USER).clone(), other = row(0, 4).clone();
        boolean chasing = play(true, true); // the result recorded once after a no-ball in the chase
        assertArrayEquals(new int[] {USER, 4, USER, 0}, c.fixtureWickets[0][71]);
        int[] now = row(0, USER);
        assertEquals(16, now[1]);
        assertEquals(user[2] + 1, now[2]);
        assertEquals(user[5] + 2, now[5]);
        // Chasing: 820 - 800 = 20. Batting first: 800 - 400 = 400 (rate(20, 30) = 400).
        int margin = chasing ? rate(41, 30) - rate(40, 30) : rate(40, 30) - rate(20, 30);
        assertEquals("net run rate", user[7] + margin, now[7]);
        assertEquals(other[7] - margin, row(0, 4)[7]);
        // Column 3 counts losses.
        assertEquals(other[3] + 1, row(0, 4)[3]);
        g.press(FIRE).waitScreen(78, 2);
        kept = copy(c.standings);
    }

    @Test
    public void e_leftBetweenMatchesAndContinued() throws Exception
    {
        synchronized (c)
        {
            // The screen change is made under the game's lock.
            c.screen.changeScreen(3); // the game closed on the points table
        }
        continueFromMenu(); // the match is over: the league table, not that match again
        g.waitScreen(78, 2);
        Thread.sleep(300);
        assertEquals("not the finished match again", 78, c.screen.SCREEN);
        assertTrue(Arrays.deepEquals(kept[0], c.standings[0]));
        assertEquals(0, c.currentLevel);
    }

    @Test
    public void f_playOffsFinalAndWinner() throws Exception
    {
        // the top four of the league by points, then net run rate, play the play-offs
        Integer[] order = {0, 1, 2, 3, 4, 5, 6, 7, 8};
        int[][] league = c.standings[0];
        // Points descending, then net run rate descending; Arrays.sort on objects is stable, so
        // full ties keep team order.
        Arrays.sort(order, (a, b) -> league[a][5] != league[b][5] ? league[b][5] - league[a][5] : league[b][7] - league[a][7]);
        g.press(FIRE).waitScreen(82, 2);
        assertEquals(1, c.currentLevel);
        for (int k = 0; k < 4; k++)
        {
            assertEquals("play-off place " + k, league[order[k]][0], c.standings[1][k][0]);
        }
        // The team first in the league opens qualifier 1.
        assertEquals("first of the league", USER, c.fixtureWickets[1][0][0]);
        // qualifier 1, won: straight into the final, after qualifier 2 is played out
        g.render();
        g.press(FIRE);
        toTheMatch();
        play(true, false);
        assertEquals(USER, c.fixtureWickets[1][0][2]);
        g.press(FIRE).waitScreen(78, 2).render();
        g.press(FIRE).waitScreen(82, 2).render();
        assertEquals(2, c.currentLevel);
        // State 3 marks an unplayed fixture, so qualifier 2 has been played out without the user.
        assertNotEquals(3, c.fixtureWickets[2][0][3]);
        g.press(FIRE);
        Thread.sleep(300);
        assertEquals("the final", 3, c.currentLevel);
        assertEquals(USER, c.fixtureWickets[3][0][0]);
        // The final's other side is the winner of qualifier 2.
        assertEquals(c.fixtureWickets[2][0][2], c.fixtureWickets[3][0][1]);
        g.render();
        g.press(FIRE);
        toTheMatch();
        play(true, false);
        g.press(FIRE).waitScreen(75, 2).render();
        assertEquals("the winner", USER, c.chosenTarget);
    }

    @Test
    public void g_outInTheLeague() throws Exception
    {
        // done: Play, Tournament starts a new one; with seed 57 four other teams lead it
        g.press(FIRE).waitScreen(3, 2).press(SL).waitScreen(4, 2).press(SL).waitScreen(5, 2);
        g.press(GameDriver.RIGHT).press(SL).waitScreen(82, 2);
        assertEquals(0, row(0, USER)[1]);
        seed(57);
        g.press(FIRE).waitScreen(77, 2).render();
        g.press(FIRE);
        toTheMatch();
        play(false, false);
        // lost: the league over, the play-offs go on without him and their winner is shown
        g.press(FIRE).waitScreen(78, 2).press(FIRE).waitScreen(75, 2);
        int[] four = {c.standings[1][0][0], c.standings[1][1][0], c.standings[1][2][0], c.standings[1][3][0]};
        Arrays.sort(four);
        // With seed 57 the top four are teams 4 to 7.
        assertArrayEquals("the play-offs without the user", new int[] {4, 5, 6, 7}, four);
        assertTrue("the winner is one of them: " + c.chosenTarget, Arrays.binarySearch(four, c.chosenTarget) >= 0);
    }

    @Test
    public void h_newTournamentThenResetProfile() throws Exception
    {
        // a tournament left in its first match; Play, Tournament, New: its fixtures are dealt again
        g.press(FIRE).waitScreen(3, 2).press(SL).waitScreen(4, 2).press(SL).waitScreen(5, 2);
        g.press(SL).waitScreen(82, 2).press(FIRE).waitScreen(77, 2).press(FIRE);
        toTheMatch();
        quit();
        g.press(SL).waitScreen(4, 2).press(SL).waitScreen(73, 2).press(DOWN).press(SL).waitScreen(87, 2);
        g.press(SL).waitScreen(5, 2).press(GameDriver.RIGHT).press(SL).waitScreen(82, 2);
        assertTrue(g.shown().contains("Pakistan: Played 0, points 0"));
        dealt();
        g.press(FIRE).waitScreen(77, 2);
        java.util.List<String> shown = g.shown();
        assertTrue(shown.contains("PAK v ENG"));
        for (String row : shown)
        {
            // The backreference rejects any fixture of a team against itself.
            assertFalse(row, row.matches("(\\w+) v \\1"));
        }
        int[] next = c.fixtureWickets[0][c.cursor];
        // XOR: the user is on exactly one side.
        assertTrue("the user plays another team", next[0] == USER ^ next[1] == USER);
        // its match begun, then Options, Reset profile: the tournament's records are gone, Play starts a new one
        g.press(FIRE);
        toTheMatch();
        quit();
        g.press(DOWN).press(SL).waitScreen(60, 2).press(DOWN).press(DOWN).press(SL).waitScreen(80, 2);
        // The record is there before the reset is confirmed and gone once Play has been reached
        // afterwards.
        assertNotNull(c.loadRecord(100));
        g.press(SL).waitScreen(3, 2).press(SL).waitScreen(4, 2).press(SL).waitScreen(5, 2);
        assertNull(c.loadRecord(100));
        assertNull(c.loadRecord(11));
        assertNull(c.loadRecord(12));
    }
}
