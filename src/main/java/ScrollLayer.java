import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Tiled, scrolling map layer filled by the map loader. Tile id t >= 1 is
 * cell t - 1 of the tile sheet, counted row by row with (image width /
 * tile width) cells a row; tile 0 is empty and draws nothing. The tile
 * store grows as cells are set. Stamps are elements drawn at map
 * coordinates on top of the tiles, at most the configured capacity.
 */
public class ScrollLayer
{
    private int viewW;
    private int viewH;
    private Image tileImage;
    private int tileW;
    private int tileH;
    private short[][] map = new short[0][];
    private int originX;
    private int originY;
    private int capacity;
    private boolean flag;
    private Element[] stamps = new Element[0];
    private int[] stampData = new int[0];
    private int stampCount;

    public static ScrollLayer create(int viewW, int viewH)
    {
        ScrollLayer layer = new ScrollLayer();
        layer.viewW = viewW;
        layer.viewH = viewH;
        return layer;
    }

    public void setTiles(int viewW, int viewH, Image tileImage, int tileW, int tileH)
    {
        this.viewW = viewW;
        this.viewH = viewH;
        this.tileImage = tileImage;
        this.tileW = tileW;
        this.tileH = tileH;
    }

    /** capacity: the most stamps kept; flag: stored only. */
    public void configure(int capacity, boolean flag)
    {
        this.capacity = capacity;
        this.flag = flag;
        Element[] s = new Element[capacity];
        int[] d = new int[capacity * 3];
        // Shrinking drops stamps beyond the new capacity. Each stamp keeps x, y and flags in three
        // consecutive ints.
        stampCount = Math.min(stampCount, capacity);
        System.arraycopy(stamps, 0, s, 0, stampCount);
        System.arraycopy(stampData, 0, d, 0, stampCount * 3);
        stamps = s;
        stampData = d;
    }

    public void setTile(int col, int row, int tile)
    {
        // Negative cells are ignored, and getTile reads them as 0.
        if (col < 0 || row < 0)
        {
            return;
        }
        if (row >= map.length)
        {
            // Doubling keeps repeated growth cheap. Rows not yet set stay null.
            short[][] grown = new short[Math.max(row + 1, map.length * 2)][];
            System.arraycopy(map, 0, grown, 0, map.length);
            map = grown;
        }
        short[] line = map[row];
        if (line == null || col >= line.length)
        {
            short[] grown = new short[Math.max(col + 1, line == null ? 0 : line.length * 2)];
            if (line != null)
            {
                System.arraycopy(line, 0, grown, 0, line.length);
            }
            line = grown;
            map[row] = line;
        }
        // Ids outside the short range wrap when stored.
        line[col] = (short)tile;
    }

    public int getTile(int col, int row)
    {
        if (col < 0 || row < 0 || row >= map.length || map[row] == null || col >= map[row].length)
        {
            return 0;
        }
        return map[row][col];
    }

    public void setOrigin(int x, int y)
    {
        originX = x;
        originY = y;
    }

    public void render(Graphics g)
    {
        if (tileImage != null && tileW > 0 && tileH > 0)
        {
            int perRow = tileImage.getWidth() / tileW;
            int sheetRows = tileImage.getHeight() / tileH;
            int col0 = Math.max(0, floorDiv(originX, tileW));
            int row0 = Math.max(0, floorDiv(originY, tileH));
            // Not clamped to the map width, since getTile returns 0 past a row's end and those
            // cells draw nothing.
            int col1 = floorDiv(originX + viewW - 1, tileW);
            // With an empty map this is -1, so no tile is drawn.
            int row1 = Math.min(map.length - 1, floorDiv(originY + viewH - 1, tileH));
            for (int row = row0; row <= row1; row++)
            {
                for (int col = col0; col <= col1; col++)
                {
                    // Tile 0 gives -1 and is skipped, as are ids past the last sheet cell. With 4
                    // cells a row, tile 6 is cell 5, cut from (tileW, tileH).
                    int cell = getTile(col, row) - 1;
                    if (cell >= 0 && cell < perRow * sheetRows)
                    {
                        g.drawRegion(tileImage, cell % perRow * tileW, cell / perRow * tileH, tileW, tileH, 0,
                                col * tileW - originX, row * tileH - originY, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
        }
        // Stamps draw after the tiles so they land on top, shifted by the same origin.
        for (int i = 0; i < stampCount; i++)
        {
            stamps[i].draw(g, stampData[i * 3] - originX, stampData[i * 3 + 1] - originY, stampData[i * 3 + 2]);
        }
    }

    /** Stamps an element at map coordinates (x, y); ignored once the capacity is full. */
    public void draw(Element e, int x, int y, int flags)
    {
        if (e != null && stampCount < capacity)
        {
            stamps[stampCount] = e;
            stampData[stampCount * 3] = x;
            stampData[stampCount * 3 + 1] = y;
            stampData[stampCount * 3 + 2] = flags;
            stampCount++;
        }
    }

    private static int floorDiv(int a, int b)
    {
        // Rounds toward negative infinity, unlike /, so a view above or left of the map finds its
        // first tile: floorDiv(-1, 16) is -1 and floorDiv(-17, 16) is -2. b must be positive, and
        // render calls it only with tile sizes above zero.
        return a >= 0 ? a / b : -((-a + b - 1) / b);
    }
}
