/*
 * Feeds a RecyclerView with art previews. Each list entry is a path relative to the assets folder,
 * which Glide loads into a row whose height is half the screen width. Tapping a row passes that
 * same path string to the ArtClick callback given to the constructor.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;

import java.util.ArrayList;

public class ArtCategoryAdapter extends RecyclerView.Adapter<ArtCategoryAdapter.ArtCategoryViewHolder> {

    Context context;
    /**
     * Asset-relative image paths; each adapter position indexes this list directly, and
     * getItemCount is its size.
     */
    ArrayList<String> list;
    ArtClick artClick;

    public ArtCategoryAdapter(Context context, ArrayList<String> list, ArtClick artClick) {
        this.context = context;
        this.list = list;
        this.artClick = artClick;
    }

    @NonNull
    @Override
    public ArtCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.art_effect_list, parent, false);
        return new ArtCategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ArtCategoryViewHolder holder, int position) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // Only the height is forced: a screen 1080 pixels wide gives rows 540 pixels tall, and the
        // width stays as the layout defines it.
        holder.linearLayout.getLayoutParams().height = widthPixels / 2;
        // DiskCacheStrategy.NONE stops Glide from writing a disk copy of the asset; it does not
        // affect Glide's memory cache.
        Glide.with(context).load(Uri.parse("file:///android_asset/" + list.get(position))).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imageView);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                artClick.onArtClick(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ArtCategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        LinearLayout linearLayout;

        public ArtCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.llArtCategory);
            imageView = itemView.findViewById(R.id.ivArtCategory);
        }
    }

    /**
     * Receives the asset-relative path of the tapped row, exactly as it is stored in the list.
     */
    public interface ArtClick {
        void onArtClick(String artPath);
    }
}
