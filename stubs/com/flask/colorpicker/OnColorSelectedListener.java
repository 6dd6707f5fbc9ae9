// Stand-in for QuadFlask's colour picker (com.flask.colorpicker), which no registry here serves.
package com.flask.colorpicker;

/** Told the colour of each swatch the user taps. */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
