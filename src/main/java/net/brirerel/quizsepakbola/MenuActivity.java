/*
 * Shows one row per level and opens MainMilionareActivity for an open level. When that game
 * returns, the menu adds its score, may open the next level, saves both to preferences and
 * refreshes the list. The list object is shared with the adapter, so loadLevels refills it in
 * place and notifyDataSetChanged redraws it.
 */
package net.brirerel.quizsepakbola;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.brirerel.quizsepakbola.adapter.IconItemAdapter;
import net.brirerel.quizsepakbola.model.MenuItem;

import java.util.ArrayList;

/**
 * The level menu: levels up to GameState.maxLevel are open, the others locked.
 */
public class MenuActivity extends AppCompatActivity {
	
	ArrayList<MenuItem> levels = new ArrayList<MenuItem>();
	IconItemAdapter adapter;
	ListView levelList;
	
	private void loadLevels()
	{
		// Cleared first because this runs again after every result and would otherwise append a
		// second set of rows.
		levels.clear();
		for (int i = 1; i <= MainMilionareActivity.maxLevels; i++)
		{
			if (i <= GameState.maxLevel)
				levels.add(new MenuItem(i, "Level " + i, "", R.drawable.good));
			else
				levels.add(new MenuItem(i, "Level " + i + " (terkunci)", "", R.drawable.wrong));
		}
	}
	
	private void startLevel(int level)
	{
		if (level > GameState.maxLevel)
		{
			Toast.makeText(this, "Level " + level + " masih terkunci", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(this, MainMilionareActivity.class);
		// Started for a result so the game's extras come back to onActivityResult.
		intent.putExtra("qlevel", "" + level);
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) return;
		
		// A passed level opens the next one only when it is the highest open level.
		int level = Integer.parseInt(data.getStringExtra("plevel"));
		// Example: with maxLevel 3, passing level 2 leaves it at 3, while passing level 3 makes it
		// 4 unless 3 is already the last level.
		if (data.getStringExtra("unlock").equals("1") && level == GameState.maxLevel
				&& GameState.maxLevel < MainMilionareActivity.maxLevels)
		{
			GameState.maxLevel++;
		}
		// The score is added whether or not the level was passed, and commit writes both values
		// before the list reloads.
		GameState.score += Integer.parseInt(data.getStringExtra("score"));
		getSharedPreferences("MyPrefs", MODE_PRIVATE).edit()
				.putInt("MYLEVEL", GameState.maxLevel)
				.putInt("MYSCORE", GameState.score)
				.commit();
		
		loadLevels();
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		
		levelList = (ListView) findViewById(R.id.listViewMenu);
		loadLevels();
		adapter = new IconItemAdapter(this, R.layout.rowicon, levels);
		levelList.setAdapter(adapter);
		levelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions start at 0 and levels at 1.
				startLevel(position + 1);
			}
		});
	}
}
