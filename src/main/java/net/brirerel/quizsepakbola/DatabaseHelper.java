/*
 * Builds the SQLite database from a SQL script in assets on first run, then reads quiz questions
 * from it by level. prepareDatabase reads the whole script into bank and then opens the database,
 * which makes SQLiteOpenHelper call onCreate to split the script and run each statement. onCreate
 * reads bank, and only prepareDatabase sets it, so the first open of a new database has to go
 * through prepareDatabase. Later opens find the file and skip onCreate.
 */
package net.brirerel.quizsepakbola;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.brirerel.quizsepakbola.model.Quiz;

/**
 * The question database, made on first run from the question bank in assets (SQL text).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	
	private static final String DB_NAME = "quiz.db";
	private static final String BANK = "questions.sql";
	private final Context context;
	private String bank;
	
	public DatabaseHelper(Context context)
	{
		super(context, DB_NAME, null, 1);
		this.context = context;
	}
	
	public void prepareDatabase() throws IOException
	{
		// An existing file means the script already ran, so the asset is not read again.
		if (context.getDatabasePath(DB_NAME).exists()) return;
		InputStream in = context.getAssets().open(BANK);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
		in.close();
		bank = out.toString("UTF-8");
		// The first open runs onCreate, which fills the database from the bank.
		getWritableDatabase();
	}
	
	public void openDatabase() throws SQLException
	{
		getWritableDatabase();
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Splits where a semicolon ends a line, blank lines after it included, so "A;\n\nB;\n"
		// gives "A" and "B"; a semicolon inside a line never splits.
		for (String statement : bank.split(";\\s*\n"))
		{
			if (!statement.trim().isEmpty()) db.execSQL(statement);
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
	
	public List<Quiz> getQuestions(SQLiteDatabase db, String level)
	{
		List<Quiz> questions = new ArrayList<Quiz>();
		// Columns come back in SELECT order, which the indexes 0 to 5 below rely on; a level with
		// no rows gives an empty list.
		Cursor c = db.rawQuery("SELECT question, option1, option2, option3, option4, answer FROM questions WHERE level = ? ORDER BY id", new String[]{level});
		while (c.moveToNext())
		{
			Quiz quiz = new Quiz();
			quiz.setTitle(c.getString(0));
			quiz.setOption1(c.getString(1));
			quiz.setOption2(c.getString(2));
			quiz.setOption3(c.getString(3));
			quiz.setOption4(c.getString(4));
			quiz.setCorrectAnswer(c.getString(5));
			quiz.addDefaultAnswers();
			questions.add(quiz);
		}
		c.close();
		return questions;
	}
}
