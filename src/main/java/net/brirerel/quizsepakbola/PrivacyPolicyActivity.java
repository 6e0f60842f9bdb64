/*
 * Formats the privacy_policy string with an app name looked up from a string resource id.
 */
package net.brirerel.quizsepakbola;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy of the app whose name's string id comes as the int extra "appname".
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		
		// Without the extra, the app's own app_name is used.
		String appName = getString(getIntent().getIntExtra("appname", R.string.app_name));
		TextView policy = (TextView) findViewById(R.id.textViewPolicy);
		policy.setText(getString(R.string.privacy_policy, appName));
	}
}
