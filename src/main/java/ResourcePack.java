/*
 * Reads resources from numbered bank files. A resource id keeps its bank in the bits above 10 and
 * its entry index in the low 10 bits. selectBank replaces the loaded tables with the new bank's
 * entry sizes, flag bytes and, when buffered, its whole data. An id whose bank bits are 0 never
 * loads anything and uses whatever bank is current. Entry offsets are running sums of earlier
 * sizes inside the buffer.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class ResourcePack
{
    protected int[] sizes;
    protected byte[] buffer;
    protected byte[] flagBytes;
    /**
     * Static, so every instance sees the same bank number, while the tables are per instance. -1
     * means nothing is loaded.
     */
    protected static int currentBank = -1;
    protected boolean hasExtension;
    protected boolean useBuffer;
    /**
     * One shared builder, cleared and refilled by each buildPath call.
     */
    private static StringBuffer pathBuilder = new StringBuffer(8);

    public Image loadImage(int resId, byte[] swapData)
    {
        // The palette is swapped in, the image is decoded, and then the same call swaps it back,
        // because the exchange is its own inverse. This returns the bank bytes to their earlier
        // state.
        selectBank(resId);
        int entryId = resId & 0x3ff;
        // entryId has no bank bits, so getBank and offsetOf act on the bank selected just above.
        byte[] data = getBank(entryId);
        int offset = offsetOf(entryId);
        ResourceManager.swapData(data, offset, swapData);
        Image image = ResourceManager.createImageFromBytes(data, offset, sizes[entryId]);
        ResourceManager.swapData(data, offset, swapData);
        return image;
    }

    public byte[] readBytes(int resId)
    {
        selectBank(resId);
        int index = resId & 0x3ff;
        ResourceManager.flushPending();
        byte[] array = new byte[sizes[index]];
        // With a buffer the entry is copied out of it, otherwise it is read from its own part
        // file.
        if(useBuffer)
            System.arraycopy(buffer, offsetOf(index), array, 0, array.length);
        else
            readInto(index, array);
        return array;
    }

    protected void readInto(int i, byte[] array)
    {
        DataInputStream in = openResource(getPath(currentBank, i));
        try
        {
            // Read errors become a RuntimeException, and the stream is closed in the finally block
            // either way.
            in.readFully(array, 0, array.length);
        }
        catch(Exception e)
        {
            throw new RuntimeException(e.toString());
        }
        finally
        {
            try
            {
                in.close();
            }
            catch(Exception e) {}
        }
    }

    public DataInputStream openStream(int i)
    {
        selectBank(i);
        i &= 0x3ff;
        return ResourceManager.openInputStream(getBank(i), offsetOf(i), sizes[i]);
    }

    public int offsetOf(int i)
    {
        selectBank(i);
        int offset = 0;
        i &= 0x3ff;
        if(useBuffer)
        {
            // Sums the sizes of all earlier entries: with sizes {10, 20, 5}, entry 2 starts at 30.
            // Without a buffer the offset stays 0, matching the separate array getBank returns.
            while (--i >= 0)
            {
                offset += sizes[i];
            }
        }
        return offset;
    }

    public byte getFlag(int i)
    {
        selectBank(i);
        return flagBytes[i & 0x3ff];
    }

    public int getSize(int i)
    {
        selectBank(i);
        return sizes[i & 0x3ff];
    }

    public byte[] getBank(int i)
    {
        selectBank(i);
        if(useBuffer)
            return buffer;
        else
            return readBytes(i);
    }

    public void selectBank(int i)
    {
        // For example, id 2053 gives bank 2, and its entry index after masking is 5.
        int bank = i >> 10;
        // Bank 0 means "use the current bank", and the same bank is not reloaded.
        if(bank == 0 || bank == currentBank)
            return;
        reset();
        if(bank > 0)
        {
            try
            {
                ResourceManager.flushPending();
                DataInputStream in = openBankStream(bank);
                if(null != in)
                {
                    loadBank(in);
                    in.close();
                }
                in = null;
                ResourceManager.flushPending();
                ResourceManager.flushPending();
            }
            catch(Exception e) {}
            // Needed because loadBank sets currentBank to 0 while it works. Exceptions above are
            // swallowed, but the bank is still recorded.
            currentBank = bank;
        }
        return;
    }

    void onReset()
    {
    }

    public boolean loadBank(DataInputStream in)
    {
        reset();
        currentBank = 0;
        try
        {
            int sizeWidth = 0;
            // Bit 0 of the first byte picks the width of each size field: 0 gives 2 bytes and 1
            // gives 4.
            sizeWidth = (1 + (in.read() & 0x1)) << 1;
            char count = in.readChar();
            byte[] sizeBytes = new byte[sizeWidth * count];
            in.readFully(sizeBytes);
            sizes = new int[count];
            int total = 0;
            int j = 0;
            for(int k = 0; k < count; k++)
            {
                for(int l = sizeWidth - 1; l >= 0; l--)
                {
                    // Big-endian assembly: with a width of 2, the bytes 0x01 and 0x2C give 300.
                    sizes[k] |= (255 & sizeBytes[j++]) << (l << 3);
                }
                total += sizes[k];
            }

            flagBytes = new byte[count];
            in.readFully(flagBytes);
            if(hasExtension)
            {
                // The bank data is prefixed with its length as an int.
                buffer = new byte[in.readInt()];
                in.readFully(buffer);
            }
            return true;
        }
        catch(Exception e)
        {
            // On failure every table is cleared and currentBank is -1.
            reset();
            return false;
        }
    }

    public void reset()
    {
        sizes = null;
        flagBytes = null;
        buffer = null;
        currentBank = -1;
        onReset();
        ResourceManager.flushPending();
    }

    public DataInputStream openResource(String s)
    {
        InputStream inputstream = getClass().getResourceAsStream(s);
        return null == inputstream ? null : new DataInputStream(inputstream);
    }

    public DataInputStream openBankStream(int i)
    {
        // Bank files opened here always carry their data inline, so both flags are set before
        // loadBank reads it.
        useBuffer = true;
        hasExtension = true;
        return openResource(getPath(i, -1));
    }

    protected String getPath(int i, int j)
    {
        return buildPath(i, j, null);
    }

    protected String buildPath(int i, int j, String s)
    {
        // The path is "/RP", the bank number, an optional "part" followed by the entry number,
        // then "." and an extension that defaults to "rp".
        pathBuilder.setLength(0);
        pathBuilder.append('/');
        pathBuilder.append("RP");
        BaseCanvas.appendNumber(pathBuilder, i);
        if(j != -1)
        {
            pathBuilder.append("part");
            BaseCanvas.appendNumber(pathBuilder, j);
        }
        pathBuilder.append('.');
        if(s == null)
        {
            s = "rp";
        }
        pathBuilder.append(s);
        return pathBuilder.toString();
    }
}
