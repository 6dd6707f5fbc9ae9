/*
 * Reads a file path from the launching Intent, using the save_path string resource as the key,
 * decodes that file and shows it in ivPreview.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;

/**
 * Shows one saved picture, whose file path comes under the save_path key.
 */
public class PreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        String path = getIntent().getStringExtra(getString(R.string.save_path));
        ImageView ivPreview = findViewById(R.id.ivPreview);
        // decodeFile returns null for a missing or undecodable file, and the view is then left
        // empty.
        ivPreview.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
