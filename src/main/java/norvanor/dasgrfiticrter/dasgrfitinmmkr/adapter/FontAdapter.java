/*
 * Backs a grid of font previews. Each entry of fontArray is an asset path, loaded with
 * Typeface.createFromAsset onto the cell's text. The cell at the static fontPosition gets the
 * selectitemcolor background and every other cell gets white; -1 highlights none. This adapter
 * only reads fontPosition, so code that changes it has to refresh the grid.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;

public class FontAdapter extends BaseAdapter {
    public Context context;
    public String[] fontArray;
    /**
     * Static, so the highlighted index is shared by all instances and stays after the grid is
     * gone.
     */
    public static int fontPosition = -1;


    public class GridClass {
        public TextView textView;
        public RelativeLayout rlFont;
    }

    public FontAdapter(String[] fontArray, Context context) {

        this.fontArray = fontArray;
        this.context = context;

    }

    public int getCount() {
        return this.fontArray.length;
    }

    public Object getItem(int i) {
        return this.fontArray[i];
    }

    /**
     * Every item reports id 0.
     */
    public long getItemId(int i) {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        GridClass gc;

        // New views store their GridClass in the tag, and recycled views fetch it back, which
        // skips findViewById.
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.font_list, null);
            gc = new GridClass();
            gc.textView = view.findViewById(R.id.grid_text);
            gc.rlFont = view.findViewById(R.id.rlFont);
            view.setTag(gc);
        } else {
            gc = (GridClass) view.getTag();
        }
        // A new Typeface is built from the asset on every call, recycled views included.
        gc.textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fontArray[i]));
        // Both branches set the colour because a recycled cell may still carry the highlight.
        if (fontPosition == i) {
            gc.rlFont.setBackgroundColor(context.getResources().getColor(R.color.selectitemcolor));
        } else {
            gc.rlFont.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return view;
    }
}
