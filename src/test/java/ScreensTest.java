import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The screens as a user reaches them with the keys, offline (Cricket.jad), in one flow: start and
 * menus, options and help pages, the pre-match screens of a tournament match, the pause menu and
 * its dialogs, the tournament screens. Each is rendered; one check a group that the picture
 * follows the screen's data.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScreensTest
{
    static final int SL = GameDriver.SOFT_LEFT, SR = GameDriver.SOFT_RIGHT, UP = GameDriver.UP, DOWN = GameDriver.DOWN,
        RIGHT = GameDriver.RIGHT, FIRE = GameDriver.FIRE;

    static GameDriver d;

    @BeforeClass
    public static void start() throws Exception
    {
        d = GameDriver.start("Cricket.jad");
        d.waitScreen(1, 10);
    }

    /** Presses keys, then waits for the screen and renders it. */
    static Image go(int screen, int... keys) throws Exception
    {
        for (int key : keys)
        {
            d.press(key);
        }
        d.waitScreen(screen, 3);
        return d.render();
    }

    /** Whether the font-10 green of a selected row (#a0ff90) is in the area. */
    static boolean highlighted(Image image, int x, int y, int w, int h)
    {
        for (int p : GameDriver.pixels(image, x, y, w, h))
        {
            int r = p >> 16 & 255, g = p >> 8 & 255, b = p & 255;
            // For #a0ff90: red 0xa0 lies between 0x80 and 0xc0, green 0xff is above 0xe0, blue
            // 0x90 lies between 0x70 and 0xb0.
            if (g > 0xe0 && r > 0x80 && r < 0xc0 && b > 0x70 && b < 0xb0)
            {
                return true;
            }
        }
        return false;
    }

    static boolean same(Image a, Image b, int x, int y, int w, int h)
    {
        return java.util.Arrays.equals(GameDriver.pixels(a, x, y, w, h), GameDriver.pixels(b, x, y, w, h));
    }

    @Test
    public void a_startAndMenus() throws Exception
    {
        d.render();
        go(2, SL);
        Image menu = go(3, FIRE);
        // main menu rows Play and Options: the selected one is green, and it moves with Down
        assertTrue(highlighted(menu, 60, 90, 200, 24) && !highlighted(menu, 60, 120, 200, 24));
        Image moved = go(3, DOWN);
        assertTrue(!highlighted(moved, 60, 90, 200, 24) && highlighted(moved, 60, 120, 200, 24));
        go(36, SR);
        go(3, SR);
        go(4, SL);
    }

    @Test
    public void b_optionsAndHelpPages() throws Exception
    {
        go(3, SR);
        Image options = go(60, DOWN, SL);
        Image toggled = go(60, SL);
        assertFalse("the sound row shows the sound state", same(options, toggled, 70, 80, 180, 18));
        go(27, DOWN, SL);
        go(83, SL);
        Image page = go(85, SR, DOWN, SL);
        Image scrolled = go(85, DOWN, DOWN);
        assertFalse("the page scrolls", same(page, scrolled, 18, 36, 260, 40));
        assertTrue("and back", same(page, go(85, UP, UP), 18, 36, 260, 40));
        go(84, SR, UP, SL);
        go(80, SR, SR, DOWN, DOWN, SL);
        go(60, SR);
        go(3, SR);
    }

    @Test
    public void c_preMatchScreens() throws Exception
    {
        go(4, SL);
        go(28, DOWN, SL);
        d.press(SR).press(SL);
        // Screen 73 appears instead when a tournament was kept from an earlier run.
        if (d.game.screen.SCREEN == 73)
        {
            // a tournament kept from an earlier run: a new one
            go(87, DOWN, SL);
            d.press(SL);
        }
        // With no keys it only waits for screen 5.
        Image team = go(5);
        Image next = go(5, RIGHT);
        assertFalse("the team's name and ratings follow the team", same(team, next, 60, 84, 200, 100));
        go(82, SL);
        go(77, SL);
        go(26, FIRE);
        go(9, FIRE);
        go(10, FIRE);
        d.press(RIGHT).press(FIRE);
        // Waits at most 60 × 50 ms = 3 s for the coin.
        for (int i = 0; i < 60 && d.game.tossState != 1; i++)
        {
            Thread.sleep(50);
            d.render();
        }
        assertEquals("the coin has landed", 1, d.game.tossState);
        go(11, FIRE);
        d.press(FIRE).render();
        go(12, FIRE);
    }

    @Test
    public void d_pauseAndDialogs() throws Exception
    {
        // At most 40 FIREs 300 ms apart, about 12 s, to reach the delivery view.
        for (int i = 0; i < 40 && d.game.screen.SCREEN != 21; i++)
        {
            d.press(FIRE);
            Thread.sleep(300);
        }
        Image pause = go(14, SR);
        Image sound = go(14, DOWN, SL);
        assertFalse("the sound row shows the sound state", same(pause, sound, 70, 110, 180, 18));
        go(88, DOWN, SL);
        go(14, SR);
        go(3, DOWN, DOWN, SL, SL);
    }

    @Test
    public void e_tournamentScreens() throws Exception
    {
        go(73, SL, SL);
        go(87, DOWN, SL);
        go(73, SR);
        go(4, SR);
        go(73, SL);
        // a new one: its fixtures scroll
        go(5, DOWN, SL, SL);
        go(82, SL);
        Image fixtures = go(77, SL);
        Image scrolled = go(77, DOWN);
        assertFalse("the fixtures scroll", same(fixtures, scrolled, 20, 35, 260, 20));
    }
}
