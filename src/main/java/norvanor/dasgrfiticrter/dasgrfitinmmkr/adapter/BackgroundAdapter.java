/*
 * Lists background choices in a strip. The first two positions are action tiles drawn from
 * drawables: a reset icon and an add-image icon. Every later position loads an image from the
 * assets background folder, named by that array entry. The chosen index is kept in the static
 * AdapterPosition.bgPosition, so it outlives this adapter and is shared with any code that reads
 * that field. A tap updates that index, rebinds all rows through notifyDataSetChanged, and then
 * reports the position to OnBackgroundClick.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.interfaces.OnBackgroundClick;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.utils.AdapterPosition;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    /**
     * File names under the assets background folder. Entries 0 and 1 are never loaded as images
     * because those positions show the action tiles, but they still count toward getItemCount and
     * getItemId.
     */
    String[] arr;
    Context context;
    OnBackgroundClick onBackgroundClick;
    /**
     * Applied as each tile's width in pixels.
     */
    int height;

    public BackgroundAdapter(String[] arr, Context context, OnBackgroundClick onBackgroundClick, int height) {
        this.arr = arr;
        this.context = context;
        this.onBackgroundClick = onBackgroundClick;
        this.height = height;
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.background_list, parent, false);
        return new BackgroundViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        holder.frameLayout.getLayoutParams().width = height;
        // Every branch resets background, card colour and padding, because recycled holders keep
        // the styling of the row they showed before; a pending image load is cancelled first so it
        // cannot land on an action tile.
        Glide.with(context).clear(holder.ivBg);
        // Position 0 is the reset tile and position 1 is the add-image tile. Both get the
        // highlight colour on image and card, plus 14sdp padding, so the icon sits inset.
        if (position == 0) {
            holder.ivBg.setBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));
            holder.ivBg.setImageResource(R.drawable.ic_reset);
            float dimen = context.getResources().getDimension(R.dimen._14sdp);
            holder.ivBg.setPadding((int) dimen, (int) dimen, (int) dimen, (int) dimen);
            holder.cvBg.setCardBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));
        } else if (position == 1) {
            holder.ivBg.setBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));
            holder.ivBg.setImageResource(R.drawable.ic_add_image_sticker);
            int dimen = context.getResources().getDimensionPixelSize(R.dimen._14sdp);
            holder.ivBg.setPadding(dimen, dimen, dimen, dimen);
            holder.cvBg.setCardBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));
        } else {
            holder.ivBg.setBackgroundColor(Color.TRANSPARENT);
            holder.cvBg.setCardBackgroundColor(Color.TRANSPARENT);
            holder.ivBg.setPadding(0, 0, 0, 0);
            Glide.with(context).load(Uri.parse("file:///android_asset/background/" + arr[position])).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.ivBg);
        }

        holder.ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both action tiles clear the selection to -1, so no tile shows the selected
                // frame; the callback still receives 0 or 1.
                if (position == 0) {
                    AdapterPosition.bgPosition = -1;
                    notifyDataSetChanged();
                } else if (position == 1) {
                    AdapterPosition.bgPosition = -1;
                    notifyDataSetChanged();
                } else {
                    AdapterPosition.bgPosition = position;
                    // notifyDataSetChanged rebinds every row, which is how the tile that was
                    // selected before loses its frame.
                    notifyDataSetChanged();
                }
                // Called after the selection index has changed, so a listener that reads
                // AdapterPosition.bgPosition sees the new value.
                onBackgroundClick.onBgClick(position);
            }
        });
        // Visibility is set in both branches because a recycled holder may still show the frame of
        // an earlier row.
        if (AdapterPosition.bgPosition == position) {
            holder.flSelected.setVisibility(View.VISIBLE);
        } else {
            holder.flSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the file name, so equal names give equal ids; any exception from
        // the lookup, such as one from a null entry, yields 0.
        try {
            return arr[position].hashCode();
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public int getItemCount() {
        return arr.length;
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBg;
        CardView cvBg;
        FrameLayout frameLayout, flSelected;

        public BackgroundViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.ivBg);
            cvBg = itemView.findViewById(R.id.cvBg);
            frameLayout = itemView.findViewById(R.id.llBg);
            flSelected = itemView.findViewById(R.id.flSelected);
        }
    }
}
