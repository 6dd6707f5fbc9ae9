/*
 * Shows a strip of round image tiles for a text background, built from an array of drawable
 * resource ids. Tapping a tile stores its index in the static AdapterPosition.textbgImagePosition
 * and rebinds all rows so the tick moves. It then passes that tile's resource id, not a colour,
 * through OnTextAdapterClick.OnColorClick along with the position.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.github.florent37.shapeofview.shapes.CircleView;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.interfaces.OnTextAdapterClick;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.utils.AdapterPosition;

public class BgImageAdapter extends RecyclerView.Adapter<BgImageAdapter.BgImageViewHolder> {

    Context context;
    /**
     * Drawable resource ids, one per tile, shown with setImageResource.
     */
    int[] arr;
    OnTextAdapterClick onTextAdapterClick;
    int height;

    public BgImageAdapter(Context context, int[] arr, int height, OnTextAdapterClick onTextAdapterClick) {
        this.context = context;
        this.arr = arr;
        this.height = height;
        this.onTextAdapterClick = onTextAdapterClick;
    }

    @NonNull
    @Override
    public BgImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.bg_image_list, parent, false);
        return new BgImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BgImageViewHolder holder, int position) {

        holder.flBgImage.getLayoutParams().width = height;
        holder.imageView.setImageResource(arr[position]);
        // The tick is a square a quarter of height; for example, 120 gives a 30-pixel tick.
        holder.ivSelected.getLayoutParams().width = height / 4;
        holder.ivSelected.getLayoutParams().height = height / 4;

        // The listener sits on the circular CircleView container, so taps are caught on the round
        // tile.
        holder.cvBgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdapterPosition.textbgImagePosition = position;
                notifyDataSetChanged();
                // For this adapter the first argument is a drawable resource id, so the receiver
                // has to treat it as an image rather than a colour.
                onTextAdapterClick.OnColorClick(arr[position], position);
            }
        });
        // Both branches set visibility because a recycled holder may still show the tick of
        // another row.
        if (AdapterPosition.textbgImagePosition == position) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arr.length;
    }

    public class BgImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, ivSelected;
        CircleView cvBgImage;
        FrameLayout flBgImage;

        public BgImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewImage);
            ivSelected = itemView.findViewById(R.id.ivSelected);
            cvBgImage = itemView.findViewById(R.id.cvBgImage);
            flBgImage = itemView.findViewById(R.id.flBgImage);
        }
    }
}
