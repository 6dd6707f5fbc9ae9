/*
 * Lists the Sticker/Graffity Draw asset folder in a three-column grid. getNames turns each entry
 * into a path relative to the assets root, and that list goes into a StickerAdapter tagged with
 * the number 2. The adapter is kept in a field so setUserVisibleHint can refresh the grid when the
 * page is shown.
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

public class Sticker2Fragment extends Fragment {

    View view;
    RecyclerView rvSticker2;
    ArrayList<String> list;
    /**
     * Stays null before onCreateView, which setUserVisibleHint checks for.
     */
    StickerAdapter stickerAdapter;


    public Sticker2Fragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sticker2, container, false);
        rvSticker2 = view.findViewById(R.id.rvSticker2);

        list = new ArrayList<>();
        String names[] = this.getNames("Sticker/Graffity Draw");
        list.addAll(Arrays.asList(names));

        stickerAdapter = new StickerAdapter(view.getContext(), list, new StickerAdapter.StickerClick() {
            @Override
            public void OnClick(int position) {

            }
        }, 2);
        // The grid's size is independent of its item count, so the RecyclerView may skip
        // re-measuring itself on data changes.
        rvSticker2.setHasFixedSize(true);
        rvSticker2.setLayoutManager(new GridLayoutManager(view.getContext(), 3, GridLayoutManager.VERTICAL, false));
        rvSticker2.setAdapter(stickerAdapter);

        return view;
    }

    /**
     * AssetManager.list yields bare names, so each is prefixed with the folder and a slash. For
     * example, "a.png" becomes "Sticker/Graffity Draw/a.png". The array is rewritten in place and
     * returned.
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
        // Rebinds every item when the page becomes visible, but only once the adapter has been
        // created.
        if (isVisibleToUser) {
            if (stickerAdapter != null)
                stickerAdapter.notifyDataSetChanged();
        }
    }
}
