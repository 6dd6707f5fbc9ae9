/*
 * Shows a strip of colour swatches for a text background. Position 0 is a custom-colour tile
 * tinted with currentBackgroundColor and overlaid by imageView1; every other tile is tinted with
 * its colour int from the list. Picking a preset stores its index in the static
 * AdapterPosition.textbgColorPosition. The custom tile opens a colour-wheel dialog and reports a
 * colour only when "ok" is pressed. Both paths send the colour and the position through
 * OnTextAdapterClick.OnColorClick.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.interfaces.OnTextAdapterClick;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.utils.AdapterPosition;

import java.util.ArrayList;

public class BgColorAdapter extends RecyclerView.Adapter<BgColorAdapter.BgColorViewHolder> {

    Context context;
    /**
     * Colour ints, one per position. list.get(0) is never shown or reported, since position 0
     * always uses currentBackgroundColor, but that entry must exist for the tile to count as a
     * row.
     */
    ArrayList<Integer> list;
    int height;
    OnTextAdapterClick onTextAdapterClick;
    /**
     * Last colour accepted in the dialog, starting at the selectitemcolor resource. It tints tile
     * 0 and also seeds the wheel the next time the dialog opens.
     */
    int currentBackgroundColor;

    public BgColorAdapter(Context context, ArrayList<Integer> list, int height, OnTextAdapterClick onTextAdapterClick) {
        this.context = context;
        this.list = list;
        this.height = height;
        this.onTextAdapterClick = onTextAdapterClick;
        currentBackgroundColor = context.getResources().getColor(R.color.selectitemcolor);
    }

    @NonNull
    @Override
    public BgColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.bg_color_list, parent, false);
        return new BgColorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BgColorViewHolder holder, int position) {
        holder.flTextColor.getLayoutParams().width = height;
        // The tick is a square a quarter of the tile width; for example, a height of 200 gives a
        // 50-pixel tick.
        holder.ivSelected.getLayoutParams().width = height / 4;
        holder.ivSelected.getLayoutParams().height = height / 4;

        if (position == 0) {
            holder.imageView1.setVisibility(View.VISIBLE);
            // SRC_IN keeps the drawable's alpha shape and replaces its colours, so the swatch
            // takes the drawable's outline in the given colour.
            holder.imageView.setColorFilter(currentBackgroundColor, PorterDuff.Mode.SRC_IN);
        } else {
            holder.imageView1.setVisibility(View.GONE);
            holder.imageView.setColorFilter(list.get(position), PorterDuff.Mode.SRC_IN);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    ColorPickerDialogBuilder
                            .with(context)
                            .setTitle("Choose color")
                            .initialColor(currentBackgroundColor)
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                // Changes made while dragging are ignored; only the ok button
                                // applies a colour.
                                @Override
                                public void onColorSelected(int selectedColor) {

                                }
                            })
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int selectedColor, Integer[] allColors) {
                                    // A custom colour clears textbgColorPosition to -1 so no preset
                                    // keeps a tick while the picked colour is active.
                                    AdapterPosition.textbgColorPosition = -1;
                                    currentBackgroundColor = selectedColor;
                                    // position is 0 here, so the receiver can tell a custom colour
                                    // from a preset by the index.
                                    onTextAdapterClick.OnColorClick(currentBackgroundColor, position);
                                    notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                // Cancel leaves currentBackgroundColor and the selection tick
                                // untouched.
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .build()
                            .show();
                } else {
                    // The index is stored before the redraw, so rebinding shows the tick on this
                    // tile and hides it on every other one.
                    AdapterPosition.textbgColorPosition = position;
                    notifyDataSetChanged();
                    onTextAdapterClick.OnColorClick(list.get(position), position);
                }
            }
        });
        // Both branches set visibility because a recycled holder may still carry the tick of
        // another row.
        if (AdapterPosition.textbgColorPosition == position) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class BgColorViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, imageView1, ivSelected;
        FrameLayout flTextColor;

        public BgColorViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewColor);
            imageView1 = itemView.findViewById(R.id.imageViewColor1);
            ivSelected = itemView.findViewById(R.id.ivSelected);
            flTextColor = itemView.findViewById(R.id.flTextColor);
        }
    }
}
