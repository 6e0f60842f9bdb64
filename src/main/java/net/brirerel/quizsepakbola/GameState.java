/*
 * Static fields keep one copy of level, sound flag and score for the whole process;
 * formatNumber(\"###,###,###\", 1500) gives \"1,500\".
 */
package net.brirerel.quizsepakbola;

import java.text.DecimalFormat;

/**
 * Progress and settings shared by the screens. FlashScreenActivity loads them from the
 * SharedPreferences "MyPrefs" (MYLEVEL, MYSOUND, MYSCORE).
 */
public class GameState {
	public static int maxLevel = 1;
	public static int soundEnabled = 1;
	public static int score = 0;
	
	public static String formatNumber(String pattern, int amount)
	{
		return new DecimalFormat(pattern).format(amount);
	}
}
