/*
 * Test-only helper shared by the activity tests. Its static methods open EditActivity on a theme,
 * fill and confirm the text dialog, click views, tap recycler cells, send raw touch events and run
 * the colour picker. Most actions end by idling the main looper, so posted work has run before the
 * caller asserts.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.fragment.TextEditorDialogFragment;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.BitmapUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the editor as a user does: open it on a theme, type a word into its text dialog. */
final class Editor {

    static EditActivity open(String theme) {
        // The theme name is a static on BitmapUtils, so it is set before buildActivity creates the
        // editor.
        BitmapUtils.imgName = theme;
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        idle();
        return editor;
    }

    static EditActivity openWith(String word) {
        EditActivity editor = open("Block");
        done(editor, word);
        return editor;
    }

    static DialogFragment textDialog(EditActivity editor) {
        // Null once the dialog is dismissed; the tests rely on this to check that it closed.
        return (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
    }

    static EditText textField(EditActivity editor) {
        return textDialog(editor).getView().findViewById(R.id.add_text_edit_text);
    }

    static void done(EditActivity editor, String word) {
        textField(editor).setText(word);
        // The text goes in first, then the done icon is pressed, then the looper is idled so the
        // letters get built.
        textDialog(editor).getView().findViewById(R.id.ivDone).performClick();
        idle();
    }

    static void click(EditActivity editor, int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static View cell(View recyclerView, int position) {
        // Only laid-out cells have a holder; any other position makes this throw
        // NullPointerException.
        return ((androidx.recyclerview.widget.RecyclerView) recyclerView).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view with that id in a list's cell. */
    static void tap(View list, int position, int id) {
        cell(list, position).findViewById(id).performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and no pointer state is kept between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static View find(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Searches depth-first and returns the first match in child order, or null.
            View found = type.isInstance(child) ? child : child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens the picker from a colour list's slot 0, taps one of its swatches and presses the
     * dialog button; returns how many swatches it showed.
     */
    static int pickColour(View colourList, int swatch, int button) {
        tap(colourList, 0, R.id.imageViewColor);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The picker view is found inside the dialog's decor; its children are the swatches.
        ViewGroup wheel = (ViewGroup) find((ViewGroup) dialog.getWindow().getDecorView(), com.flask.colorpicker.ColorPickerView.class);
        wheel.getChildAt(swatch).performClick();
        dialog.getButton(button).performClick();
        idle();
        return wheel.getChildCount();
    }
}
