/*
 * Loads a packed binary sprite description and answers geometry and drawing queries from it. load
 * decodes the stream into parallel arrays: animations (animInfo, codes, codeExtras) list frames by
 * group index with offsets, groups (groupInfo, partRefs) place SpriteFrame parts with a flip, and
 * each group has regions (elemPacked, elemFlags). Several int fields pack a start offset in the
 * top 16 bits with counts below it. References pack an index in bits 22 and up, signed 10-bit x
 * and y offsets in bits 12-21 and 2-11, and flip bits at the bottom. Cells for groups and
 * animations are built lazily and cached, and parts must be set before bounds or painting are
 * used.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class FrameSet
{
    int resourceId;
    SpriteFrame[] parts;
    int[] animInfo;
    /**
     * Per-animation sum of weights, filled lazily by getAnimationDuration, where 0 means not yet
     * computed.
     */
    int[] durationCache;
    byte[] codes;
    int[] codeExtras;
    /**
     * First index in elemPacked and elemFlags of each group's regions, as a running sum of the
     * region counts.
     */
    char[] regionStart;
    int[] groupInfo;
    int[] partRefs;
    int[] elemPacked;
    char[] elemFlags;
    char[] weights;
    private Cell[] frames;
    private Cell[] altFrames;
    /**
     * Shared bounds buffer for getFrame and getAltFrame, overwritten on every cache miss.
     */
    private static int[] scratch = new int[4];
    /**
     * Stream used by load and its static read helpers; because it is held statically, calls to
     * load must not overlap.
     */
    private static DataInputStream reader;

    FrameSet() {}

    /**
     * Returns the cached Cell spanning all frames of an animation, computing its unflipped bounds
     * on first use; the cache array is sized by the animation count on the first call.
     */
    Cell getAltFrame(int index)
    {
        if (altFrames == null)
        {
            altFrames = new Cell[getAnimationCount()];
        }
        Cell cell = altFrames[index];
        if (cell == null)
        {
            computeBounds(index, 0, scratch);
            // Animation cells receive the negated index, while getFrame passes the positive group
            // index.
            cell = new Cell(this, -index, scratch);
            altFrames[index] = cell;
        }
        return cell;
    }

    /**
     * Returns the cached Cell for a group, built on first request from the unflipped bounds of the
     * group's parts.
     */
    public Cell getFrame(int index)
    {
        if (frames == null)
        {
            frames = new Cell[getGroupCount()];
        }
        Cell cell = frames[index];
        if (cell == null)
        {
            computeSpriteBounds(index, 0, scratch);
            cell = new Cell(this, index, scratch);
            frames[index] = cell;
        }
        return cell;
    }

    /**
     * Writes x, y, width and height of the box that encloses every frame of an animation under the
     * given flip flags, with each frame placing its group Cell at the packed offset. Results are
     * stored only after the loop, so bounds may be the scratch array that getFrame refills
     * mid-loop. An animation with no frames gives x and y of Integer.MAX_VALUE and a zero size.
     */
    public void computeBounds(int index, int flags, int[] bounds)
    {
        int partCount = getAnimationLength(index);
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;

        int start = animInfo[index] >>> 16;

        for (int p = 0; p < partCount; p++)
        {
            int packed = codeExtras[start + p];
            // Bits 22 and up select the group, and bits 12-21 and 2-11 hold signed x and y
            // offsets; shifting left and then arithmetic-right sign-extends each 10-bit field.
            int cellIndex = packed >>> 22;
            int offX = packed << 10 >> 22;
            int offY = packed << 20 >> 22;

            Cell cell = getFrame(cellIndex);

            int cellX = cell.getFlippedX(flags);
            int cellY = cell.getFlippedY(flags);

            int x;
            int y;
            if (flags != 0)
            {
                // The offset is transformed as a point of zero size, so flag 2 maps offX 5 to -5,
                // and the result is added to the cell's own flipped origin.
                x = cellX + transformX(offX, offY, 0, 0, flags);
                y = cellY + transformY(offX, offY, 0, 0, flags);
            }
            else
            {
                x = cellX + offX;
                y = cellY + offY;
            }

            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x + cell.getWidth(flags));
            maxY = Math.max(maxY, y + cell.getHeight(flags));
        }

        bounds[0] = minX;
        bounds[1] = minY;
        bounds[2] = (minX == Integer.MAX_VALUE && maxX == Integer.MIN_VALUE) ? 0 : maxX - minX;
        bounds[3] = (minY == Integer.MAX_VALUE && maxY == Integer.MIN_VALUE) ? 0 : maxY - minY;
    }

    /**
     * Computes the box enclosing a group's parts, as computeBounds does for animations. Each
     * reference's own two flip bits are XORed with flags, and only bits 1 and 2 of the result
     * mirror the part here.
     */
    public void computeSpriteBounds(int index, int flags, int[] bounds)
    {
        int packed = groupInfo[index];
        int pos = packed >>> 16;
        int end = pos + (packed & 0xFF);

        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;

        while (pos < end)
        {
            int ref = partRefs[pos++];
            int flip = ref & 3 ^ flags;
            SpriteFrame part = parts[ref >>> 22];
            int x = part.srcX + (ref << 10 >> 22);
            int y = part.srcY + (ref << 20 >> 22);

            if ((flip & 2) != 0)
            {
                // Mirrors a span about 0: x 3 with width 10 covers 3..13 and becomes -13, covering
                // -13..-3.
                x = -(x + part.regionW);
            }
            if ((flip & 1) != 0)
            {
                y = -(y + part.regionH);
            }

            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x + part.regionW);
            maxY = Math.max(maxY, y + part.regionH);
        }

        bounds[0] = minX;
        bounds[1] = minY;
        bounds[2] = (minX == Integer.MAX_VALUE && maxX == Integer.MIN_VALUE) ? 0 : maxX - minX;
        bounds[3] = (minY == Integer.MAX_VALUE && maxY == Integer.MIN_VALUE) ? 0 : maxY - minY;
    }

    /**
     * Writes the group's regions into the caller's preallocated Region objects and returns how
     * many were filled, never more than regions.length. A negative filter accepts every region;
     * otherwise only regions whose group number equals filter are kept. Position is transformed by
     * flags, and width and height are swapped when flag 4 is set.
     */
    public int fillGroupRegions(int index, int flags, Region[] regions, int filter)
    {
        int start = regionStart[index];
        int end = start + (groupInfo[index] >> 8 & 0xFF);
        int count = 0;

        while (start < end && count < regions.length)
        {
            int packed = elemPacked[start];
            // x is the signed top 11 bits, y the signed bits 10-20 and width the low 10 bits;
            // elemFlags holds the height above bit 6, a circle flag in bit 5 and the group in bits
            // 0-4.
            int ox = packed >> 21;
            int oy = packed << 11 >> 21;
            int ow = packed & 1023;
            // The index advances here even for regions the filter rejects, so the loop always
            // progresses.
            char flagsChar = elemFlags[start++];
            int oh = flagsChar >> 6;
            int group = flagsChar & 31;
            int circle = (flagsChar & 32) != 0 ? 1 : 0;

            if (filter < 0 || group == filter)
            {
                Region region = regions[count];
                if (flags != 0)
                {
                    if ((flags & 4) != 0)
                    {
                        // With flags 5, x becomes -(oy + oh) and y becomes ox, both computed from
                        // the unswapped size before the swap below.
                        region.x = FrameSet.transformX(ox, oy, ow, oh, flags);
                        region.y = FrameSet.transformY(ox, oy, ow, oh, flags);
                        int tmp = ow;
                        ow = oh;
                        oh = tmp;
                    }
                    else
                    {
                        region.x = (flags & 2) == 0 ? ox : -(ox + ow);
                        region.y = (flags & 1) == 0 ? oy : -(oy + oh);
                    }
                }
                else
                {
                    region.x = ox;
                    region.y = oy;
                }

                region.width = ow;
                region.height = oh;
                region.group = group;
                region.type = circle != 0 ? Region.REGION_CIRCLE : Region.REGION_RECT;
                count++;
            }
        }

        return count;
    }

    public int getAnimationCount()
    {
        return animInfo.length;
    }

    public int getGroupCount()
    {
        return groupInfo.length;
    }

    /**
     * Only the low 10 bits of animInfo hold the frame count; bits 10-15 hold the value that load
     * ORs in.
     */
    public int getAnimationLength(int index)
    {
        return animInfo[index] & 1023;
    }

    /**
     * Draws each part of a group at (x, y), with the part's flip XORed with flags. The part's
     * source position is shifted by the packed offset only for the draw and shifted back
     * afterwards, so the SpriteFrame keeps its base position for later references and calls.
     */
    public void paint(Graphics graphics, int index, int x, int y, int flags)
    {
        int packed = groupInfo[index];
        int pos = packed >>> 16;
        int end = pos + (packed & 0xFF);

        while (pos < end)
        {
            int ref = partRefs[pos++];
            int dx = ref << 10 >> 22;
            int dy = ref << 20 >> 22;
            SpriteFrame part = parts[ref >>> 22];

            part.srcX += dx;
            part.srcY += dy;
            part.draw(graphics, x, y, ref & 3 ^ flags);
            part.srcX -= dx;
            part.srcY -= dy;
        }
    }

    public void setParts(SpriteFrame[] parts)
    {
        this.parts = parts;
    }

    /**
     * Decodes resource resourceId into a new FrameSet. Sections come in a fixed order: animation
     * offsets and extra bits, frame codes, frame bit fields, group offsets, 2-bit part flips, part
     * bit fields, region counts, the five region columns, then weights. Any exception is swallowed
     * and the partially filled FrameSet is still returned.
     */
    static FrameSet load(int resourceId)
    {
        FrameSet fs = new FrameSet();
        try
        {
            reader = ResourceManager.openStream(resourceId);
            fs.resourceId = resourceId;
            // The first byte is read and discarded.
            reader.read();
            int count = reader.readChar();
            fs.animInfo = new int[count];
            fs.durationCache = new int[count];
            int codeCount = FrameSet.readOffsets(fs.animInfo);

            for (int i = 0; i < count; i++)
            {
                // These six bits are stored at bits 10-15, above the frame count and below the
                // start offset.
                fs.animInfo[i] |= (63 & FrameSet.readCompactShort()) << 10;
            }

            fs.codes = new byte[codeCount];
            fs.codeExtras = new int[codeCount];
            for (int i = 0; i < codeCount; i++)
            {
                int value = FrameSet.readCompactInt();
                // The low byte of each value becomes the frame code, whose low 6 bits index
                // weights; the rest goes to codeExtras before the bit fields are ORed over it.
                fs.codes[i] = (byte)value;
                fs.codeExtras[i] = value >> 8;
            }

            FrameSet.readBitFields(fs.codeExtras);
            char groupCount = reader.readChar();
            fs.regionStart = new char[groupCount];
            fs.groupInfo = new int[groupCount];
            int partTotal = FrameSet.readOffsets(fs.groupInfo);
            fs.partRefs = new int[partTotal];
            int value = 0;
            int bits = 0;

            for (int i = 0; i < partTotal; i++)
            {
                if (bits == 0)
                {
                    value = FrameSet.readCompactInt();
                    bits = 8;
                }
                bits -= 2;
                // Flips are packed four per value, highest pair first, so 0xE4 (binary 11 10 01
                // 00) yields 3, 2, 1, 0; only the low 8 bits of each read are used.
                fs.partRefs[i] = 3 & value >> bits;
            }
            FrameSet.readBitFields(fs.partRefs);
            int total = 0;
            for (int i = 0; i < groupCount; i++)
            {
                int c1 = FrameSet.readCompactInt();
                // The region count goes into bits 8-15 of groupInfo, where fillGroupRegions reads
                // it.
                fs.groupInfo[i] |= c1 << 8;
                fs.regionStart[i] = (char)total;
                total += c1;
            }
            fs.elemPacked = new int[total];
            fs.elemFlags = new char[total];

            // Region fields are stored column by column: all x values, then all y values, widths,
            // heights and flag bits.
            int pos = 0;
            while (pos < total)
            {
                fs.elemPacked[pos++] = FrameSet.readCompactShort() << 21;
            }

            pos = 0;
            while (pos < total)
            {
                // The shift pair << 21 >>> 11 keeps 11 bits of y and places them at bits 10-20.
                fs.elemPacked[pos++] |= FrameSet.readCompactShort() << 21 >>> 11;
            }

            pos = 0;
            while (pos < total)
            {
                fs.elemPacked[pos++] |= FrameSet.readCompactInt();
            }

            pos = 0;
            while (pos < total)
            {
                fs.elemFlags[pos++] = (char)(FrameSet.readCompactInt() << 6);
            }

            pos = 0;
            while (pos < total)
            {
                fs.elemFlags[pos++] |= (char)FrameSet.readCompactInt();
            }

            char weightCount = reader.readChar();
            fs.weights = new char[weightCount];
            int i = 0;
            while (i < weightCount)
            {
                fs.weights[i] = (char)FrameSet.readCompactInt();
                i++;
            }
        }
        catch (Exception e) {}

        reader = null;
        return fs;
    }

    /**
     * Reads an unsigned byte, or, when that byte is 255, the following unsigned 16-bit value, so
     * values 0..254 take one byte.
     */
    private static int readCompactInt() throws IOException
    {
        int value = reader.read();
        if (value == 255)
        {
            return reader.readChar();
        }
        return value;
    }

    /**
     * Reads a signed byte, or, when that byte is -128, the following signed 16-bit value.
     */
    private static int readCompactShort() throws IOException
    {
        byte value = reader.readByte();
        if (value == -128)
        {
            return reader.readShort();
        }
        return value;
    }

    /**
     * Reads one count per slot, stores it with the running total of earlier counts in the top 16
     * bits, and returns the grand total. Counts 3 and 2 give entries 3 and (3<<16)|2 and return 5.
     */
    private static int readOffsets(int[] offsets) throws IOException
    {
        int total = 0;
        int index = 0;
        while (index < offsets.length)
        {
            int value = FrameSet.readCompactInt();
            offsets[index++] = total << 16 | value;
            total += value;
        }
        return total;
    }

    /**
     * ORs three columns into every entry: an index at bit 22 and up, a 10-bit x at bits 12-21 and
     * a 10-bit y at bits 2-11. Each is kept in two's complement, so the signed shifts used by
     * readers recover negative offsets.
     */
    private static void readBitFields(int[] fields) throws IOException
    {
        int length = fields.length;
        int pos = 0;
        while (pos < length)
        {
            fields[pos++] |= FrameSet.readCompactInt() << 22;
        }

        pos = 0;
        while (pos < length)
        {
            fields[pos++] |= FrameSet.readCompactShort() << 22 >>> 10;
        }

        pos = 0;
        while (pos < length)
        {
            fields[pos++] |= FrameSet.readCompactShort() << 22 >>> 20;
        }
    }

    /**
     * Returns the x of a box at (x, y) of size w by h after flags. Bit 4 swaps the axes so the
     * result comes from y, negated as -(y + h) when bit 1 is set; otherwise bit 2 mirrors x to -(x
     * + w).
     */
    public static int transformX(int x, int y, int w, int h, int flags)
    {
        int result;
        if ((flags & 4) != 0)
        {
            result = (flags & 1) == 0 ? y : -(y + h);
        }
        else
        {
            result = (flags & 2) == 0 ? x : -(x + w);
        }
        return result;
    }

    /**
     * Counterpart of transformX: with bit 4 set the result comes from x, mirrored by bit 2;
     * otherwise bit 1 mirrors y.
     */
    public static int transformY(int x, int y, int w, int h, int flags)
    {
        int result;
        if ((flags & 4) != 0)
        {
            result = (flags & 2) == 0 ? x : -(x + w);
        }
        else
        {
            result = (flags & 1) == 0 ? y : -(y + h);
        }
        return result;
    }

    /**
     * Sums weights over an animation's frame codes and caches the total. Out-of-range indices
     * return 0, and an animation whose sum is 0 is recomputed on every call.
     */
    public int getAnimationDuration(int index)
    {
        int sum = 0;
        if (index >= 0 && index < getAnimationCount())
        {
            sum = durationCache[index];
            if (sum == 0)
            {
                int start = animInfo[index] >>> 16;
                int partCount = getAnimationLength(index);

                while (--partCount >= 0)
                {
                    sum += weights[codes[start + partCount] & 63];
                }

                durationCache[index] = sum;
                return sum;
            }
        }
        return sum;
    }
}
