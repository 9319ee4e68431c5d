import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class ResourcePack
{
    protected int[] sizes;
    protected byte[] buffer;
    protected byte[] flagBytes;
    protected static int currentBank = -1;
    protected boolean hasExtension;
    protected boolean useBuffer;
    private static StringBuffer pathBuilder = new StringBuffer(8);

    public Image loadImage(int i, byte[] swapData)
    {
        selectBank(i);
        int entryId = i & 0x3ff;
        byte[] data = getBank(entryId);
        int offset = offsetOf(entryId);
        ResourceManager.swapData(data, offset, swapData);
        Image image = ResourceManager.createImageFromBytes(data, offset, sizes[entryId]);
        ResourceManager.swapData(data, offset, swapData);
        return image;
    }

    public byte[] readBytes(int i)
    {
        selectBank(i);
        int index = i & 0x3ff;
        ResourceManager.flushPending();
        byte[] array = new byte[sizes[index]];
        if(useBuffer)
            System.arraycopy(buffer, offsetOf(index), array, 0, array.length);
        else
            readInto(index, array);
        return array;
    }

    protected void readInto(int i, byte[] array)
    {
        DataInputStream datainputstream = openResource(getPath(currentBank, i));
        try
        {
            datainputstream.readFully(array, 0, array.length);
        }
        catch(Exception e)
        {
            throw new RuntimeException(e.toString());
        }
        finally
        {
            try
            {
                datainputstream.close();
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
        int pageIndex = i >> 10;
        if(pageIndex == 0 || pageIndex == currentBank)
            return;
        reset();
        if(pageIndex > 0)
        {
            try
            {
                ResourceManager.flushPending();
                DataInputStream datainputstream = openBankStream(pageIndex);
                if(null != datainputstream)
                {
                    loadBank(datainputstream);
                    datainputstream.close();
                }
                datainputstream = null;
                ResourceManager.flushPending();
                ResourceManager.flushPending();
            }
            catch(Exception e) {}
            currentBank = pageIndex;
        }
        return;
    }

    void onReset()
    {
    }

    public boolean loadBank(DataInputStream datainputstream)
    {
        reset();
        currentBank = 0;
        try
        {
            int i = 0;
            i = (1 + (datainputstream.read() & 0x1)) << 1;
            char offset = datainputstream.readChar();
            byte[] abyte0 = new byte[i * offset];
            datainputstream.readFully(abyte0);
            sizes = new int[offset];
            int total = 0;
            int j = 0;
            for(int k = 0; k < offset; k++)
            {
                for(int l = i - 1; l >= 0; l--)
                {
                    sizes[k] |= (255 & abyte0[j++]) << (l << 3);
                }
                total += sizes[k];
            }

            flagBytes = new byte[offset];
            datainputstream.readFully(flagBytes);
            if(hasExtension)
            {
                buffer = new byte[datainputstream.readInt()];
                datainputstream.readFully(buffer);
            }
            return true;
        }
        catch(Exception e)
        {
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
