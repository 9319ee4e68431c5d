/*
 * Runs one HTTP request on its own thread for a BaseCanvas: a GET, or a POST of postBody as
 * octet-stream, with optional extra headers. It then reads the whole response and hands a status
 * code and the body to BaseCanvas.deliver. The owner's activeFetcher field acts as a cancel token:
 * the request stops at several checkpoints and delivers nothing once this fetcher is no longer
 * active. expectedLength and bytesRead are volatile so other threads can read progress, and close
 * releases whatever streams are open.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

class HttpFetcher extends Thread
{
    BaseCanvas owner;
    String url;
    String headers;
    volatile byte[] postBody;
    volatile int expectedLength = -1;
    volatile int bytesRead;
    volatile HttpConnection connection;
    volatile InputStream inputStream;
    volatile OutputStream outputStream;

    public void run()
    {
        // stage records how far the request got and is the value delivered: -9 before the
        // connection opens, -11 while headers are set, -13 while the body is sent, -12 or a
        // non-200 code while reading, and the response code on success.
        int stage = -9;
        byte[] body = null;
        try
        {
            if (owner.activeFetcher != this)
            {
                throw new Exception();
            }

            int mode = (postBody == null) ? Connector.READ : Connector.READ_WRITE;
            connection = (HttpConnection)Connector.open(url, mode, true);
            connection.setRequestMethod(postBody == null ? "GET" : "POST");
            stage = -11;
            if (postBody != null)
            {
                connection.setRequestProperty("Content-Type", "application/octet-stream");
            }

            if (headers != null)
            {
                // headers holds "Key: value" lines separated by newlines. For "A: 1\nB: 2" the
                // first pass sets A to 1, pos moves past the newline, and the second pass sets B
                // to 2. Parsing stops at the first remainder without a colon.
                for (int pos = 0; pos < headers.length(); pos++)
                {
                    int colon = headers.indexOf(':', pos);
                    if (colon < 0)
                    {
                        break;
                    }

                    int lineEnd = headers.indexOf('\n', colon);
                    if (lineEnd < 0)
                    {
                        lineEnd = headers.length();
                    }

                    String key = headers.substring(pos, colon).trim();
                    String value = headers.substring(colon + 1, lineEnd).trim();
                    connection.setRequestProperty(key, value);
                    pos = lineEnd;
                }

            }

            if (postBody != null)
            {
                // This is the last cancellation check before the body is sent.
                if (owner.activeFetcher != this)
                {
                    throw new Exception();
                }
                stage = -13;
                connection.setRequestProperty("Content-Length", Integer.toString(postBody.length));
                outputStream = connection.openOutputStream();
                outputStream.write(postBody);
                try
                {
                    outputStream.close();
                }
                catch (Throwable error) {}
                outputStream = null;
                postBody = null;
            }

            int responseCode;
            try
            {
                responseCode = connection.getResponseCode();
            }
            catch (Exception error)
            {
                // A failed status read is treated as 200, so the body is still read.
                responseCode = HttpConnection.HTTP_OK;
            }

            stage = (responseCode != HttpConnection.HTTP_OK) ? responseCode : -12;
            inputStream = connection.openInputStream();
            expectedLength = -1;

            boolean hasEncoding = false;
            try
            {
                String encoding = connection.getEncoding();
                if (encoding != null)
                {
                    hasEncoding = encoding.trim().length() != 0;
                }
            }
            catch (Throwable error) {}

            // A Content-Length is looked up only when the response reports no content encoding;
            // otherwise the length stays -1 and the body is read until end of stream.
            if (!hasEncoding)
            {
                try
                {
                    expectedLength = connection.getHeaderFieldInt("Content-Length", -1);
                }
                catch (Throwable error) {}

                // Fallbacks run in order: the raw header by exact name, then a case-insensitive
                // scan of the first 50 header keys (setting idx to 50 ends the scan), then
                // getLength.
                if (expectedLength < 0)
                {
                    String headerField = connection.getHeaderField("Content-Length");
                    try
                    {
                        if (headerField == null)
                        {
                            String lowerKey = "Content-Length".toLowerCase();
                            for (int idx = 0; idx < 50; idx++)
                            {
                                try
                                {
                                    String headerFieldKey = connection.getHeaderFieldKey(idx);
                                    if (headerFieldKey != null && lowerKey.equals(headerFieldKey.toLowerCase()))
                                    {
                                        headerField = connection.getHeaderField(idx);
                                        if (headerField != null)
                                        {
                                            idx = 50;
                                        }
                                    }
                                }
                                catch (Throwable e)
                                {
                                }
                            }
                        }

                        if (headerField != null)
                        {
                            expectedLength = Integer.parseInt(headerField.trim());
                        }
                    }
                    catch (Throwable error) {}
                }

                if (expectedLength < 0)
                {
                    try
                    {
                        expectedLength = (int)connection.getLength();
                    }
                    catch (Throwable error) {}
                }
            }

            if (owner.activeFetcher != this)
            {
                throw new Exception();
            }

            // With a known length, reading stops at that many bytes, at end of stream, or when
            // this fetcher is superseded; a stream that ends early yields a shorter body.
            if (expectedLength > 0)
            {
                BaseCanvas.notifyProgress(25);
                ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(expectedLength, 1024));
                byte[] chunk = new byte[1024];
                while (owner.activeFetcher == this && bytesRead < expectedLength)
                {
                    int read = inputStream.read(chunk, 0, Math.min(chunk.length, nextReadSize()));
                    if (read == -1)
                    {
                        break;
                    }

                    received.write(chunk, 0, read);
                    bytesRead += read;
                    BaseCanvas.notifyProgress(25);
                }
                body = received.toByteArray();
            }
            else
            {
                // Unknown length: writeBufferTo copies into stream and returns the count, or -1 at
                // the end, and bytesRead is finally set to the exact size.
                bytesRead = 0;
                BufferingInputStream reader = new BufferingInputStream(inputStream);
                ByteArrayOutputStream stream = new ByteArrayOutputStream(1024);
                int n;
                while (owner.activeFetcher == this && (n = reader.writeBufferTo(stream)) != -1)
                {
                    bytesRead += n;
                    BaseCanvas.notifyProgress(25);
                }

                bytesRead = stream.size();
                body = stream.toByteArray();
            }

            stage = responseCode;
        }
        catch (Throwable error)
        {
            // A bytesRead of -1 signals failure to observers; the stage reached is still
            // delivered, with a null body.
            bytesRead = -1;
        }

        try
        {
            if (owner.activeFetcher == this)
            {
                // Delivery happens only if this fetcher is still the active one.
                BaseCanvas.deliver(owner, stage, body);
            }
        }
        catch (Throwable error) {}

        close();
    }

    /**
     * Gives the size of the next read: the bytes available now, or 1024 when none are reported,
     * capped by what remains. Expecting 3000 with 2500 read and nothing available gives min(1024,
     * 500) = 500.
     */
    private int nextReadSize()
    {
        int available;
        try
        {
            available = inputStream.available();
        }
        catch (Exception error)
        {
            available = 0;
        }

        if (available <= 0)
        {
            available = 1024;
        }

        return Math.min(available, expectedLength - bytesRead);
    }

    /**
     * Closes the output stream, input stream and connection independently, ignoring errors, and
     * nulls each one after a successful close so that repeated calls skip it. It is synchronized
     * so calls from several threads do not interleave.
     */
    synchronized void close()
    {
        try
        {
            if (outputStream != null)
            {
                outputStream.close();
                outputStream = null;
            }
        }
        catch (Throwable error) {}

        try
        {
            if (inputStream != null)
            {
                inputStream.close();
                inputStream = null;
            }
        }
        catch (Throwable error) {}

        try
        {
            if (connection == null)
            {
                return;
            }

            connection.close();
            connection = null;
        }
        catch (Throwable error) {}
    }
}
