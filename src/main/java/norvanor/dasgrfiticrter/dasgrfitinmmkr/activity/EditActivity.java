/*
 * Runs the graffiti editor. onCreate sizes a FrameLayout to a square of the screen width, stacks a
 * DrawView for spray paint over the GraffitiView, wires the buttons, seek bars and colour lists,
 * and then asks for the word through a text dialog. setWord loads one theme picture per character
 * into the GraffitiView and builds a letter pager whose pages carry each letter and its index.
 * Public static fields and BitmapUtils statics hold editor state outside the instance. Stickers
 * and picked images come back through onActivityResult, and save renders the whole frame to a PNG.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter.BackgroundAdapter;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter.BgColorAdapter;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter.BgImageAdapter;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter.DrawColorAdapter;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter.TextColorAdapter;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.fragment.TextEditorDialogFragment;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.AlphabetFragment;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.BitmapUtils;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.DrawView;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.GraffitiView;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.interfaces.OnBackgroundClick;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.interfaces.OnTextAdapterClick;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The graffiti editor: a square canvas of the word's letters with spray paint and stickers over
 * it, and one panel at a time below it (letters, background, shadow, draw).
 */
public class EditActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Points at the most recently created editor; it is set in onCreate.
     */
    public static EditActivity editActivity;
    /** Letter panel shown: 0 move, 1 size, 2 hue, 3 rotate, 4 opacity. */
    public static int alphabetOptionValue = 0;
    /**
     * The spray colour, written by the draw colour list when a swatch is tapped.
     */
    public static int myDrawColor = Color.RED;
    /**
     * The spray stroke width, updated from sbDrawSize only while not erasing.
     */
    public static int myDrawSize = 20;
    /**
     * Display size in pixels, read in onCreate. The width also sets the canvas side and the list
     * cell size.
     */
    public static int screen_width, screen_height;

    /**
     * Request codes that onActivityResult tells apart.
     */
    private static final int PICK_IMAGE = 1;
    private static final int ADD_STICKER = 2;
    /**
     * Bundle keys for the theme folder and the word, written in onSaveInstanceState and read back
     * in onCreate.
     */
    private static final String THEME = "theme", WORD = "word";

    GraffitiView graffitiView;
    DrawView drawView;
    FrameLayout flCanvas;
    ViewPager vpAlphabet;
    View llBackground, llShadow, llDraw;
    String[] backgrounds;
    String word = "";
    /**
     * True after Erase and false after Spray. It sends sbDrawSize to the erase stroke and keeps
     * colour taps from calling setDraw.
     */
    boolean erasing;

    /**
     * Only OK applies the text; cancel leaves the current word and letters as they are.
     */
    final TextEditorDialogFragment.ButtonClick textListener = new TextEditorDialogFragment.ButtonClick() {
        @Override
        public void onClick(boolean isOk, EditText editText) {
            if (isOk) {
                setWord(editText.getText().toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        editActivity = this;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screen_width = displayMetrics.widthPixels;
        screen_height = displayMetrics.heightPixels;
        // applyColorToBitmap sizes its square from scWidth, so scWidth is set here before any
        // background is applied.
        BitmapUtils.scWidth = screen_width;

        flCanvas = findViewById(R.id.flCanvas);
        // The height is set to the width, so the canvas is square and the same size as scWidth.
        flCanvas.getLayoutParams().height = screen_width;
        graffitiView = findViewById(R.id.graffitiView);
        BitmapUtils.graffitiView = graffitiView;
        // The final image needs a background; white until the user picks one.
        graffitiView.setBackgroundColorForGraffitiImage(Color.WHITE);
        // The spray layer is added after the graffiti, so it sits above it, and stickers added
        // later sit above both. It starts untouchable because the letter panel is the first one
        // shown.
        drawView = new DrawView(this);
        drawView.setDrawMode();
        drawView.setTouchable(false);
        flCanvas.addView(drawView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        vpAlphabet = findViewById(R.id.vpAlphabet);
        llBackground = findViewById(R.id.llBackground);
        llShadow = findViewById(R.id.llShadow);
        llDraw = findViewById(R.id.llDraw);
        // Each id here is handled in onClick below; an id left out of this array gets no listener.
        int[] buttons = {R.id.btnText, R.id.btnMove, R.id.btnSize, R.id.btnHue, R.id.btnRotate, R.id.btnOpacity,
                R.id.btnBackground, R.id.btnShadow, R.id.btnDraw, R.id.btnSticker, R.id.btnSave, R.id.btnSpray, R.id.btnErase};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        ((SeekBar) findViewById(R.id.sbShadowX)).setOnSeekBarChangeListener(this);
        ((SeekBar) findViewById(R.id.sbShadowY)).setOnSeekBarChangeListener(this);
        ((SeekBar) findViewById(R.id.sbDrawSize)).setOnSeekBarChangeListener(this);
        // The lists size their cells from screen_width, so this call must come after the metrics
        // are read.
        setUpLists();

        // On first launch the editor asks for the word and stops here, and setWord waits for the
        // dialog's OK.
        if (savedInstanceState == null) {
            TextEditorDialogFragment.show(this, textListener);
            return;
        }
        // Re-created (rotation, process restore): the restored letter pages need their word.
        BitmapUtils.imgName = savedInstanceState.getString(THEME);
        // imgName is restored first because setWord builds its asset paths from it.
        setWord(savedInstanceState.getString(WORD));
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
        if (dialog != null) {
            // A restored text dialog is opened anew, so that it reports to this editor.
            getSupportFragmentManager().beginTransaction().remove(dialog).commitNow();
            TextEditorDialogFragment.show(this, word, Color.WHITE, textListener);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These two values are the only state that onCreate restores.
        outState.putString(THEME, BitmapUtils.imgName);
        outState.putString(WORD, word);
    }

    /**
     * Fills five horizontal lists (background tiles, background colours, background images, shadow
     * colours and draw colours) and the mask switch. Each tap goes straight to graffitiView or to
     * the spray fields.
     */
    private void setUpLists() {
        try {
            // With asset names a and b, the array becomes {"", "", a, b}, so list position p maps
            // to names[p - 2].
            String[] names = getAssets().list("background");
            // Slots 0 and 1 are the reset and pick-an-image tiles.
            backgrounds = new String[names.length + 2];
            backgrounds[0] = "";
            backgrounds[1] = "";
            System.arraycopy(names, 0, backgrounds, 2, names.length);
        } catch (IOException e) {
            // Without the folder listing, only the two fixed tiles remain.
            backgrounds = new String[]{"", ""};
        }
        // Slot 0 of each colour list is the picker's custom colour.
        ArrayList<Integer> colors = new ArrayList<>(Arrays.asList(Color.WHITE, Color.BLACK, Color.WHITE, Color.RED,
                0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA));
        // The cell is one sixth of the screen width, and the shadow and draw lists use double
        // that. For example, a 1080 px wide screen gives 180 and 360.
        int cell = screen_width / 6;

        horizontalList(R.id.rvBackground).setAdapter(new BackgroundAdapter(backgrounds, this, new OnBackgroundClick() {
            @Override
            public void onBgClick(int selectedPosition) {
                // Position 0 resets the background to white. Position 1 opens the system picker,
                // whose result comes back as PICK_IMAGE. Positions from 2 on load the named asset
                // from the background folder.
                if (selectedPosition == 0) {
                    graffitiView.setBackgroundColorForGraffitiImage(Color.WHITE);
                } else if (selectedPosition == 1) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_IMAGE);
                } else {
                    graffitiView.setBackgroundImageForGraffitiImage(
                            BitmapUtils.bitmapFromAssets(EditActivity.this, "background/" + backgrounds[selectedPosition]));
                }
            }
        }, cell));
        horizontalList(R.id.rvBgColor).setAdapter(new BgColorAdapter(this, colors, cell, new OnTextAdapterClick() {
            @Override
            public void OnColorClick(int selectedTextColor, int selectedPosition) {
                graffitiView.setBackgroundColorForGraffitiImage(selectedTextColor);
            }
        }));
        int[] swatches = {R.drawable.bg_image_1, R.drawable.bg_image_2, R.drawable.bg_image_3};
        horizontalList(R.id.rvBgImage).setAdapter(new BgImageAdapter(this, swatches, cell, new OnTextAdapterClick() {
            @Override
            public void OnColorClick(int selectedTextColor, int selectedPosition) {
                // BgImageAdapter hands on the drawable's id in place of a colour.
                graffitiView.setBackgroundImageForGraffitiImage(BitmapFactory.decodeResource(getResources(), selectedTextColor));
            }
        }));
        ((Switch) findViewById(R.id.swMask)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                graffitiView.maskSwitch(isChecked);
            }
        });
        horizontalList(R.id.rvShadowColor).setAdapter(new TextColorAdapter(this, colors, cell * 2, new OnTextAdapterClick() {
            @Override
            public void OnColorClick(int selectedTextColor, int selectedPosition) {
                graffitiView.setShadowColorForGraffitiImage(selectedTextColor);
            }
        }, 1));
        horizontalList(R.id.rvDrawColor).setAdapter(new DrawColorAdapter(this, colors, cell * 2, new OnTextAdapterClick() {
            @Override
            public void OnColorClick(int selectedTextColor, int selectedPosition) {
                // The colour is stored even while erasing, so it is in place when spraying
                // resumes. drawView is refreshed only while not erasing.
                myDrawColor = selectedTextColor;
                if (!erasing) {
                    drawView.setDraw();
                }
            }
        }));
    }

    /**
     * Gives the list a horizontal, non-reversed layout and returns it so the caller can set its
     * adapter in one expression.
     */
    private RecyclerView horizontalList(int id) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        return recyclerView;
    }

    /**
     * Draws the word in the chosen theme, one picture a character; characters the theme has no
     * picture for are left out.
     */
    void setWord(String text) {
        // The raw text is kept, including any skipped characters, for the text dialog and
        // onSaveInstanceState.
        word = text;
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        final StringBuilder letters = new StringBuilder();
        // The size lists are rebuilt in step with the kept characters, so index i in each list and
        // in letters is the same letter.
        BitmapUtils.alphabetWidthList.clear();
        BitmapUtils.alphabetHeightList.clear();
        // Each character is upper-cased before lookup. "ab?" asks for A.png, B.png and ?.png, and
        // if there is no ?.png the pager gets just two pages, A and B.
        for (char ch : text.toUpperCase().toCharArray()) {
            Bitmap bitmap = BitmapUtils.bitmapFromAssets(this, "themes/" + BitmapUtils.imgName + "/" + ch + ".png");
            // A missing picture is skipped without any message.
            if (bitmap == null) {
                continue;
            }
            bitmaps.add(bitmap);
            letters.append(ch);
            BitmapUtils.alphabetWidthList.add(bitmap.getWidth());
            BitmapUtils.alphabetHeightList.add(bitmap.getHeight());
        }
        graffitiView.setGraffitiTextImages(bitmaps);
        graffitiView.refreshView();
        // A new adapter drops the previous word's pages.
        vpAlphabet.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // Each page gets its letter and its index, which lines up with the size lists
                // because both skip the same characters.
                bundle.putChar(BitmapUtils.alphabetcharkey, letters.charAt(position));
                bundle.putInt(BitmapUtils.alphabetpositionkey, position);
                return new AlphabetFragment(bundle);
            }

            @Override
            public int getCount() {
                return letters.length();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return String.valueOf(letters.charAt(position));
            }
        });
        // A new word always brings back the letter panel.
        showPanel(vpAlphabet);
    }

    /** Shows one panel; the spray layer takes touches only while the draw panel shows. */
    private void showPanel(View panel) {
        // After this loop exactly one of the four panels is visible, and the others are GONE so
        // they take no space.
        for (View view : new View[]{vpAlphabet, llBackground, llShadow, llDraw}) {
            view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
        }
        // Spray can be painted only while the draw panel is open.
        drawView.setTouchable(panel == llDraw);
    }

    private void setOption(int value) {
        // The mode is stored first. Then only the AlphabetFragments the fragment manager holds
        // right now are told through setView.
        alphabetOptionValue = value;
        showPanel(vpAlphabet);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlphabetFragment) {
                ((AlphabetFragment) fragment).setView(value);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Spray and Erase switch the tool without changing the panel, and Sticker waits for
        // AddStickerActivity's result.
        switch (v.getId()) {
            case R.id.btnText:
                TextEditorDialogFragment.show(this, word, Color.WHITE, textListener);
                break;
            case R.id.btnMove:
                setOption(0);
                break;
            case R.id.btnSize:
                setOption(1);
                break;
            case R.id.btnHue:
                setOption(2);
                break;
            case R.id.btnRotate:
                setOption(3);
                break;
            case R.id.btnOpacity:
                setOption(4);
                break;
            case R.id.btnBackground:
                showPanel(llBackground);
                break;
            case R.id.btnShadow:
                showPanel(llShadow);
                break;
            case R.id.btnDraw:
                showPanel(llDraw);
                break;
            case R.id.btnSpray:
                erasing = false;
                drawView.setDrawMode();
                break;
            case R.id.btnErase:
                erasing = true;
                drawView.setEraseMode();
                break;
            case R.id.btnSticker:
                startActivityForResult(new Intent(this, AddStickerActivity.class), ADD_STICKER);
                break;
            case R.id.btnSave:
                save();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbShadowX:
                // The bar is centred. With a max of 100, progress 30 gives an offset of -20 and
                // progress 50 gives 0.
                graffitiView.setShadowXForGraffitiImage(progress - seekBar.getMax() / 2);
                break;
            case R.id.sbShadowY:
                graffitiView.setShadowYForGraffitiImage(progress - seekBar.getMax() / 2);
                break;
            case R.id.sbDrawSize:
                // One bar serves both tools, so the current mode decides which stroke width it
                // sets.
                if (erasing) {
                    Constant.CURRENT_ERASE_STROKE = progress;
                    drawView.setErase();
                } else {
                    myDrawSize = progress;
                    Constant.CURRENT_BRUSH_STROKE = progress;
                    drawView.setMyDrawSize();
                }
                break;
        }
    }

    /**
     * Only progress changes matter, so the tracking callbacks do nothing.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled image pick, or Done with no sticker, stops here.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_IMAGE) {
            // The stream is closed by try-with-resources. If it cannot be opened, a toast shows
            // and the background is left unchanged.
            try (InputStream inputStream = getContentResolver().openInputStream(data.getData())) {
                graffitiView.setBackgroundImageForGraffitiImage(BitmapFactory.decodeStream(inputStream));
            } catch (IOException e) {
                Toast.makeText(this, "Could not open the image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == ADD_STICKER) {
            // Each sticker becomes a new ImageView centred in the frame above the spray layer, so
            // save captures it.
            ImageView sticker = new ImageView(this);
            sticker.setImageBitmap(BitmapUtils.bitmapFromAssets(this, AddStickerActivity.selectedSticker));
            flCanvas.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /** Writes the canvas (graffiti, paint, stickers) as a PNG and opens it in the preview. */
    private void save() {
        // The bitmap takes the frame's laid-out size, so the frame must have been laid out before
        // saving.
        Bitmap bitmap = Bitmap.createBitmap(flCanvas.getWidth(), flCanvas.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the frame draws its children in order: graffiti, then the spray layer, then
        // stickers.
        flCanvas.draw(new Canvas(bitmap));
        // Saves into the app's own pictures folder. The millisecond timestamp keeps names apart,
        // and the .png ending matches the filter of the creations grid.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Graffiti_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (IOException e) {
            // On failure the preview is not opened.
            Toast.makeText(this, "Could not save", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, PreviewActivity.class);
        // The string resource is the extra's key, and PreviewActivity reads the same one.
        intent.putExtra(getString(R.string.save_path), file.getAbsolutePath());
        startActivity(intent);
    }
}
