/*
 * Shows sticker images from the app's assets in rows a third of the screen width tall and keeps a
 * single highlighted sticker across up to seven adapters. Each adapter is told by value which of
 * seven static AdapterPosition.stickerPosition slots it owns. It highlights the row whose position
 * equals that slot. A tap writes the tapped position into the adapter's own slot and -1 into the
 * other six, so rows highlighted in other adapters lose it when those adapters rebind. The tap
 * also rebinds this adapter, stores the sticker's asset path in AddStickerActivity.selectedSticker
 * and reports the position through StickerClick.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.AddStickerActivity;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.utils.AdapterPosition;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    Context context;
    ArrayList<String> list;
    StickerClick stickerClick;
    /**
     * value picks the AdapterPosition slot, 1 to 7; any other value leaves rows without a
     * highlight update and stores no position on tap.
     */
    int value;

    public StickerAdapter(Context context, ArrayList<String> list, StickerClick stickerClick, int value) {
        this.context = context;
        this.list = list;
        this.stickerClick = stickerClick;
        this.value = value;
    }

    /**
     * Receives the tapped position after the selection slots and the selected sticker have been
     * updated.
     */
    public interface StickerClick {
        void OnClick(int position);
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.sticker_list, viewGroup, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // Only the outer layout's height is set, to a third of the screen width, e.g. 720 px wide
        // gives 240 px.
        holder.linearLayout.getLayoutParams().height = width / 3;
        Glide.with(context)
                .load(Uri.parse("file:///android_asset/" + list.get(position)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);
        // The colour is set in both branches so a recycled holder never keeps the previous
        // sticker's highlight; the highlight goes on the inner layout, not the tapped outer one.
        if(value == 1){
            // A slot of -1 matches no position, so an adapter whose slot was reset shows no
            // highlight.
            if(AdapterPosition.stickerPosition1 == position) {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));
            } else {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.mainbg));
            }
        }else if(value == 2){
            if(AdapterPosition.stickerPosition2 == position) {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));
            } else {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.mainbg));
            }
        }else if(value == 3){
            if(AdapterPosition.stickerPosition3 == position) {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));
            } else {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.mainbg));
            }
        }else if(value == 4){
            if(AdapterPosition.stickerPosition4 == position) {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));
            } else {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.mainbg));
            }
        }else if(value == 5){
            if(AdapterPosition.stickerPosition5 == position) {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));
            } else {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.mainbg));
            }
        }else if(value == 6){
            if(AdapterPosition.stickerPosition6 == position) {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));
            } else {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.mainbg));
            }
        }else if(value == 7){
            if(AdapterPosition.stickerPosition7 == position) {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));
            } else {
                holder.linearLayout1.setBackgroundColor(context.getResources().getColor(R.color.mainbg));
            }
        }

        // The listener keeps the position from this bind, so it reports whatever index the row had
        // when it was last bound.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing -1 into every other slot keeps at most one slot holding a position, so
                // across all seven adapters a single sticker stays selected; e.g. tapping index 4
                // with value 3 leaves slot 3 at 4 and the rest at -1.
                if(value == 1) {
                    AdapterPosition.stickerPosition1 = position;
                    AdapterPosition.stickerPosition2 = -1;
                    AdapterPosition.stickerPosition3 = -1;
                    AdapterPosition.stickerPosition4 = -1;
                    AdapterPosition.stickerPosition5 = -1;
                    AdapterPosition.stickerPosition6 = -1;
                    AdapterPosition.stickerPosition7 = -1;

                } else if(value == 2) {
                    AdapterPosition.stickerPosition2 = position;
                    AdapterPosition.stickerPosition1 = -1;
                    AdapterPosition.stickerPosition3 = -1;
                    AdapterPosition.stickerPosition4 = -1;
                    AdapterPosition.stickerPosition5 = -1;
                    AdapterPosition.stickerPosition6 = -1;
                    AdapterPosition.stickerPosition7 = -1;

                }else if(value == 3) {
                    AdapterPosition.stickerPosition3 = position;
                    AdapterPosition.stickerPosition2 = -1;
                    AdapterPosition.stickerPosition1 = -1;
                    AdapterPosition.stickerPosition4 = -1;
                    AdapterPosition.stickerPosition5 = -1;
                    AdapterPosition.stickerPosition6 = -1;
                    AdapterPosition.stickerPosition7 = -1;

                }else if(value == 4) {
                    AdapterPosition.stickerPosition4 = position;
                    AdapterPosition.stickerPosition2 = -1;
                    AdapterPosition.stickerPosition3 = -1;
                    AdapterPosition.stickerPosition1 = -1;
                    AdapterPosition.stickerPosition5 = -1;
                    AdapterPosition.stickerPosition6 = -1;
                    AdapterPosition.stickerPosition7 = -1;

                }else if(value == 5) {
                    AdapterPosition.stickerPosition5 = position;
                    AdapterPosition.stickerPosition2 = -1;
                    AdapterPosition.stickerPosition3 = -1;
                    AdapterPosition.stickerPosition4 = -1;
                    AdapterPosition.stickerPosition1 = -1;
                    AdapterPosition.stickerPosition6 = -1;
                    AdapterPosition.stickerPosition7 = -1;

                }else if(value == 6) {
                    AdapterPosition.stickerPosition6 = position;
                    AdapterPosition.stickerPosition2 = -1;
                    AdapterPosition.stickerPosition3 = -1;
                    AdapterPosition.stickerPosition4 = -1;
                    AdapterPosition.stickerPosition5 = -1;
                    AdapterPosition.stickerPosition1 = -1;
                    AdapterPosition.stickerPosition7 = -1;

                }else if(value == 7) {
                    AdapterPosition.stickerPosition7 = position;
                    AdapterPosition.stickerPosition2 = -1;
                    AdapterPosition.stickerPosition3 = -1;
                    AdapterPosition.stickerPosition4 = -1;
                    AdapterPosition.stickerPosition5 = -1;
                    AdapterPosition.stickerPosition6 = -1;
                    AdapterPosition.stickerPosition1 = -1;

                }
                // Rebinds every row of this adapter so the old highlight clears and the new one
                // shows; other adapters repaint only when they next bind.
                notifyDataSetChanged();

                // The selected sticker is stored as its asset-relative path, without the
                // android_asset prefix.
                AddStickerActivity.selectedSticker = list.get(position);
                // The callback runs after the slots, the rebind request and selectedSticker are
                // set, so it can read the new selection.
                stickerClick.OnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout linearLayout;
        LinearLayout linearLayout1;
        public StickerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.ivSticker);
            linearLayout = view.findViewById(R.id.llSticker);
            linearLayout1 = view.findViewById(R.id.llSticker1);
        }
    }
}
