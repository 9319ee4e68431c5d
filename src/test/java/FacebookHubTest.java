/*
 * Runs the social challenge hub end to end against one shared game: the hub with its matches and
 * profile, the friends list and its searches, a challenge sent and one answered, then a search
 * result and a random opponent. The tests run in name order and pass state along: static g holds
 * the one game, xp keeps the profile XP read in a_hub, and friendXp keeps the XP earned in d_, so
 * that e_ can check their sum. The helpers seed challenges over HTTP, wait for a match to begin
 * from nought, and play it through to its result screens.
 */
import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** J19 and J20: the Facebook challenge hub, friends, search, challenges sent and played, XP and achievements. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FacebookHubTest
{
    /**
     * Fixed user ids, with RAVI as the logged-in user, and CROSS as the request prefix to which
     * each call appends a uid, its fields and a type.
     */
    static final String RAVI = "100001000000001", AMIT = "100001000000002", BELA = "100001000000003", CROSS = StandIn.GAME + "crossPlatform.jsp?fbuid=";
    /**
     * One game for the whole class, shared by the tests in name order, because start() allows only
     * one MIDlet a JVM.
     */
    static GameDriver g;
    /**
     * xp is the hub profile's XP read in a_hub, and friendXp is what the match in d_ earned; e_
     * expects both, plus its own match's XP, in the profile.
     */
    static int xp, friendXp;

    /** A challenge set by from against to: a new match, then its score. */
    static void challenge(String from, String to, int runs, int sixes, int userXp) throws Exception
    {
        // A type=6 request returns the new match's id, which the second request needs in order to
        // post a score against that match.
        String id = StandIn.get(CROSS + from + "&type=6");
        StandIn.get(CROSS + from + "&matchId=" + id + "&target=" + runs + "&totalfour=0&totalsix=" + sixes + "&oppId=" + to
            + "&userxp=" + userXp + "&type=24");
    }

    /** A match starts from 0 for no wicket at 0 overs (after its bowler, 79, and batsmen, 15, if shown). */
    static void fromNought() throws Exception
    {
        // Polls for at most 400 times 50 ms, about 20 seconds, pressing FIRE only on screens 79
        // and 15 so that they pass on their way to screen 21.
        for (int i = 0; i < 400 && g.game.screen.SCREEN != 21; i++)
        {
            if (g.game.screen.SCREEN == 79 || g.game.screen.SCREEN == 15)
            {
                g.press(GameDriver.FIRE);
            }
            Thread.sleep(50);
        }
        java.util.List<String> shown = g.waitScreen(21, 0).shown();
        // The score text must end in " 0/0" and the overs must read "Overs 0.0", so the match
        // starts fresh and carries nothing over from an earlier one.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.endsWith(" 0/0")) && shown.contains("Overs 0.0"));
    }

    /** The match played from 0 by keys to its board (MatchTest.play), then the result screens. */
    static void result() throws Exception
    {
        fromNought();
        // MatchTest.play drives the game held in MatchTest.game, so it is pointed at this one
        // first.
        MatchTest.game = g;
        MatchTest.play(39, 120);
        // FIRE leaves the match board, and screen 40 must appear before the second FIRE moves on.
        g.press(GameDriver.FIRE).waitScreen(40, 2).press(GameDriver.FIRE);
    }

    /** A key held down for a few ticks and let go, as a user presses it, a while before the next key. */
    static GameDriver hold(char key) throws Exception
    {
        // Sends the key straight to the display rather than through press(), holding it 150 ms and
        // then pausing 300 ms, so that the game sees a real hold; c_ relies on this to open screen
        // 46 with '#' without the '#' being typed into the name.
        GameDriver.display().keyPressed(key);
        Thread.sleep(150);
        GameDriver.display().keyReleased(key);
        Thread.sleep(300);
        return g;
    }

    @Test
    public void a_hub() throws Exception
    {
        // League.jad starts the game; signing up and connecting then make RAVI the user the hub
        // shows.
        g = StandIn.start("League.jad");
        StandIn.signUpAndLogin(g, "ravi");
        StandIn.connectFacebook(g, "Ravi K");
        // Registers four more users, so the friends list later has four rows: three on its first
        // page and one on the next.
        StandIn.get("http://games.studio.example/promo/getpromo/fbauth.php?id=999&name=Amit S");
        for (String friend : new String[] {"998&name=Bela", "997&name=Chetan", "996&name=Dev"})
        {
            StandIn.get("http://games.studio.example/promo/getpromo/fbauth.php?id=" + friend);
        }
        // From screen 4, two DOWNs and the left soft key open the hub, screen 62.
        g.press(GameDriver.SOFT_LEFT).waitScreen(4, 10).press(GameDriver.DOWN).press(GameDriver.DOWN);
        g.press(GameDriver.SOFT_LEFT).waitScreen(62, 2);
        // The hub is read only once its list is ready and its backdrop is loaded; the extra 200 ms
        // lets a paint follow.
        StandIn.until("hub", 10, () -> g.game.listReady && g.game.backdropImage != null);
        Thread.sleep(200);
        String empty = String.join(" ", g.shown());
        // Before any challenge exists, the hub must show its empty message and neither a loading
        // nor an error text.
        assertTrue(empty, empty.contains("No matches yet.") && !empty.contains("Loading") && !empty.contains("Network error"));
        // RAVI sets 20 runs with 9 sixes against AMIT, and AMIT sets 30 runs against RAVI with 10
        // XP, so the hub has one match of each kind.
        challenge(RAVI, AMIT, 20, 9, 0);
        challenge(AMIT, RAVI, 30, 1, 10);
        // Leaving and reopening the hub makes it load the two new matches.
        g.press(GameDriver.SOFT_RIGHT).waitScreen(4, 2).press(GameDriver.DOWN).press(GameDriver.DOWN);
        g.press(GameDriver.SOFT_LEFT).waitScreen(62, 2);
        StandIn.until("hub", 10, () -> g.game.listReady && g.game.backdropImage != null);
        assertEquals("Ravi K", g.game.profile[0]);
        assertEquals("9 sixes", "9", g.game.profile[7]);
        xp = Integer.parseInt(g.game.profile[2]);
        assertEquals(2, g.game.entries.length);
        assertEquals("Amit S", g.game.entries[0][6]);
        // Field 20 is the match status: "2" is the match waiting on RAVI and "3" the one RAVI
        // waits on.
        assertEquals("your turn", "2", g.game.entries[0][20]);
        assertEquals("waiting", "3", g.game.entries[1][20]);
        java.util.List<String> shown = g.shown();
        // The target shown is AMIT's 30 plus one, which gives 31; with one match a page, RAVI's
        // waiting 20 stays off this page.
        assertTrue("one match a page", shown.contains("Amit S") && shown.contains("Your turn, target:31")
            && !shown.contains("Waiting, score:20"));
    }

    @Test
    public void b_profile() throws Exception
    {
        java.util.List<String> shown = g.press(GameDriver.SOFT_LEFT).waitScreen(63, 2).shown();
        // Reads the text drawn just after each label: no fours were posted, and the 9 sixes were.
        assertEquals("no fours, 9 sixes: " + shown, "0 9", shown.get(shown.indexOf("Fours") + 1) + " " + shown.get(shown.indexOf("Sixes") + 1));
        g.press(GameDriver.SOFT_RIGHT).waitScreen(62, 2);
    }

    @Test
    public void c_friendsSearchAndChallenge() throws Exception
    {
        // Opens the friends list and then goes back, to check that the hub still moves its
        // highlight on DOWN afterwards.
        g.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(65, 10);
        StandIn.until("friends", 10, () -> g.game.friendRows != null);
        g.press(GameDriver.SOFT_RIGHT).waitScreen(62, 2).press(GameDriver.DOWN);
        assertEquals("the hub takes keys after Friends", 1, g.game.screen.selectedRow);
        g.press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(65, 10);
        StandIn.until("friends", 10, () -> g.game.friendRows != null);
        assertEquals(4, g.game.friendRows.length);
        java.util.List<String> shown = g.press(GameDriver.DOWN).shown();
        // One DOWN moves to the second row; a page holds three friends, so the fourth only appears
        // after RIGHT.
        assertTrue(shown.containsAll(java.util.Arrays.asList("Amit S", "Bela", "Chetan")) && !shown.contains("Dev"));
        assertEquals("Bela", g.game.friendRows[g.game.listIndex][2]);
        shown = g.press(GameDriver.RIGHT).shown();
        assertTrue(shown.contains("Dev") && !shown.contains("Bela"));
        g.press(GameDriver.LEFT);
        shown = hold('#').waitScreen(46, 2).shown();
        assertTrue("46 titled for a challenge by name", shown.contains("Challenge by name") && !shown.contains("Login"));
        // Row y=13 of the rendered screen must contain at least one pure white pixel, the header
        // title drawn there.
        assertTrue("its title in the header", java.util.Arrays.stream(GameDriver.pixels(g.render(), 0, 13, 320, 1))
            .anyMatch(p -> (p & 0xFFFFFF) == 0xFFFFFF));
        StandIn.type("bel");
        shown = g.shown();
        // Joins every text after the title and drops '-' fill characters, so only the typed name
        // "bel" remains.
        assertEquals("the name typed, not the # that opened 46", "bel",
            String.join("", shown.subList(shown.indexOf("Challenge by name") + 1, shown.size())).replace("-", ""));
        g.press(GameDriver.SOFT_LEFT).waitScreen(55, 10);
        StandIn.until("search results", 10, () -> g.game.challengeRows != null);
        assertTrue(g.shown().containsAll(java.util.Arrays.asList("Search results", "Bela")));
        assertEquals("bel searched for", 1, StandIn.received("name=bel%20%20%20%20%20%20%20&from=0&count=12&type=22"));
        g.press(GameDriver.FIRE).waitScreen(72, 10);
        // Choosing the result sends one type=49 request naming the sender and BELA's uid.
        assertEquals(1, StandIn.received("&name=Ravi%20K&cfbuid=" + BELA + "&cname=Bela&type=49"));
        assertTrue("challenge sent to Bela", String.join(" ", g.shown()).contains("has been sent to Bela."));
        g.press(GameDriver.FIRE).waitScreen(65, 10);
        // The '*' key opens screen 46 for a search; "zzz" matches nobody, so resultCount becomes
        // 0.
        g.press('*').waitScreen(46, 2);
        StandIn.type("zzz");
        g.press(GameDriver.SOFT_LEFT).waitScreen(55, 10);
        StandIn.until("no players found", 10, () -> g.game.resultCount == 0);
        assertTrue(g.shown().toString(), g.shown().contains("No players found."));
        g.press(GameDriver.SOFT_RIGHT).waitScreen(65, 10);
        StandIn.until("friends", 10, () -> g.game.friendRows != null);
        // After the empty result and going back, the list must still take keys: one DOWN moves to
        // row 1.
        assertEquals("the friends list after no players found takes keys", 1, g.press(GameDriver.DOWN).game.listIndex);
        assertTrue("46 titled for a search", g.press('*').waitScreen(46, 2).shown().contains("Search friends"));
        StandIn.type("ami");
        g.press(GameDriver.SOFT_LEFT).waitScreen(55, 10);
        StandIn.until("search results", 10, () -> g.game.challengeRows != null);
        assertTrue(g.shown().contains("Amit S"));
        assertEquals(1, StandIn.received("name=ami%20%20%20%20%20%20%20&from=0&count=12&type=20"));
        g.press(GameDriver.FIRE).waitScreen(66, 10);
        assertEquals("Amit S", g.game.opponentName);
        // Picking the search result opens screen 66 against that friend, with match id 904 from
        // the server.
        assertEquals(904, g.game.challengeMatchId);
    }

    @Test
    public void d_playTheChallengeSent() throws Exception
    {
        // FIRE on screen 66 starts the match against the friend chosen at the end of c_.
        g.press(GameDriver.FIRE);
        result();
        friendXp = g.game.earnedXp;
        // The profile already held 9 sixes, so the sixes entry is expected exactly when this match
        // hit any six.
        assertEquals("9 sixes before: the tenth is achievement 504", g.game.totalSixes > 0, g.game.unlockedList.contains("55~"));
        assertFalse("no fours before: not 10 fours", g.game.unlockedList.contains("45~"));
        StandIn.until("score posted", 10, () -> g.game.drawn);
        assertTrue(g.game.replySucceeded);
        // Counts the list requests first, so the wait below needs exactly one new request after
        // the friends list opens.
        long lists = StandIn.received("&count=12&type=2");
        g.press(GameDriver.SOFT_LEFT).waitScreen(65, 2);
        StandIn.until("the friends list asked for", 10, () -> lists + 1 == StandIn.received("&count=12&type=2"));
        Thread.sleep(200);
        assertTrue("its rows shown", g.shown().containsAll(java.util.Arrays.asList("Amit S", "Bela", "Chetan")));
    }

    @Test
    public void e_playTheChallengeReceived() throws Exception
    {
        g.press(GameDriver.SOFT_RIGHT).waitScreen(62, 2);
        // Three DOWNs reach the hub's match rows; RIGHT shows the next match, and LEFT goes back
        // to AMIT's so that SOFT_LEFT opens it.
        g.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.DOWN);
        assertTrue("the next match", g.press(GameDriver.RIGHT).shown().contains("Waiting, score:20"));
        g.press(GameDriver.LEFT).press(GameDriver.SOFT_LEFT).waitScreen(66, 2);
        // 31 is AMIT's 30 plus one, the same target the hub showed.
        assertEquals(31, g.game.chaseTarget);
        // The fours already on record are read before the match, to test the ten-fours entry
        // below.
        int fours = Integer.parseInt(g.game.labels[6].trim());
        g.press(GameDriver.FIRE);
        result();
        g.waitScreen(69, 10);
        int runs = g.game.userRuns;
        // ballsCount encodes the result against 30: more runs give 0, fewer give 1, and a tie
        // gives 8; for example, 25 runs expects 1.
        assertEquals("the result against 30", runs > 30 ? 0 : runs < 30 ? 1 : 8, g.game.ballsCount);
        assertEquals(xp + friendXp + g.game.earnedXp, Integer.parseInt(g.game.profile[2]));
        assertEquals("10 fours: achievement 494", fours + g.game.totalFours >= 10,
            g.game.unlockedList.contains("45~"));
        ChallengeTest.g = g;
        ChallengeTest.leaveResult();
        // Leaving the result clears unlockedList to the empty string.
        assertEquals("", g.game.unlockedList);
    }

    @Test
    public void f_searchResultChallengedAfterAnAnswerThenRandomOpponent() throws Exception
    {
        StandIn.until("hub", 10, () -> g.game.listReady && g.game.backdropImage != null);
        g.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(65, 10);
        StandIn.until("friends", 10, () -> g.game.friendRows != null);
        g.press('*').waitScreen(46, 2);
        StandIn.type("che");
        g.press(GameDriver.SOFT_LEFT).waitScreen(55, 10);
        StandIn.until("search results", 10, () -> g.game.challengeRows != null);
        // Field 3 of the highlighted search row is XP, and the friend from "che" has none.
        assertEquals("Chetan has 0 XP", "0", g.game.challengeRows[g.game.listIndex][3]);
        java.util.List<String> preview = g.press(GameDriver.FIRE).waitScreen(66, 10).shown();
        assertTrue("his name, level 1, and the text under his bar: " + preview,
            preview.get(0).equals("Chetan") && preview.get(3).equals("1") && preview.contains("beat."));
        g.press(GameDriver.FIRE);
        // The match id is read before play, so the posted request can be found by it afterwards.
        int match = g.game.challengeMatchId;
        result();
        StandIn.until("score posted", 10, () -> g.game.drawn);
        String sent = ChallengeTest.line("&matchId=" + match + "&");
        // A search result answered this way posts a new challenge: type=24, with the user's runs
        // as its target.
        assertTrue("posted as a new challenge: " + sent, sent.contains("&target=" + g.game.userRuns + "&") && sent.contains("&type=24 -> "));
        g.press(GameDriver.SOFT_LEFT).waitScreen(65, 2);
        StandIn.until("friends", 10, () -> g.game.friendRows != null);
        g.press(GameDriver.SOFT_RIGHT).waitScreen(62, 2);
        StandIn.until("hub", 10, () -> g.game.listReady && g.game.backdropImage != null);
        // From the hub, one DOWN and the left soft key pick a random opponent, who must be one of
        // the four friends, on a new match whose id is above 904.
        g.press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(66, 10);
        assertTrue(java.util.Arrays.asList("Amit S", "Bela", "Chetan", "Dev").contains(g.game.opponentFields[1]));
        assertTrue(g.game.challengeMatchId > 904);
        g.press(GameDriver.FIRE);
        fromNought();
    }
}
