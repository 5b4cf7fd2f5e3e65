/*
 * Shows a Pollfish survey screen that Pollfish drives through listener callbacks. onCreate copies
 * saved profile values from the default shared preferences into static fields of MainActivity and
 * Login, hides the coin, offer and floating menu buttons, then starts Pollfish with the stored
 * email as the request id. A received survey reveals the coin button and posts a notice to a
 * server. A completed survey shows the reward and calls show again. Ineligibility or rejection
 * reveals the offer button, which opens SurveyCPX, and when no survey is available the screen
 * starts SurveyCPX at once.
 */
package com.ixnoria.moneypal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.interfaces.PollfishUserRejectedSurveyListener;
import com.pollfish.main.PollFish;
import com.ixnoria.moneypal.R;

public class SurveyPollfish extends AppCompatActivity
        implements PollfishCompletedSurveyListener,
        PollfishOpenedListener,
        PollfishClosedListener,
        PollfishReceivedSurveyListener,
        PollfishSurveyNotAvailableListener,
        PollfishUserNotEligibleListener,
        PollfishUserRejectedSurveyListener,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "MainActivity";

    private TextView loggingTxt;
    private Button coinsBtn,coinsOffer;
    private ExtendedFloatingActionButton fabMenu,fab,fabvote,fabfun,fab_survey;
    /**
     * Starts as null and becomes true in onCreate.
     */
    public Boolean MFisActivityFoundSurveyPollfish;
    /**
     * Replaced in checkPrefs by the stored "mybalance" string, which is "" when nothing is stored.
     */
    public String MyBalance="0.02";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollfish);
        // Must run before initPollfish, because the Pollfish request id is read from
        // MainActivity.Myemail, which checkPrefs fills.
        checkPrefs();

        loggingTxt = findViewById(R.id.logText);
        coinsBtn = findViewById(R.id.coins_btn);
        MFisActivityFoundSurveyPollfish =true;

        // The coin button opens the survey but stays hidden until onPollfishSurveyReceived shows
        // it.
        coinsBtn.setOnClickListener(v -> PollFish.show());
        coinsBtn.setVisibility(View.GONE);

        coinsOffer = findViewById(R.id.coins_offer);
        // Hidden until the user is not eligible or rejects a survey, when offerSwitch makes it
        // visible.
        coinsOffer.setOnClickListener(v -> switchToCPX());
        coinsOffer.setVisibility(View.GONE);

        initPollfish();

        fabMenu = findViewById(R.id.fabmenu);
        fab = findViewById(R.id.fab);
        fabvote = findViewById(R.id.fabvote);
        fabfun = findViewById(R.id.fabfun);
        fab_survey = findViewById(R.id.fab_survey);

        fab.setVisibility(View.GONE);
        fabvote.setVisibility(View.GONE);
        fab_survey.setVisibility(View.GONE);
        fabMenu.setVisibility(View.GONE);

        fabfun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(
                        new Intent(SurveyPollfish.this, MainActivity.class));
            }
        });
    }

    private void initPollfish() {
        // The survey is keyed to the user's stored email, which is "" if none was saved.
        PollFish.ParamsBuilder paramsBuilder = new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY")
                .requestUUID(MainActivity.Myemail)
                .releaseMode(true)
                .rewardMode(true);

        PollFish.initWith(this, paramsBuilder.build());
    }

    @Override
    public void onPollfishClosed() {
        Log.d(TAG, getString(R.string.on_pollfish_closed));
    }

    @Override
    public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
        coinsBtn.setVisibility(View.GONE);
        // A reward value of 1 is shown as 200, and any other value is shown as given, so 50 stays
        // 50.
        int reward = surveyInfo.getRewardValue()==1?200:surveyInfo.getRewardValue();
        loggingTxt.setText(getString(R.string.survey_completed, reward));
        // The coin button was hidden first, so only Pollfish's own view offers the next survey.
        PollFish.show();
    }

    @Override
    public void onPollfishOpened() {
        Log.d(TAG, getString(R.string.on_pollfish_opened));
    }

    @Override
    public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
        coinsBtn.setVisibility(View.VISIBLE);
        // Unlike the completion path, a null survey info falls back to 200, as does a value of 1.
        int reward = surveyInfo!=null && surveyInfo.getRewardValue()!=1?surveyInfo.getRewardValue():200;
        coinsBtn.setText(getString(R.string.win_coins, reward));
        loggingTxt.setText(R.string.survey_received);
        // Runs on every received survey and does not wait for or use the server's reply.
        notifyMF();
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        Log.d(TAG, getString(R.string.survey_not_available));
        loggingTxt.setText(R.string.survey_not_available);
        // Moves the user straight on to the CPX survey screen.
        startActivity(new Intent(SurveyPollfish.this, SurveyCPX.class));
    }

    @Override
    public void onUserNotEligible() {
        Log.d(TAG, getString(R.string.user_not_eligible));
        coinsBtn.setVisibility(View.GONE);
        loggingTxt.setText(R.string.user_not_eligible);
        // Leaves the user the CPX offer as an alternative.
        offerSwitch();
    }

    @Override
    public void onUserRejectedSurvey() {
        coinsBtn.setVisibility(View.GONE);
        loggingTxt.setText(R.string.user_rejected_survey);
        offerSwitch();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Each missing key yields "", so later readers of these static fields get empty strings rather
     * than null.
     */
    public void checkPrefs(){
        SharedPreferences restoreMFPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        MainActivity.Myname = restoreMFPrefs.getString("Name", "");
        MainActivity.Myemail = restoreMFPrefs.getString("Email","");
        MainActivity.Myphone = restoreMFPrefs.getString("Phone","");
        MainActivity.NoOfFriends = restoreMFPrefs.getString("Friends","");
        Login.Mycountry = restoreMFPrefs.getString("Country","");
        MyBalance=  restoreMFPrefs.getString("mybalance","");
    }

    /**
     * Starts a new instance of this activity on top of the current one without finishing it.
     */
    public void startFresh(){
        startActivity(
                new Intent(SurveyPollfish.this, SurveyPollfish.class));
    }

    public void exitPoll(){
        offerSwitch();
    }

    /**
     * Looks up the offer button again and binds the same listener as onCreate before making it
     * visible.
     */
    public void offerSwitch(){
            coinsOffer = findViewById(R.id.coins_offer);
            coinsOffer.setOnClickListener(v -> switchToCPX());
            coinsOffer.setVisibility(View.VISIBLE);
        }

    public void switchToCPX(){
        startActivity(new Intent(SurveyPollfish.this, SurveyCPX.class));
    }

    /**
     * Sends a POST with no parameters, and both response handlers are empty, so the result never
     * changes the screen.
     */
    public void notifyMF(){
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://surveyapp.example/amp/survey_available.php", null, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Throwable error, String content) {
            }

            @Override
            public void onSuccess(String res) {
            }
        });
    }
}
