/*
 * Shows a strip of drawing-colour swatches. Position 0 is a custom tile tinted with
 * currentBackgroundColor that opens a colour wheel; later tiles use the list's colour ints. Tiles
 * are square at half of height. The selected index is kept in the static
 * AdapterPosition.drawColorPosition, which is separate from the text background indexes, so each
 * strip keeps its own tick. Presets and the wheel's ok button both report through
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

public class DrawColorAdapter extends RecyclerView.Adapter<DrawColorAdapter.DrawColorViewHolder> {

    Context context;
    ArrayList<Integer> list;
    int height;
    OnTextAdapterClick onTextAdapterClick;
    /**
     * The 0 initialiser is overwritten in the constructor with the selectitemcolor resource before
     * any bind, and the field then holds the last colour accepted in the dialog.
     */
    int currentBackgroundColor = 0;

    public DrawColorAdapter(Context context, ArrayList<Integer> list, int height, OnTextAdapterClick onTextAdapterClick) {
        this.context = context;
        this.list = list;
        this.height = height;
        this.onTextAdapterClick = onTextAdapterClick;
        currentBackgroundColor = context.getResources().getColor(R.color.selectitemcolor);
    }

    @NonNull
    @Override
    public DrawColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.draw_color_list, parent, false);
        return new DrawColorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DrawColorViewHolder holder, int position) {
        // For example, a height of 160 gives 80-pixel square tiles with 20-pixel ticks.
        holder.flTextColor.getLayoutParams().height = height / 2;
        holder.flTextColor.getLayoutParams().width = height / 2;
        holder.ivSelected.getLayoutParams().height = height / 8;
        holder.ivSelected.getLayoutParams().width = height / 8;

        if (position == 0) {
            holder.imageView1.setVisibility(View.VISIBLE);
            holder.imageView.setColorFilter(currentBackgroundColor, PorterDuff.Mode.SRC_IN);
        } else {
            holder.imageView1.setVisibility(View.GONE);
            holder.imageView.setColorFilter(list.get(position), PorterDuff.Mode.SRC_IN);
        }
        // Both branches set visibility because a recycled holder may still show the tick of
        // another row.
        if (AdapterPosition.drawColorPosition == position) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);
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
                                    currentBackgroundColor = selectedColor;
                                    // The callback runs before drawColorPosition is cleared to -1,
                                    // so a listener that reads that field during the call still
                                    // sees the previous preset index.
                                    onTextAdapterClick.OnColorClick(currentBackgroundColor, position);
                                    AdapterPosition.drawColorPosition = -1;
                                    notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                // Cancel keeps the old custom colour and the current tick.
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .build()
                            .show();
                } else {
                    // The index is stored and rows redrawn before the callback, so a listener
                    // reading drawColorPosition sees the new value.
                    AdapterPosition.drawColorPosition = position;
                    notifyDataSetChanged();
                    onTextAdapterClick.OnColorClick(list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class DrawColorViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, imageView1, ivSelected;
        FrameLayout flTextColor;

        public DrawColorViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewColor);
            imageView1 = itemView.findViewById(R.id.imageViewColor1);
            ivSelected = itemView.findViewById(R.id.ivSelected);
            flTextColor = itemView.findViewById(R.id.flTextColor);
        }
    }
}
