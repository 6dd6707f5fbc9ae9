/*
 * Shows saved creation images, given as file paths, in a list whose rows are a third of the screen
 * width tall, and lets the user mark items for a multi-selection. The selection lives in the
 * static MyCreationActivity.list. Long presses, taps on the row layout, selectAllImage and
 * deselectAll all change that list, and every bind reads it back to set the tick icon and card
 * colour. A plain tap on the image either opens PreviewActivity with the item's path or, while
 * MyCreationActivity reports its icon as visible, hands tapping over to the row layout's toggle
 * listener.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.MyCreationActivity;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.PreviewActivity;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.interfaces.MyCreationClick;

import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.MyCreationAdapterView> {

    Context context;
    ArrayList<String> list;
    MyCreationClick myCreationClick;

    /**
     * Callback that each bind schedules with the bound holder and its position.
     */
    public interface Select {
        void SelectAll(MyCreationAdapterView holder, int position);
    }

    Select select;


    /**
     * list holds the image paths in display order; its size is the item count and each entry is
     * what Glide loads, what gets previewed and what goes into the selection list.
     */
    public MyCreationAdapter(Context context, ArrayList<String> list, MyCreationClick myCreationClick, Select select) {
        this.context = context;
        this.list = list;
        this.myCreationClick = myCreationClick;
        this.select = select;
    }

    @Override
    public MyCreationAdapterView onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.mycreation_list, viewGroup, false);

        return new MyCreationAdapterView(view);
    }

    @Override
    public void onBindViewHolder(final MyCreationAdapterView holder, final int position) {
        // Row height is a third of the screen width in pixels, e.g. 1080 px wide gives 360 px
        // rows; integer division drops any remainder.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        holder.frameLayoutMyCreation.getLayoutParams().
                height = width / 3;

        // Disk caching is turned off, so each bind decodes the file at the path again instead of
        // using a cached disk copy.
        Glide.with(context).load(list.get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).into(
                holder.imageView);

        // A zero delay still defers the call: the Handler is tied to the binding thread's looper,
        // so SelectAll runs after onBindViewHolder has returned and the row's listeners and
        // selection state are set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                select.SelectAll(holder, position);

            }
        }, 0);


        // Long press toggles the item in and out of the selection, notifies MyCreationClick first,
        // and returns true so the press is consumed.
        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                myCreationClick.OnClick();
                // The visible tick and the card colour flip together, so they always agree with
                // each other.
                if (holder.ivSelect.getVisibility() == View.VISIBLE) {
                    holder.ivSelect.setVisibility(View.GONE);
                    holder.cvMyCreation.setCardBackgroundColor(context.getResources().getColor(R.color.mainbg));
                } else {
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    holder.cvMyCreation.setCardBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));

                }
                // Membership is keyed by the path string, so two entries with the same path share
                // one selection state and one remove takes out one matching entry.
                try {
                    if (MyCreationActivity.list.contains(list.get(position))) {
                        MyCreationActivity.list.remove(list.get(position));

                    } else {
                        MyCreationActivity.list.add(list.get(position));
                    }
                } catch (Exception e) {
                }
                return true;
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the activity reports its icon visible, this tap selects nothing; it only
                // makes the image stop taking clicks and long clicks and makes the row layout
                // clickable, so later taps reach the listener set in checkUncheck.
                if (MyCreationActivity.myCreationActivity.getIconVisible()) {
                    holder.imageView.setClickable(false);
                    holder.imageView.setLongClickable(false);
                    holder.frameLayoutMyCreation.setClickable(true);
                    holder.frameLayoutMyCreation.setFocusable(true);
                } else {
                    Intent intent = new Intent(context, PreviewActivity.class);
                    // The preview gets the path under the key held in the save_path string
                    // resource and the int 1 under the preview_path_value key.
                    intent.putExtra(context.getResources().getString(R.string.save_path), list.get(position));
                    intent.putExtra(context.getResources().getString(R.string.preview_path_value), 1);
                    context.startActivity(intent);
                }
            }
        });

        checkUncheck(holder, position, list);
    }

    /**
     * Installs the row layout's tap toggle and then syncs the tick and card colour with the
     * selection list; the sync runs on every bind because recycled holders still show the previous
     * item's state.
     */
    private void checkUncheck(final MyCreationAdapterView holder, final int position, final ArrayList<String> list) {
        // Same toggle as the long press but without calling MyCreationClick.
        holder.frameLayoutMyCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.ivSelect.getVisibility() == View.VISIBLE) {
                    holder.ivSelect.setVisibility(View.GONE);
                    holder.cvMyCreation.setCardBackgroundColor(context.getResources().getColor(R.color.mainbg));

                } else {
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    holder.cvMyCreation.setCardBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));

                }
                try {
                    if (MyCreationActivity.list.contains(MyCreationAdapter.this.list.get(position))) {
                        MyCreationActivity.list.remove(list.get(position));

                    } else {
                        MyCreationActivity.list.add(list.get(position));
                    }
                } catch (Exception e) {
                }

            }
        });

        try {
            // Selected paths get the tick and the selected colour; all others get the plain
            // background, which clears any state left over from a recycled row.
            if (MyCreationActivity.list.contains(list.get(position))) {
                holder.ivSelect.setVisibility(View.VISIBLE);
                holder.cvMyCreation.setCardBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));
            } else {
                holder.ivSelect.setVisibility(View.GONE);
                holder.cvMyCreation.setCardBackgroundColor(context.getResources().getColor(R.color.mainbg));
            }
        } catch (Exception exception) {
            Log.d("EXCEPTIONLOG", exception.getLocalizedMessage());
        }
    }


    /**
     * Replaces the selection with a fresh list holding every path in this adapter; rows only show
     * this after they are rebound, because checkUncheck applies the state during bind.
     */
    public void selectAllImage() {
        MyCreationActivity.list = new ArrayList<>();
        MyCreationActivity.list.addAll(list);
    }


    /**
     * Assigns a new empty list rather than clearing the old one, so any code still holding the old
     * list keeps its entries.
     */
    public void deselectAll() {
        MyCreationActivity.list = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's clickable layout, the image, the tick icon and the card whose colour marks
     * selection.
     */
    public class MyCreationAdapterView extends RecyclerView.ViewHolder {
        public LinearLayout frameLayoutMyCreation;
        public ImageView imageView, ivSelect;
        public CardView cvMyCreation;

        public MyCreationAdapterView(View view) {
            super(view);
            frameLayoutMyCreation = view.findViewById(R.id.rv_flayout);
            imageView = view.findViewById(R.id.iv);
            ivSelect = view.findViewById(R.id.ivSelect);
            cvMyCreation = view.findViewById(R.id.cvMyCreation);
        }
    }
}
