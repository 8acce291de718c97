package cn.evvitra.ad.inland.ad.reward;

import android.app.Activity;

/**
 * The in-house ad network's reward video screen. The host app tells it apart from its own
 * screens; its video and end-card views stay out of the build.
 */
public class EvvitraRewardVideoActivity extends Activity {
}
