package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

/**
 * Base for a pager entry with a title; the weight argument is accepted but not stored.
 */
public abstract class CharSequenceMain {
    public final CharSequence charSequence;

    public CharSequenceMain(CharSequence charSequence, float weight) {
        this.charSequence = charSequence;
    }

    public CharSequence getCharSequence() {
        return charSequence;
    }
}
