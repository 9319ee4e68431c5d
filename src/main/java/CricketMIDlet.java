import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** Starts the game: shows its canvas and passes pause and exit on as the game's events. */
public class CricketMIDlet extends MIDlet
{
    private CricketGame game;

    protected void startApp()
    {
        // startApp runs again after a pause, and the same game is kept.
        if (game == null)
        {
            game = new CricketGame(this);
        }
        Display.getDisplay(this).setCurrent(game);
    }

    protected void pauseApp()
    {
        // Handled on the loop thread at its next tick.
        game.postEvent(1);
    }

    protected void destroyApp(boolean unconditional)
    {
        // Exit runs at once on the platform's thread.
        game.handleEvent(3);
    }
}
