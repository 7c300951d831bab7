/*
 * Handles clicks for three targets: a beat maker pad loop, a clear button on a search field, and a
 * show/hide toggle on a password field.
 */
package app.zenmevia.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;

import textfield.ClearTextFieldController;
import textfield.PasswordFieldController;

/**
 * One listener for three unrelated targets, and mode picks the cast: target must be a
 * ZenmeViaActivity for 0, a ClearTextFieldController for 1, and a PasswordFieldController otherwise.
 */
public final class MultiClickListener implements View.OnClickListener {

  public final int mode;
  public final Object target;

  public MultiClickListener(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    switch(mode) {
      case 0:
        ((ZenmeViaActivity) target).onClickPadLoop(v);
        break;
      case 1:
        // Nothing happens while the field is null; otherwise the text is emptied and the
        // controller refreshes.
        final ClearTextFieldController clearField = (ClearTextFieldController) target;
        if (clearField.searchInput != null) {
          Editable e = clearField.searchInput.getText();
          if (e != null) e.clear();
          clearField.refresh();
        }
        break;
      default:
        PasswordFieldController controller = (PasswordFieldController) target;
        TextView passwordField = controller.passwordField;
        if (passwordField != null) {
          // The cursor is read before the transformation method changes and set again afterwards.
          // A negative value means no selection, so nothing is restored.
          int cursorPos = passwordField.getSelectionEnd();
          TextView field = controller.passwordField;
          boolean masked = false;
          if (field != null) {
            TransformationMethod method = field.getTransformationMethod();
            // Only a PasswordTransformationMethod counts as masked; null or any other method
            // counts as visible, so the click masks it.
            masked = method instanceof PasswordTransformationMethod;
          }
          if (masked) {
            controller.passwordField.setTransformationMethod(null);
          } else {
            controller.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          if (cursorPos >= 0) {
            controller.passwordField.setSelection(cursorPos);
          }
          controller.refresh();
        }
        break;
    }
  }
}
