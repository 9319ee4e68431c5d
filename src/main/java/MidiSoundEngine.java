/*
 * Plays sounds through one MMAPI Player per numbered channel, each with its own loop count and
 * priority. loadSound creates and prefetches a channel's player, and queueSound only records which
 * channel should start next, subject to priorities. run performs the actual start. stopPlayback
 * clears both the pending and playing indices, and a stop timestamp enforces a 100 ms gap before
 * the next start. Public methods synchronize on the engine, and the enabled flags live on the
 * canvas.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class MidiSoundEngine implements SoundEngine, Runnable
{
    private BaseCanvas canvas;
    private int channelCount;
    private volatile boolean stopped;
    /**
     * Built once and shared by every engine instance through this static field.
     */
    private static byte[] cachedBytes;
    private int pendingIndex;
    private int playingIndex;
    private long lastStopTime;
    private int[] loopCounts;
    private int[] priorities;
    private int volume = 100;
    private int currentIndex = -1;
    private int nextIndex = -1;
    private Player[] players;
    private Player currentPlayer;
    private Player initPlayer;

    public synchronized void shutdown()
    {
        if (!stopped)
        {
            stopped = true;
            stopChannel(-1);

            if (initPlayer != null)
            {
                initPlayer.close();
                initPlayer = null;
            }
        }
    }

    /**
     * Returns {@code true} if sound is enabled and the engine has not been shut down.
     */
    public boolean isEnabled()
    {
        canvas.lockSound(false);

        // While the canvas is deferred, the deferred flag is reported instead of the live one.
        if (stopped || !(canvas.deferred ? canvas.deferredEnabled : canvas.enabled))
        {
            return false;
        }

        return true;
    }

    /**
     * Enables or disables audio; stops current playback when the setting changes.
     */
    public void setEnabled(boolean enabled)
    {
        if (isEnabled() != enabled)
        {
            // In deferred mode only the deferred flag changes and playback is left untouched.
            if (canvas.deferred)
            {
                canvas.deferredEnabled = enabled;
                return;
            }

            // Stops current playback before the flag flips.
            stopPlayback(-1);

            if (canvas.deferred)
            {
                canvas.deferredEnabled = enabled;
            }
            else
            {
                canvas.enabled = enabled;
            }

            canvas.lockSound(true);
        }
    }

    private static byte[] loadMidiTemplate()
    {
        // Built on first use only; later calls return the same cached array.
        if (cachedBytes == null)
        {
            byte[] template = new byte[37];
            template[0] = 77;
            template[1] = 84;
            template[2] = 104;
            template[3] = 100;
            template[7] = 6;
            template[11] = 1;
            template[12] = 1;
            template[13] = 40;
            template[14] = 77;
            template[15] = 84;
            template[16] = 114;
            template[17] = 107;
            template[21] = 15;
            template[23] = -64;
            template[26] = -112;
            template[27] = 20;
            template[28] = 1;
            template[29] = -113;
            template[30] = 80;
            template[31] = 20;
            template[34] = -1;
            template[35] = 47;
            cachedBytes = template;
        }

        return cachedBytes;
    }

    private static byte[] getMidiTemplate()
    {
        return loadMidiTemplate();
    }

    private static byte defaultType()
    {
        return 0;
    }

    String mimeTypeOf(byte type)
    {
        if (type == 2)
        {
            return "audio/mpeg";
        }

        if (type == 3)
        {
            return "audio/amr";
        }

        if (type == 8)
        {
            return "audio/x-tone-seq";
        }

        return "audio/midi";
    }

    /**
     * Wraps the whole array in a stream; offset and length do not limit what is read, and the
     * shown callers pass the full range.
     */
    private static Player createPlayer(byte[] data, int offset, int length, String type)
            throws IOException, MediaException
    {
        return Manager.createPlayer(new ByteArrayInputStream(data), type);
    }

    @Override
    public synchronized void run()
    {
        // Also requires the live canvas flag, so nothing starts while only the deferred setting
        // says enabled.
        if (!isEnabled() || !canvas.enabled)
        {
            return;
        }

        final int target;

        if ((target = pendingIndex) >= 0)
        {
            boolean allowStart = true;

            if (playingIndex >= 0)
            {
                // stopPlayback also clears pendingIndex, which is why target was copied first and
                // is restored below when the start is postponed.
                stopPlayback(0);
            }

            // Wait at least 100ms after the last stop before starting again.
            if ((int) (System.currentTimeMillis() - lastStopTime) < 100)
            {
                // A stop 40 ms ago gives 40 < 100, so the channel stays pending and a later run
                // retries.
                allowStart = false;
                pendingIndex = target; // retry next tick
            }

            if (allowStart)
            {
                pendingIndex = -1;
                final Player player = players[target];

                try
                {
                    player.prefetch();
                }
                catch (Throwable e)
                {
                    // A failed prefetch drops the request: pendingIndex is already -1 and nothing
                    // is marked playing.
                    return;
                }

                try
                {
                    player.setMediaTime(0);
                }
                catch (Throwable e)
                {
                }

                try
                {
                    // In MMAPI, -1 loops indefinitely; failures here and in setMediaTime are
                    // ignored so the sound still starts.
                    player.setLoopCount(loopCounts[target]);
                }
                catch (Throwable e)
                {
                }

                VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");

                if (vc != null)
                {
                    vc.setLevel(volume);
                }

                try
                {
                    player.start();
                }
                catch (Throwable e)
                {
                    return;
                }

                playingIndex = target;
                currentPlayer = player;
            }
        }
    }

    public synchronized void loadSound(int channel, int resourceId, int loopCount, int priority)
    {
        if (stopped)
        {
            return;
        }

        // An existing player in the slot is stopped and closed before it is replaced.
        if (players[channel] != null)
        {
            stopChannel(channel);
        }

        loopCounts[channel] = loopCount;
        priorities[channel] = priority;

        try
        {
            byte[] data = ResourceManager.getBytes(resourceId);
            // The resource's type byte picks the MIME type. If creation fails, the slot stays
            // null; if realize or prefetch fails, the unprepared player stays in place.
            players[channel] = createPlayer(data, 0, data.length, mimeTypeOf(ResourceManager.getByte(resourceId)));
            players[channel].realize();
            players[channel].prefetch();
        }
        catch (Throwable e)
        {
        }
    }

    public synchronized void stopChannel(int channel)
    {
        if (channel == -1)
        {
            for (int i = 0; i < channelCount; i++)
            {
                stopChannel(i);
            }

            return;
        }

        // Stops playback only when this channel is the one playing or waiting to play.
        if (playingIndex == channel || pendingIndex == channel)
        {
            stopPlayback(0);
        }

        if (players[channel] != null)
        {
            players[channel].close();
            players[channel] = null;
        }
    }

    public synchronized void queueSound(int unused, int channel)
    {
        if (!isEnabled())
        {
            return;
        }

        // Ignored when the slot has no player or a pending sound has strictly higher priority; at
        // equal priority the newer request replaces it.
        if (players[channel] == null || pendingIndex >= 0 && priorities[pendingIndex] > priorities[channel])
        {
            return;
        }

        int current = this.playingIndex;
        Player currentPlayer = this.currentPlayer;

        // Only a still-started sound of strictly higher priority blocks the request, so a finished
        // one never does.
        if (currentPlayer != null && currentPlayer.getState() == Player.STARTED && priorities[current] > priorities[channel])
        {
            return;
        }

        pendingIndex = channel;
    }

    public synchronized void stopPlayback(int unused)
    {
        if (currentPlayer != null)
        {
            try
            {
                if (currentPlayer.getState() == Player.STARTED)
                {
                    currentPlayer.stop();
                    // The timestamp is taken only when a started player is actually stopped, so
                    // only real stops trigger the 100 ms gap.
                    lastStopTime = System.currentTimeMillis();
                }
            }
            catch (Throwable e)
            {
            }

            currentPlayer = null;
        }

        // Also cancels any request not yet started.
        pendingIndex = -1;
        playingIndex = -1;
    }

    synchronized boolean isInitReady()
    {
        boolean ready = false;

        if (initPlayer == null)
        {
            return true;
        }

        try
        {
            // Starts the template player on each call and reports ready only once it is STARTED;
            // any exception counts as not ready.
            initPlayer.start();

            if (initPlayer.getState() == Player.STARTED)
            {
                ready = true;
            }

        }
        catch (Throwable t)
        {
        }

        return ready;
    }

    public MidiSoundEngine(BaseCanvas canvas, int channelCount)
    {
        this.canvas = canvas;
        playingIndex = pendingIndex = -1;
        lastStopTime = System.currentTimeMillis();
        // Backdates the stop time by 100 ms so the first queued sound can start on the first run.
        lastStopTime -= 100;
        this.channelCount = channelCount;
        loopCounts = new int[channelCount];
        priorities = new int[channelCount];
        players = new Player[channelCount];

        try
        {
            byte[] b = getMidiTemplate();
            initPlayer = createPlayer(b, 0, b.length, mimeTypeOf(defaultType()));
            initPlayer.realize();
            initPlayer.prefetch();
        }
        catch (Throwable t)
        {
        }

        // Registers the engine with the canvas only after all channel arrays exist.
        canvas.engine = this;
    }
}
