/*
 * Starts FlashScreenActivity from the package's launch intent under Robolectric and checks its
 * buttons: the sound toggle, the reset dialog, sharing, the screens it opens and the rating prompt
 * on back. Settings are seeded and checked through the same MyPrefs preferences the app uses, so a
 * launch can begin with a given level, score or sound value and the test then reads what the app
 * wrote. Each screen the menu starts is built from the intent it really started, after its class
 * is checked.
 */
package net.brirerel.quizsepakbola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main menu that the launcher opens: FlashScreenActivity and the screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

    private FlashScreenActivity launch() {
        // Taking the manifest's launch intent also checks which activity the launcher opens.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(FlashScreenActivity.class, launcher).setup().get();
    }

    private static int background(Activity activity, int id) {
        // The drawable resource that a view's background was created from, used to tell icon
        // states apart.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void clickInDialog(int id) {
        // Unlike GameTest, no looper idle follows, so only what the click does at once is seen.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Opens the screen that the last click started, as Android would. */
    private static <T extends Activity> T opened(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void launcherOpensMainMenuWithSoundIconFromSetting() {
        prefs.edit().putInt("MYSOUND", 0).commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FlashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        // A stored MYSOUND of 0 must show the off icon on first display.
        assertEquals(R.drawable.soundoff, background(launch(), R.id.imageButtonSound));
    }

    @Test
    public void soundButtonFlipsSettingAndIcon() {
        FlashScreenActivity menu = launch();
        // Here the icon starts as on; each click writes the flipped value and swaps the icon.
        assertEquals(R.drawable.soundon, background(menu, R.id.imageButtonSound));
        menu.findViewById(R.id.imageButtonSound).performClick();
        assertEquals(0, prefs.getInt("MYSOUND", -1));
        assertEquals(R.drawable.soundoff, background(menu, R.id.imageButtonSound));
        menu.findViewById(R.id.imageButtonSound).performClick();
        assertEquals(1, prefs.getInt("MYSOUND", -1));
    }

    @Test
    public void resetAsksBeforeClearingLevelAndScore() {
        prefs.edit().putInt("MYLEVEL", 4).putInt("MYSCORE", 500).commit();
        FlashScreenActivity menu = launch();
        menu.findViewById(R.id.imageButtonReset).performClick();
        assertEquals("Anda ingin mereset Score dan Level ?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView1)).getText().toString());
        // No keeps the saved level 4; Yes resets MYLEVEL to 1, MYSCORE to 0 and the in-memory
        // GameState.maxLevel as well.
        clickInDialog(R.id.btnDialogNo);
        assertEquals(4, prefs.getInt("MYLEVEL", 0));
        menu.findViewById(R.id.imageButtonReset).performClick();
        clickInDialog(R.id.btnDialogYes);
        assertEquals(1, prefs.getInt("MYLEVEL", 0));
        assertEquals(0, prefs.getInt("MYSCORE", -1));
        assertEquals(1, GameState.maxLevel);
    }

    @Test
    public void shareSendsTheStoreLinkOfThisPackage() {
        FlashScreenActivity menu = launch();
        menu.findViewById(R.id.buttonBagikan).performClick();
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the store page of this package.
        assertEquals("https://play.google.com/store/apps/details?id=net.brirerel.quizsepakbola",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void statisticsCreditsAndPrivacyPolicyShowTheirContent() {
        prefs.edit().putInt("MYLEVEL", 3).putInt("MYSCORE", 1500).commit();
        FlashScreenActivity menu = launch();

        menu.findViewById(R.id.buttonStatistik).performClick();
        String stats = ((TextView) opened(menu, StatisticActivity.class).findViewById(R.id.textViewStatistic)).getText().toString();
        // The seeded level 3 and score 1500 must appear as ": 3" and as the grouped "1,500".
        assertTrue(stats, stats.contains(": 3") && stats.contains("1,500"));

        menu.findViewById(R.id.buttonCredit).performClick();
        ListView credits = opened(menu, IconLicenseActivity.class).findViewById(R.id.listViewIcon);
        // Nine credit rows, the last showing the iconsound drawable.
        assertEquals(9, credits.getAdapter().getCount());
        ImageView lastIcon = credits.getAdapter().getView(8, null, credits).findViewById(R.id.icon);
        assertEquals(R.drawable.iconsound, shadowOf(lastIcon.getDrawable()).getCreatedFromResId());

        menu.findViewById(R.id.buttonPrivacyPolicy).performClick();
        String policy = ((TextView) opened(menu, PrivacyPolicyActivity.class).findViewById(R.id.textViewPolicy)).getText().toString();
        assertTrue(policy, policy.startsWith("Kebijakan Privasi Kuis Sepak Bola"));
    }

    @Test
    public void backAsksForRatingUntilRated() {
        FlashScreenActivity leaving = launch();
        leaving.onBackPressed();
        // Without a rating, Yes on the back dialog closes the app.
        clickInDialog(R.id.btnDialogYes);
        assertTrue(leaving.isFinishing());

        FlashScreenActivity menu = launch();
        menu.onBackPressed();
        clickInDialog(R.id.btnDialogNo);
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        // Rate opens the market page of this package and stores ISRATE as the string "1".
        clickInDialog(R.id.btnDialogRate);
        assertEquals("market://details?id=net.brirerel.quizsepakbola",
                shadowOf(menu).getNextStartedActivity().getDataString());
        assertEquals("1", prefs.getString("ISRATE", "0"));
        Dialog rateDialog = ShadowDialog.getLatestDialog();
        // Once the app is rated, back finishes at once and shows no new dialog.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        assertEquals(rateDialog, ShadowDialog.getLatestDialog());
    }
}
