package com.ixnoria.moneypal.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home screen; SurveyPollfish keeps the stored profile here.
 */
public class MainActivity extends AppCompatActivity {
    public static String Myname, Myemail, Myphone, NoOfFriends;
}
