package norvanor.dasgrfiticrter.dasgrfitinmmkr.utils;

/**
 * Current spray and eraser sizes in pixels, read by DrawView and set by the editor's size bar.
 */
public class Constant {
    /**
     * Both start at 20 and are kept apart, so resizing one tool leaves the other's size unchanged.
     */
    public static float CURRENT_BRUSH_STROKE = 20;
    public static float CURRENT_ERASE_STROKE = 20;
}
