/*
 * Callback that receives the selected position of a clicked background.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.interfaces;

public interface OnBackgroundClick {
    void onBgClick(int selectedPosition);
}
