/*
 * Tests engine classes on inputs the test writes itself: resource banks as RP files on the test
 * class path, sprite frame records with a PNG atlas, a frame set with animations and groups, and a
 * glyph font. writeBank builds each bank file and clears the ResourceManager cache so later reads
 * use it. frameRecord, ci and cs write the compact formats the loaders read. The drawing tests
 * render into lcdui images from the emulator that startHost starts once and compare pixels with
 * the atlas. The remaining tests compare Sha1Base64, BufferingInputStream.skip and FixedMath with
 * the JDK's digest, stream and math results.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The engine layer on resource banks, frame records and fonts that the test builds. */
public class EngineTest
{
    /**
     * Runs once before the tests, because Image.createImage and getRGB in the drawing tests need
     * the emulator's device.
     */
    @BeforeClass
    public static void startHost()
    {
        // MicroEmulator's device supplies the lcdui images
        org.microemu.app.Headless.main(new String[0]);
    }

    /** Writes /RP<bank>.rp onto the test class path: u16 or u32 sizes, flags, total, data. */
    static void writeBank(int bank, boolean wideSizes, byte[] flags, byte[]... entries) throws Exception
    {
        // Layout: a size-width byte, a u16 entry count, each size as u16 or u32, the flag bytes, a
        // u32 total, then the entries back to back. For entries of 3 and 5 bytes with u16 sizes
        // that is 0, 2, 3, 5, the flags, 8, then 8 data bytes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(wideSizes ? 1 : 0);
        out.writeShort(entries.length);
        int total = 0;
        for (byte[] e : entries)
        {
            if (wideSizes) out.writeInt(e.length); else out.writeShort(e.length);
            total += e.length;
        }
        // One flag byte per entry, read back by getByte; bank 40's flags {9, 2} give 2 for entry
        // 1.
        out.write(flags);
        out.writeInt(total);
        for (byte[] e : entries) out.write(e);
        // The class-path root directory, where a lookup of /RP<bank>.rp finds the file.
        File dir = new File(EngineTest.class.getResource("/").toURI());
        try (FileOutputStream f = new FileOutputStream(new File(dir, "RP" + bank + ".rp")))
        {
            f.write(bytes.toByteArray());
        }
        // Needed after every write so that reads see the new file rather than bank data loaded
        // before it; the same bank number can be rewritten.
        ResourceManager.clearCache();
    }

    static byte[] png(int w, int h, int argb) throws Exception
    {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        // Each pixel's colour steps with its position (8 per column, 0x800 per row), so a pixel
        // comparison shows which region was drawn, where a flat colour could not.
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, argb + x * 8 + y * 0x800);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Sprite-frame record, every field present as 2 bytes, column-major. frames[i] = 10 field values. */
    static byte[] frameRecord(int atlasEntry, short[][] frames) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Header: the atlas entry as u16, a zero byte, the data length (4 plus 20 per frame, for
        // 10 two-byte fields), a zero u16 and the frame count.
        out.writeShort(atlasEntry);
        out.write(0);
        out.writeShort(4 + 20 * frames.length);
        out.writeShort(0);
        out.writeShort(frames.length);
        // Column-major: field 0 of every frame, then field 1 of every frame, and so on.
        for (int field = 0; field < 10; field++) for (short[] f : frames) out.writeShort(f[field]);
        return bytes.toByteArray();
    }

    static int[] pixels(Image img, int x, int y, int w, int h)
    {
        // With scan length w, getRGB fills the array row by row, so index i is pixel (x + i % w, y
        // + i / w).
        int[] px = new int[w * h];
        img.getRGB(px, 0, w, x, y, w, h);
        return px;
    }

    @Test
    public void bankSizesFlagsAndOffsets() throws Exception
    {
        byte[] a = {1, 2, 3};
        byte[] b = {4, 5, 6, 7, 8};
        // Bank 40 uses u16 sizes; bank 41 uses u32 sizes, with a 300-byte entry before the last
        // one.
        writeBank(40, false, new byte[] {9, 2}, a, b);
        writeBank(41, true, new byte[] {0, 0, 3}, b, new byte[300], a);
        // A resource id is the bank shifted left 10 with the entry index in the low bits, so entry
        // 1 of bank 40 is 40 << 10 | 1.
        int id40 = 40 << 10, id41 = 41 << 10;

        assertEquals(5, ResourceManager.getLength(id40 | 1));
        assertEquals(2, ResourceManager.getByte(id40 | 1));
        assertArrayEquals(b, ResourceManager.getBytes(id40 | 1));
        assertEquals(4, ResourceManager.openStream(id40 | 1).readUnsignedByte());

        // switching banks reloads: u32 sizes, and the last entry after a large one
        assertEquals(300, ResourceManager.getLength(id41 | 1));
        assertEquals(3, ResourceManager.getByte(id41 | 2));
        assertArrayEquals(a, ResourceManager.getBytes(id41 | 2));
        // Going back to bank 40 after reading 41 must again give its own entry 0.
        assertArrayEquals(a, ResourceManager.getBytes(id40));

        try
        {
            // No bank 63 file was written.
            ResourceManager.getBytes(63 << 10);
            fail("a bank that is missing has no entries");
        }
        catch (RuntimeException expected)
        {
        }
    }

    @Test
    public void spriteFramesLoadTheirAtlasAndFields() throws Exception
    {
        // The high bit of field 8 sets roundBox and the low bits give the cell width, so 0x8000 |
        // 12 reads as width 12 with roundBox set.
        short[][] frames = {
            {-2, -3, 4, 0, 8, 6, 1, 2, 9, 7},
            {0, 0, 0, 6, 12, 2, 0, 0, (short) (0x8000 | 12), 2},
        };
        // Entry 0 names entry 1, the PNG, as its atlas; both frames must share the one image
        // loaded from it.
        writeBank(42, false, new byte[2], frameRecord(1, frames), png(16, 8, 0xff102030));
        SpriteFrame[] loaded = ResourceManager.loadFrames(42 << 10);

        assertEquals(2, loaded.length);
        SpriteFrame f = loaded[0];
        assertEquals(-2, f.srcX);
        assertEquals(-3, f.srcY);
        assertEquals(4, f.regionX);
        assertEquals(8, f.regionW);
        assertEquals(6, f.regionH);
        assertEquals(9, f.cellWidth);
        assertEquals(0, f.roundBox);
        assertTrue(loaded[1].roundBox != 0);
        assertEquals(12, loaded[1].cellWidth);
        assertNotNull(f.image);
        assertSame(f.image, loaded[1].image);

        // drawn at (10,10) the region (4,0,8,6) of the atlas lands at (8,7)
        Image target = Image.createImage(40, 40);
        // The draw position moves by srcX and srcY: 10 - 2 = 8 and 10 - 3 = 7.
        f.draw(target.getGraphics(), 10, 10, 0);
        int[] atlas = pixels(f.image, 4, 0, 8, 6);
        assertArrayEquals(atlas, pixels(target, 8, 7, 8, 6));
        // mirrored, the same region ends at x = 10 - srcX
        Image mirrored = Image.createImage(40, 40);
        f.draw(mirrored.getGraphics(), 10, 10, 2);
        // Mirrored, the 8-wide region covers x 4 to 11 in reverse, so atlas column 7 appears at x
        // 4.
        assertEquals(atlas[7], pixels(mirrored, 4, 7, 1, 1)[0]);
    }

    static void ci(DataOutputStream out, int v) throws Exception
    {
        // Values below 255 take one byte; larger ones take the marker 255 and then a u16, so 300
        // takes three bytes.
        if (v >= 255) { out.write(255); out.writeShort(v); } else out.write(v);
    }

    static void cs(DataOutputStream out, int v) throws Exception
    {
        // Values from -127 to 127 take one byte; others take the marker -128 and then a u16, so
        // -128 itself needs three bytes.
        if (v < -127 || v > 127) { out.write(-128); out.writeShort(v); } else out.write(v);
    }

    @Test
    public void frameSetGroupsAnimationsAndCells() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(0);
        out.writeShort(2);                    // animations: 2 frames, 1 frame
        ci(out, 2); ci(out, 1);
        cs(out, 0); cs(out, 0);
        ci(out, 0); ci(out, 1); ci(out, 0);  // codes: weight indices
        ci(out, 0); ci(out, 1); ci(out, 1);  // cell of each frame
        cs(out, 0); cs(out, 0); cs(out, 3);  // dx
        cs(out, 0); cs(out, 0); cs(out, 0);  // dy
        out.writeShort(2);                    // groups: 1 part, 2 parts
        ci(out, 1); ci(out, 2);
        ci(out, 0x08);                        // flip bits: part 1 of group 1 mirrored
        ci(out, 0); ci(out, 0); ci(out, 1);  // part index
        cs(out, 5); cs(out, 0); cs(out, -20); // part dx
        cs(out, 2); cs(out, 0); cs(out, 0);  // part dy
        ci(out, 1); ci(out, 0);               // collision boxes per group
        cs(out, -4); cs(out, -6); ci(out, 8); ci(out, 12); ci(out, 3);
        out.writeShort(2);
        ci(out, 40); ci(out, 80);             // frame durations
        short[][] parts = {{0, 0, 0, 0, 4, 4, 0, 0, 4, 4}, {0, 0, 4, 0, 4, 4, 0, 0, 4, 4}};
        // Entry 0 is the frame set; entry 1 holds the part frames, whose atlas is entry 2, the
        // PNG.
        writeBank(43, false, new byte[3], bytes.toByteArray(), frameRecord(2, parts), png(8, 4, 0xff405060));

        FrameSet fs = ResourceManager.getEntry(43 << 10);
        // setParts supplies the sprite frames that the groups' part indices refer to.
        fs.setParts(ResourceManager.loadFrames(43 << 10 | 1));
        assertEquals(2, fs.getAnimationCount());
        assertEquals(2, fs.getGroupCount());
        assertEquals(2, fs.getAnimationLength(0));
        // Animation 0's codes are weight indices 0 and 1, so 40 + 80 = 120; animation 1 uses index
        // 0 only, giving 40.
        assertEquals(120, fs.getAnimationDuration(0));
        assertEquals(40, fs.getAnimationDuration(1));

        Cell one = fs.getFrame(0);
        assertEquals(5, one.getFlippedX(0));
        assertEquals(2, one.getFlippedY(0));
        // Group 0's one part sits at dx 5; mirrored with transform 2 it becomes -5 minus the part
        // width 4, which is -9.
        assertEquals(-9, one.getFlippedX(2));
        Cell two = fs.getFrame(1);
        // Part 1 at -20 is mirrored to 16 (20 minus its width of 4), so the two 4-wide parts span
        // x 0 to 20.
        assertEquals(20, two.getWidth(0));
        assertEquals(4, two.getHeight(0));
        // Asking for the same group again returns the same Cell object.
        assertSame(two, fs.getFrame(1));

        Region[] boxes = {new Region()};
        // Filter -1 returns group 0's one box, whose group value is 3; filter 1 returns none.
        assertEquals(1, fs.fillGroupRegions(0, 0, boxes, -1));
        assertEquals(-4, boxes[0].x);
        assertEquals(12, boxes[0].height);
        assertEquals(3, boxes[0].group);
        assertEquals(0, fs.fillGroupRegions(0, 0, boxes, 1));

        // group 1 through its Cell: part 0 at +0, part 1 at -20 mirrored to +16
        Image target = Image.createImage(40, 10);
        two.draw(target.getGraphics(), 2, 3, 0);
        Image atlas = fs.parts[0].image;
        assertArrayEquals(pixels(atlas, 0, 0, 4, 4), pixels(target, 2, 3, 4, 4));
        // Part 1 covers atlas columns 4 to 7, drawn reversed, so its leftmost pixel at x 2 + 16 =
        // 18 comes from column 7.
        assertEquals(pixels(atlas, 7, 0, 1, 1)[0], pixels(target, 18, 3, 1, 1)[0]);
        // the composite frame of animation 1 is group 1 moved by its dx of 3
        Image composite = Image.createImage(40, 10);
        new Cell(fs, -1, new int[4]).draw(composite.getGraphics(), 2, 3, 0);
        // Group 1 moved 3 to the right puts part 0 at 2 + 3 = 5.
        assertArrayEquals(pixels(atlas, 0, 0, 4, 4), pixels(composite, 5, 3, 4, 4));
    }

    @Test
    public void glyphFontMeasuresAndDraws() throws Exception
    {
        // frames 0-6 are headers (height 10, baseline 8, unknown advance 5, code table on, spacing by width);
        // then 'A' and 'B' with the codes 65, 66
        short[][] frames = new short[9][];
        for (int i = 0; i < 7; i++) frames[i] = new short[10];
        frames[0][9] = 10;
        frames[1][9] = 8;
        frames[2][9] = 5;
        frames[3][9] = 255;
        frames[6][9] = 1;
        // A's field 8 gives its advance of 6 and field 6 its offset of 1; B's field 8 gives an
        // advance of 7.
        frames[7] = new short[] {0, 65, 0, 0, 3, 4, 1, 0, 6, 0};
        frames[8] = new short[] {0, 1, 3, 0, 3, 4, 0, 0, 7, 0};
        writeBank(44, false, new byte[2], frameRecord(1, frames), png(6, 4, 0xff00ff00));

        GlyphFont font = new GlyphFont();
        font.setGlyphs(ResourceManager.loadFrames(44 << 10));
        assertEquals(10, font.getHeight());
        assertEquals(8, font.getBaselinePosition());
        // '?' has no glyph and takes the unknown advance of 5: 6 + 7 + 5 = 18.
        assertEquals(6 + 7 + 5, font.stringWidth("AB?", 0, 3));
        assertNotNull(font.findGlyph('B'));
        assertNull(font.findGlyph('C'));

        Image target = Image.createImage(40, 20);
        Graphics g = target.getGraphics();
        font.drawString(g, "AB", 20, 2, Graphics.TOP | Graphics.HCENTER);
        // centred on 20 with width 13: 'A' starts at 14 (+1 offset), 'B' at 20
        SpriteFrame a = font.findGlyph('A');
        // B's region starts at atlas x 3 and is drawn at 14 plus A's advance of 6, which is 20.
        assertArrayEquals(pixels(a.image, 0, 0, 3, 4), pixels(target, 15, 2, 3, 4));
        assertArrayEquals(pixels(a.image, 3, 0, 3, 4), pixels(target, 20, 2, 3, 4));
    }

    @Test
    public void sha1Base64MatchesTheStandardDigest() throws Exception
    {
        // hashed as the code encodes it; a letter such as é gives bytes of 0x80 and above
        for (String s : new String[] {"", "RAVI01CRICKETSALT", "a string that is longer than one block of sixty-four bytes, to be sure", "Zoë café"})
        {
            // getBytes uses the platform default charset on both sides; the inputs include an
            // empty string and one longer than a 64-byte block.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(s.getBytes());
            assertEquals(Base64.getEncoder().encodeToString(digest), Sha1Base64.sha1Base64(s));
        }
    }

    @Test
    public void bufferingInputStreamSkipCountsTheBytesItPasses() throws Exception
    {
        BufferingInputStream in = new BufferingInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5}));
        // skip must report all 3 bytes passed, so the next read gives the fourth byte, 4.
        assertEquals(3, in.skip(3));
        assertEquals(4, in.read());
    }

    @Test
    public void fixedMathArithmeticAndAngles()
    {
        int one = FixedMath.FIX_ONE;
        // These values take FIX_ONE as 4096: 0.142 × 4096 ≈ 582 and 0.5 × 4096 = 2048.
        assertEquals(3 * one + 582, FixedMath.parseFixed("3.142"));
        assertEquals(-2 * one - 2048, FixedMath.parseFixed("-2.5"));
        assertEquals(7 * one, FixedMath.parseFixed("7"));
        assertEquals(6 * one, FixedMath.mulFixed(2 * one, 3 * one));
        assertEquals(one / 4, FixedMath.divFixed(one, 4 * one));
        // Division by zero yields 0 instead of throwing.
        assertEquals(0, FixedMath.divFixed(one, 0));
        // The square root is checked to within 2 units; a negative input yields 0.
        assertEquals(3 * one, FixedMath.sqrt(9 * one), 2);
        assertEquals(0, FixedMath.sqrt(-one));
        // arcSine is arcsin, arcTangent arctan
        for (double r = -3; r <= 3; r += 0.25)
        {
            // 25 points from -3 to 3 radians in steps of 0.25, each within 0.01 of the JDK value.
            int fixed = (int) Math.round(r * one);
            assertEquals(Math.sin(r), FixedMath.sine(fixed) / (double) one, 0.01);
            assertEquals(Math.cos(r), FixedMath.cosine(fixed) / (double) one, 0.01);
            assertEquals(Math.atan(r), FixedMath.arcTangent(fixed) / (double) one, 0.01);
        }
        assertEquals(Math.asin(0.5), FixedMath.arcSine(one / 2) / (double) one, 0.01);
        // An input outside [-1, 1] makes arcSine return 0.
        assertEquals(0, FixedMath.arcSine(2 * one));
    }
}
