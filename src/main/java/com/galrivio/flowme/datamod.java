/*
 * Holds game state that lasts for the whole process in static fields, and offers
 * _checkreminderservice, which replaces any pending checkforuse2 reminder with a new one three
 * days ahead. _process_globals resets every one of the sixteen state fields to zero, false or an
 * empty string.
 */
package com.galrivio.flowme;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class datamod {
private static datamod mostCurrent = new datamod();
public Common __c = null;
public static String _targetlboard = "";
public static boolean _videoadstate = false;
public static int _langid = 0;
public static int _plevel = 0;
public static int _levelid = 0;
public static String _plevelname = "";
public static int _helpmatrix = 0;
public static int _adstrials = 0;
public static int _helplevelid = 0;
public static int _timechaid = 0;
public static int _timechascore = 0;
public static int _hexalevelid = 0;
public static int _hexamaxlevno = 0;
public static int _maxlevno = 0;
public static int _lboardsendscore = 0;
public static int _daylevelid = 0;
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
public dbutils _dbutils = null;
public shelp1 _shelp1 = null;
public shelp4 _shelp4 = null;
public shelpday _shelpday = null;
public starter _starter = null;
public statemanager _statemanager = null;

/**
 * Always throws, so no object can be obtained for this module.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

/**
 * Uses the caller's processBA when it has one, otherwise the caller itself. Example: 3 *
 * TicksPerDay is 259,200,000 ms added to the current time. Any failure is logged and an empty
 * string is returned.
 */
public static String  _checkreminderservice(BA _ba) throws Exception{
try {
// Replace any pending reminder with one three days from now.
Common.CancelScheduledService(_ba.processBA == null ? _ba : _ba.processBA, checkforuse2.getObject());
Common.StartReceiverAt(_ba.processBA == null ? _ba : _ba.processBA, checkforuse2.getObject(), DateTime.getNow() + 3 * DateTime.TicksPerDay, false);
 }
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("131326215",BA.ObjectToString(Common.LastException(_ba)),0);
 }
return "";
}
/**
 * Resets each state field, including the strings and the ad flag, to its starting value.
 */
public static String  _process_globals() throws Exception{
_langid = 0;
_plevel = 0;
_levelid = 0;
_plevelname = "";
_helpmatrix = 0;
_adstrials = 0;
_helplevelid = 0;
_videoadstate = false;
_timechaid = 0;
_timechascore = 0;
_hexalevelid = 0;
_hexamaxlevno = 0;
_maxlevno = 0;
_targetlboard = "";
_lboardsendscore = 0;
_daylevelid = 0;
return "";
}
}
