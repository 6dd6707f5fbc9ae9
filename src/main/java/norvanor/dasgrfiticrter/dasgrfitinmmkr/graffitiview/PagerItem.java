/*
 * Abstract holder for a page's title, set once in the constructor and read through getTitle.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

public abstract class PagerItem {
    public final CharSequence title;

    public PagerItem(CharSequence title, float weight) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }
}
