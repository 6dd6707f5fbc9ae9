/*
 * Callback that receives the selected position of a clicked item.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.interfaces;

public interface OnStickerClick {
    void OnClick(int selectedPosition);
}
