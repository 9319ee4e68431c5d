/*
 * Runs a fixed-rate game loop on its own thread and gives the game subclass the services it draws
 * on: key state, one-record stores, big-endian byte buffers, a text table, a bitmap font, HTTP
 * replies and a map loader. Input and platform callbacks arrive on other threads and only set bit
 * masks or fields, mostly under the canvas lock. Once per tick, run copies that state, handles
 * queued events and a delivered reply, calls gameTick and onFrame, then sleeps out the rest of
 * tickDelay. The first showNotify starts the loop thread, and paint calls drawScreen only after
 * run has handled the start-up event.
 */
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Engine base of the game canvas: the loop thread, key state, record store,
 * texts, bitmap fonts, HTTP fetching and the map loader. The game provides
 * the abstract hooks.
 */
public abstract class BaseCanvas extends Canvas implements Runnable
{
    protected MIDlet midlet;
    /**
     * The constructor sets this to the canvas built most recently.
     */
    static BaseCanvas renderer;
    /**
     * Every translucent fill of drawPanel goes through this drawer.
     */
    static Drawer drawer = new RendererProxy();

    MidiSoundEngine engine;
    boolean enabled = true;
    /**
     * While the canvas is hidden, deferred is true and deferredEnabled holds the sound state that
     * the next showNotify restores.
     */
    boolean deferred;
    boolean deferredEnabled;

    /**
     * The fetcher started by the latest sendRequest; handleEvent(3) drops the reference.
     */
    volatile HttpFetcher activeFetcher;
    /**
     * A reply handed over by deliver from the fetch thread; delivered is written last and is
     * volatile, so once the loop thread sees it true, it also sees the code and body.
     */
    private int deliveredCode;
    private byte[] deliveredBody;
    private int deliveredLength;
    private volatile boolean delivered;

    /**
     * Cursor-based big-endian codecs: the readX methods advance readPos through readBuffer and the
     * writeX methods advance writePos through writeBuffer, so the caller sets the buffer and
     * position first.
     */
    byte[] readBuffer;
    int readPos;
    byte[] writeBuffer;
    int writePos;

    private Thread loop;
    private volatile boolean running;
    private boolean started;
    /**
     * Pending life-cycle events as bits 1 << event, gathered by postEvent and drained once per
     * tick.
     */
    private int events;
    private int screenWidth;
    private int screenHeight;
    private int tickDelay = 40;
    /**
     * Minimum milliseconds between two repaints in flushScreen; tickDelay is the target length of
     * one tick.
     */
    private int frameDelay = 40;
    private int cacheSize;
    private long lastPaint;
    /**
     * pendingKeys gathers the ids pressed since the last snapshot, pressedKeys is the snapshot for
     * the current tick, heldKeys tracks the keys now down, unseenKey is the last code pressed
     * since the snapshot, and tappedKey is a key released before any tick saw it.
     */
    private int pendingKeys;
    private int pressedKeys;
    private int heldKeys;
    private int unseenKey;
    private int tappedKey;

    private final GlyphFont font = new GlyphFont();
    private final Random rng = new Random();
    private static String[] texts;

    public BaseCanvas(MIDlet midlet)
    {
        this.midlet = midlet;
        renderer = this;
        setFullScreenMode(true);
    }

    /* -------------------- hooks of the game -------------------- */

    /** One logic tick. */
    abstract void gameTick();

    abstract void drawScreen(Graphics g);

    abstract void onFrame(int timeInterval);

    abstract void onPointerPressed(int x, int y);

    abstract void onPointerDragged(int x, int y);

    abstract void onResponse(int code, byte[] body);

    abstract void setLayerConfig(int recommendedWidth, int recommendedHeight, int imageId, int tileWidth, int tileHeight, int extraFlag, int padY);

    abstract void initMapLayers(int cols, int rows);

    abstract void setMapTile(int col, int row, int tile);

    abstract void placeMapObject(int type, int x, int y);

    abstract void setCameraPosition(int x, int y);

    /* -------------------- life cycle -------------------- */

    /** Events: 0 start-up, 1 hidden, 2 shown, 3 exit, 4 size changed. */
    public void handleEvent(int event)
    {
        // On exit the loop stops after its current step, the fetch reference is dropped and sound
        // is shut down before the MIDlet is destroyed.
        if (event == 3)
        {
            running = false;
            activeFetcher = null;
            if (engine != null)
            {
                engine.shutdown();
            }
            midlet.notifyDestroyed();
        }
    }

    /** Hands an event to the loop thread, which runs it before the next tick. */
    void postEvent(int event)
    {
        synchronized (this)
        {
            // Bits accumulate, so an event posted twice before a tick runs only once.
            events |= 1 << event;
        }
    }

    public void run()
    {
        // The start-up event runs on the loop thread before any tick; setting started then lets
        // paint call drawScreen.
        handleEvent(0);
        started = true;
        while (running)
        {
            long start = System.currentTimeMillis();
            int due;
            int tap;
            synchronized (this)
            {
                due = events;
                events = 0;
                // A tap is replayed as a press inside the lock, so that this tick sees it;
                // unseenKey is then cleared, which marks every key down now as seen.
                tap = tappedKey;
                tappedKey = 0;
                if (tap != 0)
                {
                    keyPressed(tap);
                }
                pressedKeys = pendingKeys;
                pendingKeys = 0;
                unseenKey = 0;
            }
            // Events 1 to 4 run in numeric order, and the pass stops once one of them has ended
            // the loop; event 0 is never dispatched here.
            for (int e = 1; e < 5 && running; e++)
            {
                if ((due & 1 << e) != 0)
                {
                    handleEvent(e);
                }
            }
            // A reply delivered since the last tick reaches the game on this thread, before the
            // tick that may read it.
            if (delivered)
            {
                delivered = false;
                onResponse(deliveredCode, deliveredBody);
            }
            // An exit handled just above skips the tick.
            if (!running)
            {
                break;
            }
            try
            {
                gameTick();
                onFrame(tickDelay);
                if (engine != null)
                {
                    engine.run();
                }
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
            }
            // After the tick, the replayed tap is released unless a new key was pressed meanwhile,
            // which would set unseenKey.
            if (tap != 0)
            {
                synchronized (this)
                {
                    if (unseenKey == 0)
                    {
                        keyReleased(tap);
                    }
                    else
                    {
                        // a key pressed during this tick keeps its code; the tapped key is only let go
                        heldKeys &= ~(1 << keyIdOf(tap));
                    }
                }
            }
            // Sleeps the rest of the tick: with tickDelay 40 and a 15 ms tick it sleeps 25 ms; a
            // 50 ms tick gives -10, so it sleeps 1 ms, which still yields to the other threads.
            long rest = tickDelay - (System.currentTimeMillis() - start);
            try
            {
                Thread.sleep(rest > 0 ? rest : 1);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    void setCacheSize(int size)
    {
        cacheSize = size;
    }

    void setFrameDelay(int ms)
    {
        frameDelay = ms;
    }

    void setTickDelay(int ms)
    {
        tickDelay = ms;
    }

    /** Milliseconds of game time that one tick stands for. */
    int getTicks()
    {
        return tickDelay;
    }

    void flushScreen()
    {
        long now = System.currentTimeMillis();
        // Throttles repaints: lastPaint starts at 0, so the first call paints; with frameDelay 40,
        // calls at 1000, 1020 and 1040 ms paint at 1000 and 1040 only. serviceRepaints waits until
        // paint has run.
        if (now - lastPaint >= frameDelay)
        {
            lastPaint = now;
            repaint();
            serviceRepaints();
        }
    }

    protected void paint(Graphics g)
    {
        if (started)
        {
            drawScreen(g);
        }
    }

    /** The canvas size, as the device last reported it. */
    int getScreenWidth()
    {
        // Until sizeChanged reports a size, the fields are 0 and the canvas's own size is used.
        return screenWidth > 0 ? screenWidth : getWidth();
    }

    int getScreenHeight()
    {
        return screenHeight > 0 ? screenHeight : getHeight();
    }

    protected void sizeChanged(int w, int h)
    {
        screenWidth = w;
        screenHeight = h;
        postEvent(4);
    }

    protected void showNotify()
    {
        // The first showing starts the loop thread; later showings queue event 2 for it.
        if (loop == null)
        {
            running = true;
            loop = new Thread(this);
            loop.start();
        }
        else
        {
            postEvent(2);
        }
        if (deferred)
        {
            deferred = false;
            enabled = deferredEnabled;
        }
    }

    /** Hidden: sound holds until shown again; setEnabled meanwhile changes only the deferred state. */
    protected void hideNotify()
    {
        // Only the first hide saves the sound state, so a second hide without a show cannot
        // overwrite it with false.
        if (!deferred)
        {
            deferredEnabled = enabled;
            deferred = true;
            enabled = false;
            if (engine != null)
            {
                engine.stopPlayback(0);
            }
        }
        postEvent(1);
    }

    protected void pointerPressed(int x, int y)
    {
        onPointerPressed(x, y);
    }

    protected void pointerDragged(int x, int y)
    {
        onPointerDragged(x, y);
    }

    void lockSound(boolean store)
    {
    }

    /* -------------------- keys -------------------- */

    /** Engine key id of a device key code: the game action, 16+n for number key n, 27/29 for the soft keys, 10/3 for * and #. */
    int keyIdOf(int keyCode)
    {
        // Maps device codes to key-bit ids: KEY_NUM5 gives 16 + 5 = 21, the star gives 10 and the
        // pound gives 3. getGameAction rejects unknown codes with an exception, which yields 0;
        // keyPressed sets no bit for an id of 0.
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
        {
            return 16 + keyCode - KEY_NUM0;
        }
        if (keyCode == KEY_STAR || keyCode == KEY_POUND)
        {
            return keyCode == KEY_STAR ? 10 : 3;
        }
        if (keyCode == -6 || keyCode == -21)
        {
            return 27;
        }
        if (keyCode == -7 || keyCode == -22)
        {
            return 29;
        }
        try
        {
            return getGameAction(keyCode);
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    protected void keyPressed(int keyCode)
    {
        int id = keyIdOf(keyCode);
        synchronized (this)
        {
            // unseenKey is set even for keys with no id, so such a press still keeps the tapped
            // key's release from running.
            unseenKey = keyCode;
            if (id > 0)
            {
                pendingKeys |= 1 << id;
                heldKeys |= 1 << id;
            }
        }
    }

    /** A key released before a tick saw it is pressed again for the next tick and released after it. */
    protected void keyReleased(int keyCode)
    {
        int id = keyIdOf(keyCode);
        synchronized (this)
        {
            // A press and release inside one tick: keyPressed set the pending and held bits, and
            // here the release is put off as tappedKey, with the held bit kept, so run replays it
            // for the next tick and releases it afterwards.
            if (keyCode == unseenKey)
            {
                tappedKey = keyCode;
            }
            else if (id > 0)
            {
                heldKeys &= ~(1 << id);
            }
        }
    }

    /** True when key id was pressed since the previous tick. */
    boolean isKeyPressed(int id)
    {
        // Reads the per-tick snapshot, so the answer stays the same for the whole tick.
        return (pressedKeys & 1 << id) != 0;
    }

    /** True while key id is held down. */
    boolean isKeyHeld(int id)
    {
        return (heldKeys & 1 << id) != 0;
    }

    /** Forgets the keys pressed and held until they are pressed again. */
    void clearKeys()
    {
        // pendingKeys is left alone, so keys pressed since the last snapshot still reach the next
        // tick.
        synchronized (this)
        {
            pressedKeys = 0;
            heldKeys = 0;
        }
    }

    /** Presses key id for the next tick, as the computer player does. */
    void simulateKey(byte id)
    {
        synchronized (this)
        {
            // Only the pending bit is set, so the key counts as pressed for one tick and never as
            // held.
            pendingKeys |= 1 << id;
        }
    }

    /* -------------------- record store -------------------- */

    byte[] loadRecord(int id)
    {
        try
        {
            // Each id has its own store "cr" + id with its data in record 1; a missing store, an
            // empty store or any error gives null.
            RecordStore store = RecordStore.openRecordStore("cr" + id, false);
            try
            {
                return store.getNumRecords() > 0 ? store.getRecord(1) : null;
            }
            finally
            {
                store.closeRecordStore();
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }

    void saveRecord(int id, byte[] data)
    {
        try
        {
            // The store is created if missing, and record 1 is overwritten or added first; any
            // failure leaves the data unsaved without a report.
            RecordStore store = RecordStore.openRecordStore("cr" + id, true);
            try
            {
                if (store.getNumRecords() > 0)
                {
                    store.setRecord(1, data, 0, data.length);
                }
                else
                {
                    store.addRecord(data, 0, data.length);
                }
            }
            finally
            {
                store.closeRecordStore();
            }
        }
        catch (Exception e)
        {
        }
    }

    void deleteRecord(int id)
    {
        try
        {
            // Deleting a store that does not exist raises an exception, which is ignored.
            RecordStore.deleteRecordStore("cr" + id);
        }
        catch (Exception e)
        {
        }
    }

    byte[] loadResource(int resId)
    {
        return ResourceManager.getBytes(resId);
    }

    int readInt()
    {
        int value = 0;
        for (int i = 0; i < 4; i++)
        {
            // Masking with 255 stops sign extension: the bytes 00 00 01 02 read as 258.
            value = value << 8 | readBuffer[readPos++] & 255;
        }
        return value;
    }

    short readShort()
    {
        // The result is signed: bytes FF FE read as -2.
        int value = (readBuffer[readPos++] & 255) << 8;
        return (short) (value | readBuffer[readPos++] & 255);
    }

    byte readByte()
    {
        return readBuffer[readPos++];
    }

    boolean readBoolean()
    {
        return readBuffer[readPos++] != 0;
    }

    /** A string as written by writeString: a length (-1 for null), then UTF-8 bytes. */
    String readString()
    {
        // The length is a signed short, so -1 means null and at most 32767 bytes follow.
        int length = readShort();
        if (length < 0)
        {
            return null;
        }
        try
        {
            return new String(readBuffer, readPos, length, "UTF-8");
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            // readPos advances by the length even when decoding fails, so the next field stays
            // aligned.
            readPos += length;
        }
    }

    void writeInt(int value)
    {
        // High byte first: 258 is written as 00 00 01 02.
        for (int shift = 24; shift >= 0; shift -= 8)
        {
            writeBuffer[writePos++] = (byte) (value >> shift);
        }
    }

    void writeShort(int value)
    {
        writeBuffer[writePos++] = (byte) (value >> 8);
        writeBuffer[writePos++] = (byte) value;
    }

    void writeByte(byte value)
    {
        writeBuffer[writePos++] = value;
    }

    void writeBoolean(boolean value)
    {
        writeBuffer[writePos++] = (byte) (value ? 1 : 0);
    }

    void writeString(String value)
    {
        if (value == null)
        {
            // -1 is written as FF FF, which readString reads back as null.
            writeShort(-1);
            return;
        }
        try
        {
            byte[] bytes = value.getBytes("UTF-8");
            writeShort(bytes.length);
            System.arraycopy(bytes, 0, writeBuffer, writePos, bytes.length);
            writePos += bytes.length;
        }
        catch (Exception e)
        {
            throw rethrowUnchecked(e);
        }
    }

    /* -------------------- texts and fonts -------------------- */

    /** Text id of the table /texts.txt: one "id=text" line each, UTF-8. */
    String getText(int id)
    {
        // The table is read once and shared by every canvas through the static field.
        if (texts == null)
        {
            texts = loadTexts("/texts.txt");
        }
        // A negative id, an id past the table or one that has no line gives "".
        String text = id >= 0 && id < texts.length ? texts[id] : null;
        return text == null ? "" : text;
    }

    static String[] loadTexts(String path)
    {
        String[] table = new String[0];
        try
        {
            InputStream in = BaseCanvas.class.getResourceAsStream(path);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer line = new StringBuffer();
            // Lines split on '\n' and every '\r' is dropped; a line needs '=' after at least one
            // character. "12=Play" sets table[12] to "Play", with the key trimmed and the text
            // kept as written.
            for (int c = reader.read(); ; c = reader.read())
            {
                if (c == '\n' || c == -1)
                {
                    String s = line.toString();
                    int eq = s.indexOf('=');
                    if (eq > 0)
                    {
                        int id = Integer.parseInt(s.substring(0, eq).trim());
                        if (id >= table.length)
                        {
                            // The table grows to id + 64 when an id falls past it: with id 12 and
                            // an empty table, the length becomes 76.
                            String[] grown = new String[id + 64];
                            System.arraycopy(table, 0, grown, 0, table.length);
                            table = grown;
                        }
                        table[id] = s.substring(eq + 1);
                    }
                    line.setLength(0);
                    if (c == -1)
                    {
                        break;
                    }
                }
                else if (c != '\r')
                {
                    line.append((char) c);
                }
            }
            reader.close();
        }
        catch (Exception e)
        {
        }
        return table;
    }

    void setFont(SpriteFrame[] glyphs)
    {
        font.setGlyphs(glyphs);
    }

    void drawString(Graphics g, String s, int x, int y, int anchor)
    {
        font.drawString(g, s, x, y, anchor);
    }

    int stringWidth(String s)
    {
        return font.stringWidth(s, 0, s.length());
    }

    int textHeight()
    {
        return font.getHeight();
    }

    /* -------------------- random numbers -------------------- */

    /** A uniform value in [min, max], both included. */
    int randomBetween(int min, int max)
    {
        // Masking the sign bit gives a non-negative value before the modulo. For min 3 and max 5
        // the modulus is 3, so results are 3, 4 or 5; max must be at least min.
        return min + (rng.nextInt() & Integer.MAX_VALUE) % (max - min + 1);
    }

    int randomInt(int n)
    {
        // Gives 0 to n - 1.
        return randomBetween(0, n - 1);
    }

    /* -------------------- platform and network -------------------- */

    boolean platformRequest(String url)
    {
        try
        {
            return midlet.platformRequest(url);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    String getDeviceId()
    {
        // Tries the property names in order and returns the first value the platform sets, or null
        // if none is set.
        String[] keys = {"com.nokia.mid.imei", "phone.imei", "com.sonyericsson.imei", "com.samsung.imei", "IMEI"};
        for (int i = 0; i < keys.length; i++)
        {
            String id = System.getProperty(keys[i]);
            if (id != null)
            {
                return id;
            }
        }
        return null;
    }

    /** Starts fetching url (GET, or POST of post); the reply reaches onResponse on the loop thread. */
    void sendRequest(String url, byte[] post)
    {
        // The new fetcher replaces the reference in activeFetcher; its reply comes back through
        // deliver.
        HttpFetcher fetcher = new HttpFetcher();
        fetcher.owner = this;
        fetcher.url = url;
        fetcher.postBody = post;
        activeFetcher = fetcher;
        fetcher.start();
    }

    static void deliver(BaseCanvas owner, int code, byte[] body)
    {
        owner.deliveredCode = code;
        owner.deliveredBody = body;
        // A null body reports a content length of 0.
        owner.deliveredLength = body == null ? 0 : body.length;
        owner.delivered = true;
    }

    int getContentLength()
    {
        return deliveredLength;
    }

    static void notifyProgress(int percent)
    {
    }

    /* -------------------- pixels -------------------- */

    /**
     * Graphics.drawRGB, drawn as an RGB image so that it is translated, clipped
     * and blended as MIDP draws it; a scan length of 0 repeats one row down the height.
     */
    static void blit(Graphics g, int[] rgb, int offset, int scan, int x, int y, int w, int h, boolean alpha)
    {
        if (w <= 0 || h <= 0)
        {
            return;
        }
        // createRGBImage needs rows packed w wide, so each row is copied from offset + row * scan:
        // with w 4, h 2 and scan 10, the pixels 0-3 and 10-13 are drawn.
        int[] pixels = new int[w * h];
        for (int row = 0; row < h; row++)
        {
            System.arraycopy(rgb, offset + row * scan, pixels, row * w, w);
        }
        g.drawImage(Image.createRGBImage(pixels, w, h, alpha), x, y, Graphics.TOP | Graphics.LEFT);
    }

    static void copyPixels(Image image, int[] rgb, int offset, int scan, int x, int y, int w, int h)
    {
        image.getRGB(rgb, offset, scan, x, y, w, h);
    }

    static Image createRGBImage(int[] rgb, int w, int h, boolean alpha)
    {
        return Image.createRGBImage(rgb, w, h, alpha);
    }

    static void appendNumber(StringBuffer sb, int n)
    {
        sb.append(n);
    }

    /** The longest span that a translucent fill covers. */
    int getMaxSpan()
    {
        return Math.max(getWidth(), getHeight());
    }

    /** Fills a rectangle in the current colour at the given alpha (0-255). */
    void drawPanel(Graphics g, int x, int y, int w, int h, int alpha)
    {
        drawer.draw(g, x, y, w, h, alpha);
    }

    static RuntimeException rethrowUnchecked(Throwable t)
    {
        // Returns rather than throws, so callers write "throw rethrowUnchecked(e)"; a checked
        // exception is wrapped with only its text.
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t.toString());
    }

    /* -------------------- maps -------------------- */

    /**
     * Loads map resource resId and hands it to the game's map hooks. Layout,
     * big-endian: seven shorts for setLayerConfig (the tile image id unsigned),
     * columns and rows, one tile byte per cell row by row, the object count and
     * per object its type, x and y, then the camera x and y.
     */
    void loadMap(int resId)
    {
        DataInputStream in = ResourceManager.openStream(resId);
        try
        {
            // Java evaluates arguments left to right, so the reads inside the calls below come in
            // file order: extraFlag before padY, and each object's y after its x.
            int w = in.readShort();
            int h = in.readShort();
            // readChar reads the image id unsigned: bytes FF FF give 65535, not -1.
            int image = in.readChar();
            int tileW = in.readShort();
            int tileH = in.readShort();
            setLayerConfig(w, h, image, tileW, tileH, in.readShort(), in.readShort());
            int cols = in.readShort();
            int rows = in.readShort();
            initMapLayers(cols, rows);
            for (int row = 0; row < rows; row++)
            {
                for (int col = 0; col < cols; col++)
                {
                    // Tile bytes are unsigned, 0 to 255.
                    setMapTile(col, row, in.readUnsignedByte());
                }
            }
            // A count of 0 or less places no object.
            for (int n = in.readShort(); n > 0; n--)
            {
                int type = in.readShort();
                int x = in.readShort();
                placeMapObject(type, x, in.readShort());
            }
            int x = in.readShort();
            setCameraPosition(x, in.readShort());
            in.close();
        }
        catch (Exception e)
        {
            // A short file or any read failure reaches the caller as an unchecked exception.
            throw rethrowUnchecked(e);
        }
    }
}
