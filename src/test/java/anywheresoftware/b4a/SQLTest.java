/*
 * Runs the SQL wrapper against a real SQLite file in the app's files directory. It binds update
 * arguments from a List, reads rows back through CursorWrapper, and checks Regex.Split.
 */
package anywheresoftware.b4a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

@RunWith(RobolectricTestRunner.class)
public class SQLTest {
    @Test
    public void parameterisedUpdateAndNullAggregateReadThroughCursorWrapper() {
        SQL sql = new SQL();
        sql.Initialize(RuntimeEnvironment.getApplication().getFilesDir().toString(), "t.db", true);
        sql.getObject().execSQL("CREATE TABLE flevel (id INTEGER, stars INTEGER, finish INTEGER)");
        sql.getObject().execSQL("INSERT INTO flevel VALUES (1, 0, 0)");
        List args = new List();
        args.Initialize();
        args.Add(3);
        args.Add(1);
        // The arguments bind in List order: 3 goes to stars and 1 goes to id.
        sql.ExecNonQuery2("UPDATE flevel SET stars = ? WHERE id = ?", args);
        SQL.CursorWrapper c = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), sql.ExecQuery("SELECT * FROM flevel"));
        c.setPosition(0);
        assertEquals(3, c.GetInt("stars"));
        // No row has finish=1, so SUM yields SQL NULL, and GetInt2 reads that as 0.
        c = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), sql.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1"));
        c.setPosition(0);
        assertEquals(0, c.GetInt2(0));
    }

    @Test
    public void regexSplitDropsTrailingEmptyFields() {
        // "5,,3,," gives 5, an empty field and 3; the empty field in between is kept and the two
        // trailing ones are dropped.
        assertArrayEquals(new String[] {"5", "", "3"}, Regex.Split("\\,", "5,,3,,"));
    }
}
