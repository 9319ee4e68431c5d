import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Sprite playing the animations of a FrameSet, and ScrollLayer drawing tiles and stamps. */
public class SpriteTest
{
    /**
     * Built once for both tests; every Sprite below reads the same frames and durations.
     */
    private static FrameSet fs;

    @BeforeClass
    public static void build() throws Exception
    {
        // The headless emulator is started before any image is made or any bank is loaded.
        org.microemu.app.Headless.main(new String[0]);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(0);
        // The count is followed by each animation's frame count (3 and 2), then each one's looping
        // flag (1 loops, 0 plays once).
        out.writeShort(2);                    // animation 0: 3 frames, looping; animation 1: 2 frames, one-shot
        EngineTest.ci(out, 3); EngineTest.ci(out, 2);
        EngineTest.cs(out, 1); EngineTest.cs(out, 0);
        // Frames 0 to 2 belong to animation 0 and frames 3 and 4 to animation 1, in the order
        // their counts were written.
        int[][] frames = {                    // weight index, group, dx, dy
            {0, 0, 1, 0}, {1, 1, 2, -1}, {2, 0, 4, 0},
            {0, 0, 0, 3}, {1, 1, 8, 0},
        };
        // The table is written column by column: every frame's weight index, then every group,
        // every dx, every dy.
        for (int f = 0; f < 5; f++) EngineTest.ci(out, frames[f][0]);
        for (int k = 1; k < 4; k++)
        {
            for (int f = 0; f < 5; f++)
            {
                // Only the group column goes through ci; the signed dx and dy go through cs.
                if (k == 1) EngineTest.ci(out, frames[f][k]); else EngineTest.cs(out, frames[f][k]);
            }
        }
        out.writeShort(2);                    // groups: one part each, part 0 and part 1
        EngineTest.ci(out, 1); EngineTest.ci(out, 1);
        EngineTest.ci(out, 0);
        EngineTest.ci(out, 0); EngineTest.ci(out, 1);
        EngineTest.cs(out, 0); EngineTest.cs(out, 0);
        EngineTest.cs(out, 0); EngineTest.cs(out, 0);
        EngineTest.ci(out, 0); EngineTest.ci(out, 0);  // no collision boxes
        // The weight index picks a duration, so animation 0 lasts 40 + 80 + 0 = 120 ms and
        // animation 1 lasts 40 + 80 = 120 ms.
        out.writeShort(3);
        EngineTest.ci(out, 40); EngineTest.ci(out, 80); EngineTest.ci(out, 0);  // durations
        // Part 1 differs from part 0 only at index 2 (4 instead of 0), which the stamp check reads
        // as region (4, 0) of the atlas.
        short[][] parts = {{0, 0, 0, 0, 4, 4, 0, 0, 4, 4}, {0, 0, 4, 0, 4, 4, 0, 0, 4, 4}};
        // Entries of bank 45 are addressed as 45 << 10 | index: entry 0 is the frame set and entry
        // 1 its parts.
        EngineTest.writeBank(45, false, new byte[3], bytes.toByteArray(), EngineTest.frameRecord(2, parts),
                EngineTest.png(16, 8, 0xff405060));
        fs = ResourceManager.getEntry(45 << 10);
        // The parts are attached before any frame is drawn, so the sprite and the stamp both find
        // their atlas regions.
        fs.setParts(ResourceManager.loadFrames(45 << 10 | 1));
    }

    @Test
    public void spriteStepsFramesByDuration()
    {
        Sprite s = new Sprite();
        s.attach(fs);
        assertEquals(0, s.getAnimation());
        assertEquals(120, s.getDuration());
        // Each update returns true while the animation runs, and the delta is the dx and dy of the
        // frame entered.
        assertTrue(s.update(20));             // frame 0 is entered by the first update
        assertEquals(0, s.getFrameIndex());
        assertEquals(1, s.getDeltaX());
        assertTrue(s.update(20));
        assertEquals(1, s.getFrameIndex());
        assertEquals(2, s.getDeltaX());
        assertEquals(-1, s.getDeltaY());
        // 80 ms: frame 2 (0 ms) is passed through, then the loop wraps to frame 0
        assertTrue(s.update(80));
        assertEquals(0, s.getFrameIndex());
        // The deltas of every frame passed in one update are added together: frame 2 (dx 4) and
        // then frame 0 (dx 1).
        assertEquals(4 + 1, s.getDeltaX());
        assertEquals(0, s.getDeltaY());
        assertEquals(120, s.getElapsed());
        // With transform 2 the x deltas come out negated: 160 ms enters frame 1, then 240 ms
        // passes frames 2 and 0, giving -(4 + 1).
        s.setTransform(2);
        assertTrue(s.update(40));
        assertTrue(s.update(80));
        assertEquals(-5, s.getDeltaX());
        assertEquals(240, s.getElapsed());   // a looping animation keeps counting

        s.setTransform(0);
        // Switching animations restarts the clock, so 40 ms enters frame 3 and then frame 4: dx 0
        // + 8, dy 3 + 0.
        s.setAnimation(1);
        assertTrue(s.update(40));
        assertEquals(1, s.getFrameIndex());
        assertEquals(8, s.getDeltaX());
        assertEquals(3, s.getDeltaY());
        assertTrue(s.update(40));
        // Once a one-shot has ended, update returns false and the deltas stay 0.
        assertFalse(s.update(40));            // one-shot ends at 120 ms on its last frame
        assertFalse(s.update(40));
        assertEquals(1, s.getFrameIndex());
        assertEquals(s.getDuration(), s.getElapsed());
        assertEquals(0, s.getDeltaX());
        // Setting the animation that is already playing still resets elapsed time and frame.
        s.setAnimation(1);                    // restarts
        assertEquals(0, s.getElapsed());
        assertEquals(0, s.getFrameIndex());
        assertTrue(s.update(40));
    }

    @Test
    public void scrollLayerDrawsTilesAndStamps()
    {
        Image sheet = fs.parts[0].image;      // 16 x 8: 8 x 4 tiles, 2 a row
        ScrollLayer layer = ScrollLayer.create(32, 16);
        // Tile n is cell n - 1 of the sheet, 0 being no tile; at 2 cells a row, cell 3 is column
        // 1, row 1, i.e. pixel (8, 4).
        layer.setTiles(32, 16, sheet, 8, 4);
        layer.configure(4, false);
        layer.setTile(3, 2, 4);               // cell 3 = (8, 4) of the sheet, at map (24, 8)
        assertEquals(4, layer.getTile(3, 2));
        // A cell never set reads 0.
        assertEquals(0, layer.getTile(7, 9));
        // The stamp is placed at map coordinates, so setting the origin afterwards still moves it
        // on screen.
        layer.draw(fs.getFrame(1), 12, 13, 0);
        // Screen position is map position minus origin: the tile at (24, 8) lands at (14, 5) and
        // the stamp at (12, 13) lands at (2, 10).
        layer.setOrigin(10, 3);

        Image target = Image.createImage(32, 16);
        layer.render(target.getGraphics());
        assertArrayEquals(EngineTest.pixels(sheet, 8, 4, 8, 4), EngineTest.pixels(target, 14, 5, 8, 4));
        // the stamp (group 1 = region (4, 0) of the atlas) at map (12, 13) is on screen at (2, 10)
        assertArrayEquals(EngineTest.pixels(sheet, 4, 0, 4, 4), EngineTest.pixels(target, 2, 10, 4, 4));
        // The pixel just left of the tile keeps the white of a new mutable image.
        assertEquals(0xffffffff, EngineTest.pixels(target, 13, 5, 1, 1)[0]);
    }
}
