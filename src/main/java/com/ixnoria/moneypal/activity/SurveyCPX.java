package com.ixnoria.moneypal.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The other survey offers, opened from SurveyPollfish.
 */
public class SurveyCPX extends AppCompatActivity {
}
