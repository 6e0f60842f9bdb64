package net.brirerel.quizsepakbola;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import net.brirerel.quizsepakbola.adapter.IconItemAdapter;
import net.brirerel.quizsepakbola.model.MenuItem;

import java.util.ArrayList;

public class IconLicenseActivity extends AppCompatActivity {

	/**
	 * Static, so the list outlives any single instance of the activity.
	 */
	public static ArrayList<MenuItem> icons = new ArrayList<MenuItem>();
	ListView iconList;
	
	private void setupList()
	{
		IconItemAdapter adapter = new IconItemAdapter(this, R.layout.rowicon, icons);
		iconList.setAdapter(adapter);		
	}
	
	// Credits for the images and sounds used in the app
	private void loadIcons()
	{
		// Clearing first stops entries from piling up each time onCreate runs again on the shared
		// static list.
		icons.clear();
		
        icons.add(new MenuItem(1, "http://freedesignfile.com/222270-outer-space-blurs-background-vector-02/", "com.example.catatbelanja", R.drawable.bgf));
        icons.add(new MenuItem(2, "https://www.iconfinder.com/icons/1325169/blush_emoji_emoticon_reaction_shy_smile_icon", "com.example.net.sms", R.drawable.success));
        icons.add(new MenuItem(3, "https://www.iconfinder.com/icons/1325179/cry_emoji_emoticon_emotion_expression_reaction_tears_icon", "com.example.catatbelanja", R.drawable.failed));
                
        // Numbering restarts here for the sound credits, so ids are not unique across the whole
        // list.
        icons.add(new MenuItem(1, "https://freesound.org/people/sounduser1/sounds/253887/", "com.example.net.sms", R.drawable.iconsound));
        icons.add(new MenuItem(2, "https://freesound.org/people/sounduser2/sounds/275104/", "com.example.catatbelanja", R.drawable.iconsound));
        icons.add(new MenuItem(3, "https://freesound.org/people/sounduser3/sounds/370209/", "com.example.catatbelanja", R.drawable.iconsound));
        icons.add(new MenuItem(4, "https://freesound.org/people/sounduser4/sounds/162458/", "com.example.catatbelanja", R.drawable.iconsound));
        icons.add(new MenuItem(5, "https://freesound.org/people/sounduser5/sounds/135831/", "com.example.catatbelanja", R.drawable.iconsound));
        icons.add(new MenuItem(6, "https://freesound.org/people/sounduser6/sounds/362204/", "com.example.catatbelanja", R.drawable.iconsound));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_icon_license);
		
		iconList=(ListView) findViewById(R.id.listViewIcon);
		
		// Must run before setupList(), which hands the adapter this same list.
		loadIcons();
		setupList();
	}
}
