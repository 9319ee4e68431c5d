import static org.junit.Assert.*;

import org.junit.Test;

/** Options: the sound switch, the help pages and their scroll, resetting the profile. */
public class OptionsTest
{
    @Test
    public void soundHelpPagesAndResetProfile() throws Exception
    {
        GameDriver game = GameDriver.start("Cricket.jad");
        CricketGame g = game.game;
        game.waitScreen(1, 10).press(GameDriver.SOFT_LEFT).waitScreen(2, 2);
        game.press(GameDriver.FIRE).waitScreen(3, 2);
        game.press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(60, 2);

        // off: nothing is played; on again: the switch's own sound plays
        game.press(GameDriver.SOFT_LEFT);
        assertFalse(g.isSoundOn);
        // Set to -1 so that any sound played would show.
        g.sound.currentSound = -1;
        g.sound.playSound((byte) 3);
        assertEquals(-1, g.sound.currentSound);
        game.press(GameDriver.SOFT_LEFT);
        assertTrue(g.isSoundOn);
        // Switching the sound on plays sound 6.
        assertEquals(6, g.sound.currentSound);

        // help: the first page scrolls down and back
        game.press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(27, 2);
        game.press(GameDriver.SOFT_LEFT).waitScreen(83, 2);
        // The page is sampled before scrolling so that the scroll shows as changed pixels.
        int[] top = GameDriver.pixels(game.render(), 0, 40, 320, 150);
        game.press(GameDriver.DOWN).press(GameDriver.DOWN);
        assertEquals(2, g.screen.scrollIndex);
        assertFalse(java.util.Arrays.equals(top, GameDriver.pixels(game.render(), 0, 40, 320, 150)));
        game.press(GameDriver.SOFT_RIGHT).waitScreen(27, 2).press(GameDriver.SOFT_RIGHT).waitScreen(60, 2);

        // reset: the saved name goes, a new player id is made and kept; the offline edition is back at the main menu
        g.saveAppString((byte) 9, "ravi");
        String oldId = g.playerId;
        game.press(GameDriver.DOWN).press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(80, 2);
        game.press(GameDriver.SOFT_LEFT).waitScreen(3, 2).press(GameDriver.SOFT_LEFT).waitScreen(4, 2);
        assertNull(g.loadRecord(9));
        assertNotEquals(oldId, g.playerId);
        // The new id is saved as record 13, so it survives a restart.
        assertEquals(g.playerId, g.loadAppString((byte) 13));
        assertEquals(0, g.loginState);
    }
}
