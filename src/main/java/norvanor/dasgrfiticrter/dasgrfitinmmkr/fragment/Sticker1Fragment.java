/*
 * Shows every file in the Sticker/Animals asset folder as a three-column vertical grid.
 * onCreateView inflates the layout and asks getNames for the folder's entries as asset-relative
 * paths. It then hands that list to a StickerAdapter together with the number 1. The adapter is
 * kept in a field so that setUserVisibleHint can redraw the grid whenever this page is reported
 * visible.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter.StickerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class Sticker1Fragment extends Fragment {

    View view;
    RecyclerView rvSticker1;
    ArrayList<String> list;
    /**
     * Null until onCreateView has run, which is why setUserVisibleHint checks it before use.
     */
    StickerAdapter stickerAdapter;

    public Sticker1Fragment() {

    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_sticker1, container, false);
        rvSticker1 = view.findViewById(R.id.rvSticker1);
        list = new ArrayList<>();
        // Each element has the form "Sticker/Animals/<entry>", not a bare file name.
        String names[] = this.getNames("Sticker/Animals");
        list.addAll(Arrays.asList(names));

        stickerAdapter = new StickerAdapter(view.getContext(), list, new StickerAdapter.StickerClick() {
            @Override
            public void OnClick(int position) {

            }
        }, 1);
        // The grid's own bounds do not depend on how many stickers it holds, so the RecyclerView
        // can skip re-measuring itself when the adapter changes.
        rvSticker1.setHasFixedSize(true);
        rvSticker1.setLayoutManager(new GridLayoutManager(view.getContext(), 3, GridLayoutManager.VERTICAL, false));
        rvSticker1.setAdapter(stickerAdapter);

        return view;
    }

    /**
     * AssetManager.list returns bare entry names, so each one is prefixed with the folder and a
     * slash. With folder "Sticker/Animals" and entry "cat.png", the array slot becomes
     * "Sticker/Animals/cat.png". The same array is rewritten in place and then returned.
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
        // A pager can deliver this hint before the view exists, hence the null check; once the
        // adapter exists, every visible item is rebound.
        if (isVisibleToUser) {
            if (stickerAdapter != null)
                stickerAdapter.notifyDataSetChanged();
        }
    }
}
