/*
 * Checks the shipped resources by loading them through the game's own loaders: ResourceManager for
 * images, sounds, frame sets, maps and the player table, BaseCanvas for the texts, GlyphFont for
 * the fonts. A headless host is started once before the tests, and each test then opens resources
 * by id and asserts presence, counts and value ranges. The sheet test joins each frame set to its
 * parts before indexing them. The text test ties the resources to the sources by collecting every
 * literal text id the main code passes and requiring each to resolve.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The shipped resource packs, texts and title (tools/BuildPacks.java) through the game's loaders. */
public class ResourcesTest
{
    /**
     * Runs once, before any test in the class, so the host exists ahead of the first Image or
     * resource call.
     */
    @BeforeClass
    public static void startHost()
    {
        org.microemu.app.Headless.main(new String[0]);
    }

    /** Frame-set id, frame-record id (its parts), then the least animations and groups the code indexes. */
    static final int[][] SHEETS = {
        {3072, 3073, 1, 2}, {7168, 7169, 23, 1}, {10240, 10242, 10, 1}, {10241, 10243, 7, 1},
        {11264, 11265, 23, 1}, {12288, 12289, 6, 1}, {13312, 13313, 28, 1}, {14336, 14337, 38, 1},
        {15360, 15362, 7, 33}, {15361, 15363, 8, 1}, {16384, 16385, 5, 1}, {18432, 18433, 1, 25},
        {24576, 24577, 1, 4}, {26624, 26625, 1, 105},
    };

    @Test
    public void imagesSoundsAndKitsOpen() throws Exception
    {
        for (int id : new int[] {57344, 58368, 59392, 60416, 63488})
        {
            assertNotNull("image " + id, ResourceManager.getImage(id));
        }
        assertEquals(320, Image.createImage("/title.png").getWidth());
        // The eight sound ids 55296 to 55303 must each begin with the MIDI header "MThd" and carry
        // flag byte 0.
        for (int id = 55296; id <= 55303; id++)
        {
            assertEquals("MThd", new String(ResourceManager.getBytes(id), 0, 4, "US-ASCII"));
            assertEquals("midi flag", 0, ResourceManager.getByte(id));
        }
        for (int id = 1024; id <= 1032; id++)
        {
            assertTrue(ResourceManager.getBytes(id).length > 0);
        }
        // Loaded without palette bytes; only the first part's image is checked.
        SpriteFrame[] parts = ResourceManager.loadFrames(5120);
        assertTrue(parts.length > 0 && parts[0].image != null);
    }

    @Test
    public void sheetsHaveTheCountsTheCodeIndexes()
    {
        // The kit rows are those whose frame-record id is 1 past a multiple of 1024: 7169 % 1024
        // is 1, so it gets the palette of 1024, while 10242 % 1024 is 2, so it gets null.
        for (int[] s : SHEETS)
        {
            // the team-kit sheets are loaded with palette bytes, as the game does
            SpriteFrame[] parts = ResourceManager.loadFrames(s[1], s[1] % 1024 == 1 ? ResourceManager.getBytes(1024) : null);
            FrameSet fs = ResourceManager.getEntry(s[0]);
            // The parts must be set before the frame set's parts are indexed or a frame is built.
            fs.setParts(parts);
            assertTrue(s[0] + " anims", fs.getAnimationCount() >= s[2]);
            assertTrue(s[0] + " groups", fs.getGroupCount() >= s[3]);
            // The top ten bits of each part reference index the parts array, so a reference whose
            // top bits are 5 needs at least 6 parts.
            for (int ref : fs.partRefs)
            {
                assertTrue(s[0] + " part", (ref >>> 22) < parts.length);
            }
            for (int a = 0; a < fs.getAnimationCount(); a++)
            {
                assertTrue(s[0] + " anim " + a + " frames", fs.getAnimationLength(a) > 0);
                for (int p = 0; p < fs.getAnimationLength(a); p++)
                {
                    // The high 16 bits of animInfo give the animation's first slot in codes and
                    // codeExtras, and frame p sits p slots on; the top bits of codeExtras name a
                    // group, and the low six bits of codes pick a frame time in weights.
                    int slot = (fs.animInfo[a] >>> 16) + p;
                    assertTrue(s[0] + " anim " + a + " group", (fs.codeExtras[slot] >> 22) < fs.getGroupCount());
                    assertTrue(s[0] + " anim " + a + " frame time", fs.weights[fs.codes[slot] & 63] >= 40);
                }
            }
            // Building the last group's frame makes the test fail if that throws.
            fs.getFrame(fs.getGroupCount() - 1);
        }
        assertTrue(ResourceManager.loadFrames(26625).length >= 45);

        FrameSet meters = ResourceManager.getEntry(10241);
        for (int a = 3; a <= 6; a++)
        {
            assertTrue("meter " + a, meters.getAnimationLength(a) >= 20 && loops(meters, a));
        }
        FrameSet bowler = ResourceManager.getEntry(16384);
        for (int a = 0; a <= 1; a++)
        {
            assertTrue("run-up " + a, bowler.getAnimationLength(a) >= 17 && !loops(bowler, a));
        }
        FrameSet fielders = ResourceManager.getEntry(11264);
        // a steps 5, 13, 21: three throw animations of at least 7 frames, each lasting 900 in
        // total.
        for (int a = 5; a <= 21; a += 8)
        {
            assertTrue("throw " + a, fielders.getAnimationLength(a) >= 7 && fielders.getAnimationDuration(a) == 900);
        }
        FrameSet outcome = ResourceManager.getEntry(15361);
        assertTrue(outcome.getAnimationLength(6) >= 19 && outcome.getAnimationLength(7) >= 15);
        assertTrue(loops(ResourceManager.getEntry(7168), 5));
    }

    static boolean loops(FrameSet fs, int anim)
    {
        // Bit 10 of animInfo is tested: for 0x00030400, shifting right by 10 gives 193, which is
        // odd, so it loops; the upper 16 bits, 3, are the first slot.
        return (fs.animInfo[anim] >> 10 & 1) != 0;
    }

    @Test
    public void fontsHaveEveryCharacterOfTheTexts()
    {
        Set<Character> chars = new TreeSet<>();
        for (String t : BaseCanvas.loadTexts("/texts.txt"))
        {
            // Null texts add no characters.
            for (char c : t == null ? new char[0] : t.toCharArray())
            {
                chars.add(c);
            }
        }
        // '^' is left out, so no font needs a glyph for it.
        chars.remove('^');
        for (int id = 6144; id <= 6150; id++)
        {
            SpriteFrame[] glyphs = ResourceManager.loadFrames(id);
            GlyphFont font = new GlyphFont();
            font.setGlyphs(glyphs);
            // Seven fonts, 6144 to 6150, each between 9 and 19 pixels high.
            assertTrue(font.getHeight() > 8 && font.getHeight() < 20);
            for (char c : chars)
            {
                assertNotNull("font " + id + " '" + c + "'", font.findGlyph(c));
            }
        }
    }

    @Test
    public void mapsNameTheirTilesAndPlaceTheObjects() throws Exception
    {
        for (int id : new int[] {2048, 21506})
        {
            DataInputStream in = ResourceManager.openStream(id);
            // Header order: view width and height, image id as an unsigned char, tile width and
            // height, then two shorts that are skipped.
            int viewW = in.readShort(), viewH = in.readShort(), image = in.readChar(), tileW = in.readShort(),
                tileH = in.readShort();
            in.readShort();
            in.readShort();
            Image sheet = ResourceManager.getImage(image);
            // The tile sheet must hold at least 7 cells for map 2048 and 16 for 21506.
            assertTrue("tile cells", (sheet.getWidth() / tileW) * (sheet.getHeight() / tileH) >= (id == 2048 ? 7 : 16));
            int cols = in.readShort(), rows = in.readShort();
            assertTrue(cols * tileW >= viewW && rows * tileH >= viewH);
            // One byte per grid cell, cols * rows bytes, is skipped.
            in.skipBytes(cols * rows);
            Set<Integer> types = new HashSet<>();
            int points = 0;
            for (int n = in.readShort(); n > 0; n--)
            {
                int type = in.readShort(), x = in.readShort(), y = in.readShort();
                // x must lie inside the grid width, while y may equal the bottom edge.
                assertTrue(x >= 0 && x < cols * tileW && y >= 0 && y <= rows * tileH);
                types.add(type);
                // Types 68 to 71 are counted together, and each map needs exactly two of them.
                points += type == 68 || type == 69 || type == 70 || type == 71 ? 1 : 0;
            }
            assertEquals("stumps (addStumps objects) per map", 2, points);
            assertEquals("camera", 0, in.readShort());
            assertEquals("camera", 0, in.readShort());
            int[] wanted = id == 2048 ? new int[] {52, 58, 62, 68, 70, 74, 78}
                : new int[] {0, 8, 9, 17, 18, 26, 48, 49, 57, 59, 67, 69, 71, 75, 79};
            for (int t : wanted)
            {
                assertTrue(id + " type " + t, types.contains(t));
            }
        }
    }

    @Test
    public void playerTableHasNineFullTeams() throws Exception
    {
        String[] texts = BaseCanvas.loadTexts("/texts.txt");
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(ResourceManager.getBytes(62464)));
        assertEquals(135, in.readShort());
        // Roles repeat every 15 players, so 135 entries are nine teams; player 22 has 22 % 15 = 7,
        // whose role is -1.
        int[] roles = {0, 0, 0, 0, 0, 0, 0, -1, 2, 1, 1, 1, 1, 1, 1};
        for (int i = 0; i < 135; i++)
        {
            // Each record is prefixed with its length, always 18 shorts.
            assertEquals(18, in.readShort());
            short[] v = new short[18];
            for (int k = 0; k < 18; k++)
            {
                v[k] = in.readShort();
            }
            // v[0] indexes the texts array.
            assertTrue("name of player " + i, !texts[v[0]].isEmpty());
            assertEquals("role of player " + i, roles[i % 15], v[17]);
            assertTrue(v[5] >= 0 && v[5] <= 1 && v[11] >= 0 && v[11] <= 3 && v[12] >= 0 && v[12] <= 1);
        }
    }

    @Test
    public void everyTextTheCodeShowsResolves() throws Exception
    {
        String[] texts = BaseCanvas.loadTexts("/texts.txt");
        Set<Integer> ids = new TreeSet<>();
        // Takes the first numeric argument of getText( or getString(, and the first two of
        // drawChoiceMenu(word, in decimal or 0x hex; Integer.decode reads getText(0x42) as 66.
        Pattern literal = Pattern.compile("(?:get(?:Text|String)\\(|drawChoiceMenu\\(\\w+,)\\s*(0x[0-9a-fA-F]+|\\d+)(?:\\s*,\\s*(0x[0-9a-fA-F]+|\\d+))?");
        // The path is relative to the working directory, and the glob lists only the top level of
        // that folder.
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(Paths.get("src/main/java"), "*.java"))
        {
            for (Path p : dir)
            {
                Matcher m = literal.matcher(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
                while (m.find())
                {
                    for (int g = 1; g <= 2; g++)
                    {
                        // The second number counts only for drawChoiceMenu calls.
                        if (m.group(g) != null && (g == 1 || m.group(0).startsWith("drawChoiceMenu")))
                        {
                            ids.add(Integer.decode(m.group(g)));
                        }
                    }
                }
            }
        }
        // Over 100 ids are required, so a scan that matched nothing fails here.
        assertTrue(ids.size() > 100);
        // Ids added besides those found in the sources; each range is inclusive, so {66, 69} adds
        // four ids.
        int[][] ranges = {{66, 69}, {83, 91}, {93, 101}, {178, 186}, {188, 189}, {191, 195}, {198, 213}, {449, 518}, {788, 789}};
        for (int[] r : ranges)
        {
            for (int id = r[0]; id <= r[1]; id++)
            {
                ids.add(id);
            }
        }
        for (int id : ids)
        {
            // Each id must fall within the table and name a non-blank text.
            assertTrue("text " + id, id < texts.length && texts[id] != null && !texts[id].trim().isEmpty());
        }
    }
}
