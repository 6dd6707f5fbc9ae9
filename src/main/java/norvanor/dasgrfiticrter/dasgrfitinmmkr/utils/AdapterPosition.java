package norvanor.dasgrfiticrter.dasgrfitinmmkr.utils;

/**
 * Selected index of each swatch and sticker list, shared by the adapters; -1 means none selected.
 */
public class AdapterPosition {
    /**
     * These are static, so a selection outlives any one adapter or activity. It lasts until code
     * reassigns it or the process ends.
     */
    public static int bgPosition = -1;
    public static int textbgColorPosition = -1;
    public static int textbgImagePosition = -1;
    public static int textColorPosition = -1;
    public static int textShadowPosition = -1;
    public static int drawColorPosition = -1;
    /**
     * There is one index per sticker list, each starting at -1 like the swatch lists.
     */
    public static int stickerPosition1 = -1;
    public static int stickerPosition2 = -1;
    public static int stickerPosition3 = -1;
    public static int stickerPosition4 = -1;
    public static int stickerPosition5 = -1;
    public static int stickerPosition6 = -1;
    public static int stickerPosition7 = -1;
}
