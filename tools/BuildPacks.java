/*
 * Reads the hand-written inputs under tools/, checks them, and writes binary resource banks,
 * texts.txt and title.png into src/main/resources. main reads the player table first, then writes
 * texts.txt, which also collects every character the fonts must draw, then parses the sprite
 * sheets and walks packs.txt, grouping entries by bank and registering font specs. Only after that
 * loop is each bank encoded, so the shared static maps (sheets, fonts) and the character set are
 * complete before any atlas or record is built. A bank file holds a size header followed by the
 * entry payloads: PNGs, MIDI files, palettes, map layouts, frame records, animation records or the
 * player table.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.imageio.ImageIO;

/**
 * Builds the game's data from the readable inputs in tools/:
 * src/main/resources/RP<bank>.rp (resource packs), texts.txt and title.png.
 *
 *   java tools/BuildPacks.java        (run from the repository root, JDK 11+)
 *
 * packs.txt lists every bank entry in order; sprites.txt describes the sprite
 * sheets (parts, groups, animations); players.txt the player table; texts.txt
 * the texts; maps/*.txt the two maps. The output is the same on every run.
 */
public class BuildPacks
{
    /**
     * Both paths are relative to the working directory, so the tool must start from the repository
     * root.
     */
    static final Path TOOLS = Paths.get("tools");
    static final Path OUT = Paths.get("src/main/resources");
    /**
     * Text id of the first player name; player i gets id NAME_BASE + i, both in texts.txt and in
     * the player table.
     */
    static final int NAME_BASE = 900;

    /**
     * Filled by readSheets and looked up by name when frames, frameset and atlas entries are
     * encoded.
     */
    static Map<String, Sheet> sheets = new LinkedHashMap<>();
    /**
     * Keyed by the font entry's own id; filled while packs.txt is read and used only later, in
     * writeBank.
     */
    static Map<Integer, FontSpec> fonts = new LinkedHashMap<>();
    static List<String> texts = new ArrayList<>();
    /**
     * Sorted ascending, which lets each font glyph store its character code as a non-negative
     * delta from the previous glyph.
     */
    static TreeSet<Character> chars = new TreeSet<>();

    public static void main(String[] args) throws Exception
    {
        // Set before any AWT class is used, so the font rendering works without a display.
        System.setProperty("java.awt.headless", "true");
        Files.createDirectories(OUT);
        List<String[]> players = readPlayers();
        // Must run before any font atlas is built, because it fills chars with every character the
        // texts use.
        writeTexts(players);
        readSheets();
        Map<Integer, List<Entry>> banks = new LinkedHashMap<>();
        // Stays -1 until the first bank line; an entry before that line finds no list and fails
        // with a NullPointerException.
        int bank = -1;
        for (String line : lines("packs.txt"))
        {
            String[] w = line.split("\\s+");
            // A repeated bank number replaces the earlier list, because put overwrites the value.
            if (w[0].equals("bank"))
            {
                bank = Integer.parseInt(w[1]);
                banks.put(bank, new ArrayList<>());
                continue;
            }
            // No continue here: a font line both registers its spec and falls through to become an
            // ordinary entry of the current bank.
            if (w[0].equals("font"))
            {
                FontSpec f = new FontSpec(w);
                fonts.put(f.id, f);
            }
            // The title image goes straight to title.png and is not a bank entry; its fields start
            // at w[1], so image is given at = 1.
            if (w[0].equals("title"))
            {
                Files.write(OUT.resolve("title.png"), image(w, 1));
                continue;
            }
            int id = Integer.parseInt(w[1]);
            List<Entry> entries = banks.get(bank);
            // Ids put the bank above bit 10 and the entry's position below it: the third entry
            // (size 2) of bank 3 must have id 3 << 10 | 2 = 3074. Shift binds tighter than |, so
            // no brackets are needed.
            if (id != (bank << 10 | entries.size()))
            {
                throw new IllegalStateException("id " + id + " is not the next entry of bank " + bank);
            }
            entries.add(new Entry(w));
        }
        // LinkedHashMap keeps the banks in the order their first bank line appeared.
        for (Map.Entry<Integer, List<Entry>> b : banks.entrySet())
        {
            writeBank(b.getKey(), b.getValue(), players);
        }
        System.out.println("wrote " + banks.size() + " banks, texts.txt and title.png to " + OUT);
    }

    /* -------------------- inputs -------------------- */

    /** Lines of a file under tools/, without blank lines, "#" comment lines and "//" comments. */
    static List<String> lines(String name) throws IOException
    {
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(TOOLS.resolve(name), StandardCharsets.UTF_8))
        {
            // A "//" anywhere cuts the rest of the line, even inside data, while "#" is tested on
            // the untrimmed line, so only a "#" in the very first column marks a comment.
            int comment = line.indexOf("//");
            if (line.startsWith("#"))
            {
                continue;
            }
            if (comment >= 0)
            {
                line = line.substring(0, comment);
            }
            if (!line.trim().isEmpty())
            {
                out.add(line.trim());
            }
        }
        return out;
    }

    /**
     * Parses "#rrggbb" or "#aarrggbb" after skipping the first character. Seven characters means
     * no alpha, so opaque 0xff is added: "#336699" gives 0xff336699. A Long is parsed so that
     * eight digits above 0x7fffffff do not overflow, and the cast keeps the low 32 bits.
     */
    static int colour(String s)
    {
        long v = Long.parseLong(s.substring(1), 16);
        return (int) (s.length() == 7 ? 0xff000000L | v : v);
    }

    /** players.txt: team role bat bowl field hand mat runs hs avg sr style arm wkts econ bestW bestR name. */
    static List<String[]> readPlayers() throws IOException
    {
        // The fixed role order inside each team of 15: seven batters, the keeper, an all-rounder
        // and six bowlers.
        String[] order = {"bat", "bat", "bat", "bat", "bat", "bat", "bat", "keep", "all",
            "bowl", "bowl", "bowl", "bowl", "bowl", "bowl"};
        List<String[]> out = new ArrayList<>();
        for (String line : lines("players.txt"))
        {
            // A limit of 18 keeps spaces inside the last column, the name.
            String[] w = line.split("\\s+", 18);
            int i = out.size();
            // Line i must belong to team i / 15 and have role order[i % 15]. For example, the 21st
            // line (i = 20) must be team 1 with role "bat".
            if (Integer.parseInt(w[0]) != i / 15 || !w[1].equals(order[i % 15]))
            {
                throw new IllegalStateException("player " + i + " must be a " + order[i % 15] + " of team " + i / 15);
            }
            out.add(w);
        }
        // 135 = 9 teams × 15 players; the check runs only after every line has passed the per-line
        // test.
        if (out.size() != 135)
        {
            throw new IllegalStateException("9 teams of 15 players expected, found " + out.size());
        }
        return out;
    }

    /** texts.txt = tools/texts.txt plus the player names from NAME_BASE on. */
    static void writeTexts(List<String[]> players) throws IOException
    {
        StringBuilder sb = new StringBuilder();
        // Reads the file directly rather than through lines(), so "//" inside a text survives and
        // lines are kept untrimmed.
        for (String line : Files.readAllLines(TOOLS.resolve("texts.txt"), StandardCharsets.UTF_8))
        {
            if (line.startsWith("#") || line.trim().isEmpty())
            {
                continue;
            }
            sb.append(line).append('\n');
            // Keeps the part after the first '='; with no '=', indexOf gives -1 and the whole line
            // is kept.
            texts.add(line.substring(line.indexOf('=') + 1));
        }
        for (int i = 0; i < players.size(); i++)
        {
            String name = players.get(i)[17];
            sb.append(NAME_BASE + i).append('=').append(name).append('\n');
            texts.add(name);
        }
        for (String t : texts)
        {
            for (char c : t.toCharArray())
            {
                // '^' is left out of the glyph set.
                if (c != '^')
                {
                    chars.add(c);
                }
            }
        }
        // Printable ASCII 32 to 126 is always added, so every font covers it even when no text
        // uses a given character.
        for (char c = 32; c < 127; c++)
        {
            chars.add(c);
        }
        Files.write(OUT.resolve("texts.txt"), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /* -------------------- banks -------------------- */

    static class Entry
    {
        /**
         * The whitespace-split tokens of the packs.txt line; w[0] is the kind and w[1] the id.
         */
        String[] w;
        int id;

        Entry(String[] w)
        {
            this.w = w;
            id = Integer.parseInt(w[1]);
        }
    }

    /**
     * Writes one RP<bank>.rp file: a wide-sizes byte, a u16 entry count, each payload size as u16
     * or u32, one flag byte per entry, a u32 total, then the payloads in entry order.
     */
    static void writeBank(int bank, List<Entry> entries, List<String[]> players) throws Exception
    {
        List<byte[]> data = new ArrayList<>();
        ByteArrayOutputStream flags = new ByteArrayOutputStream();
        for (Entry e : entries)
        {
            String kind = e.w[0];
            byte[] b;
            // No case changes it, so every flag byte written is 0.
            int flag = 0;
            switch (kind)
            {
                case "kit": b = kit(e.w); break;
                // w[1] is the entry id here, so the image fields start at w[2]; the title line
                // uses 1 instead.
                case "image": b = image(e.w, 2); break;
                case "tiles": b = tiles(e.w); break;
                case "map": b = map(e.w[2]); break;
                case "frameset": b = sheet(e.w[2]).frameSet(); break;
                case "frames": b = sheet(e.w[2]).frames(Integer.parseInt(e.w[3])); break;
                case "atlas": b = png(sheet(e.w[2]).atlas()); break;
                // The spec is found by the entry's own id, registered when the same line was read
                // in main.
                case "font": b = fonts.get(e.id).frames(); break;
                case "fontatlas": b = png(fonts.get(Integer.parseInt(e.w[2])).atlas()); break;
                case "midi": b = midi(e.w); break;
                case "players": b = playerTable(players); break;
                default: throw new IllegalStateException("unknown entry kind " + kind);
            }
            data.add(b);
            flags.write(flag);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        int total = 0;
        for (byte[] b : data)
        {
            total += b.length;
        }
        // One payload over 65535 bytes switches all sizes to 4 bytes. For example, payloads of
        // 70000 and 10 bytes give flag 1 and the ints 70000 and 10.
        boolean wide = data.stream().anyMatch(b -> b.length > 0xffff);
        out.write(wide ? 1 : 0);
        out.writeShort(data.size());
        for (byte[] b : data)
        {
            if (wide)
            {
                out.writeInt(b.length);
            }
            else
            {
                out.writeShort(b.length);
            }
        }
        out.write(flags.toByteArray());
        out.writeInt(total);
        for (byte[] b : data)
        {
            out.write(b);
        }
        Files.write(OUT.resolve("RP" + bank + ".rp"), bytes.toByteArray());
    }

    /**
     * Fails with the sheet name instead of letting a null reach the encoders.
     */
    static Sheet sheet(String name)
    {
        Sheet s = sheets.get(name);
        if (s == null)
        {
            throw new IllegalStateException("no sheet " + name + " in sprites.txt");
        }
        return s;
    }

    /** kit id #colour...: palette bytes of a team kit, RGB each. */
    static byte[] kit(String[] w)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 2; i < w.length; i++)
        {
            int c = colour(w[i]);
            // write keeps only the low 8 bits, so these three calls emit red, green and blue and
            // drop alpha: 0xff336699 gives 0x33, 0x66, 0x99.
            out.write(c >> 16);
            out.write(c >> 8);
            out.write(c);
        }
        return out.toByteArray();
    }

    /** image/title: w h colour, then "rect x y w h colour" fills. */
    static byte[] image(String[] w, int at) throws IOException
    {
        int width = Integer.parseInt(w[at]);
        int height = Integer.parseInt(w[at + 1]);
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // The background covers the whole image before any rect is drawn.
        fill(img, 0, 0, width, height, colour(w[at + 2]));
        // Each rect takes six tokens; the "rect" keyword itself is not checked, so i + 1 to i + 5
        // are x, y, w, h and colour. Later rects overwrite earlier ones, and a rect outside the
        // image makes setRGB throw.
        for (int i = at + 3; i < w.length; i += 6)
        {
            fill(img, Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]), Integer.parseInt(w[i + 3]),
                Integer.parseInt(w[i + 4]), colour(w[i + 5]));
        }
        return png(img);
    }

    /** tiles id tileW tileH perRow colour...: one plain cell per colour, row by row. */
    static byte[] tiles(String[] w) throws IOException
    {
        int tw = Integer.parseInt(w[2]), th = Integer.parseInt(w[3]), perRow = Integer.parseInt(w[4]);
        int n = w.length - 5;
        // Row count rounds up: 10 colours at 4 per row give 3 rows. Unused cells in the last row
        // stay fully transparent, since a new ARGB image starts at 0.
        BufferedImage img = new BufferedImage(tw * perRow, th * ((n + perRow - 1) / perRow), BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < n; i++)
        {
            // Cell i sits at column i % perRow and row i / perRow; with perRow 4, cell 6 starts at
            // (2·tw, 1·th).
            fill(img, i % perRow * tw, i / perRow * th, tw, th, colour(w[5 + i]));
        }
        return png(img);
    }

    /**
     * Sets pixels directly with no blending, so alpha is replaced too.
     */
    static void fill(BufferedImage img, int x, int y, int w, int h, int argb)
    {
        for (int j = y; j < y + h; j++)
        {
            for (int i = x; i < x + w; i++)
            {
                img.setRGB(i, j, argb);
            }
        }
    }

    /** Truecolour PNG (RGBA, no PLTE chunk). */
    static byte[] png(BufferedImage img) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** midi id program bpm note:ticks...: a format-0 file, 96 ticks a quarter; note 0 is a rest. */
    static byte[] midi(String[] w) throws IOException
    {
        ByteArrayOutputStream track = new ByteArrayOutputStream();
        // Microseconds per quarter note: 120 bpm gives 60000000 / 120 = 500000.
        int tempo = 60000000 / Integer.parseInt(w[3]);
        // Delta 0, then the set-tempo meta event FF 51 with three big-endian bytes of the tempo.
        track.write(new byte[] {0, (byte) 0xff, 0x51, 3, (byte) (tempo >> 16), (byte) (tempo >> 8), (byte) tempo});
        // A program change on channel 0 selects the instrument from w[2].
        track.write(new byte[] {0, (byte) 0xc0, (byte) Integer.parseInt(w[2])});
        int rest = 0;
        for (int i = 4; i < w.length; i++)
        {
            String[] n = w[i].split(":");
            int note = Integer.parseInt(n[0]), ticks = Integer.parseInt(n[1]);
            // Rests only add up, so consecutive rests merge into the delta before the next
            // note-on: "0:48 0:48 60:96" yields delta 96, then note 60.
            if (note == 0)
            {
                rest += ticks;
                continue;
            }
            varLen(track, rest);
            // Note-on for channel 0 at velocity 100; the matching note-off follows after the
            // note's own length.
            track.write(new byte[] {(byte) 0x90, (byte) note, 100});
            varLen(track, ticks);
            track.write(new byte[] {(byte) 0x80, (byte) note, 0});
            rest = 0;
        }
        // A trailing rest becomes the delta before the end-of-track meta event FF 2F 00.
        varLen(track, rest);
        track.write(new byte[] {(byte) 0xff, 0x2f, 0});
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Header chunk: length 6, format 0, one track, 96 ticks per quarter note.
        out.writeBytes("MThd");
        out.writeInt(6);
        out.writeShort(0);
        out.writeShort(1);
        out.writeShort(96);
        out.writeBytes("MTrk");
        out.writeInt(track.size());
        out.write(track.toByteArray());
        return bytes.toByteArray();
    }

    /**
     * Writes a MIDI variable-length quantity, 7 bits per byte, most significant first, with bit 7
     * set on every byte but the last. buf collects the groups with the last one in its lowest
     * byte, and the loop emits from the top. For 200: buf = 0x48, then 0x4881, and the output is
     * 81 48. For 0, a single 0 byte is written.
     */
    static void varLen(ByteArrayOutputStream out, int v)
    {
        int buf = v & 0x7f;
        while ((v >>= 7) > 0)
        {
            buf = buf << 8 | 0x80 | (v & 0x7f);
        }
        while (true)
        {
            out.write(buf & 0xff);
            if ((buf & 0x80) == 0)
            {
                break;
            }
            buf >>= 8;
        }
    }

    /** Player table: s16 count, then per player s16 18 and the 18 columns loadPlayerTable reads. */
    static byte[] playerTable(List<String[]> players) throws IOException
    {
        // Map.get returns null for an unknown role or style, and unboxing it into the int array
        // throws.
        Map<String, Integer> roles = Map.of("bat", 0, "bowl", 1, "all", 2, "keep", -1);
        Map<String, Integer> styles = Map.of("fast", 0, "medium", 1, "offspin", 2, "legspin", 3);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(players.size());
        for (int i = 0; i < players.size(); i++)
        {
            String[] p = players.get(i);
            // v[4] is never set and stays 0.
            int[] v = new int[18];
            v[0] = NAME_BASE + i;
            v[1] = Integer.parseInt(p[2]) * 100;     // batting, bowling, fielding: stored x100
            v[2] = Integer.parseInt(p[3]) * 100;
            v[3] = Integer.parseInt(p[4]) * 100;
            v[5] = p[5].equals("L") ? 1 : 0;         // batting hand: text 202/203
            for (int k = 0; k < 5; k++)
            {
                v[6 + k] = Integer.parseInt(p[6 + k]); // matches, runs, highest, average, strike rate
            }
            v[11] = styles.get(p[11]);              // text 66+v
            v[12] = p[12].equals("L") ? 1 : 0;       // bowling arm: text 204/205
            for (int k = 0; k < 4; k++)
            {
                v[13 + k] = Integer.parseInt(p[13 + k]); // wickets, economy, best wickets-runs
            }
            // The keeper's -1 is written by writeShort as 0xffff.
            v[17] = roles.get(p[1]);
            // Each row is preceded by its column count, 18.
            out.writeShort(18);
            for (int x : v)
            {
                out.writeShort(x);
            }
        }
        return bytes.toByteArray();
    }

    /* -------------------- maps -------------------- */

    /** BaseCanvas.loadMap' layout: layer config, columns, rows, tile bytes, objects, camera. */
    static byte[] map(String file) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        Map<Character, Integer> legend = new LinkedHashMap<>();
        List<int[]> objects = new ArrayList<>();
        int[] camera = null;
        Iterator<String> it = lines(file).iterator();
        while (it.hasNext())
        {
            String[] w = it.next().split("\\s+");
            switch (w[0])
            {
                case "layer":
                    // A layer line needs seven numbers, each written as a short.
                    for (int i = 1; i <= 7; i++)
                    {
                        out.writeShort(Integer.parseInt(w[i]));
                    }
                    break;
                case "legend":
                    // A legend line must come before the tiles that use its character; an unmapped
                    // character gives null and fails when write unboxes it.
                    legend.put(w[1].charAt(0), Integer.parseInt(w[2]));
                    break;
                case "tiles":
                    int cols = Integer.parseInt(w[1]), rows = Integer.parseInt(w[2]);
                    out.writeShort(cols);
                    out.writeShort(rows);
                    for (int r = 0; r < rows; r++)
                    {
                        // Tile rows are read straight from the iterator, so they are not keyword
                        // lines. They still pass through lines(), which drops a row starting with
                        // "#", cuts at "//" and trims it, and the width check then catches the
                        // change.
                        String row = it.next();
                        if (row.length() != cols)
                        {
                            throw new IllegalStateException(file + ": tile row " + r + " is not " + cols + " wide");
                        }
                        for (char c : row.toCharArray())
                        {
                            out.write(legend.get(c));
                        }
                    }
                    break;
                case "object":
                    objects.add(new int[] {Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])});
                    break;
                case "camera":
                    camera = new int[] {Integer.parseInt(w[1]), Integer.parseInt(w[2])};
                    break;
                default:
                    throw new IllegalStateException(file + ": unknown line " + w[0]);
            }
        }
        // Objects are a u16 count followed by three shorts each, in file order.
        out.writeShort(objects.size());
        for (int[] o : objects)
        {
            out.writeShort(o[0]);
            out.writeShort(o[1]);
            out.writeShort(o[2]);
        }
        // Every map file needs a camera line; without one, camera stays null and this throws.
        out.writeShort(camera[0]);
        out.writeShort(camera[1]);
        return bytes.toByteArray();
    }

    /* -------------------- sprite sheets -------------------- */

    static class Part
    {
        String name;
        /**
         * w and h are the size, argb is the fill, ox and oy the offset from sprites.txt, and ax
         * and ay the atlas position set by atlas().
         */
        int w, h, argb, ox, oy, ax, ay;
    }

    static class Sheet
    {
        String name;
        /**
         * The default frame time for anim frames with no "/MS" of their own.
         */
        int ms = 100;
        List<Part> parts = new ArrayList<>();
        Map<String, Integer> partIndex = new LinkedHashMap<>();
        List<int[]> groups = new ArrayList<>();        // part, dx, dy, ... per group
        Map<String, Integer> groupIndex = new LinkedHashMap<>();
        List<List<int[]>> elements = new ArrayList<>(); // x, y, w, h per group
        List<int[]> anims = new ArrayList<>();         // loop, then group, ms, dx, dy per frame
        BufferedImage atlas;

        /**
         * Accepts a part name or a plain index; a name that is neither fails in parseInt.
         */
        int part(String ref)
        {
            Integer i = partIndex.get(ref);
            return i != null ? i : Integer.parseInt(ref);
        }

        int group(String ref)
        {
            Integer i = groupIndex.get(ref);
            return i != null ? i : Integer.parseInt(ref);
        }

        /**
         * Grows groups and elements together, so elements.get(i) exists for every group index.
         * Gaps stay null until filled by a later group line or by "groups".
         */
        void setGroup(int index, int[] refs)
        {
            while (groups.size() <= index)
            {
                groups.add(null);
                elements.add(new ArrayList<>());
            }
            groups.set(index, refs);
        }

        /** Places the parts in an atlas, row by row. */
        BufferedImage atlas()
        {
            if (atlas != null)
            {
                return atlas;
            }
            // At least 128 pixels wide, or the widest part.
            int width = 128;
            for (Part p : parts)
            {
                width = Math.max(width, p.w);
            }
            int x = 0, y = 0, rowH = 0;
            for (Part p : parts)
            {
                // Shelf packing: a part that would pass the right edge starts a new row below the
                // tallest part so far. At width 128, parts of 100×10 and then 40×20 land at (0,0)
                // and (0,10).
                if (x + p.w > width)
                {
                    x = 0;
                    y += rowH;
                    rowH = 0;
                }
                p.ax = x;
                p.ay = y;
                x += p.w;
                rowH = Math.max(rowH, p.h);
            }
            // Height is at least 1, so a sheet with no parts still gives a valid image.
            atlas = new BufferedImage(width, Math.max(1, y + rowH), BufferedImage.TYPE_INT_ARGB);
            for (Part p : parts)
            {
                fill(atlas, p.ax, p.ay, p.w, p.h, p.argb);
            }
            return atlas;
        }

        /** ResourceManager.parseFrames' record: every field present, 2 bytes, column-major. */
        byte[] frames(int atlasId) throws IOException
        {
            // Ensures ax and ay are set even if this sheet's atlas entry comes later in packs.txt
            // or not at all; the atlas is cached, so positions are computed once.
            atlas();
            short[][] f = new short[parts.size()][];
            for (int i = 0; i < f.length; i++)
            {
                Part p = parts.get(i);
                // Ten fields per part: ox, oy, ax, ay, w, h, then ox, oy, w, h again; frameRecord
                // writes them one field at a time across all parts.
                f[i] = new short[] {(short) p.ox, (short) p.oy, (short) p.ax, (short) p.ay, (short) p.w, (short) p.h,
                    (short) p.ox, (short) p.oy, (short) p.w, (short) p.h};
            }
            return frameRecord(atlasId, f);
        }

        /** FrameSet.load's record. */
        byte[] frameSet() throws IOException
        {
            List<Integer> weights = new ArrayList<>();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Layout: a 0 byte and a u16 animation count; per-animation frame counts and loop
            // flags; four columns over every frame; the groups with their flip bytes and part
            // columns; the collision elements; then the duration table.
            out.write(0);
            out.writeShort(anims.size());
            List<int[]> codes = new ArrayList<>();
            for (int[] a : anims)
            {
                // Each animation array holds one loop flag plus four ints per frame.
                ci(out, (a.length - 1) / 4);
            }
            for (int[] a : anims)
            {
                cs(out, a[0]);
            }
            for (int[] a : anims)
            {
                for (int i = 1; i < a.length; i += 4)
                {
                    // Durations are stored once, in first-seen order, and frames keep an index
                    // into that table. Durations 100, 100, 50 give weights [100, 50] and indices
                    // 0, 0, 1.
                    if (!weights.contains(a[i + 1]))
                    {
                        weights.add(a[i + 1]);
                    }
                    // Reorders each frame from group, ms, dx, dy to duration index, group, dx, dy,
                    // matching the column order written below.
                    codes.add(new int[] {weights.indexOf(a[i + 1]), a[i], a[i + 2], a[i + 3]});
                }
            }
            if (weights.size() > 63)
            {
                throw new IllegalStateException(name + ": more than 63 frame durations");
            }
            // Columns 0 and 1 (duration index and group) are unsigned compact; dx and dy are
            // signed compact.
            for (int k = 0; k < 4; k++)
            {
                for (int[] c : codes)
                {
                    if (k < 2)
                    {
                        ci(out, c[k]);
                    }
                    else
                    {
                        cs(out, c[k]);
                    }
                }
            }
            out.writeShort(groups.size());
            List<int[]> refs = new ArrayList<>();
            for (int[] g : groups)
            {
                // Each group array holds three ints per part reference.
                ci(out, g.length / 3);
                for (int i = 0; i < g.length; i += 3)
                {
                    refs.add(new int[] {g[i], g[i + 1], g[i + 2]});
                }
            }
            // Writes one byte per four references, rounded up: 5 references give 2 bytes.
            for (int i = 0; i < refs.size(); i += 4)
            {
                ci(out, 0); // no flips
            }
            // Then three columns over all references: part index unsigned, dx and dy signed.
            for (int k = 0; k < 3; k++)
            {
                for (int[] r : refs)
                {
                    if (k == 0)
                    {
                        ci(out, r[0]);
                    }
                    else
                    {
                        cs(out, r[k]);
                    }
                }
            }
            List<int[]> elems = new ArrayList<>();
            for (List<int[]> e : elements)
            {
                // Element counts per group come first, in group order, then the elements of all
                // groups are flattened.
                ci(out, e.size());
                elems.addAll(e);
            }
            // Five columns: x and y signed; w and h unsigned; the fifth is always 0.
            for (int k = 0; k < 5; k++)
            {
                for (int[] e : elems)
                {
                    if (k < 2)
                    {
                        cs(out, e[k]);
                    }
                    else
                    {
                        ci(out, k < 4 ? e[k] : 0); // collision group 0
                    }
                }
            }
            // The duration table closes the record; the frames' duration indices point into it.
            out.writeShort(weights.size());
            for (int wgt : weights)
            {
                ci(out, wgt);
            }
            return bytes.toByteArray();
        }
    }

    /**
     * Compact unsigned int: 0 to 254 take one byte; 255 to 65535 take an escape byte 255 and a
     * u16, so 300 becomes FF 01 2C. Anything else throws.
     */
    static void ci(DataOutputStream out, int v) throws IOException
    {
        if (v < 0 || v > 0xffff)
        {
            throw new IllegalStateException("compact int out of range: " + v);
        }
        if (v < 255)
        {
            out.write(v);
        }
        else
        {
            out.write(255);
            out.writeShort(v);
        }
    }

    /**
     * Compact signed int: -127 to 127 take one byte; anything else, including -128 itself since it
     * is the escape byte, takes 0x80 and an s16, so 200 becomes 80 00 C8.
     */
    static void cs(DataOutputStream out, int v) throws IOException
    {
        if (v > -128 && v < 128)
        {
            out.write(v);
        }
        else
        {
            out.write(-128);
            out.writeShort(v);
        }
    }

    static byte[] frameRecord(int atlasId, short[][] frames) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Keeps the low 10 bits; for an id built as bank << 10 | index, that leaves the index
        // within the bank.
        out.writeShort(atlasId & 0x3ff);
        out.write(0);
        // Byte length of what follows: 4 for the two shorts below plus 20 (ten 2-byte fields) per
        // frame.
        out.writeShort(4 + 20 * frames.length);
        out.writeShort(0);
        out.writeShort(frames.length);
        // Column-major: field 0 of every frame, then field 1 of every frame, and so on.
        for (int field = 0; field < 10; field++)
        {
            for (short[] f : frames)
            {
                out.writeShort(f[field]);
            }
        }
        return bytes.toByteArray();
    }

    /**
     * sprites.txt: "sheet NAME", then "ms N" (default frame time), "part NAME W H COLOUR OX OY",
     * "group INDEX NAME PART[@DX,DY]...", "groups COUNT GROUP" (fills the unset groups with GROUP),
     * "element GROUP X Y W H" (collision rectangle), "anim INDEX loop|once FRAME..." with
     * FRAME = [N*]GROUP[/MS][:DX,DY] (dx, dy: motion on entering the frame).
     */
    static void readSheets() throws IOException
    {
        // Stays null until the first sheet line, so any other line before it throws a
        // NullPointerException.
        Sheet s = null;
        for (String line : lines("sprites.txt"))
        {
            String[] w = line.split("\\s+");
            switch (w[0])
            {
                case "sheet":
                    s = new Sheet();
                    s.name = w[1];
                    sheets.put(s.name, s);
                    break;
                case "ms":
                    s.ms = Integer.parseInt(w[1]);
                    break;
                case "part":
                    Part p = new Part();
                    p.name = w[1];
                    p.w = Integer.parseInt(w[2]);
                    p.h = Integer.parseInt(w[3]);
                    p.argb = colour(w[4]);
                    p.ox = Integer.parseInt(w[5]);
                    p.oy = Integer.parseInt(w[6]);
                    s.partIndex.put(p.name, s.parts.size());
                    s.parts.add(p);
                    break;
                case "group":
                    int index = Integer.parseInt(w[1]);
                    // Three ints per reference; dx and dy stay 0 when a reference has no "@DX,DY".
                    int[] refs = new int[(w.length - 3) * 3];
                    for (int i = 3; i < w.length; i++)
                    {
                        String[] r = w[i].split("@");
                        int k = (i - 3) * 3;
                        refs[k] = s.part(r[0]);
                        if (r.length > 1)
                        {
                            String[] d = r[1].split(",");
                            refs[k + 1] = Integer.parseInt(d[0]);
                            refs[k + 2] = Integer.parseInt(d[1]);
                        }
                    }
                    // The name maps to the index given, so later lines may refer to the group by
                    // either.
                    s.groupIndex.put(w[2], index);
                    s.setGroup(index, refs);
                    break;
                case "groups":
                    int count = Integer.parseInt(w[1]);
                    // Extends the list to exactly count slots and keeps any group already at count
                    // - 1. Each null slot then gets the named group's refs array, which is shared,
                    // not copied. With groups 0 and 2 defined, "groups 5 idle" fills slots 1, 3
                    // and 4. Slots at or beyond count are untouched.
                    s.setGroup(count - 1, s.groups.size() >= count ? s.groups.get(count - 1) : null);
                    for (int i = 0; i < count; i++)
                    {
                        if (s.groups.get(i) == null)
                        {
                            s.groups.set(i, s.groups.get(s.group(w[2])));
                        }
                    }
                    break;
                case "element":
                    // The group must already have a slot, or elements.get throws.
                    s.elements.get(s.group(w[1])).add(new int[] {Integer.parseInt(w[2]), Integer.parseInt(w[3]),
                        Integer.parseInt(w[4]), Integer.parseInt(w[5])});
                    break;
                case "anim":
                    // Animations must appear in index order, because the list position is the
                    // index.
                    if (Integer.parseInt(w[1]) != s.anims.size())
                    {
                        throw new IllegalStateException(s.name + ": anim " + w[1] + " out of order");
                    }
                    List<Integer> a = new ArrayList<>();
                    a.add(w[2].equals("loop") ? 1 : 0);
                    for (int i = 3; i < w.length; i++)
                    {
                        String f = w[i];
                        int times = 1;
                        // The token is parsed outside in: the "N*" repeat, then ":DX,DY", then
                        // "/MS", and the rest names the group. "3*run/50:2,0" adds three frames of
                        // group run, each 50 ms with motion 2,0, which is 12 ints.
                        if (f.contains("*"))
                        {
                            times = Integer.parseInt(f.substring(0, f.indexOf('*')));
                            f = f.substring(f.indexOf('*') + 1);
                        }
                        int dx = 0, dy = 0, ms = s.ms;
                        if (f.contains(":"))
                        {
                            String[] d = f.substring(f.indexOf(':') + 1).split(",");
                            dx = Integer.parseInt(d[0]);
                            dy = Integer.parseInt(d[1]);
                            f = f.substring(0, f.indexOf(':'));
                        }
                        if (f.contains("/"))
                        {
                            ms = Integer.parseInt(f.substring(f.indexOf('/') + 1));
                            f = f.substring(0, f.indexOf('/'));
                        }
                        int g = s.group(f);
                        for (int t = 0; t < times; t++)
                        {
                            a.add(g);
                            a.add(ms);
                            a.add(dx);
                            a.add(dy);
                        }
                    }
                    s.anims.add(a.stream().mapToInt(Integer::intValue).toArray());
                    break;
                default:
                    throw new IllegalStateException("sprites.txt: unknown line " + line);
            }
        }
        // Checked after all lines are read, so a gap left by out-of-order group indices is caught
        // even if "groups" is never used.
        for (Sheet sh : sheets.values())
        {
            for (int i = 0; i < sh.groups.size(); i++)
            {
                if (sh.groups.get(i) == null)
                {
                    throw new IllegalStateException(sh.name + ": group " + i + " is not defined");
                }
            }
        }
    }

    /* -------------------- fonts -------------------- */

    /**
     * font ID ATLAS plain|bold SIZE COLOUR SHADOW: a GlyphFont record (frames 0-6 are the header:
     * line height, baseline, advance of a missing character, 255 = character codes follow), then
     * one glyph per character of the texts, rendered with java.awt.
     */
    static class FontSpec
    {
        /**
         * id is the font entry's id and atlasId the entry holding its atlas image; argb and shadow
         * are the text and shadow colours.
         */
        int id, atlasId, size, argb, shadow;
        boolean bold;
        BufferedImage atlas;
        /**
         * Filled only by the first atlas() call, so the font and fontatlas entries share one
         * rendering.
         */
        List<short[]> frames = new ArrayList<>();

        FontSpec(String[] w)
        {
            id = Integer.parseInt(w[1]);
            atlasId = Integer.parseInt(w[2]);
            bold = w[3].equals("bold");
            size = Integer.parseInt(w[4]);
            argb = colour(w[5]);
            shadow = colour(w[6]);
        }

        BufferedImage atlas()
        {
            if (atlas != null)
            {
                return atlas;
            }
            Font font = new Font(Font.SANS_SERIF, bold ? Font.BOLD : Font.PLAIN, size);
            // A 1×1 image exists only to obtain font metrics before the atlas size is known.
            Graphics2D probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
            FontMetrics fm = probe.getFontMetrics(font);
            // Cells are one pixel taller than ascent plus descent and one pixel wider than the
            // advance; the shadow is drawn one pixel right and down, inside that extra pixel.
            int ascent = fm.getAscent(), height = fm.getAscent() + fm.getDescent() + 1;
            int width = 256, x = 0, y = 0;
            List<int[]> cells = new ArrayList<>();
            for (char c : chars)
            {
                int adv = fm.charWidth(c) + 1;
                // Glyph cells wrap into rows 256 pixels wide.
                if (x + adv > width)
                {
                    x = 0;
                    y += height;
                }
                // Each cell holds the character code, x, y and cell width.
                cells.add(new int[] {c, x, y, adv});
                x += adv;
            }
            atlas = new BufferedImage(width, y + height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = atlas.createGraphics();
            // With antialiasing off, glyph pixels take only the shadow and text colours.
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            g.setFont(font);
            for (int[] cell : cells)
            {
                String s = String.valueOf((char) cell[0]);
                // The shadow is drawn first, so the text colour ends up on top where they overlap.
                g.setColor(new Color(shadow, true));
                g.drawString(s, cell[1] + 1, cell[2] + ascent + 1);
                g.setColor(new Color(argb, true));
                g.drawString(s, cell[1], cell[2] + ascent);
            }
            g.dispose();
            // The seven header frames carry their value in field 9: line height, baseline, advance
            // of a missing character, 255, then three zeros.
            frames.add(header(height));
            frames.add(header(ascent));
            frames.add(header(fm.charWidth('?') + 1));
            frames.add(header(255));
            frames.add(header(0));
            frames.add(header(0));
            frames.add(header(0));
            int code = 0;
            for (int[] cell : cells)
            {
                // Codes are stored as deltas from the previous glyph, split into high and low
                // bytes in fields 0 and 1. With ' ' (32) and '!' (33), the deltas are 0,32 and
                // then 0,1. Since chars is sorted, a delta is never negative.
                int delta = cell[0] - code;
                code = cell[0];
                frames.add(new short[] {(short) (delta >> 8), (short) (delta & 255), (short) cell[1], (short) cell[2],
                    (short) cell[3], (short) height, 0, 0, (short) cell[3], 0});
            }
            return atlas;
        }

        static short[] header(int cellHeight)
        {
            return new short[] {0, 0, 0, 0, 0, 0, 0, 0, 0, (short) cellHeight};
        }

        byte[] frames() throws IOException
        {
            // Renders on first use so that frames holds the header and glyph frames before they
            // are written.
            atlas();
            return frameRecord(atlasId, frames.toArray(new short[0][]));
        }
    }
}
