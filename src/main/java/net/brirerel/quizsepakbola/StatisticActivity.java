/*
 * Shows the highest open level and the total score as GameState holds them at creation, with the
 * score grouped by thousands, so 1500 shows as "1,500".
 */
package net.brirerel.quizsepakbola;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class StatisticActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistic);
		
		TextView stats = (TextView) findViewById(R.id.textViewStatistic);
		stats.setText("Level tertinggi : " + GameState.maxLevel + "\nTotal skor : "
				+ GameState.formatNumber("###,###,###", GameState.score));
	}
}
