package app.tabs;

import android.view.animation.Animation;
import android.widget.Toast;

import com.dortetro.R;

import app.api.ApiTask;

/**
 * Reports the spin result once the wheel animation has ended.
 */
public class SpinAnimationListener implements android.view.animation.Animation.AnimationListener {

    public final SpinFragment spinFragment;

    public SpinAnimationListener(SpinFragment spinFragment) {
        this.spinFragment = spinFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Example: currentAngle 1530 is 90 past four full turns, so the reward is looked up for angle
     * 360 - 90 = 270.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // The user left the spin screen while the wheel turned: the fragment is detached, the spin stays unused
        if (spinFragment.l() == null) return;
        // A full turn (360) is the same position as 0
        String finalResult = spinFragment.getRewardForAngle((360 - (this.spinFragment.currentAngle % 360)) % 360).trim();
        Toast.makeText(spinFragment.l(), "You win ₹" + finalResult, Toast.LENGTH_SHORT).show();
        // Sends the stored user id and the reward text; the reply comes back to
        // SpinFragment.onResult under the add_spin_reward method name.
        new ApiTask(spinFragment.l(), spinFragment, spinFragment.getString(R.string.add_spin_reward), true).execute(this.spinFragment.session.getPref(this.spinFragment.getString(R.string.user_id)), finalResult);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
