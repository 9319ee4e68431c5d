/*
 * Reads a source stream through a 1024-byte buffer. Every read path first refills the buffer when
 * it is empty and then serves bytes from it, so a bulk read returns at most what is currently
 * buffered. Reaching the source's end sets a sticky eof flag, and after close any read, skip or
 * writeBufferTo throws.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BufferingInputStream extends InputStream
{

    private InputStream source;
    private byte[] buffer;
    private int bufferRemaining;
    private int bufferPos;
    private boolean closed;
    private boolean eof;

    public BufferingInputStream(InputStream source)
    {
        this.source = source;
        buffer = new byte[1024];
    }

    private void fillBuffer() throws IOException
    {
        if (closed)
        {
            throw new IOException("InputStream closed");
        }

        if (eof)
        {
            return;
        }

        // Loops because a source read may return 0 bytes; -1 marks the end of the stream and
        // leaves the buffer empty.
        while (bufferRemaining == 0)
        {
            bufferPos = 0;

            if ((bufferRemaining = source.read(buffer, 0, 1024)) == -1)
            {
                bufferRemaining = 0;
                eof = true;
                break;
            }
        }
    }

    @Override
    public int read() throws IOException
    {
        fillBuffer();

        if (eof)
        {
            return -1;
        }

        --bufferRemaining;
        return buffer[bufferPos++] & 0xFF;
    }

    @Override
    public int read(byte[] b) throws IOException
    {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] dest, int offset, int n) throws IOException
    {
        fillBuffer();

        if (eof)
        {
            return -1;
        }

        // Returns only what is buffered, so a request for 3000 bytes with 1024 buffered yields
        // 1024; callers must loop for more.
        int count = Math.min(n, bufferRemaining);

        System.arraycopy(buffer, bufferPos, dest, offset, count);
        bufferRemaining -= count;
        bufferPos += count;
        return count;
    }

    @Override
    public long skip(long n) throws IOException
    {
        int count;
        long total = n;

        // Each pass consumes at most one buffer; it stops early at the end of the stream and
        // returns the count actually skipped.
        for (count = 0; n > 0; ++count)
        {
            fillBuffer();
            int x = Math.min((int) n, bufferRemaining);
            bufferRemaining -= x;
            bufferPos += x;
            n -= x;

            if (eof)
            {
                break;
            }
        }

        return total - n;
    }

    @Override
    public int available()
    {
        // Counts only buffered bytes, not what the source could still supply.
        return bufferRemaining;
    }

    @Override
    public void close() throws IOException
    {
        closed = true;

        if (source != null)
        {
            source.close();
            source = null;
        }

        buffer = null;
    }

    @Override
    public synchronized void mark(int readlimit)
    {
    }

    @Override
    public synchronized void reset()
    {
    }

    @Override
    public boolean markSupported()
    {
        return false;
    }

    /**
     * Writes the whole buffered block to output, empties the buffer and returns its size, or -1
     * once the source is exhausted.
     */
    public int writeBufferTo(OutputStream output) throws IOException
    {
        fillBuffer();

        if (eof)
        {
            return -1;
        }

        int available = bufferRemaining;

        if (available > 0)
        {
            output.write(buffer, bufferPos, available);
            bufferRemaining = 0;
            bufferPos = 0;
        }

        return available;
    }
}
