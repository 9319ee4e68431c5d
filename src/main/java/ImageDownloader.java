/*
 * Downloads avatar images over HTTP on a background thread for a CricketGame. When
 * owner.currentRequest is 25, it fetches the single opponent avatar from opponentFields[5] into
 * avatarImage at 60x60. Otherwise it walks up to 20 rows of a table chosen by the current screen
 * and fetches the URL in the given column of each row into pageImages and rowImages, indexed from
 * the starting row. lastLoaded tells callers the last row handled, and cancel stops the loop
 * before its next row. A non-200 reply stores the placeholder image instead.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

class ImageDownloader extends Thread
{
    HttpConnection connection;
    DataInputStream input;
    ByteArrayOutputStream buffer;
    int column;
    int row;
    /**
     * Index of the last row whose image slot was filled; it is -1 until one is filled and again
     * after cancel.
     */
    int lastLoaded;
    /**
     * Volatile so that a cancel from another thread is seen by the loop in run.
     */
    volatile boolean running;
    Image placeholder;
    final CricketGame owner;
    
    ImageDownloader(CricketGame owner)
    {
        this.owner = owner;
        this.connection = null;
        this.input = null;
        this.buffer = null;
        this.lastLoaded = -1;
        // Resource 57344 is loaded once per downloader and stored in place of images that fail
        // with a non-200 reply.
        this.placeholder = ResourceManager.getImage(57344);
    }

    /**
     * Records the page position and starts the thread; as with any Thread, start works only once
     * per instance.
     */
    public void startLoading(int column, int row)
    {
        this.column = column;
        this.row = row;
        this.running = true;
        start();
    }

    public void cancel()
    {
        lastLoaded = -1;
        running = false;
    }

    public int getLastLoaded()
    {
        return lastLoaded;
    }

    public void run()
    {
        if (owner.currentRequest != 25)
        {
            int index = -1;

            if (owner.entries != null)
            {
                int entryCount = owner.entries.length;
            }

            int length;
            // Screen 62 reads entries, screen 65 reads friendRows, and any other screen reads
            // challengeRows.
            if (owner.screen.SCREEN == 62)
            {
                length = owner.entries == null ? 0 : owner.entries.length;
            }
            else if (owner.screen.SCREEN == 65)
            {
                length = owner.friendRows == null ? 0 : owner.friendRows.length;
            }
            else
            {
                length = owner.challengeRows == null ? 0 : owner.challengeRows.length;
            }

            String[][] rows = new String[length][];

            if (owner.screen.SCREEN == 62)
            {
                rows = owner.entries;
            }
            else if (owner.screen.SCREEN == 65)
            {
                rows = owner.friendRows;
            }
            else
            {
                rows = owner.challengeRows;
            }

            if (rows == null)
            {
                return;
            }

            index = row;

            while (running && rows != null)
            {
                // at most 20 images per page
                if (index >= row + (rows.length - row < 20 ? rows.length - row : 20))
                {
                    return;
                }

                nextRow:
                {
                    try
                    {
                        if (rows != null)
                        {
                            connection = (HttpConnection)Connector.open(rows[index][column]);
                            // One 302 redirect is followed through its Location header; a second
                            // redirect falls into the non-200 path.
                            if (connection.getResponseCode() == HttpConnection.HTTP_MOVED_TEMP)
                            {
                                String location = connection.getHeaderField("Location");
                                connection.close();
                                connection = (HttpConnection)Connector.open(location);
                            }

                            if (connection.getResponseCode() != HttpConnection.HTTP_OK)
                            {
                                // Slots are indexed relative to row, so pageImages and rowImages
                                // need room for up to 20 entries.
                                if (owner.screen.SCREEN == 62)
                                {
                                    owner.rowImages[index - row] = owner.scaleImage(placeholder, 44, 44);
                                }
                                else
                                {
                                    owner.pageImages[index - row] = placeholder;
                                }
                                lastLoaded = index;
                                break nextRow;
                            }

                            input = connection.openDataInputStream();
                            if (rows != null)
                            {
                                // pageImages first receives the full-size image. Screen 62 also
                                // gets a 44x44 copy in rowImages, screens 65, 55 and 48 replace
                                // the image with a 44x44 copy, and other screens with a 50x50
                                // copy.
                                owner.pageImages[index - row] = ResourceManager.createImageFromStream(input);
                                if (owner.screen.SCREEN == 62)
                                {
                                    owner.rowImages[index - row] = owner.scaleImage(owner.pageImages[index - row], 44, 44);
                                }
                                else if (owner.screen.SCREEN != 65 && owner.screen.SCREEN != 55 && owner.screen.SCREEN != 48)
                                {
                                    owner.pageImages[index - row] = owner.scaleImage(owner.pageImages[index - row], 50, 50);
                                }
                                else
                                {
                                    owner.pageImages[index - row] = owner.scaleImage(owner.pageImages[index - row], 44, 44);
                                }

                                lastLoaded = index;
                                input.close();
                                connection.close();
                                break nextRow;
                            }

                            input.close();
                            connection.close();
                        }
                    }
                    catch (Exception error)
                    {
                        // A failed row is skipped and the loop moves on to the next; the finally
                        // block still runs on these breaks, closing the input and connection.
                        break nextRow;
                    }
                    finally
                    {
                        try
                        {
                            if (input != null)
                            {
                                input.close();
                            }

                            if (connection != null)
                            {
                                connection.close();
                            }
                        }
                        catch (Exception ignored) {}
                    }
                    // Reached only if the try block completes without a break, which ends the
                    // thread.
                    return;
                }

                ++index;
            }
        }
        else
        {
            try
            {
                if (owner.opponentFields != null)
                {
                    // The avatar request uses the sixth field of opponentFields as its URL; a
                    // non-200 reply stores the unscaled placeholder.
                    connection = (HttpConnection)Connector.open(owner.opponentFields[5]);
                }

                if (connection.getResponseCode() == HttpConnection.HTTP_MOVED_TEMP)
                {
                    String location = connection.getHeaderField("Location");
                    connection.close();
                    connection = (HttpConnection)Connector.open(location);
                }

                if (connection.getResponseCode() == HttpConnection.HTTP_OK)
                {
                    input = connection.openDataInputStream();
                    if (owner.opponentFields != null)
                    {
                        owner.avatarImage = ResourceManager.createImageFromStream(input);
                        owner.avatarImage = owner.scaleImage(owner.avatarImage, 60, 60);
                    }
                    else
                    {
                        input.close();
                        connection.close();
                    }

                    input.close();
                    connection.close();
                }
                else
                {
                    owner.avatarImage = placeholder;
                }
            }
            catch (Exception error) {}
            finally
            {
                try
                {
                    if (input != null)
                    {
                        input.close();
                    }

                    if (connection != null)
                    {
                        connection.close();
                    }
                }
                catch (Exception ignored) {}
            }
        }
    }
}
