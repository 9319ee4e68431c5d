/** The sound player that SoundController drives. */
public interface SoundEngine
{
    void loadSound(int channel, int resourceId, int loopCount, int priority);

    /**
     * The channel is the second argument here, unlike loadSound where it comes first.
     */
    void queueSound(int unused, int channel);

    void stopPlayback(int unused);

    void setEnabled(boolean on);
}
