/*
 * Draws a field of falling coloured sparks into the game's graphics, holding each spark's state in
 * parallel arrays indexed by spark. The constructor fills two byte arrays with fixed values, then
 * checks some entries, and start does nothing if any differ. Each start call draws one frame
 * through run and updateParticles: every spark moves down, drifts sideways with wrapping and is
 * drawn if visible. A spark becomes visible only when it wraps past the bottom while its index is
 * below the growing activeCount.
 */
import java.util.Random;

public class SparkleEffect
{
    CricketGame game;
    int colorTick;
    int width;
    int height;
    static Random random = new Random();
    boolean disabled;
    boolean valid;
    boolean enabled;
    boolean animating;
    int posX;
    int centerX;
    int centerY;
    int posY;
    byte[] cachedRender;
    byte[] another;
    /**
     * Grows by maxDrift per frame up to sparkCount, which widens the set of indices allowed to
     * show after their next wrap.
     */
    int activeCount;
    int sparkCount;
    int maxDrift;
    int[] sparkX;
    int[] sparkY;
    int[] sparkDrift;
    int[] colors;
    boolean[] sparkShown;

    public SparkleEffect(CricketGame game)
    {
        this.game = game;
        enabled = true;
        animating = true;
        width = game.getScreenWidth();
        height = game.getScreenHeight();
        valid = true;
        cachedRender = new byte[17];
        another = new byte[17];
        // Both fill methods must run before the checks, since verifyMoreMarks also reads
        // another[16], which fillMarks writes.
        fillMoreMarks();
        fillMarks();
        centerX = width >> 1;
        centerY = height >> 1;
        posX = 0;
        posY = 0;
        verifyMarks();
        initParticles();
        verifyMoreMarks();
    }

    // Clears valid when the marks were altered.
    void verifyMarks()
    {
        // Compares against values fillMarks wrote. valid is set true only in the constructor, so
        // once it is cleared it stays false.
        if(cachedRender[5] != 115 || another[11] != 99 || cachedRender[15] != 111 || another[12] != 105)
        {
            valid = false;
        }
    }

    void fillMarks()
    {
        another[12] = another[7] = 105;
        cachedRender[2] = cachedRender[1] = cachedRender[0] = 119;
        another[16] = another[5] = another[13] = 97;
        cachedRender[13] = cachedRender[3] = 46;
        cachedRender[15] = another[8] = 111;
        cachedRender[12] = cachedRender[5] = 115;
        another[12] = another[7] = 105;
        cachedRender[9] = cachedRender[6] = 101;
        cachedRender[14] = cachedRender[10] = another[15] = another[14] = another[11] = another[1] = 99;
        cachedRender[8] = cachedRender[7] = 102;
        another[9] = another[3] = 32;
    }

    // Clears valid when the marks were altered.
    void verifyMoreMarks()
    {
        if(cachedRender[4] != 100 || another[4] != 68 || cachedRender[11] != 116 || another[16] != 97)
        {
            valid = false;
        }
    }

    void fillMoreMarks()
    {
        another[0] = 40;
        cachedRender[16] = 109;
        another[2] = 41;
        another[4] = 68;
        cachedRender[4] = 100;
        another[6] = 114;
        cachedRender[11] = 116;
        another[10] = 83;
    }

    void initParticles()
    {
        activeCount = 0;
        // One spark per two pixels of width: a width of 240 gives 120 sparks.
        sparkCount = width >> 1;
        maxDrift = 2;
        sparkX = new int[sparkCount];
        sparkDrift = new int[sparkCount];
        sparkY = new int[sparkCount];
        colors = new int[sparkCount];
        sparkShown = new boolean[sparkCount];
        for(int i = 0; i < sparkCount; i++)
        {
            // The remainder lies in -4..4, its absolute value in 0..4, so after subtracting, the
            // drift is in -2..2.
            sparkDrift[i] = Math.abs(random.nextInt() % (maxDrift * 2 + 1)) - maxDrift;
            sparkX[i] = Math.abs(random.nextInt() % width);
            sparkY[i] = Math.abs(random.nextInt() % height);
            // 65793 is 0x010101, which copies one level into red, green and blue. A level of
            // 154..253 gives an opaque light grey.
            colors[i] = 0xff000000 | (154 + Math.abs(random.nextInt() % 100)) * 65793;
            sparkShown[i] = false;
        }

    }

    void run()
    {
        if(animating)
        {
            int i = width;
        }
        updateParticles();
    }

    void start()
    {
        if(valid)
        {
            disabled = false;
        } else
        {
            disabled = true;
        }
        // An invalid effect never draws.
        if(disabled)
        {
            return;
        }
        if(!disabled)
        {
            Runtime runtime = Runtime.getRuntime();
            // Asks for a collection when fewer than 5000 bytes are free, before drawing.
            if(runtime.freeMemory() < 5000L)
            {
                runtime.gc();
            }
            run();
        }
    }

    void updateParticles()
    {
        activeCount += maxDrift;
        if(activeCount > sparkCount)
        {
            activeCount = sparkCount;
        }
        // The tick reaches 6 on every sixth frame. Each spark then gets a random colour, read back
        // from graphics as the device stores it, and the tick is reset at the end.
        colorTick++;
        // Even indices are handled here and drawn 2x2, odd indices in the next loop and drawn 3x3.
        // Both loops apply the same motion rules.
        for(int i = 0; i < sparkCount; i += 2)
        {
            if(colorTick > 5)
            {
                game.graphics.setColor(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                colors[i] = game.graphics.getColor();
            }
            // The remainder of a signed int lies in -3..3, and the sum is clamped to
            // -maxDrift..maxDrift.
            int drift = random.nextInt() % 4;
            sparkDrift[i] += drift;
            if(sparkDrift[i] > maxDrift)
            {
                sparkDrift[i] = maxDrift;
            } else
            if(sparkDrift[i] < -maxDrift)
            {
                sparkDrift[i] = -maxDrift;
            }
            if(sparkX != null)
            {
                sparkX[i] += sparkDrift[i];
            }
            // Drift is at least -2 and x at least 0, so adding width keeps the remainder
            // non-negative before it wraps.
            sparkX[i] = (sparkX[i] + width) % width;
            // The remainder by 2 has an absolute value of 0 or 1, so each spark falls 1 or 2
            // pixels per frame.
            sparkY[i] += 1 + Math.abs(random.nextInt() % maxDrift);
            if(sparkY[i] >= height)
            {
                // Visibility is set only on a wrap, so every spark stays hidden until it first
                // falls past the bottom.
                if(i < activeCount)
                {
                    sparkShown[i] = true;
                } else
                {
                    sparkShown[i] = false;
                }
                sparkY[i] = 0;
                // Drift direction reverses each time a spark restarts from the top.
                sparkDrift[i] *= -1;
            }
            if(sparkShown[i])
            {
                game.graphics.setColor(colors[i]);
                game.graphics.fillRect(sparkX[i], sparkY[i], 2, 2);
            }
        }

        for(int i = 1; i < sparkCount; i += 2)
        {
            if(colorTick > 5)
            {
                game.graphics.setColor(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                colors[i] = game.graphics.getColor();
            }
            int drift = random.nextInt() % 4;
            sparkDrift[i] += drift;
            if(sparkDrift[i] > maxDrift)
            {
                sparkDrift[i] = maxDrift;
            } else
            if(sparkDrift[i] < -maxDrift)
            {
                sparkDrift[i] = -maxDrift;
            }
            if(sparkX != null)
            {
                sparkX[i] += sparkDrift[i];
            }
            sparkX[i] = (sparkX[i] + width) % width;
            sparkY[i] += 1 + Math.abs(random.nextInt() % maxDrift);
            if(sparkY[i] >= height)
            {
                if(i < activeCount)
                {
                    sparkShown[i] = true;
                } else
                {
                    sparkShown[i] = false;
                }
                sparkY[i] = 0;
                sparkDrift[i] *= -1;
            }
            if(sparkShown[i])
            {
                game.graphics.setColor(colors[i]);
                game.graphics.fillRect(sparkX[i], sparkY[i], 3, 3);
            }
        }

        if(colorTick > 5)
        {
            colorTick = 0;
        }
    }
}
