import javax.microedition.lcdui.Graphics;

/**
 * Animation player over a FrameSet: plays one animation at a time, stepping
 * its frames by their durations, and draws the current frame's group at
 * (x, y). An animation loops when bit 0 of its flags is set; a one-shot
 * animation stops on its last frame and its elapsed time stops at its
 * duration. The dx/dy of a frame is motion: update reports the sum over the
 * frames it entered (frame 0 counts as entered by the first update after
 * setAnimation), and the caller moves the sprite by it.
 */
public class Sprite extends Element
{
    private FrameSet fs;
    private int anim;
    private int frame;
    private int frameTime;
    private int elapsed;
    private boolean fresh = true;
    private int x;
    private int y;
    private int transform;
    private int deltaX;
    private int deltaY;

    public void attach(FrameSet fs)
    {
        this.fs = fs;
        // Restarts the current animation on the new FrameSet, so frame 0's motion is reported
        // again on the next update.
        setAnimation(anim);
    }

    public void setAnimation(int anim)
    {
        this.anim = anim;
        frame = 0;
        frameTime = 0;
        elapsed = 0;
        fresh = true;
    }

    public int getAnimation()
    {
        return anim;
    }

    public boolean update(int dt)
    {
        // The deltas cover only this call, so the caller must read them after every update.
        deltaX = 0;
        deltaY = 0;
        int count = getCount();
        if (count == 0)
        {
            return false;
        }
        int total = fs.getAnimationDuration(anim);
        // Bit 0 of the animation's flags is bit 10 of animInfo; bits 16 and up hold the first code
        // slot (see getSlot).
        boolean loop = (fs.animInfo[anim] >> 10 & 1) != 0;
        // Frame 0 is entered here exactly once after setAnimation, even when dt is 0;
        // setFrameIndex clears fresh so a jumped-to frame adds no motion.
        if (fresh)
        {
            fresh = false;
            addDelta();
        }
        if (loop)
        {
            elapsed += dt;
            // With every frame lasting 0, frameTime >= 0 always holds and the loop below would
            // never end.
            if (total == 0)
            {
                return true;
            }
        }
        else
        {
            // Stops elapsed at the duration: total 120, elapsed 100, dt 50 gives dt 20 and elapsed
            // 120.
            dt = Math.min(dt, total - elapsed);
            elapsed += dt;
        }
        frameTime += dt;
        // One update may cross several frames, and each one entered adds its motion.
        while (frameTime >= getFrameDuration(frame))
        {
            if (!loop && frame == count - 1)
            {
                // A one-shot animation holds its last frame, while frameTime keeps growing.
                break;
            }
            frameTime -= getFrameDuration(frame);
            frame = frame + 1 < count ? frame + 1 : 0;
            addDelta();
        }
        // False only once a one-shot animation has reached its duration.
        return loop || elapsed < total;
    }

    public int getElapsed()
    {
        return elapsed;
    }

    public int getDuration()
    {
        return fs == null ? 0 : fs.getAnimationDuration(anim);
    }

    public int getFrameIndex()
    {
        return frame;
    }

    /** Jumps to a frame; the elapsed time becomes the start time of that frame. */
    public void setFrameIndex(int index)
    {
        int count = getCount();
        // With no frames the index becomes 0, because Math.min(index, -1) is -1.
        frame = Math.max(0, Math.min(index, count - 1));
        frameTime = 0;
        elapsed = 0;
        fresh = false;
        // Elapsed is the sum of the earlier frames: durations 40 and 80 with index 1 give 40.
        for (int i = 0; i < frame; i++)
        {
            elapsed += getFrameDuration(i);
        }
    }

    public void setX(int x)
    {
        this.x = x;
    }

    public void setY(int y)
    {
        this.y = y;
    }

    public int getY()
    {
        return y;
    }

    public void setTransform(int flags)
    {
        transform = flags;
    }

    public int getDeltaX()
    {
        return deltaX;
    }

    public int getDeltaY()
    {
        return deltaY;
    }

    public void draw(Graphics g, int dx, int dy, int flags)
    {
        int group = getGroup();
        if (group >= 0)
        {
            // The caller's flags toggle the sprite's own transform bits; the getters below combine
            // them the same way.
            fs.paint(g, group, x + dx, y + dy, transform ^ flags);
        }
    }

    public int getFlippedX(int flags)
    {
        int group = getGroup();
        return group < 0 ? 0 : fs.getFrame(group).getFlippedX(transform ^ flags);
    }

    public int getFlippedY(int flags)
    {
        int group = getGroup();
        return group < 0 ? 0 : fs.getFrame(group).getFlippedY(transform ^ flags);
    }

    public int getWidth(int flags)
    {
        int group = getGroup();
        return group < 0 ? 0 : fs.getFrame(group).getWidth(transform ^ flags);
    }

    public int getHeight(int flags)
    {
        int group = getGroup();
        return group < 0 ? 0 : fs.getFrame(group).getHeight(transform ^ flags);
    }

    public int fillRegions(Region[] out, int filter)
    {
        int group = getGroup();
        // Only the sprite's own transform applies here; no caller flags are taken.
        return group < 0 ? 0 : fs.fillGroupRegions(group, transform, out, filter);
    }

    private int getCount()
    {
        if (fs == null || anim < 0 || anim >= fs.getAnimationCount())
        {
            return 0;
        }
        return fs.getAnimationLength(anim);
    }

    private int getSlot(int index)
    {
        // Unsigned shift, so a high slot number does not become negative.
        return (fs.animInfo[anim] >>> 16) + index;
    }

    private int getFrameDuration(int index)
    {
        // The low 6 bits of a code index weights, so 64 durations at most.
        return fs.weights[fs.codes[getSlot(index)] & 63];
    }

    /** The current frame's group, or -1 when there is nothing to draw. */
    private int getGroup()
    {
        // Signed shift: a packed value with its top bit set gives a negative group, which draw
        // skips.
        return getCount() == 0 ? -1 : fs.codeExtras[getSlot(frame)] >> 22;
    }

    /** Adds the dx/dy of the current frame, turned by the transform. */
    private void addDelta()
    {
        int packed = fs.codeExtras[getSlot(frame)];
        // Signed 10-bit fields, each in -512..511: dx is bits 12-21 and dy is bits 2-11; the group
        // is above them in bits 22-31.
        int dx = packed << 10 >> 22;
        int dy = packed << 20 >> 22;
        // The offset is turned about the origin, so a mirror flips its sign.
        deltaX += FrameSet.transformX(dx, dy, 0, 0, transform);
        deltaY += FrameSet.transformY(dx, dy, 0, 0, transform);
    }
}
