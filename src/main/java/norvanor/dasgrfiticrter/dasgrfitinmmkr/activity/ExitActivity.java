/*
 * Shows an exit confirmation screen with two text views: tapping the "no" view closes only this
 * screen, and tapping the "yes" view closes this screen and every activity below it in the task
 * through finishAffinity.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;

public class ExitActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvNo, tvYes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // init must run before clickListener, because the listeners are attached to the views that
        // init looks up; in the other order both fields would still be null.
        init();
        clickListener();
    }

    private void clickListener() {
        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);
    }

    private void init() {
        tvNo = findViewById(R.id.tvNo);
        tvYes = findViewById(R.id.tvYes);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNo:
                finish();
                break;
            case R.id.tvYes:
                finishAffinity();
                break;
        }
    }
}
