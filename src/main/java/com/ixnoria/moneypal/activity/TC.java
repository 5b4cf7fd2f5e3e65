/*
 * Shows the terms text read from a raw resource, or a fallback message if reading fails. The home
 * action opens Login and passes on the "sukey" extra this screen was started with.
 */
package com.ixnoria.moneypal.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnoria.moneypal.R;

import java.io.InputStream;
import java.util.HashMap;

public class TC extends AppCompatActivity{
	
	private Button b1;
	HashMap<String, String> queryValues;
	ProgressDialog prgDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tc_main);
		TextView termsText = findViewById(R.id.mylargeText);
		try (InputStream is = getResources().openRawResource(R.raw.term)) {
			// The buffer is sized from available(), and the bytes are decoded with the platform
			// default charset.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			termsText.setText(new String(buffer));
		} catch (Exception e) { termsText.setText("Error: can't show terms."); }

	}

	public void cancelPost(View view){
		callHomeActivity(view);
	}

	public void callHomeActivity(View view) {
		// A missing extra gives null, which is forwarded as is.
		String switchToHome = getIntent().getStringExtra("sukey"); 
		Intent objIntent = new Intent(getApplicationContext(),
				Login.class);
		objIntent.putExtra("sukey", switchToHome);
		startActivityForResult(objIntent, 0);
	}	
}
