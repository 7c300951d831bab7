// Stand-in for the object whose started flag FlagOnStartObserver keeps (true between ON_START and ON_STOP).
package app.lifecycle;

public class LifecycleTarget {
    public boolean started;
}
