// Stand-in for QuadFlask's colour picker (com.flask.colorpicker), which no registry here serves.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Builds an AlertDialog round a ColorPickerView; the positive button hands on the selected colour,
 * which is initialColor until a swatch is tapped.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int initialColor;
    private int density = 8;
    private OnColorSelectedListener onColorSelectedListener;
    private ColorPickerView colorPickerView;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    /**
     * This stub ignores the wheel type, unlike the library, which picks the wheel renderer from
     * it.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int color = colorPickerView.getSelectedColor();
                // This stub passes only the selected colour as allColors, unlike the library,
                // which passes the picker's whole colour list.
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        colorPickerView = new ColorPickerView(builder.getContext(), density, initialColor);
        colorPickerView.setOnColorSelectedListener(onColorSelectedListener);
        builder.setView(colorPickerView);
        return builder.create();
    }
}
