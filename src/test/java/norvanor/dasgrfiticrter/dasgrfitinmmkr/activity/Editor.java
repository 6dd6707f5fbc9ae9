package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.fragment.TextEditorDialogFragment;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.BitmapUtils;

import org.robolectric.Robolectric;

/** Drives the editor as a user does: open it on a theme, type a word into its text dialog. */
final class Editor {

    static EditActivity open(String theme) {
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
        return (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
    }

    static EditText textField(EditActivity editor) {
        return textDialog(editor).getView().findViewById(R.id.add_text_edit_text);
    }

    static void done(EditActivity editor, String word) {
        textField(editor).setText(word);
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
        return ((androidx.recyclerview.widget.RecyclerView) recyclerView).findViewHolderForAdapterPosition(position).itemView;
    }
}
