/*
 * Lists the PNGs in the app's external pictures folder, newest first, and lets the user delete
 * some of them. Selection mode is not stored in a field: it is read from whether the Delete button
 * is visible. setSelecting switches both buttons and refreshes the grid. The static list holds the
 * selected paths and is replaced with an empty one when the activity is created or when selection
 * ends.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter.MyCreationAdapter;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.interfaces.MyCreationClick;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Grid of the saved pictures, newest first. A long press starts selection, which shows the
 * Select-all and Delete buttons; back ends it.
 */
public class MyCreationActivity extends AppCompatActivity implements MyCreationClick, MyCreationAdapter.Select {

    /** Paths of the selected pictures. */
    public static ArrayList<String> list = new ArrayList<>();
    /**
     * The latest instance, set in onCreate.
     */
    public static MyCreationActivity myCreationActivity;

    /**
     * Absolute paths shown in the grid. loadFiles refills this list in place, and the adapter is
     * handed this same list.
     */
    final ArrayList<String> files = new ArrayList<>();
    MyCreationAdapter adapter;
    View btnSelectAll, btnDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        myCreationActivity = this;
        // A new activity starts with nothing selected.
        list = new ArrayList<>();
        btnSelectAll = findViewById(R.id.btnSelectAll);
        btnDelete = findViewById(R.id.btnDelete);
        RecyclerView rvMyCreation = findViewById(R.id.rvMyCreation);
        rvMyCreation.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MyCreationAdapter(this, files, this, this);
        rvMyCreation.setAdapter(adapter);
        loadFiles();

        btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: when every file is selected it clears the selection, otherwise
                // it selects all.
                if (list.size() == files.size()) {
                    adapter.deselectAll();
                } else {
                    adapter.selectAllImage();
                }
                adapter.notifyDataSetChanged();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload below shows what remains on disk, whatever each delete returned.
                for (String path : list) {
                    new File(path).delete();
                }
                // Selection ends before the reload, so the selected list is empty when the grid
                // redraws.
                setSelecting(false);
                loadFiles();
            }
        });
    }

    private void loadFiles() {
        File[] pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".png");
            }
        });
        Arrays.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a puts the newest file first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        files.clear();
        for (File picture : pictures) {
            files.add(picture.getAbsolutePath());
        }
        adapter.notifyDataSetChanged();
    }

    /** Shows or hides the selection buttons; leaving selection clears it. */
    private void setSelecting(boolean selecting) {
        btnSelectAll.setVisibility(selecting ? View.VISIBLE : View.GONE);
        btnDelete.setVisibility(selecting ? View.VISIBLE : View.GONE);
        if (!selecting) {
            list = new ArrayList<>();
        }
        adapter.notifyDataSetChanged();
    }

    public boolean getIconVisible() {
        return btnDelete.getVisibility() == View.VISIBLE;
    }

    /** A long press on a picture starts selection. */
    @Override
    public void OnClick() {
        setSelecting(true);
    }

    /** While selecting a tap toggles the cell; otherwise it opens the preview. */
    @Override
    public void SelectAll(MyCreationAdapter.MyCreationAdapterView holder, int position) {
        // The mode is read from the Delete button, so it reflects the last call to setSelecting.
        boolean selecting = getIconVisible();
        holder.imageView.setClickable(!selecting);
        holder.imageView.setLongClickable(!selecting);
        holder.frameLayoutMyCreation.setClickable(selecting);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection, and only a second back closes the screen.
        if (getIconVisible()) {
            setSelecting(false);
        } else {
            super.onBackPressed();
        }
    }
}
