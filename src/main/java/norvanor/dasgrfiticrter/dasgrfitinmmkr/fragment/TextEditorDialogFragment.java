/*
 * Runs a full-screen text-entry dialog over EditActivity. The static show method stores the
 * starting text and colour in the arguments, shows the dialog and records the caller's listener.
 * onViewCreated reads the arguments back, forces the keyboard open and wires the two buttons. Each
 * button reports to the listener and marks value before dismissing. onStart installs a dismiss
 * listener that reads value to decide whether EditActivity is finished, and onStop hides the
 * keyboard.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.EditActivity;

public class TextEditorDialogFragment extends DialogFragment {
    @NonNull
    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();
    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String EXTRA_COLOR_CODE = "extra_color_code";

    private EditText mAddTextEditText;
    private ImageView ivClose, ivDone;
    /**
     * Static, so it is shared by all instances: each call to show replaces it, and the buttons of
     * any open dialog call whichever listener was stored last.
     */
    private static ButtonClick buttonClickListener;
    private int mColorCode;
    InputMethodManager mInputMethodManager;
    View view;
    ScrollView scrollview;
    // Stays -1 unless closed through a button; a dismiss without one finishes the editor
    int value = -1;

    public interface ButtonClick {
        void onClick(boolean isOk, EditText editText);
    }



    public TextEditorDialogFragment() {

    }

    @NonNull
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity, @NonNull String inputText, @ColorInt int colorCode, ButtonClick listener) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        buttonClickListener = listener;
        return fragment;
    }

    @NonNull
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity, ButtonClick listener) {
        // Starts with empty text and the white colour resource.
        return show(appCompatActivity, "", ContextCompat.getColor(appCompatActivity, R.color.white), listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions makes the dialog window fill the screen. The
            // transparent background leaves only the inflated layout visible.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Both buttons assign value before calling dismiss(). A button close therefore
                    // reads 0 or 1 here, and any other dismissal finishes EditActivity through its
                    // static reference.
                    if (value == -1) {
                        EditActivity.editActivity.finish();
                    }

                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses the root view saved in onCreateView for the window token, so the keyboard is hidden
        // whenever the dialog stops, not only after a button press.
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in the field because onStop needs its window token; the parameter of the same
        // name in onViewCreated shadows it.
        view = inflater.inflate(R.layout.fragment_text_editor_dialog, container, false);
        return view;
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAddTextEditText = view.findViewById(R.id.add_text_edit_text);
        ivClose = view.findViewById(R.id.ivClose);
        ivDone = view.findViewById(R.id.ivDone);
        scrollview = view.findViewById(R.id.scrollview);
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open as soon as the view exists; the focus request below makes
        // the text field the one that receives typing.
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        mAddTextEditText.setText(getArguments().getString(EXTRA_INPUT_TEXT));
        mColorCode = getArguments().getInt(EXTRA_COLOR_CODE);
        mAddTextEditText.setFocusableInTouchMode(true);
        mAddTextEditText.requestFocus();
        // The ScrollView has no height until layout, so this waits for the first pre-draw with a
        // positive measured height. It removes itself so it runs once, then gives the field a top
        // margin of half that height. For example, a 1200-pixel ScrollView puts the field 600
        // pixels down. Returning true lets the frame draw.
        scrollview.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (scrollview.getMeasuredHeight() > 0) {
                    scrollview.getViewTreeObserver().removeOnPreDrawListener(this);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);

                    layoutParams.setMargins(0, (scrollview.getMeasuredHeight() / 2), 0, 0);
                    mAddTextEditText.setLayoutParams(layoutParams);
                }
                return true;
            }

        });

        // Puts the cursor after any preset text; for "abc" the cursor lands at index 3.
        if (!mAddTextEditText.getText().toString().isEmpty())
            mAddTextEditText.setSelection(mAddTextEditText.getText().length());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The listener receives false and the EditText itself, so it decides what to do
                // with the text. Setting value to 1 tells the dismiss listener this was a button
                // close.
                buttonClickListener.onClick(false, mAddTextEditText);
                value = 1;
                dismiss();

            }
        });

        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputText = mAddTextEditText.getText().toString();
                // Empty text keeps the dialog open and shows a toast, while whitespace-only text
                // counts as non-empty and is accepted.
                if (!inputText.isEmpty()) {
                    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Passing true and setting value to 0 tell the listener and the dismiss
                    // listener that text was confirmed.
                    buttonClickListener.onClick(true, mAddTextEditText);
                    value = 0;
                    dismiss();

                } else {
                    Toast.makeText(v.getContext(), "Enter text", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
