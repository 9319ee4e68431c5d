import javax.microedition.lcdui.Graphics;

/** Fills a rectangle in the current colour at an alpha of 0-255. */
public interface Drawer
{
    /**
     * The colour comes from g's current colour; only alpha is an argument.
     */
    void draw(Graphics g, int x, int y, int w, int h, int alpha);
}
