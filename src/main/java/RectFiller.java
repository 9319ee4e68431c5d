/*
 * Fills a rectangle with the graphics object's current color at a given alpha by clipping it to
 * the clip area and blitting an ARGB pixel row through BaseCanvas.blit.
 */
import javax.microedition.lcdui.Graphics;

public class RectFiller implements Drawer
{
    /**
     * Shared pixel row, grown to at least the renderer's maximum span and never shrunk; only the
     * first count entries are rewritten on each call.
     */
    private static int[] colorBuffer;

    private void fillColorBuffer(int color, int count)
    {
        int max = Math.max(count, BaseCanvas.renderer.getMaxSpan());
        if (colorBuffer == null || colorBuffer.length < max)
        {
            colorBuffer = new int[max];
        }

        for (int index = 0; index < count; index++)
        {
            colorBuffer[index] = color;
        }
    }

    public void draw(Graphics graphics, int x, int y, int width, int height, int alpha)
    {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipRight = clipX + graphics.getClipWidth();
        int clipBottom = clipY + graphics.getClipHeight();

        // The rectangle is clipped against the clip area first: x -5 with width 20 and clip x 0
        // gives x 0 and width 15.
        if (x < clipX)
        {
            width -= clipX - x;
            x = clipX;
        }
        if (x + width > clipRight)
        {
            width = clipRight - x;
        }
        if (width > 0)
        {
            if (y < clipY)
            {
                height -= clipY - y;
                y = clipY;
            }
            if (y + height > clipBottom)
            {
                height = clipBottom - y;
            }
            if (height > 0)
            {
                // Alpha goes in the top byte over the RGB color, so alpha 128 with red 0xFF0000
                // gives 0x80FF0000.
                fillColorBuffer(alpha << 24 | graphics.getColor() & 16777215, width);
                BaseCanvas.blit(graphics, colorBuffer, 0, 0, x, y, width, height, true);
            }
        }
    }
}
