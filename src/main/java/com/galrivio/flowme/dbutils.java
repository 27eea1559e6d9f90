/*
 * Builds and runs one parameterized UPDATE from a table, one column, its new value and a map of
 * column-to-value equality conditions. Table and column names go into the SQL text in brackets,
 * and every value is bound as a parameter. Callers pass their own SQL connection.
 */
package com.galrivio.flowme;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class dbutils {
private static dbutils mostCurrent = new dbutils();
public Common __c = null;
public main _main = null;
public flowwork _flowwork = null;
public flowtime _flowtime = null;
public flowhexa _flowhexa = null;
public flowday _flowday = null;
public flevel _flevel = null;
public level2 _level2 = null;
public shelp2 _shelp2 = null;
public shelphexa _shelphexa = null;
public shelp3 _shelp3 = null;
public checkfordaily _checkfordaily = null;
public checkforuse _checkforuse = null;
public checkforuse2 _checkforuse2 = null;
public datamod _datamod = null;
public shelp1 _shelp1 = null;
public shelp4 _shelp4 = null;
public shelpday _shelpday = null;
public starter _starter = null;
public statemanager _statemanager = null;

/**
 * A code module has no object of its own, so this always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * One UPDATE of _field in the rows whose fields equal the map's values, all values bound as
 * parameters: UPDATE [t] SET [f] = ? WHERE [k1] = ? AND [k2] = ?
 */
public static String  _updaterecord(BA _ba,SQL _sql,String _tablename,String _field,Object _newvalue,Map _wherefieldequals) throws Exception{
StringBuilder _sb = null;
List _args = null;
_sb = new StringBuilder();
_sb.append("UPDATE [").append(_tablename).append("] SET [").append(_field).append("] = ? WHERE ");
_args = new List();
_args.Initialize();
_args.Add(_newvalue);
for (java.util.Map.Entry<Object, Object> _e : _wherefieldequals.getObject().entrySet()) {
// _args always holds the new value first, so a size above 1 means a condition is already written
// and AND must come before the next one.
if (_args.getSize()>1) { 
_sb.append(" AND ");};
_sb.append("[").append(BA.ObjectToString(_e.getKey())).append("] = ?");
_args.Add(_e.getValue());
}
// Parameters bind in list order. Example: field finish, value 1, map {id: 7} gives UPDATE [flevel]
// SET [finish] = ? WHERE [id] = ? with args [1, 7].
_sql.ExecNonQuery2(_sb.toString(),_args);
return "";
}
}
