import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * J9, the squad. Offline it cannot be reached: "My team" is a row of the online main menu only, and the
 * playing eleven (screen 8) opens from the online league's and the challenges' team sheets. So it runs
 * through the stand-in (League.jad): the 15 by position from the player table (19), player card (22),
 * compare (23) and replace (24), the squad confirmed (25), then a reserve brought into the eleven (8).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SquadTest
{
    /**
     * The tests share one running game and run in name order, each one continuing from the screen
     * where the previous one stopped.
     */
    static final int FIRE = GameDriver.FIRE, SL = GameDriver.SOFT_LEFT, DOWN = GameDriver.DOWN, UP = GameDriver.UP;
    static GameDriver g;

    /**
     * Column 0 of each squad row is the player id; all 15 slots are read, reserves included.
     */
    static int[] squad()
    {
        int[] ids = new int[15];
        for (int slot = 0; slot < 15; slot++)
        {
            ids[slot] = g.game.userSquad[slot][0];
        }
        return ids;
    }

    @Test
    public void a_squadByPosition() throws Exception
    {
        g = StandIn.start("League.jad");
        StandIn.signUpAndLogin(g, "ravi");
        StandIn.connectFacebook(g, "Ravi K");
        // From the team screen (8), '0' opens the player table (19) with the cursor on slot 0.
        g.press(DOWN).press(SL).waitScreen(8, 10).press('0').waitScreen(19, 2);
        for (int slot = 0; slot < 15; slot++)
        {
            // the first player of the slot's list: his card, then into the slot
            java.util.List<String> card = g.press(FIRE).press(FIRE).waitScreen(22, 2).shown();
            g.press(FIRE).waitScreen(19, 2).press(DOWN);
            assertTrue("the card shows the player put in slot " + slot + ": " + card, card.contains(g.game.slotNames[slot][0]));
        }
        int[] ids = squad();
        // Column 17 of a player's stats is his role: the eleven must follow this order, and the
        // four reserves are role 0.
        int[] roles = {0, 0, 0, 0, 0, -1, 2, 1, 1, 1, 1};
        for (int slot = 0; slot < 15; slot++)
        {
            assertEquals("slot " + slot + " by position", slot < 11 ? roles[slot] : 0, g.game.itemStats[ids[slot]][17]);
            for (int other = 0; other < slot; other++)
            {
                assertNotEquals("slot " + slot + " holds another player than slot " + other, ids[other], ids[slot]);
            }
        }
    }

    @Test
    public void b_compareAndReplace() throws Exception
    {
        // Thirteen presses up from where the filling loop left the cursor should reach slot 1; the
        // assert checks this before the picks rely on it.
        for (int i = 0; i < 13; i++)
        {
            g.press(UP);
        }
        assertEquals(1, g.game.screen.selectedRow);
        int before = g.game.userSquad[1][0];
        // Row 1 of the list is its second entry: FIRE, DOWN, FIRE picks it. Column 0 holds the id
        // as text and column 1 the name.
        String next = g.game.screen.batsmanRoster[1][0];
        g.press(FIRE).press(DOWN).press(FIRE).waitScreen(23, 2);
        // the slot's player and the one picked, by name and by their three skills
        short[] a = g.game.itemStats[before], b = g.game.itemStats[Integer.parseInt(next)];
        java.util.List<String> shown = g.shown();
        // The names start at index 1 of what is shown, slot player first, and his three skills
        // precede the other's.
        assertEquals(shown.toString(), 1, java.util.Collections.indexOfSubList(shown, java.util.Arrays.asList(g.game.slotNames[1][0], g.game.screen.batsmanRoster[1][1])));
        assertTrue(shown.toString(), java.util.Collections.indexOfSubList(shown, java.util.Arrays.asList("" + a[1], "" + a[2], "" + a[3], "" + b[1], "" + b[2], "" + b[3])) > 0);
        g.press(FIRE).waitScreen(24, 2).press(FIRE).waitScreen(19, 2);
        assertEquals(Integer.parseInt(next), g.game.userSquad[1][0]);
        // The replaced player goes back to the head of the list.
        assertEquals("back in the list", "" + before, g.game.screen.batsmanRoster[1][0]);
        // a reserve (a batsman) replaced by a bowler from the last page of the reserves' list
        for (int i = 0; i < 10; i++)
        {
            g.press(DOWN);
        }
        int reserve = g.game.userSquad[11][0];
        // LEFT from the first page turns to the last; the page shows 8 rows, so its first row is
        // pageIndex * 8.
        g.press(FIRE).press(GameDriver.LEFT);
        int bowler = Integer.parseInt(g.game.screen.pagedRoster[g.game.pageIndex * 8][0]);
        g.press(FIRE).waitScreen(23, 2).press(FIRE).waitScreen(24, 2).press(FIRE).waitScreen(19, 2);
        assertEquals(1, g.game.itemStats[bowler][17]);
        assertEquals(bowler, g.game.userSquad[11][0]);
        assertTrue("the batsman back in the list", java.util.Arrays.stream(g.game.screen.batsmanRoster)
            .anyMatch(r -> ("" + reserve).equals(r[0])));
    }

    @Test
    public void c_playingEleven() throws Exception
    {
        // '#' confirms the squad (25), after which saving goes through screen 31; drawn signals
        // that the save has finished.
        g.press('#').waitScreen(25, 2).press(SL).waitScreen(8, 2);
        g.press(SL).waitScreen(31, 2).press(SL);
        StandIn.until("saved team", 10, () -> g.game.drawn);
        g.press(SL).waitScreen(3, 2);
        // A second player is signed up and given a team, so the rankings have someone to
        // challenge.
        StandIn.get("http://www.portal.example/tdk/t6/api2/signup.jsp?un=amit");
        StandIn.get("http://games.studio.example/promo/getpromo/fbauth.php?id=999&name=Amit S");
        StandIn.get(LeagueTest.team("Amit S", LeagueTest.AMIT, "amit", "T_1002", 15)); // someone to challenge
        g.press(SL).waitScreen(4, 10).press(DOWN).press(SL).waitScreen(70, 10);
        StandIn.until("rankings", 10, () -> g.game.screen.rankingRows != null);
        int[] ids = squad();
        g.press(SL).waitScreen(38, 2).press(SL).waitScreen(8, 5);
        // The eleven reopened from the challenge's team sheet (38) has to match the squad saved
        // earlier.
        assertArrayEquals("the squad from the server", ids, squad());
        // 0 lists the reserves that can replace the first batsman; Fire picks the first of them
        g.press('0').press(FIRE).press(FIRE);
        // The swap is both ways: the reserve goes into slot 0 and the first batsman into slot 11.
        assertEquals(ids[11], g.game.userSquad[0][0]);
        assertEquals(ids[0], g.game.userSquad[11][0]);
    }
}
