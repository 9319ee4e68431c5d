/*
 * Draws one entry of a FrameSet as an Element: a non-negative index paints that frame directly,
 * and a negative one paints each part of composite -index, offset from the draw point and turned
 * with it. The four bounds give the box used for width, height and the flipped origins.
 */
import javax.microedition.lcdui.Graphics;

/**
 * One frame group of a FrameSet as an Element; a negative index stands for
 * the composite frame -index of an animation.
 */
public class Cell extends Element
{
    private final FrameSet owner;
    private final int index;
    private final int x;
    private final int y;
    private final int w;
    private final int h;

    Cell(FrameSet owner, int index, int[] bounds)
    {
        this.owner = owner;
        this.index = index;
        x = bounds[0];
        y = bounds[1];
        w = bounds[2];
        h = bounds[3];
    }

    public void draw(Graphics g, int x, int y, int flags)
    {
        if (index >= 0)
        {
            owner.paint(g, index, x, y, flags);
            return;
        }
        // The upper 16 bits of animInfo index the parts in codeExtras. Each part keeps its frame
        // in bits 22-31, dx in bits 12-21 and dy in bits 2-11, sign-extended by the shifts; parts
        // are painted from last to first.
        int start = owner.animInfo[-index] >>> 16;
        for (int p = owner.getAnimationLength(-index) - 1; p >= 0; p--)
        {
            int packed = owner.codeExtras[start + p];
            int dx = packed << 10 >> 22;
            int dy = packed << 20 >> 22;
            if (flags != 0)
            {
                int tx = FrameSet.transformX(dx, dy, 0, 0, flags);
                dy = FrameSet.transformY(dx, dy, 0, 0, flags);
                dx = tx;
            }
            owner.paint(g, packed >> 22, x + dx, y + dy, flags);
        }
    }

    public int getFlippedX(int flags)
    {
        // Flag bit 2 mirrors across x: with x 3 and w 10, the box starts at -13.
        return (flags & 2) == 0 ? x : -(x + w);
    }

    public int getFlippedY(int flags)
    {
        return (flags & 1) == 0 ? y : -(y + h);
    }

    public int getWidth(int flags)
    {
        return w;
    }

    public int getHeight(int flags)
    {
        return h;
    }
}
