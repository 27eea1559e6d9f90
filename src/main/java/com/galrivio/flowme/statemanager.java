/*
 * Keeps string settings in a java.util.Properties table that is loaded lazily from a file in
 * internal storage. Every getter and setter loads the file first, setsetting changes only memory,
 * and savesettings writes the whole table back. Changes are therefore lost unless savesettings
 * follows them. _process_globals resets the table, so the next access reads the file again.
 */
package com.galrivio.flowme;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

public class statemanager {
private static statemanager mostCurrent = new statemanager();
public Common __c = null;
public static java.util.Properties _settings = null;
public static String _settingsfilename = "";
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
public dbutils _dbutils = null;
public shelp1 _shelp1 = null;
public shelp4 _shelp4 = null;
public shelpday _shelpday = null;
public starter _starter = null;

public static Object getObject() {
    // Throws for every caller, since this module offers no object of its own.
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _getsetting2(BA _ba,String _key,String _defaultvalue) throws Exception{
_loadsettings();
// A missing key yields the given default: with the key absent and default "0", the result is "0".
return _settings.getProperty(_key,_defaultvalue);
}
/**
 * Reads the settings file of internal storage on first use; no file means no settings yet.
 */
public static String  _loadsettings() throws Exception{
// The table is loaded once per process, and later calls return at once.
if (_settings != null) { 
if (true) return "";};
_settings = new java.util.Properties();
java.io.File _f = new java.io.File(File.getDirInternal(),_settingsfilename);
if (_f.exists()) { 
try (java.io.InputStream _in = new java.io.FileInputStream(_f)) {
_settings.load(_in);
}
 };
return "";
}
public static String  _process_globals() throws Exception{
_settings = null;
_settingsfilename = "settings.txt";
return "";
}
/**
 * Writes all settings (key=value lines) to the settings file, so they survive the process.
 */
public static String  _savesettings(BA _ba) throws Exception{
_loadsettings();
// Each save rewrites the whole file; store escapes special characters, so load reads the same
// pairs back.
try (java.io.OutputStream _out = new java.io.FileOutputStream(new java.io.File(File.getDirInternal(),_settingsfilename))) {
_settings.store(_out,null);
}
return "";
}
/**
 * Sets the value in memory; _savesettings writes it.
 */
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
_loadsettings();
_settings.setProperty(_key,_value);
return "";
}
}
