/*
 * Plays the league's Facebook challenge flows end to end against the test server, as ordered tests
 * on one shared GameDriver. Test a seeds three Facebook accounts and two challenges with direct
 * server calls, then logs in and connects. That seeding lets b find an answered challenge this
 * player set, and c one set for this player. A listener on emulator messages collects every
 * address the game asks the phone to open, and browser() returns the newest. received() and line()
 * read the server's request log; assertResult checks the result screen against the opponent's row
 * of GameTables.levelTable.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.ui.Message;

/** J16, J19, J20: Facebook logout, the challenge result of one set and of one answered, a new challenge after it, the hub left, the challenge log. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChallengeTest
{
    /**
     * The Facebook ids of the three accounts that test a creates, in the order of its auth calls.
     */
    static final String RAVI = "100001000000001", AMIT = "100001000000002", BELA = "100001000000003";
    static final String CROSS = StandIn.GAME + "crossPlatform.jsp?fbuid=", AUTH = "http://games.studio.example/promo/getpromo/fbauth.php?id=";
    /**
     * Filled by the message listener registered in test a and emptied by browser(). It is static,
     * so later tests still see addresses that listener adds.
     */
    static final List<String> opened = new ArrayList<>();
    static GameDriver g;
    /**
     * The highest toast position seen, kept as 240 plus the toast widget's y. It starts at the
     * bottom edge, so any toast shown lowers it.
     */
    static int toastTop = 240;

    /** What the stand-in was asked, one "GET url -> reply" a line. */
    static String received()
    {
        try
        {
            // The log file is named after the server's port and reread in full on each call, so
            // polling with until sees lines added since.
            return new String(Files.readAllBytes(Paths.get("target/stand-in-" + StandIn.port + ".log")), "UTF-8");
        }
        catch (java.io.IOException e)
        {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The line of what the stand-in was asked that holds the text given. */
    static String line(String part)
    {
        // Gives a placeholder text rather than null when no line matches, so contains checks on
        // the result fail with the missing part visible.
        return Arrays.stream(received().split("\n")).filter(l -> l.contains(part)).findFirst().orElse("none with " + part);
    }

    /** The address the game last asked the phone to open in its browser. */
    static String browser() throws Exception
    {
        // Waits for a first address, then takes the newest one out of the list so no page is
        // checked twice.
        StandIn.until("a page opened", 5, () -> !opened.isEmpty());
        return opened.remove(opened.size() - 1);
    }

    /** Plays the match by keys (FIRE, as MatchTest.play) until the screen `until`; the toasts shown on the way, the highest in toastTop. */
    static List<String> play(int until, int seconds) throws Exception
    {
        CricketGame c = g.game;
        List<String> toasts = new ArrayList<>();
        // The deadline ends the loop even when the match never reaches the target screen;
        // waitScreen then checks where it stopped.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (c.screen.SCREEN != until && System.currentTimeMillis() < end)
        {
            int s = c.screen.SCREEN;
            // A toast is recorded once, however many turns of the loop it stays on screen.
            if (c.currentMessage != null && !toasts.contains(c.currentMessage))
            {
                toasts.add(c.currentMessage);
            }
            if (c.currentMessage != null)
            {
                // widgets[2] is the toast widget. Keeping the minimum over the whole match lets
                // test c require room for two 15-pixel lines.
                toastTop = Math.min(toastTop, 240 + c.widgets[2].getY());
            }
            // Screens 12, 13 and 35 are waited out without keys; every other screen is advanced
            // with FIRE, and screen 21 gets a longer pause after the press.
            if (s == 12 || s == 13 || s == 35)
            {
                Thread.sleep(100);
            }
            else
            {
                g.press(GameDriver.FIRE);
                Thread.sleep(s == 21 ? 150 : 50);
            }
        }
        g.waitScreen(until, 0);
        return toasts;
    }

    /** The result screen (69) as painted: your score, the other's, each XP line and the total (the XP of the challenge), at the opponent's level. */
    static void assertResult(int yours, int theirs, int result, int sixes, int fours, boolean set) throws Exception
    {
        CricketGame c = g.game;
        g.render();
        // The opponent's level row gives the XP values. Indexes 3, 4 and 5 are a win, a loss and a
        // tie; index 6 is for setting the challenge, 7 is per six and 8 is per four.
        int[] row = GameTables.levelTable[c.opponentLevel];
        assertEquals(yours, c.userRuns);
        // chaseTarget holds the opponent's score plus one, the runs needed to win; ballsCount
        // carries the result code (0 win, 1 loss, anything else a tie).
        assertEquals(theirs, c.chaseTarget - 1);
        assertEquals(result, c.ballsCount);
        assertEquals("XP for sixes", row[7] * sixes, c.sixesXp);
        // The result screen keeps the fours XP in fieldX and the total in fieldAngle.
        assertEquals("XP for fours", row[8] * fours, c.fieldX);
        assertEquals("challenge XP, for the one who set it", set ? row[6] : 0, c.challengeXp);
        int resultXp = row[result == 0 ? 3 : result == 1 ? 4 : 5];
        // The result code decides which field holds the result XP: battingStat for a win,
        // bonusLose for a loss and bonusTie otherwise.
        assertEquals(result == 0 ? c.battingStat : result == 1 ? c.bonusLose : c.bonusTie, resultXp);
        // Example: with 5 XP a six, 3 a four and 20 for a win, a won challenge with 3 sixes and 2
        // fours totals 15 + 6 + 20 = 41, plus row[6] for the one who set it.
        assertEquals("total", row[7] * sixes + row[8] * fours + resultXp + c.challengeXp, c.fieldAngle);
    }

    @Test
    public void a_logoutAfterAFailedSignIn() throws Exception
    {
        g = StandIn.start("League.jad");
        // Any emulator message containing an address is taken from its first "http" on; this is
        // how the test sees the pages the game opens.
        Message.addListener((level, title, text, e) -> {
            if (text != null && text.contains("http"))
            {
                opened.add(text.substring(text.indexOf("http")));
            }
        });
        String[] names = {"Ravi K", "Amit S", "Bela"};
        for (int i = 0; i < 3; i++)
        {
            // Creates the three Facebook accounts, with player ids 990 to 992, before the game
            // logs in.
            StandIn.get(AUTH + (990 + i) + "&name=" + names[i]);
        }
        // Bela set Ravi a challenge of 30; Ravi set Amit one (20 runs, 3 sixes, 2 fours) that Amit answered with 12
        String id = StandIn.get(CROSS + BELA + "&type=6");
        // type=6 returns a new match id. type=24 posts the score set on that id against the named
        // opponent, and type=37 posts the opponent's answer.
        StandIn.get(CROSS + BELA + "&matchId=" + id + "&target=30&totalfour=0&totalsix=1&oppId=" + RAVI + "&userxp=10&type=24");
        id = StandIn.get(CROSS + RAVI + "&type=6");
        StandIn.get(CROSS + RAVI + "&matchId=" + id + "&target=20&totalfour=2&totalsix=3&oppId=" + AMIT + "&userxp=10&type=24");
        StandIn.get(CROSS + AMIT + "&matchId=" + id + "&totalball=1&target=12&wicket=2&totalfour=1&totalsix=0&userxp=9&type=37");

        StandIn.signUpAndLogin(g, "ravi");
        g.press(GameDriver.FIRE).waitScreen(29, 2).press(GameDriver.SOFT_LEFT);
        assertTrue(browser().startsWith(AUTH + g.game.playerId));
        g.game.postEvent(2); // back from the browser without signing in
        // After a return without signing in, the game must report the network error and say
        // nothing about a link.
        StandIn.until("the sign-in failed", 10, () -> g.game.drawn);
        String said = String.join(" ", g.shown());
        assertTrue(said, said.contains("Network error.") && !said.contains("linked"));
        g.press(GameDriver.SOFT_LEFT).waitScreen(3, 2);

        // Facebook challenges: the connect dialog now offers to log out of Facebook (711), confirmed on 33
        g.press(GameDriver.SOFT_LEFT).waitScreen(4, 10).press(GameDriver.DOWN).press(GameDriver.DOWN);
        g.press(GameDriver.SOFT_LEFT).waitScreen(28, 2).press(GameDriver.SOFT_LEFT).waitScreen(33, 2).press(GameDriver.SOFT_LEFT);
        // The logout page must match exactly; it is then fetched from the test server in place of
        // the browser's visit.
        String logout = browser();
        assertEquals("http://www.publisher.example/fb/cricket_j2me/logout.jsp?gameid=1&id=" + g.game.playerId, logout);
        StandIn.get(logout);
        g.game.postEvent(2); // back from the browser: logged out, the login menu; log in and sign in again
        StandIn.until("login menu", 10, () -> g.game.screen.SCREEN == 45 && g.game.loginState == 0);
        String password = g.game.screen.accountPassword;
        // Login is selected on arrival, so the LSK opens the entry screen without moving.
        assertEquals("the first row, Login, is selected", 0, g.game.screen.selectedRow);
        g.press(GameDriver.SOFT_LEFT).waitScreen(46, 2);
        StandIn.type("ravi");
        g.press(GameDriver.DOWN);
        StandIn.type(password);
        g.press(GameDriver.SOFT_LEFT);
        StandIn.until("login", 10, () -> g.game.loginState == 2);
        g.press(GameDriver.FIRE).waitScreen(29, 2).press(GameDriver.SOFT_LEFT);
        assertTrue(browser().startsWith(AUTH + g.game.playerId));
        StandIn.get(AUTH + g.game.playerId + "&gameid=1&name=Ravi K");
        g.game.postEvent(2);
        // Screen 62 comes up before the hub is usable; the hub counts as ready only once its list
        // has loaded and its backdrop image exists.
        g.waitScreen(62, 10);
        StandIn.until("hub", 10, () -> g.game.listReady && g.game.backdropImage != null);
    }

    /** Up to the hub's row (0 profile, 1 random opponent, 2 friends, 3 the first match), then LSK. */
    static void pick(int row) throws Exception
    {
        // Three UPs reach row 0 from any of rows 0 to 3, so the DOWNs that follow count the rows
        // from the top.
        g.press(GameDriver.UP).press(GameDriver.UP).press(GameDriver.UP);
        for (int i = 0; i < row; i++)
        {
            g.press(GameDriver.DOWN);
        }
        g.press(GameDriver.SOFT_LEFT);
    }

    /** From the result (69) back to the hub, through the new achievements (71) if there are any. */
    static void leaveResult() throws Exception
    {
        g.press(GameDriver.FIRE);
        // Screen 71 comes only when the result unlocked achievements; a second FIRE passes it.
        if (g.game.screen.SCREEN == 71)
        {
            g.press(GameDriver.FIRE);
        }
        g.waitScreen(62, 10);
        StandIn.until("hub", 10, () -> g.game.listReady && g.game.backdropImage != null);
    }

    @Test
    public void b_resultOfAChallengeSet() throws Exception
    {
        // The first entry is the challenge set against the second account and already answered;
        // its field 20 reads 0 for a win.
        assertEquals("Amit S", g.game.entries[0][6]);
        assertEquals("won", "0", g.game.entries[0][20]);
        pick(3);
        g.waitScreen(69, 2);
        // Set with 20 runs, 3 sixes and 2 fours and answered with 12, it is a win (code 0) that
        // earns the setting XP.
        assertResult(20, 12, 0, 3, 2, true);
        int[] row = GameTables.levelTable[g.game.opponentLevel];
        // The userxp sent with type 38 is the win, sixes and fours XP only; the setting XP counted
        // in the screen's total is left out.
        StandIn.until("type=38 answered", 10, () -> received().contains("&type=38&matchId=902&userxp=" + (row[3] + row[7] * 3 + row[8] * 2) + "&"));
        leaveResult();
    }

    @Test
    public void c_previewPlayAndResultOfAnAnswerThenHubLeft() throws Exception
    {
        CricketGame c = g.game;
        assertEquals("Bela", c.entries[0][6]);
        pick(3);
        g.waitScreen(66, 2);
        assertTrue(c.active);
        // The opponent set 30, so 31 runs are needed.
        assertEquals("Score 31 runs to win", 31, c.chaseTarget);
        assertEquals("Bela", c.opponentName);
        // Samples the preview's XP bar at (199, 113); alpha is masked off before the first pixel's
        // colour is compared.
        int[] px = GameDriver.pixels(g.render(), 199, 113, 20, 12);
        assertEquals("the preview painter's bar of the opponent's XP", 0x599401, px[0] & 0xffffff);

        g.press(GameDriver.FIRE);
        // One match brings both toasts: the challenge just received and the result of the one set
        // earlier.
        List<String> toasts = play(39, 120);
        assertTrue(toasts.toString(), toasts.contains("Challenge: Bela has challenged you."));
        assertTrue(toasts.toString(), toasts.contains("Challenge: You won the challenge against Amit S."));
        // toastTop at or above 210 leaves room for two 15-pixel lines above the 240-pixel bottom.
        assertTrue("the toast's two lines are drawn on the screen, from y " + toastTop, toastTop <= 240 - 2 * 15);
        assertTrue(received().contains("fbnotifupdate.jsp?gameid=1&id=" + c.playerId + "&fbuid=" + RAVI + "&tuid=T_1001 -> 1"));

        // Profile field 2 holds the XP before the answer, which the new header total is checked
        // against.
        int xpBefore = Integer.parseInt(c.profile[2]);
        g.press(GameDriver.FIRE).waitScreen(40, 2).press(GameDriver.FIRE).waitScreen(69, 10);
        // The result code is 0 when the runs beat 30, 1 below 30 and 8 on a tie; 35 runs gives 0
        // and the win XP from row[3].
        int runs = c.userRuns, result = runs > 30 ? 0 : runs < 30 ? 1 : 8;
        assertResult(runs, 30, result, c.totalSixes, c.totalFours, false);
        int[] row = GameTables.levelTable[c.opponentLevel];
        int xp = row[7] * c.totalSixes + row[8] * c.totalFours + row[result == 0 ? 3 : result == 1 ? 4 : 5];
        assertTrue(xp > 0);
        assertEquals("the total is the XP the answer earns", xp, c.fieldAngle);
        // The answer goes as type 37 with the result code as totalball and the runs as target. The
        // reply carries the new XP total; for example, 100 before plus 40 earned gives 140.
        assertTrue(line(RAVI + "&matchId=901&").contains("&matchId=901&totalball=" + result + "&target=" + runs + "&wicket="
            + c.wicketsLost + "&totalfour=" + c.totalFours + "&totalsix=" + c.totalSixes + "&userxp=" + xp + "&type=37 -> success$"
            + result + "$901$Ravi K~" + RAVI + "~" + (xpBefore + xp) + "~"));
        assertEquals("the XP the header shows", xpBefore + xp, Integer.parseInt(c.profile[2]));
        leaveResult();
        g.press(GameDriver.SOFT_RIGHT).waitScreen(4, 2);
    }

    @Test
    public void d_newChallengeAfterAnAnswer() throws Exception
    {
        CricketGame c = g.game;
        // From screen 4, two DOWNs and the LSK reopen the hub, which again needs its list and
        // backdrop before rows can be picked.
        g.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(62, 2);
        StandIn.until("hub", 10, () -> c.listReady && c.backdropImage != null);
        // Row 1 is a random opponent, which starts a fresh challenge: not active and with no
        // target.
        pick(1);
        g.waitScreen(66, 10);
        g.render();
        assertEquals(c.opponentFields[1], c.opponentName);
        assertFalse("a new challenge: set a score (text 603)", c.active);
        assertEquals(0, c.chaseTarget);
        // The match id is saved before play so the type=24 request can be found in the log
        // afterwards.
        int match = c.challengeMatchId;
        g.press(GameDriver.FIRE);
        play(39, 120);
        g.press(GameDriver.FIRE).waitScreen(40, 2).press(GameDriver.FIRE);
        StandIn.until("score sent", 10, () -> c.drawn);
        String sent = line("&matchId=" + match + "&");
        // The score set must carry the runs made and get the reply success.
        assertTrue(sent, sent.contains("&target=" + c.userRuns + "&") && sent.endsWith("&type=24 -> success"));
        g.press(GameDriver.SOFT_LEFT).waitScreen(65, 2);
    }

    @Test
    public void e_aChallengeWonUnlocksItsAchievement() throws Exception
    {
        // Friends after a posted score: while it does not ask for its list, the network error and the retry (LSK)
        StandIn.until("friends", 20, () -> g.game.friendRows != null || g.game.drawn);
        if (g.game.friendRows == null)
        {
            g.press(GameDriver.SOFT_LEFT);
            StandIn.until("friends", 10, () -> g.game.friendRows != null);
        }
        // The challenge won in test c must be counted once.
        assertEquals("the challenges won (profile field 4)", 1, g.game.winCount);
        assertTrue("a challenge won: achievement 478", g.game.unlockedList.contains("29~"));
    }
}
