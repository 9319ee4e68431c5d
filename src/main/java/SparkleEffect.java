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
    int levelActiveCount;
    int levelMaxCount;
    int levelMaxDeviation;
    int[] levelIdx;
    int[] levelOffset;
    int[] amplitude;
    int[] colors;
    boolean[] bool;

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
        levelActiveCount = 0;
        levelMaxCount = width >> 1;
        levelMaxDeviation = 2;
        levelIdx = new int[levelMaxCount];
        amplitude = new int[levelMaxCount];
        levelOffset = new int[levelMaxCount];
        colors = new int[levelMaxCount];
        bool = new boolean[levelMaxCount];
        for(int i = 0; i < levelMaxCount; i++)
        {
            amplitude[i] = Math.abs(random.nextInt() % (levelMaxDeviation * 2 + 1)) - levelMaxDeviation;
            levelIdx[i] = Math.abs(random.nextInt() % width);
            levelOffset[i] = Math.abs(random.nextInt() % height);
            colors[i] = 0xff000000 | (154 + Math.abs(random.nextInt() % 100)) * 65793;
            bool[i] = false;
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
        if(disabled)
        {
            return;
        }
        if(!disabled)
        {
            Runtime runtime = Runtime.getRuntime();
            if(runtime.freeMemory() < 5000L)
            {
                runtime.gc();
            }
            run();
        }
    }

    void updateParticles()
    {
        levelActiveCount += levelMaxDeviation;
        if(levelActiveCount > levelMaxCount)
        {
            levelActiveCount = levelMaxCount;
        }
        colorTick++;
        for(int i = 0; i < levelMaxCount; i += 2)
        {
            if(colorTick > 5)
            {
                game.graphics.setColor(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                colors[i] = game.graphics.getColor();
            }
            int drift = random.nextInt() % 4;
            amplitude[i] += drift;
            if(amplitude[i] > levelMaxDeviation)
            {
                amplitude[i] = levelMaxDeviation;
            } else
            if(amplitude[i] < -levelMaxDeviation)
            {
                amplitude[i] = -levelMaxDeviation;
            }
            if(levelIdx != null)
            {
                levelIdx[i] += amplitude[i];
            }
            levelIdx[i] = (levelIdx[i] + width) % width;
            levelOffset[i] += 1 + Math.abs(random.nextInt() % levelMaxDeviation);
            if(levelOffset[i] >= height)
            {
                if(i < levelActiveCount)
                {
                    bool[i] = true;
                } else
                {
                    bool[i] = false;
                }
                levelOffset[i] = 0;
                amplitude[i] *= -1;
            }
            if(bool[i])
            {
                game.graphics.setColor(colors[i]);
                game.graphics.fillRect(levelIdx[i], levelOffset[i], 2, 2);
            }
        }

        for(int i = 1; i < levelMaxCount; i += 2)
        {
            if(colorTick > 5)
            {
                game.graphics.setColor(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                colors[i] = game.graphics.getColor();
            }
            int drift = random.nextInt() % 4;
            amplitude[i] += drift;
            if(amplitude[i] > levelMaxDeviation)
            {
                amplitude[i] = levelMaxDeviation;
            } else
            if(amplitude[i] < -levelMaxDeviation)
            {
                amplitude[i] = -levelMaxDeviation;
            }
            if(levelIdx != null)
            {
                levelIdx[i] += amplitude[i];
            }
            levelIdx[i] = (levelIdx[i] + width) % width;
            levelOffset[i] += 1 + Math.abs(random.nextInt() % levelMaxDeviation);
            if(levelOffset[i] >= height)
            {
                if(i < levelActiveCount)
                {
                    bool[i] = true;
                } else
                {
                    bool[i] = false;
                }
                levelOffset[i] = 0;
                amplitude[i] *= -1;
            }
            if(bool[i])
            {
                game.graphics.setColor(colors[i]);
                game.graphics.fillRect(levelIdx[i], levelOffset[i], 3, 3);
            }
        }

        if(colorTick > 5)
        {
            colorTick = 0;
        }
    }
}
