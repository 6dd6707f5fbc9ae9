/*
 * Shows a row of colour swatches for one of three uses, chosen by value: text colour (0), text
 * shadow (1) or drawing colour (2). The use picks which static AdapterPosition field tracks the
 * ticked swatch. Position 0 is a custom cell: it is tinted with the last colour picked in a colour
 * wheel dialog, and choosing a colour there reports it and clears the tick. Any other swatch
 * reports its own colour from the list and becomes the ticked one. Every choice goes to
 * OnTextAdapterClick.OnColorClick with the colour and position.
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

import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.interfaces.OnTextAdapterClick;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.utils.AdapterPosition;

import java.util.ArrayList;

public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.TextColorViewHolder> {

    Context context;
    /**
     * Colour ints per position; the entry at position 0 is never shown or reported, because that
     * cell uses currentBackgroundColor.
     */
    ArrayList<Integer> list;
    /**
     * Base size for the cells: swatches are height/2 square and the tick is height/8, e.g. 200
     * gives 100 px swatches and a 25 px tick.
     */
    int height;
    OnTextAdapterClick onTextAdapterClick;
    /**
     * Starts as the selectitemcolor resource, then holds the last colour confirmed in the picker;
     * it tints cell 0 and seeds the picker.
     */
    int currentBackgroundColor = 0;
    int value;

    public TextColorAdapter(Context context, ArrayList<Integer> list, int height, OnTextAdapterClick onTextAdapterClick, int value) {
        this.context = context;
        this.list = list;
        this.height = height;
        this.onTextAdapterClick = onTextAdapterClick;
        currentBackgroundColor = context.getResources().getColor(R.color.selectitemcolor);
        this.value = value;
    }

    @Override
    public TextColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.color_list, viewGroup, false);
        return new TextColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextColorViewHolder holder, final int position) {
        holder.flTextColor.getLayoutParams().height = height / 2;
        holder.flTextColor.getLayoutParams().width = height / 2;
        holder.ivSelected.getLayoutParams().height = height /8;
        holder.ivSelected.getLayoutParams().width = height / 8;

        // Cell 0 shows its extra overlay image and the picked colour; other cells hide the
        // overlay, which a recycled cell 0 holder may still show.
        if (position == 0) {
            holder.imageView1.setVisibility(View.VISIBLE);
            holder.imageView.setColorFilter(currentBackgroundColor, PorterDuff.Mode.SRC_IN);
        } else {
            holder.imageView1.setVisibility(View.GONE);
            holder.imageView.setColorFilter(list.get(position), PorterDuff.Mode.SRC_IN);
        }

        // Each use reads its own AdapterPosition field, so the three uses can tick different
        // swatches; values other than 0 to 2 leave the tick as it was.
        if(value == 0){
            if (AdapterPosition.textColorPosition == position) {
                holder.ivSelected.setVisibility(View.VISIBLE);
            } else {
                holder.ivSelected.setVisibility(View.GONE);
            }
        } else if(value == 1){
            if (AdapterPosition.textShadowPosition == position) {
                holder.ivSelected.setVisibility(View.VISIBLE);
            } else {
                holder.ivSelected.setVisibility(View.GONE);
            }
        } else if(value == 2){
            if (AdapterPosition.drawColorPosition == position) {
                holder.ivSelected.setVisibility(View.VISIBLE);
            } else {
                holder.ivSelected.setVisibility(View.GONE);
            }
        }


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {

                    // Tapping cell 0 opens a flower colour wheel with density 12, starting at the
                    // current custom colour.
                    ColorPickerDialogBuilder
                            .with(context)
                            .setTitle("Choose color")
                            .initialColor(currentBackgroundColor)
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int selectedColor) {

                                }
                            })
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    // The colour is stored before reporting, so the rebind below
                                    // tints cell 0 with it.
                                    currentBackgroundColor = selectedColor;
                                    onTextAdapterClick.OnColorClick(currentBackgroundColor, position);
                                    // Setting the field to -1 removes the tick from every preset
                                    // swatch, since no position equals -1.
                                    if(TextColorAdapter.this.value == 0){
                                        AdapterPosition.textColorPosition = -1;
                                    } else if(TextColorAdapter.this.value == 1){
                                        AdapterPosition.textShadowPosition = -1;
                                    } else if(TextColorAdapter.this.value == 2){
                                        AdapterPosition.drawColorPosition = -1;
                                    }
                                    // Rebinds all cells so cell 0 shows the new tint and the old
                                    // tick disappears.
                                    notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                // Cancel leaves the custom colour and the tick as they were.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .build()
                            .show();

                } else {

                    // A preset tap ticks this position for the adapter's use and rebinds to move
                    // the tick; with an unknown value nothing is ticked but the colour is still
                    // reported.
                    if(TextColorAdapter.this.value == 0){
                        AdapterPosition.textColorPosition = position;
                        notifyDataSetChanged();
                    } else if(TextColorAdapter.this.value == 1){
                        AdapterPosition.textShadowPosition = position;
                        notifyDataSetChanged();
                    }else if(TextColorAdapter.this.value == 2){
                        AdapterPosition.drawColorPosition = position;
                        notifyDataSetChanged();
                    }

                    // Reports the swatch's own colour from the list, e.g. tapping position 3 sends
                    // list.get(3) with index 3.
                    onTextAdapterClick.OnColorClick(list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the swatch image, the overlay shown only on cell 0, the tick and the sized frame.
     */
    public class TextColorViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView imageView1, ivSelected;
        FrameLayout flTextColor;

        public TextColorViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageViewColor);
            imageView1 = view.findViewById(R.id.imageViewColor1);
            ivSelected = view.findViewById(R.id.ivSelected);
            flTextColor = view.findViewById(R.id.flTextColor);
        }
    }
}
