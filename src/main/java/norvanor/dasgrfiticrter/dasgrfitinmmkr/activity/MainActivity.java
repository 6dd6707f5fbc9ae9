package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter.ArtCategoryAdapter;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.BitmapUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Start screen: one cell a letter style, shown by its A, found under assets/themes. A tap opens
 * the editor in that style; back asks before leaving.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<String> list = new ArrayList<>();
        try {
            // Without any theme folders, the grid stays empty.
            for (String entry : getAssets().list("themes")) {
                // The theme is the first part of the entry: some asset managers list the files
                // inside the theme folders rather than the folders.
                String path = "themes/" + entry.split("/")[0] + "/A.png";
                // Several files from one theme give the same path, so each theme is listed only
                // once.
                if (!list.contains(path)) {
                    list.add(path);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView rvTheme = findViewById(R.id.rvTheme);
        // Two themes a row.
        rvTheme.setLayoutManager(new GridLayoutManager(this, 2));
        rvTheme.setAdapter(new ArtCategoryAdapter(this, list, new ArtCategoryAdapter.ArtClick() {
            @Override
            public void onArtClick(String artPath) {
                // "themes/<theme>/A.png" names the theme's folder second
                BitmapUtils.imgName = artPath.split("/")[1];
                startActivity(new Intent(MainActivity.this, EditActivity.class));
            }
        }));

        findViewById(R.id.btnMyCreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyCreationActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit screen rather than finishing this one.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
