// Stand-in for the Material text field (TextInputLayout) whose clear-text end icon MultiClickListener mode 1 handles.
package textfield;

import android.widget.EditText;

public class ClearTextFieldController {
    public EditText searchInput;

    /** Refreshes the field's drawable state after the click changed its text. */
    public void refresh() {
        searchInput.refreshDrawableState();
    }
}
