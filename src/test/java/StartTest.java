import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The MIDlet started as the README starts it: sound prompt, title, main menu, rotation, exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest
{
    /**
     * Shared across the ordered tests: b_ continues on the main menu where a_ stops.
     */
    static GameDriver game;

    @Test
    public void a_soundPromptTitleMainMenuAndRotation() throws Exception
    {
        game = GameDriver.start("Cricket.jad");
        game.waitScreen(1, 10);
        game.press(GameDriver.SOFT_RIGHT).waitScreen(2, 2);
        assertFalse("no leaves the sound off", game.game.isSoundOn);
        game.press(GameDriver.FIRE).waitScreen(3, 2);

        // turned to portrait the game asks for landscape, and comes back to its screen
        game.game.sizeChanged(240, 320);
        game.waitScreen(89, 2);
        assertEquals(3, game.game.screen.previousScreen);
        game.game.sizeChanged(320, 240);
        game.waitScreen(3, 2);
    }

    @Test
    public void b_exitAsksAndEndsTheMidlet() throws Exception
    {
        game.press(GameDriver.SOFT_RIGHT).waitScreen(36, 2);
        game.press(GameDriver.SOFT_RIGHT).waitScreen(3, 2);
        game.press(GameDriver.SOFT_RIGHT).waitScreen(36, 2);
        game.press(GameDriver.SOFT_LEFT);
        // The MIDlet is given half a second to end before the display is checked.
        Thread.sleep(500);
        assertNotSame("the MIDlet has ended", game.game, GameDriver.display().getCurrent());
    }
}
