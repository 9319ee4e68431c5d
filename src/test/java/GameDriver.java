import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/** Starts the MIDlet headless in MicroEmulator as the README does, and drives it by keys. */
class GameDriver
{
    /**
     * Negative key codes for the soft keys, arrows and fire, as the emulated device sends them to
     * the canvas.
     */
    static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

    final CricketGame game;

    /** For each text of the last shown(): where it was drawn down the screen, and the glyphs (font) it was drawn in. */
    final java.util.List<Integer> ys = new java.util.ArrayList<>();
    /**
     * shown() fills ys and fonts in step with its texts, one entry per drawn string.
     */
    final java.util.List<SpriteFrame[]> fonts = new java.util.ArrayList<>();

    private GameDriver(CricketGame game)
    {
        this.game = game;
    }

    /** One MIDlet a JVM: the tests of a class share it. Extra JVM properties must be set before. */
    static GameDriver start(String jad) throws Exception
    {
        // The device is 320 by 240, the size render() paints into.
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "320", "240",
            "--propertiesjad", jad, "CricketMIDlet"});
        // Waits up to 10 s (200 × 50 ms) for the game canvas to be current with its screen set.
        for (int i = 0; i < 200; i++)
        {
            Object current = display() == null ? null : display().getCurrent();
            if (current instanceof CricketGame && ((CricketGame) current).screen != null)
            {
                return new GameDriver((CricketGame) current);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the game did not start");
    }

    static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess() == null ? null : MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases a key, waits for a tick to take it (the same key twice in a tick is one), and lets two ticks pass. */
    GameDriver press(int keyCode) throws Exception
    {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        // Waits up to 2 s (80 × 25 ms) for a tick to take the key. Without this, a second press of
        // the same key before a tick would count once.
        for (int i = 0; i < 80 && unseenKey(game) == keyCode; i++)
        {
            Thread.sleep(25);
        }
        Thread.sleep(100);
        return this;
    }

    /** The key pressed since the game's last tick began, 0 once a tick has begun after it. */
    static int unseenKey(CricketGame game)
    {
        try
        {
            // unseenKey is read by reflection on BaseCanvas, where the field is declared.
            java.lang.reflect.Field unseen = BaseCanvas.class.getDeclaredField("unseenKey");
            unseen.setAccessible(true);
            return unseen.getInt(game);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    GameDriver press(char key) throws Exception
    {
        return press((int) key);
    }

    /** Waits until the game shows the screen, up to the seconds given. */
    GameDriver waitScreen(int id, int seconds) throws Exception
    {
        for (int i = 0; i < seconds * 20 && game.screen.SCREEN != id; i++)
        {
            Thread.sleep(50);
        }
        if (game.screen.SCREEN != id)
        {
            throw new AssertionError("screen " + game.screen.SCREEN + " instead of " + id);
        }
        return this;
    }

    /** The screen as the game paints it now. */
    Image render()
    {
        Image image = Image.createImage(320, 240);
        synchronized (game)
        {
            game.paint(image.getGraphics());
        }
        return image;
    }

    /** The texts the game draws as it paints the screen now, in order (its font, wrapped to note them). */
    java.util.List<String> shown() throws Exception
    {
        java.util.List<String> texts = new java.util.ArrayList<>();
        ys.clear();
        fonts.clear();
        // A one-slot array lets the anonymous font below record the glyph set passed to setGlyphs.
        SpriteFrame[][] glyphs = {null};
        Thread me = Thread.currentThread();
        java.lang.reflect.Field field = BaseCanvas.class.getDeclaredField("font");
        field.setAccessible(true);
        GlyphFont font = (GlyphFont) field.get(game);
        field.set(game, new GlyphFont()
        {
            public void setGlyphs(SpriteFrame[] set)
            {
                glyphs[0] = set;
                font.setGlyphs(set);
            }

            public void drawString(javax.microedition.lcdui.Graphics g, String s, int x, int y, int anchor)
            {
                // Only draws made from the calling thread are recorded. Paints on any other thread
                // still draw but do not add texts.
                if (Thread.currentThread() == me)
                {
                    texts.add(s);
                    ys.add(g.getTranslateY() + y);
                    fonts.add(glyphs[0]);
                }
                font.drawString(g, s, x, y, anchor);
            }

            public int stringWidth(String s, int index, int length)
            {
                return font.stringWidth(s, index, length);
            }

            public int getHeight()
            {
                return font.getHeight();
            }
        });
        try
        {
            render();
        }
        finally
        {
            // The game's own font is put back even if painting throws.
            field.set(game, font);
        }
        return texts;
    }

    static int[] pixels(Image image, int x, int y, int w, int h)
    {
        int[] px = new int[w * h];
        image.getRGB(px, 0, w, x, y, w, h);
        return px;
    }

    static final int KEY_NUM5 = Canvas.KEY_NUM5;
}
