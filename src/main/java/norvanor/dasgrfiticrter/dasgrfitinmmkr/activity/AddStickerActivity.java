/*
 * Builds a seven-page sticker picker and returns to the caller. Each page is a fragment class with
 * an empty bundle, created by FragmentPagerItemAdapter when the pager needs it. The Done button
 * reports RESULT_OK only when selectedSticker holds a path. The caller reads that static field
 * itself; no Intent extra is sent back.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.fragment.Sticker1Fragment;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.fragment.Sticker2Fragment;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.fragment.Sticker3Fragment;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.fragment.Sticker4Fragment;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.fragment.Sticker5Fragment;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.fragment.Sticker6Fragment;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.fragment.Sticker7Fragment;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.FragmentPagerItem;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.FragmentPagerItemAdapter;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.FragmentPagerItems;

/**
 * Seven tabs of stickers, one a folder under assets/Sticker; Done hands the picked sticker's asset
 * path back to the editor through selectedSticker.
 */
public class AddStickerActivity extends AppCompatActivity {

    /** Asset path of the sticker last tapped, e.g. "Sticker/Animals/animals1.png". */
    public static String selectedSticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sticker);

        // The order of the add calls is the page order, and each first argument is what
        // getPageTitle returns for that page.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("Animals", Sticker1Fragment.class, new Bundle()));
        pages.add(FragmentPagerItem.of("Graffity Draw", Sticker2Fragment.class, new Bundle()));
        pages.add(FragmentPagerItem.of("Human", Sticker3Fragment.class, new Bundle()));
        pages.add(FragmentPagerItem.of("Numeric", Sticker4Fragment.class, new Bundle()));
        pages.add(FragmentPagerItem.of("Shapes", Sticker5Fragment.class, new Bundle()));
        pages.add(FragmentPagerItem.of("Sprey", Sticker6Fragment.class, new Bundle()));
        pages.add(FragmentPagerItem.of("Urben Words", Sticker7Fragment.class, new Bundle()));
        ViewPager vpSticker = findViewById(R.id.vpSticker);
        vpSticker.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));

        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked, the activity closes without setting a result, so the caller
                // gets RESULT_CANCELED and adds no sticker.
                if (selectedSticker != null) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }
}
