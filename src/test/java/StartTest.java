import static org.junit.Assert.*;

import org.junit.Test;

/** The MIDlet started as the README starts it: sound prompt, title, main menu. */
public class StartTest
{
    @Test
    public void soundPromptTitleAndMainMenu() throws Exception
    {
        GameDriver game = GameDriver.start("Cricket.jad");
        game.waitScreen(1, 10);
        game.press(GameDriver.SOFT_LEFT).waitScreen(2, 2);
        assertTrue("yes turns the sound on", game.game.isMenuOpen);
        game.press(GameDriver.FIRE).waitScreen(3, 2);
    }
}
