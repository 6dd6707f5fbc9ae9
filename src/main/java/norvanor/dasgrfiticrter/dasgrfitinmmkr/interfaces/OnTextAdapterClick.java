/*
 * Callback that receives a chosen text color and its list position.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.interfaces;

public interface OnTextAdapterClick {
    void OnColorClick(int selectedTextColor, int selectedPosition);
}
