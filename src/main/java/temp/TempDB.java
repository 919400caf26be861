/*
 * Opens or creates the app-private SQLite file temp.db through the given Context, makes sure seven
 * tables exist, then closes the connection. Three of them (ownTest, liveTest, practiceTest) share
 * one 24-column layout, so a single set of column values can be inserted into whichever of them is
 * chosen at run time.
 */
package temp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class TempDB {

	SQLiteDatabase database;
	Context context;
	/**
	 * Needs a non-null Context. Any exception from opening or from a statement is swallowed by the
	 * empty catch, so a caller gets no signal that some tables were not created. A failing
	 * statement also skips every later statement and the close.
	 */
	public void createData(Context context)
	{
		try
		{
			database=context.openOrCreateDatabase("temp.db",Context.MODE_PRIVATE, null);
			
			// IF NOT EXISTS makes repeated calls harmless: a table that already exists keeps its
			// rows and its current columns, even if the column list here differs.
			database.execSQL("CREATE TABLE IF NOT EXISTS questionAndOptions(id INTEGER PRIMARY KEY, question VARCHAR, op1 VARCHAR, op2 VARCHAR, op3 VARCHAR, op4 VARCHAR, op5 VARCHAR)");
			database.execSQL("CREATE TABLE IF NOT EXISTS questionAndCorrectOptions(id INTEGER PRIMARY KEY, question VARCHAR, option VARCHAR, questionImage VARCHAR, optionImage VARCHAR, diff_level VARCHAR, chapter_Id VARCHAR)");			
			database.execSQL("CREATE TABLE IF NOT EXISTS topics(id INTEGER PRIMARY KEY, chapterId VARCHAR, yVals INTEGER, xVals VARCHAR);");
			// Column names such as belaow30Sec are matched letter for letter by the keys
			// ResultFragment puts into its ContentValues, so renaming one here means renaming it
			// there too.
			database.execSQL("CREATE TABLE IF NOT EXISTS ownTest(id INTEGER PRIMARY KEY, testName VARCHAR, easyQuestion VARCHAR, easyAnswer VARCHAR, mediumQuestion VARCHAR, mediumAnswer VARCHAR, hardQuestion VARCHAR, hardAnswer VARCHAR, testDate VARCHAR, testTitle VARCHAR, belaow30Sec VARCHAR, upTo60Sec VARCHAR, upTo90Sec VARCHAR, upTo120Sec VARCHAR, above120Sec VARCHAR, yValTopic VARCHAR, xValTopic VARCHAR, yourTime VARCHAR, totalTime VARCHAR, yValSummary VARCHAR, xValSummary VARCHAR, zValSummary VARCHAR, studentId VARCHAR, result VARCHAR);");
			database.execSQL("CREATE TABLE IF NOT EXISTS liveTest(id INTEGER PRIMARY KEY, testName VARCHAR, easyQuestion VARCHAR, easyAnswer VARCHAR, mediumQuestion VARCHAR, mediumAnswer VARCHAR, hardQuestion VARCHAR, hardAnswer VARCHAR, testDate VARCHAR, testTitle VARCHAR, belaow30Sec VARCHAR, upTo60Sec VARCHAR, upTo90Sec VARCHAR, upTo120Sec VARCHAR, above120Sec VARCHAR, yValTopic VARCHAR, xValTopic VARCHAR, yourTime VARCHAR, totalTime VARCHAR, yValSummary VARCHAR, xValSummary VARCHAR, zValSummary VARCHAR, studentId VARCHAR, result VARCHAR);");
			database.execSQL("CREATE TABLE IF NOT EXISTS practiceTest(id INTEGER PRIMARY KEY, testName VARCHAR, easyQuestion VARCHAR, easyAnswer VARCHAR, mediumQuestion VARCHAR, mediumAnswer VARCHAR, hardQuestion VARCHAR, hardAnswer VARCHAR, testDate VARCHAR, testTitle VARCHAR, belaow30Sec VARCHAR, upTo60Sec VARCHAR, upTo90Sec VARCHAR, upTo120Sec VARCHAR, above120Sec VARCHAR, yValTopic VARCHAR, xValTopic VARCHAR, yourTime VARCHAR, totalTime VARCHAR, yValSummary VARCHAR, xValSummary VARCHAR, zValSummary VARCHAR, studentId VARCHAR, result VARCHAR);");
			database.execSQL("CREATE TABLE IF NOT EXISTS scheduleTestStatus(id INTEGER PRIMARY KEY, paperId VARCHAR, status VARCHAR);");
			
			database.close();
		}catch(Exception e){}
	}
}
