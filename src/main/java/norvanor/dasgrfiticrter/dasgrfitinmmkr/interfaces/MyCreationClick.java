/*
 * Callback interface with one no-argument method, run on a click.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.interfaces;

public interface MyCreationClick {
    void OnClick();
}
