/*
 * Robolectric tests for SurveyPollfish and the terms screen TC. Each test gets a SurveyPollfish
 * freshly built by start(), then calls its survey callbacks or clicks its views directly. It
 * checks view visibility, text built from string resources, the next activity started and log
 * lines caught by ShadowLog. The stored profile is read back through static fields on MainActivity
 * and Login.
 */
package com.ixnoria.moneypal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.ixnoria.moneypal.R;
import com.pollfish.classes.SurveyInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Rebuilt before every test by start(); a test that writes preferences must call start() again
     * for a new activity to read them.
     */
    private SurveyPollfish survey;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the views exist before any check.
        survey = Robolectric.buildActivity(SurveyPollfish.class).setup().get();
    }

    private int visibility(int id) {
        return survey.findViewById(id).getVisibility();
    }

    /**
     * Formats the resource with the args the screen should use, so win_coins with 50 is compared
     * as the whole sentence, not just the number.
     */
    private void assertText(int id, int string, Object... args) {
        assertEquals(survey.getString(string, args), ((TextView) survey.findViewById(id)).getText().toString());
    }

    private void assertStarted(Class<?> activity) {
        // getNextStartedActivity takes the oldest started intent off the shadow's queue, so each
        // call checks the next start in order.
        assertEquals(activity.getName(), shadowOf(survey).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean logged(String tag, String msg) {
        // Only an exact message under the given tag counts.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void termsShowTheTermsText() throws Exception {
        TC tc = Robolectric.buildActivity(TC.class).setup().get();
        // The path is relative to the test's working directory, so this expects to run from the
        // module root.
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/res/raw/term.txt"))),
                ((TextView) tc.findViewById(R.id.mylargeText)).getText().toString());
    }

    @Test
    public void termsBackStartsLoginWithTheSukeyItGot() {
        TC tc = Robolectric.buildActivity(TC.class, new Intent().putExtra("sukey", "home")).setup().get();
        tc.findViewById(R.id.back).performClick();
        IntentForResult next = shadowOf(tc).getNextStartedActivityForResult();
        assertEquals(Login.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("home", next.intent.getStringExtra("sukey"));
        assertEquals(0, next.requestCode);
    }

    @Test
    public void surveyOpensWithStoredPrefsAndOnlyFabfunShown() {
        // commit() writes at once, so the activity rebuilt below sees these values; no friends
        // count is stored.
        PreferenceManager.getDefaultSharedPreferences(survey).edit().putString("Name", "Ann").putString("Email", "a@mail.test")
                .putString("Phone", "555").putString("Country", "NZ").putString("mybalance", "3.50").commit();
        start();
        // The missing friends count is expected as an empty string, which gives the empty field
        // between 555 and NZ.
        assertEquals("Ann|a@mail.test|555||NZ|3.50", String.join("|", MainActivity.Myname, MainActivity.Myemail,
                MainActivity.Myphone, MainActivity.NoOfFriends, Login.Mycountry, survey.MyBalance));
        // The stored email is passed to the survey SDK as its request UUID.
        assertTrue(logged("PollFish", "initWith requestUUID=a@mail.test"));
        for (int id : new int[] {R.id.coins_btn, R.id.coins_offer, R.id.fabmenu, R.id.fab, R.id.fabvote, R.id.fab_survey}) {
            assertEquals(View.GONE, visibility(id));
        }
        assertEquals(View.VISIBLE, visibility(R.id.fabfun));
    }

    @Test
    public void fabfunStartsMainActivity() {
        survey.findViewById(R.id.fabfun).performClick();
        assertStarted(MainActivity.class);
    }

    @Test
    public void startFreshStartsSurveyPollfish() {
        survey.startFresh();
        assertStarted(SurveyPollfish.class);
    }

    @Test
    public void surveyReceivedShowsCoinsWithTheReward() {
        survey.onPollfishSurveyReceived(new SurveyInfo(50));
        assertEquals(View.VISIBLE, visibility(R.id.coins_btn));
        assertText(R.id.coins_btn, R.string.win_coins, 50);
        assertText(R.id.logText, R.string.survey_received);
        // A reward of 1 and then a null SurveyInfo are both expected to show 200 coins, while 50
        // showed as given.
        survey.onPollfishSurveyReceived(new SurveyInfo(1));
        assertText(R.id.coins_btn, R.string.win_coins, 200);
        survey.onPollfishSurveyReceived(null);
        assertText(R.id.coins_btn, R.string.win_coins, 200);
    }

    @Test
    public void coinsButtonShowsTheSurvey() {
        survey.findViewById(R.id.coins_btn).performClick();
        assertTrue(logged("PollFish", "show"));
    }

    @Test
    public void surveyCompletedHidesCoinsAndShowsAgain() {
        survey.onPollfishSurveyCompleted(new SurveyInfo(1));
        assertEquals(View.GONE, visibility(R.id.coins_btn));
        // Completion with reward 1 is expected to report 200 coins and then ask the SDK to show
        // again.
        assertText(R.id.logText, R.string.survey_completed, 200);
        assertTrue(logged("PollFish", "show"));
    }

    @Test
    public void noSurveyStartsSurveyCPX() {
        survey.onPollfishSurveyNotAvailable();
        assertText(R.id.logText, R.string.survey_not_available);
        assertStarted(SurveyCPX.class);
    }

    @Test
    public void notEligibleRejectedAndExitShowTheOfferToSurveyCPX() {
        // exitPoll has no log string, so logs holds two entries and the hide and log checks below
        // run only for the first two ways.
        Runnable[] ways = {() -> survey.onUserNotEligible(), () -> survey.onUserRejectedSurvey(), () -> survey.exitPoll()};
        int[] logs = {R.string.user_not_eligible, R.string.user_rejected_survey};
        for (int i = 0; i < ways.length; i++) {
            // A fresh activity for each way, since the previous round clicked through to
            // SurveyCPX.
            start();
            // Receiving a survey first makes coins_btn visible, so the GONE check proves the
            // callback hid it.
            survey.onPollfishSurveyReceived(null);
            ways[i].run();
            if (i < logs.length) {
                assertEquals(View.GONE, visibility(R.id.coins_btn));
                assertText(R.id.logText, logs[i]);
            }
            assertEquals(View.VISIBLE, visibility(R.id.coins_offer));
            survey.findViewById(R.id.coins_offer).performClick();
            assertStarted(SurveyCPX.class);
        }
    }

    @Test
    public void openedAndClosedLogALineEach() {
        survey.onPollfishOpened();
        survey.onPollfishClosed();
        // The open and close lines are logged under the MainActivity tag, not PollFish.
        assertTrue(logged("MainActivity", survey.getString(R.string.on_pollfish_opened)));
        assertTrue(logged("MainActivity", survey.getString(R.string.on_pollfish_closed)));
    }
}
