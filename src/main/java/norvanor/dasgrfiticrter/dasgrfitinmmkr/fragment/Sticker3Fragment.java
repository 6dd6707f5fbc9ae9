/*
 * Builds a three-column vertical grid from the files in the Sticker/Human asset folder. getNames
 * returns the folder's entries as asset-root-relative paths, and those become the list of a
 * StickerAdapter created with the number 3. The adapter stays in a field so setUserVisibleHint can
 * redraw the grid each time the page is shown.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter.StickerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class Sticker3Fragment extends Fragment {

    View view;
    RecyclerView rvSticker3;
    ArrayList<String> list;
    /**
     * Null until onCreateView runs, hence the check in setUserVisibleHint.
     */
    StickerAdapter stickerAdapter;

    public Sticker3Fragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sticker3, container, false);
        rvSticker3 = view.findViewById(R.id.rvSticker3);
        list = new ArrayList<>();
        // Elements look like "Sticker/Human/<entry>".
        String names[] = this.getNames("Sticker/Human");
        list.addAll(Arrays.asList(names));
        stickerAdapter = new StickerAdapter(view.getContext(), list, new StickerAdapter.StickerClick() {
            @Override
            public void OnClick(int position) {
            }
        }, 3);
        // Item changes never alter the grid's own bounds, so the RecyclerView can skip
        // re-measuring itself.
        rvSticker3.setHasFixedSize(true);
        rvSticker3.setLayoutManager(new GridLayoutManager(view.getContext(), 3, GridLayoutManager.VERTICAL, false));
        rvSticker3.setAdapter(stickerAdapter);
        return view;
    }

    /**
     * Prefixes every name from AssetManager.list with the folder and a slash, in place. For
     * example, "x.png" becomes "Sticker/Human/x.png", so the caller gets full asset paths.
     */
    private String[] getNames(String stickerNames) {
        String[] fileNames = null;
        try {
            fileNames = getResources().getAssets().list(stickerNames);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < fileNames.length; i++) {
            fileNames[i] = stickerNames + "/" + fileNames[i];

        }
        return fileNames;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint may arrive before the view is built; the null check skips the refresh
        // in that case.
        if (isVisibleToUser) {
            if (stickerAdapter != null)
                stickerAdapter.notifyDataSetChanged();
        }
    }
}
