/*
 * Editing panel for one letter of the graffiti text. onCreateView reads the letter and its
 * position index from the arguments, then takes that letter's base width, height and bitmap from
 * the static BitmapUtils state. It shows the letter's themed PNG and fills the value labels from
 * the per-position lists on BitmapUtils.graffitiView. Each seekbar listener and arrow button
 * forwards its change for that one position to BitmapUtils.graffitiView.
 * EditActivity.alphabetOptionValue picks which of five control groups is visible when the view is
 * built, and setView switches the group afterwards. BitmapUtils must already hold entries for
 * positionKey before the view is created.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.RepeatListener;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.EditActivity;

public class AlphabetFragment extends Fragment {

    /**
     * Letter whose asset image is shown; it becomes the file name in the themes asset path.
     */
    public char characterKey;
    /**
     * Index into the BitmapUtils per-letter lists; every listener passes it, so edits reach only
     * this letter.
     */
    public int positionKey;
    public ImageView btnMoveUp, btnMoveDown, btnMoveLeft, btnMoveRight, imageView;
    public SeekBar rotateSeekbar, hueSeekbar, opacitySeekbar, sizeSeekbar;
    public LinearLayout ll1, ll2, ll3, ll4, ll5;
    TextView tvAlphabetOpacity, tvAlphabetHue, tvAlphabetRotate, tvAlphabetSize;
    /**
     * Captured once at view creation; every size change passes this same bitmap together with the
     * base width and height.
     */
    public Bitmap bitmap;
    /**
     * Base size of this letter, read from BitmapUtils; the size seekbar offsets both by the same
     * amount.
     */
    public int width, height;
    Bundle bundle;
    /**
     * The bundle becomes the fragment's arguments, so it outlives re-creation; onCreateView reads
     * the character and position keys from it.
     */
    public AlphabetFragment(Bundle bundle){
        setArguments(bundle);
    }
    /**
     * The framework re-creates fragments through this constructor and restores the arguments set
     * earlier, so onCreateView still finds its keys.
     */
    public AlphabetFragment(){
    }
    MyReceiver myReceiver;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.alphabet_edit_fragment, container, false);
        // Arguments must be present: a fragment built with the empty constructor and no
        // setArguments call fails on the next line.
        bundle = getArguments();
        characterKey = bundle.getChar(BitmapUtils.alphabetcharkey);
        positionKey = bundle.getInt(BitmapUtils.alphabetpositionkey);
        // The width and height lists are indexed by position, so positionKey must be within their
        // range.
        width = BitmapUtils.alphabetWidthList.get(positionKey);
        height = BitmapUtils.alphabetHeightList.get(positionKey);
        bitmap = BitmapUtils.graffitiView.getBitmap(positionKey);
        imageView = view.findViewById(R.id.alphabetImage);
        btnMoveLeft = view.findViewById(R.id.btnMoveLeft);
        btnMoveRight = view.findViewById(R.id.btnMoveRight);
        btnMoveUp = view.findViewById(R.id.btnMoveUp);
        btnMoveDown = view.findViewById(R.id.btnMoveDown);
        sizeSeekbar = view.findViewById(R.id.sizeSeekbar);
        hueSeekbar = view.findViewById(R.id.hueSeekbar);
        rotateSeekbar = view.findViewById(R.id.rotateSeekbar);
        opacitySeekbar = view.findViewById(R.id.opacitySeekbar);
        ll1 = view.findViewById(R.id.ll1);
        ll2 = view.findViewById(R.id.ll2);
        ll3 = view.findViewById(R.id.ll3);
        ll4 = view.findViewById(R.id.ll4);
        ll5 = view.findViewById(R.id.ll5);
        tvAlphabetSize = view.findViewById(R.id.tvAlphabetSize);
        tvAlphabetHue = view.findViewById(R.id.tvAlphabetHue);
        tvAlphabetRotate = view.findViewById(R.id.tvAlphabetRotate);
        tvAlphabetOpacity = view.findViewById(R.id.tvAlphabetOpacity);

        // Labels start from the values already stored for this position, so they match earlier
        // edits to the same letter.
        tvAlphabetSize.setText(""+BitmapUtils.graffitiView.sizeList.get(positionKey));
        tvAlphabetHue.setText(""+BitmapUtils.graffitiView.hueSizeList.get(positionKey));
        tvAlphabetRotate.setText(""+BitmapUtils.graffitiView.rotateSizeList.get(positionKey));
        tvAlphabetOpacity.setText(""+BitmapUtils.graffitiView.opacityList.get(positionKey));
        // With characterKey 'A' this loads themes/<BitmapUtils.imgName>/A.png from the app assets.
        imageView.setImageBitmap(BitmapUtils.bitmapFromAssets(getContext(),"themes/" + BitmapUtils.imgName + "/" + characterKey + ".png"));


        opacitySeekbar.setOnSeekBarChangeListener(new opacityChangeListener());
        rotateSeekbar.setOnSeekBarChangeListener(new rotateChangeListener());
        hueSeekbar.setOnSeekBarChangeListener(new hueChangeListener());
        sizeSeekbar.setOnSeekBarChangeListener(new sizeChangeListener());


        // Each arrow wraps its click in a RepeatListener with 400 and 100 as arguments; a click
        // moves the letter 10 units on one axis, negative for up and left.
        btnMoveUp.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener()
        {
            public void onClick(View v) {
                BitmapUtils.graffitiView.verticalKey(positionKey, -10);
            }
        }));
        btnMoveDown.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener()
        {
            public void onClick(View v) {
                BitmapUtils.graffitiView.verticalKey(positionKey, 10);
            }
        }));
        btnMoveLeft.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener()
        {
            public void onClick(View v) {
                BitmapUtils.graffitiView.horizontalKey(positionKey, -10);
            }
        }));
        btnMoveRight.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener()
        {
            public void onClick(View v) {
                BitmapUtils.graffitiView.horizontalKey(positionKey, 10);
            }
        }));
        // The static option value 0 to 4 selects which single group is visible; any other value
        // leaves the layout's own visibility in place.
        if (EditActivity.alphabetOptionValue == 0) {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            ll5.setVisibility(View.GONE);
        } else if (EditActivity.alphabetOptionValue == 1) {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            ll5.setVisibility(View.GONE);
        } else if (EditActivity.alphabetOptionValue == 2) {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.GONE);
            ll5.setVisibility(View.GONE);
        } else if (EditActivity.alphabetOptionValue == 3) {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.VISIBLE);
            ll5.setVisibility(View.GONE);
        } else if (EditActivity.alphabetOptionValue == 4) {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            ll5.setVisibility(View.VISIBLE);
        }
        return view;
    }
   /**
    * The label shows the raw progress, while graffitiView receives an offset of progress minus
    * 250.
    */
   public class sizeChangeListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b)
        {
            tvAlphabetSize.setText(""+progress);
            // Progress 300 gives tempsize 50, so the letter is asked for width+50 by height+50;
            // progress 250 keeps the base size.
            int tempsize = progress - 250;
            BitmapUtils.graffitiView.sizeChange(positionKey, bitmap, width+tempsize, height+tempsize, tempsize);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {}
    }

    /**
     * Centres the hue on 180: the label and graffitiView get progress minus 180, with the raw
     * progress passed as well.
     */
    public class hueChangeListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {

            // Progress 180 shows 0; progress 0 shows -180.
            tvAlphabetHue.setText(""+(seekBar.getProgress() - 180));
            BitmapUtils.graffitiView.hueChange(positionKey, seekBar.getProgress() - 180.0f, progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {}
    }

    /**
     * Rotation uses progress directly, both as the label text and as the two values passed to
     * rotateChange.
     */
    public class rotateChangeListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            tvAlphabetRotate.setText(""+(progress));
            BitmapUtils.graffitiView.rotateChange(positionKey, progress,progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {}
    }

    /**
     * Opacity uses progress directly, both as the label text and as the two values passed to
     * opacityChange.
     */
    public class opacityChangeListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            tvAlphabetOpacity.setText(""+progress);
            BitmapUtils.graffitiView.opacityChange(positionKey, progress,progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {

        }
    }


    /**
     * Click-handler classes carrying the same steps as the arrow buttons: 10 units per click on
     * one axis, negative for up and left.
     */
    public class btnMoveUpClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BitmapUtils.graffitiView.verticalKey(positionKey, -10);
        }
    }

    public class btnMoveDownClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BitmapUtils.graffitiView.verticalKey(positionKey, 10);
        }
    }

    public class btnMoveLeftClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BitmapUtils.graffitiView.horizontalKey(positionKey, -10);
        }
    }

    public class btnMoveRightClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BitmapUtils.graffitiView.horizontalKey(positionKey, 10);
        }
    }

    /**
     * The null check matters because the ll fields are assigned only in onCreateView; a call
     * before the view exists does nothing.
     */
    public void setView(int alphabetOptionValue){

        if (ll1!=null&&ll2!=null&&ll3!=null&&ll4!=null&&ll5!=null) {
            if (alphabetOptionValue == 0) {
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.GONE);
            } else if (alphabetOptionValue == 1) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.GONE);
            } else if (alphabetOptionValue == 2) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.GONE);
            } else if (alphabetOptionValue == 3) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.GONE);
            } else if (alphabetOptionValue == 4) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On a broadcast whose action is "CLOSE", makes the first control group visible again without
     * hiding the others.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("CLOSE")) {
                ll1.setVisibility(View.VISIBLE);
            }
        }
    }
}
