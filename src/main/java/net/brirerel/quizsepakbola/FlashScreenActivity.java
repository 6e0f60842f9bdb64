package net.brirerel.quizsepakbola;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class FlashScreenActivity extends Activity implements View.OnClickListener {
	
	ImageButton soundButton;
	ImageButton resetButton;
	Button mainButton;
	Button shareButton;
	Button statsButton;
	Button creditButton;
	Button privacyButton;
	
	public SharedPreferences prefs;
	private int startLevel=1;
	
	public String rateStatus="0";
	
	private void saveInt(String key,int data)
	{
		SharedPreferences.Editor ed;
		ed=prefs.edit();
		ed.putInt(key, data);
		// commit() writes synchronously; its boolean result is ignored.
		ed.commit();				
	}
	
	private void saveString(String key,String data)
	{
		SharedPreferences.Editor ed;
		ed=prefs.edit();
		ed.putString(key, data);
		ed.commit();	
	}
	
	private void initViews()
	{
		soundButton = (ImageButton) findViewById(R.id.imageButtonSound);
		resetButton = (ImageButton) findViewById(R.id.imageButtonReset);
		mainButton = (Button) findViewById(R.id.buttonMain);
		shareButton = (Button) findViewById(R.id.buttonBagikan);
		statsButton = (Button) findViewById(R.id.buttonStatistik);
		creditButton = (Button) findViewById(R.id.buttonCredit);
		privacyButton = (Button) findViewById(R.id.buttonPrivacyPolicy);
		
		updateSoundIcon();
	}
	
	private void setListeners()
	{
		mainButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		statsButton.setOnClickListener(this);
		creditButton.setOnClickListener(this);
		privacyButton.setOnClickListener(this);
		
		soundButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}
	
	private void loadPreferences()
	{
		// Defaults for a fresh install: level startLevel (1), sound on (1), score 0, and ISRATE
		// "0" meaning not yet rated.
		GameState.maxLevel = prefs.getInt("MYLEVEL", startLevel);
		GameState.soundEnabled = prefs.getInt("MYSOUND", 1);
		GameState.score = prefs.getInt("MYSCORE", 0);
		rateStatus = prefs.getString("ISRATE", "0");
	}
	
	private void toggleSound()
	{
		// Reload first so the toggle flips the stored value rather than a stale static one.
		loadPreferences();
		int _soundEnabled;
		// Only 0 turns sound on; any other stored value, not just 1, turns it off.
		if(GameState.soundEnabled == 0)
		{
			_soundEnabled = 1;
		}else
		{
			_soundEnabled = 0;
		}
		saveInt("MYSOUND", _soundEnabled);	
		GameState.soundEnabled = _soundEnabled;
		
		updateSoundIcon();
	}
	
	private Intent createShareIntent()
	{
		String pname = getPackageName();
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");		
		share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Kuis Milionare Piala Dunia");
		// Shares the store page of this app's own package name, so it follows the build's
		// applicationId.
		share.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+pname);
		
		return share;
	}
	
	private void showResetDialog()
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogexitquiz);
			
		TextView title = (TextView)dialog.findViewById(R.id.textView1);
		
		title.setText("Anda ingin mereset Score dan Level ?");
			
		Button btnYes = (Button) dialog.findViewById(R.id.btnDialogYes);
		Button btnNo = (Button) dialog.findViewById(R.id.btnDialogNo);
			
		btnYes.setOnClickListener(new android.view.View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				resetProgress();
				dialog.dismiss();
			}
		});
			
		btnNo.setOnClickListener(new android.view.View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
			
		dialog.show();
		
	}
	
	private void resetProgress()
	{
		// Resets only level and score; the sound setting and rating status are kept.
		saveInt("MYLEVEL", startLevel);
		GameState.maxLevel = startLevel;
		saveInt("MYSCORE", 0);
		GameState.score = 0;
	}
	
	public void updateSoundIcon()
	{
		loadPreferences();
		// Only exactly 1 shows the "on" icon, so any other value displays as off.
		if(GameState.soundEnabled == 1)
		{
			soundButton.setBackgroundResource(R.drawable.soundon);
		}else
		{
			soundButton.setBackgroundResource(R.drawable.soundoff);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		loadPreferences();
		
		// Ask for a rating on exit until the user has rated the app
		if(rateStatus.equals("0"))
		{
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialogexit);	
				
			Button btnYes = (Button) dialog.findViewById(R.id.btnDialogYes);
			Button btnNo = (Button) dialog.findViewById(R.id.btnDialogNo);
			Button btnRate = (Button) dialog.findViewById(R.id.btnDialogRate);
				
			btnYes.setOnClickListener(new android.view.View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			});
				
			btnNo.setOnClickListener(new android.view.View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					// Dismissing keeps the activity open, and the prompt shows again on the next
					// back press.
					dialog.dismiss();
				}
			});
			
			btnRate.setOnClickListener(new android.view.View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					final String pname = getPackageName();
					try {
						// The market scheme opens the store app; if no app handles it, fall back
						// to the web page for the same package.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+pname)));
					}catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+pname)));
					}
					
					// Runs only after one of the two starts succeeds; if the web fallback also
					// throws, ISRATE stays "0" and the prompt returns on the next back press.
					saveString("ISRATE", "1");
				}
			});
				
			dialog.show();
		}else
		{
			finish();
		}
	}
	
	@Override
    public void onClick(View v) {
		Intent intent;
        switch (v.getId()) {
            case R.id.imageButtonSound:
                toggleSound();
                break;
            case R.id.imageButtonReset:
                showResetDialog();
                break;
            case R.id.buttonMain:
                v.setBackgroundResource(R.drawable.bgbtnred);
                intent = new Intent(this, MenuActivity.class);
                startActivity(intent);
                break;
            case R.id.buttonBagikan:
                v.setBackgroundResource(R.drawable.bgbtnred);
                startActivityForResult(createShareIntent(), 7);
                break;
            case R.id.buttonStatistik:
                v.setBackgroundResource(R.drawable.bgbtnred);
                intent = new Intent(this, StatisticActivity.class);
                startActivity(intent);
                break;
            case R.id.buttonPrivacyPolicy:
                v.setBackgroundResource(R.drawable.bgbtnred);
                intent = new Intent(this, PrivacyPolicyActivity.class);
                intent.putExtra("appname", R.string.app_name);
                startActivity(intent);
                break;
            case R.id.buttonCredit:
                v.setBackgroundResource(R.drawable.bgbtnred);
                intent = new Intent(this, IconLicenseActivity.class);
                startActivity(intent);
                break;
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash);
		
		// prefs must be assigned before initViews(), because initViews() calls updateSoundIcon(),
		// which reads it through loadPreferences().
		prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		
		initViews();
		setListeners();	
		loadPreferences();
	}
	
	@Override
    public void onResume()
	{
		super.onResume();
		
		// Buttons are turned red on tap in onClick, so they are restored here when the user comes
		// back.
		mainButton.setBackgroundResource(R.drawable.bgbutton);
		shareButton.setBackgroundResource(R.drawable.bgbutton);
		statsButton.setBackgroundResource(R.drawable.bgbutton);
		creditButton.setBackgroundResource(R.drawable.bgbutton);
		privacyButton.setBackgroundResource(R.drawable.bgbutton);
	}
}
