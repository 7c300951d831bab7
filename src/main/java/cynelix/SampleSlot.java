package cynelix;

public final class SampleSlot {
    /**
     * drumId indexes the sequencer's pads; soundIndex 0 plays the kick, anything else plays the
     * hi-hat.
     */
    public int drumId;
    public int soundIndex;

    // next slot will playing after playNextAfterMs
    // -1 indicate the end of sequence
    public long playNextAfterMs;

    @Override
    public String toString() {
        return "SampleSlot [drumId="+drumId + ", soundIndex=" + soundIndex + ", playNextAfterMs="+playNextAfterMs+"]";
    }
}
