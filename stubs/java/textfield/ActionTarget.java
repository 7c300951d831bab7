// Stand-in for the library action that CyneLixClickListener runs in its modes other than 0 and 1.
package textfield;

public interface ActionTarget {

    void perform();
}
