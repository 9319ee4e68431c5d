/**
 * Sets up an eight-channel MidiSoundEngine for the game and loads one resource per channel. It
 * plays a sound by stopping the current one and queueing its channel, but only when the game's
 * sound option is on.
 */
public class SoundController
{

    SoundEngine sound;
    CricketGame app;
    public byte currentSound = -1;

    SoundController(CricketGame app)
    {
        this.app = app;
        System.out.println(" MAX_SOUNDS : " + 8);
        sound = new MidiSoundEngine(app, 8);
        loadSounds();
    }

    public void loadSounds()
    {
        // Channel 0 loops indefinitely (-1) and the rest play once, all at priority 0.
        sound.loadSound(0, 55301, -1, 0);
        sound.loadSound(1, 55297, 1, 0);
        sound.loadSound(2, 55296, 1, 0);
        sound.loadSound(3, 55298, 1, 0);
        sound.loadSound(4, 55303, 1, 0);
        sound.loadSound(5, 55299, 1, 0);
        sound.loadSound(6, 55300, 1, 0);
        sound.loadSound(7, 55302, 1, 0);
    }

    public void stopCurrent()
    {
        sound.stopPlayback(0);
    }

    public void playSound(byte soundId)
    {
        if (app.isSoundOn)
        {
            sound.setEnabled(true);
            currentSound = soundId;
            stopCurrent();
            sound.queueSound(0, soundId);
        }
    }
}
