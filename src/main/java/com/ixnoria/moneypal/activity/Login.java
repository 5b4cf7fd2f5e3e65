package com.ixnoria.moneypal.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The login screen; SurveyPollfish keeps the stored country here.
 */
public class Login extends AppCompatActivity {
    public static String Mycountry;
}
