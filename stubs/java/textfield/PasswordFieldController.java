// Stand-in for the Material text field (TextInputLayout) whose password-toggle end icon MultiClickListener mode 2 handles.
package textfield;

import android.widget.EditText;

public class PasswordFieldController {
    public EditText passwordField;

    /** Refreshes the field's drawable state after the click showed or masked the password. */
    public void refresh() {
        passwordField.refreshDrawableState();
    }
}
