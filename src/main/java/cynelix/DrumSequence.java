/*
 * Plain holder for a pattern's slots, current slot, triggers and playing flag.
 */
package cynelix;

import java.util.ArrayList;

public final class DrumSequence {
    public ArrayList<SampleSlot> slots;
    public SampleSlot currentSlot;

    public boolean playing =  false;

    public ArrayList<SampleSlot> triggers;
}
