/*
 * Robolectric tests of the start screen and the exit confirmation screen. RecordingExitActivity
 * wraps ExitActivity so a test can tell whether the whole task was closed. The first test checks
 * that back does not close the exit screen, that No closes only that screen and that Yes closes
 * the task. The second checks that MainActivity shows two themes, and that tapping the second
 * theme sets BitmapUtils.imgName to "Bubble" and opens EditActivity. It also checks that the
 * creations button opens MyCreationActivity and that back opens ExitActivity while MainActivity
 * stays alive.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Public and static so Robolectric can create it by reflection in place of ExitActivity.
     */
    public static class RecordingExitActivity extends ExitActivity {
        boolean affinityFinished;

        @Override
        public void finishAffinity() {
            affinityFinished = true;
            // Still calls the real method, so the activity really closes the task after the flag
            // is set.
            super.finishAffinity();
        }
    }

    @Test
    public void exitNoClosesItselfYesClosesTheTaskBackStays() {
        RecordingExitActivity no = Robolectric.buildActivity(RecordingExitActivity.class).setup().get();
        no.onBackPressed();
        // Back must leave the exit screen open; the user has to answer it.
        assertFalse(no.isFinishing());
        no.findViewById(R.id.tvNo).performClick();
        assertTrue(no.isFinishing());
        // No must finish only this activity and never call finishAffinity, so screens below it
        // stay on the back stack.
        assertFalse(no.affinityFinished);

        RecordingExitActivity yes = Robolectric.buildActivity(RecordingExitActivity.class).setup().get();
        yes.findViewById(R.id.tvYes).performClick();
        assertTrue(yes.affinityFinished);
    }

    @Test
    public void themeTapOpensEditorButtonOpensCreationsBackAsksToExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the looper lets the RecyclerView lay out; before that
        // findViewHolderForAdapterPosition gives null.
        shadowOf(getMainLooper()).idle();
        RecyclerView rvTheme = main.findViewById(R.id.rvTheme);
        assertEquals(2, rvTheme.getAdapter().getItemCount());

        rvTheme.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Bubble", BitmapUtils.imgName);
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // activities started after it.
        assertEquals(EditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.btnMyCreation).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Back only starts the exit screen; MainActivity stays alive until the user answers Yes.
        assertFalse(main.isFinishing());
    }
}
