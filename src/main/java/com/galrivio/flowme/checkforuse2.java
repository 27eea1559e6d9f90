/*
 * Handles a broadcast by making sure notification permission is available and, if so, posting a
 * reminder notification that counts unfinished levels across three local databases. onReceive
 * creates the shared processBA once per process and raises receiver_receive, which starts
 * ResumableSub_Receiver_Receive. That sub waits for
 * ResumableSub_CheckAndRequestNotificationPermission to complete, then calls _makenotif or shows a
 * toast. _makenotif gets its count from _calunused, and both use _sql1 and _icon, so
 * _process_globals must have created those first. The static fields are shared by every receive
 * within the process.
 */
package com.galrivio.flowme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import java.util.Arrays;

public class checkforuse2 extends BroadcastReceiver {
    /**
     * Set by _calunused to the number of open, usable daily levels, and reset to 0 by
     * _process_globals.
     */
    public static int _dayactual;
    public static CanvasWrapper.BitmapWrapper _icon;
    public static SQL _sql1;
    public static B4XViewWrapper.XUI _xui;
    /**
     * True until the first onReceive in this process has raised its event, then cleared; it is
     * passed along as the first-time flag.
     */
    private static boolean firstTime = true;
    static checkforuse2 mostCurrent;
    /**
     * Shared by the whole process; the first onReceive creates it, and every static sub here runs
     * on it.
     */
    public static BA processBA;
    private ReceiverHelper _receiver;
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
    public datamod _datamod = null;
    public dbutils _dbutils = null;
    public shelp1 _shelp1 = null;
    public shelp4 _shelp4 = null;
    public shelpday _shelpday = null;
    public starter _starter = null;
    public statemanager _statemanager = null;

    public static Class<?> getObject() {
        return checkforuse2.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Records this instance as the latest receiver before any event runs.
        mostCurrent = this;
        // Only the first receive in a process builds the BA, loads the process globals and the
        // subs table; later receives reuse all three.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.galrivio.flowme.checkforuse2");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Invokes main.initializeProcessGlobals by reflection so process globals exist
                // before any event runs; any failure is rethrown unchecked and ends this receive.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        // A fresh helper is made on every receive and handed to the shell-mode CREATE event.
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.checkforuse2", processBA, _receiver, Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (checkforuse2) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper w = new IntentWrapper();
        w.setObject(intent);
        // Dispatches to _receiver_receive with the first-time flag and the wrapped intent; the
        // flag is cleared only afterwards, so the first receive sees true.
        processBA.raiseEvent(null, "receiver_receive", firstTime, w);
        firstTime = false;
    }

    /**
     * Runs the permission sub at once on processBA until its first suspension or completion, and
     * returns a wrapper that a caller can wait on for the final value.
     */
    public static Common.ResumableSubWrapper _checkandrequestnotificationpermission() throws Exception {
        ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Resolves to true without asking when the device SDK is below 33, when the app targets below
     * 33, or when notifications are already enabled; otherwise it requests POST_NOTIFICATIONS and
     * resolves to the granted flag.
     */
    public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
        public ResumableSub_CheckAndRequestNotificationPermission(checkforuse2 parent) {
            this.parent = parent;
        }

        checkforuse2 parent;
        Phone _p = null;
        JavaObject _ctxt = null;
        int _targetsdkversion = 0;
        JavaObject _notificationsmanager = null;
        boolean _notificationsenabled = false;
        RuntimePermissions _rp = null;
        String _permission = "";
        boolean _result = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass runs one state: break moves to the next state, and return either suspends
            // or finishes the sub.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _p = new Phone();
                        break;

                    case 1:
                        this.state = 6;
                        // Example: on SDK 30, state 1 picks 3, which completes with true and never
                        // reads the target SDK.
                        if (Phone.getSdkVersion() < 33) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        Common.ReturnFromResumableSub(this, true);
                        return;

                    case 6:
                        this.state = 7;
                        _ctxt = new JavaObject();
                        _ctxt.InitializeContext(processBA);
                        // targetSdkVersion is read from the ApplicationInfo through reflection
                        // calls on the context.
                        _targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo", (Object[]) (Common.Null)).GetField("targetSdkVersion")));
                        break;

                    case 7:
                        this.state = 12;
                        if (_targetsdkversion < 33) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 12;
                        Common.ReturnFromResumableSub(this, true);
                        return;

                    case 12:
                        this.state = 13;
                        _notificationsmanager = new JavaObject();
                        // The notification system service is wrapped so that
                        // areNotificationsEnabled can be called on it.
                        _notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService", new Object[]{"notification"}));
                        _notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled", (Object[]) (Common.Null)));
                        break;

                    case 13:
                        this.state = 18;
                        if (_notificationsenabled) {
                            this.state = 15;
                        }
                        break;

                    case 15:
                        this.state = 18;
                        Common.ReturnFromResumableSub(this, true);
                        return;

                    case 18:
                        this.state = -1;
                        _rp = new RuntimePermissions();
                        // Asks for the permission, then suspends until b4xpage_permissionresult is
                        // raised; state 19 is set after WaitFor so that resuming lands there.
                        _rp.CheckAndRequest(processBA, "android.permission.POST_NOTIFICATIONS");
                        Common.WaitFor("b4xpage_permissionresult", processBA, this, null);
                        this.state = 19;
                        return;

                    case 19:
                        this.state = -1;
                        // result[0] holds the permission name and result[1] the grant flag; only
                        // the flag is returned.
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        Common.ReturnFromResumableSub(this, _result);
                        return;
                }
            }
        }
    }

    /**
     * Left empty; the permission result is read by state 19 of the waiting sub.
     */
    public static void _b4xpage_permissionresult(String _permission, boolean _result) throws Exception {
    }

    /**
     * Entry point for the receiver_receive event; it runs the flow below on processBA.
     */
    public static void _receiver_receive(boolean _firsttime, IntentWrapper _startingintent) throws Exception {
        new ResumableSub_Receiver_Receive(null, _firsttime, _startingintent).resume(processBA, null);
    }

    public static class ResumableSub_Receiver_Receive extends BA.ResumableSub {
        public ResumableSub_Receiver_Receive(checkforuse2 parent, boolean _firsttime, IntentWrapper _startingintent) {
            this.parent = parent;
            this._firsttime = _firsttime;
            this._startingintent = _startingintent;
        }

        checkforuse2 parent;
        boolean _firsttime;
        IntentWrapper _startingintent;
        boolean _haspermission = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // Waits for the permission sub's completion event; state 7 is set after
                        // WaitFor so that resuming reads its value.
                        Common.WaitFor("complete", processBA, this, checkforuse2._checkandrequestnotificationpermission());
                        this.state = 7;
                        return;

                    case 7:
                        this.state = 1;
                        // result[0] carries the boolean the permission sub resolved to.
                        _haspermission = (Boolean) result[0];
                        break;

                    case 1:
                        this.state = 6;
                        if (_haspermission) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        checkforuse2._makenotif();
                        break;

                    case 5:
                        this.state = 6;
                        // On this path no notification is posted and no new reminder is scheduled.
                        Common.ToastMessageShow(BA.ObjectToCharSequence("No permission to show notification"), true);
                        break;

                    case 6:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Sums the rows with finish=0 from the flevel table of fldata.db and hexdata.db, plus the rows
     * with finish=0 and youcanuse=1 from daydata.db, reopening _sql1 on each file in turn.
     * Example: 4, 2 and 1 rows give 7, and _dayactual becomes 1. Any exception is logged and 0 is
     * returned, so _makenotif posts nothing.
     */
    public static int _calunused() throws Exception {
        try {
            SQL.CursorWrapper _rssession;
            int _countu;
            _sql1.Initialize(File.getDirInternal(), "fldata.db", false);
            _rssession = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM flevel WHERE finish=0"));
            _rssession.setPosition(0);
            _countu = _rssession.getRowCount();
            _rssession.Close();

            _sql1.Initialize(File.getDirInternal(), "hexdata.db", false);
            _rssession = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM flevel WHERE finish=0"));
            _rssession.setPosition(0);
            _countu = _countu + _rssession.getRowCount();
            _rssession.Close();

            _sql1.Initialize(File.getDirInternal(), "daydata.db", false);
            _rssession = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM flevel WHERE finish=0 and youcanuse=1"));
            _rssession.setPosition(0);
            _countu = _countu + _rssession.getRowCount();
            // Keeps the daily count alone, apart from the running total.
            _dayactual = _rssession.getRowCount();
            _rssession.Close();
            return _countu;
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("131195160", BA.ObjectToString(Common.LastException(processBA)), 0);
            return 0;
        }
    }

    public static void _complete(boolean _result) throws Exception {
    }

    /**
     * Returns an empty string on every path; its effects are the posted notification and the next
     * scheduled run.
     */
    public static String _makenotif() throws Exception {
        String[] _titles = new String[10];
        // The arrays hold 10 entries each, but only six titles and four messages are filled; the
        // Rnd bounds below keep every pick inside the filled ones.
        Arrays.fill(_titles, "");
        String[] _mymessage = new String[10];
        Arrays.fill(_mymessage, "");
        try {
            int _countu = _calunused();
            // With no unfinished levels, it returns before posting anything or rescheduling.
            if (_countu == 0) {
                return "";
            }
            _titles[0] = "\u0646\u062d\u0646 \u0648\u0627\u0644\u0645\u0646\u0627\u0641\u0633\u064a\u0646 \u0646\u0641\u062a\u0642\u062f\u0643 \u0641\u064a \u0644\u0639\u0628\u0629 \u0627\u0644\u062a\u0648\u0635\u064a\u0644";
            _titles[1] = "\u0627\u064a\u0646 \u0627\u0646\u062a \u0627\u0644\u0644\u0639\u0628\u0629 \u062a\u0646\u062a\u0638\u0631\u0643";
            _titles[2] = "\u0644\u0642\u062f \u0632\u0627\u062f \u0639\u062f\u062f \u0627\u0644\u0645\u062a\u062d\u062f\u064a\u0646 \u0627\u0644\u064a \u0627\u0644\u0627\u0644\u0627\u0641 \u0647\u0644 \u062a\u0633\u062a\u0637\u064a\u0639 \u0627\u0644\u062a\u063a\u0644\u0628 \u0639\u0644\u064a\u0647\u0645";
            _titles[3] = "\u0645\u0627\u0630\u0627 \u062a\u0646\u062a\u0638\u0631 \u0645\u0627\u0632\u0627\u0644 \u0647\u0646\u0627\u0643 \u0645\u0632\u064a\u062f \u0645\u0646 \u0627\u0644\u062a\u062d\u062f\u064a\u0627\u062a";
            _titles[4] = "\u062a\u0634\u062c\u0639 \u0645\u0627\u0632\u0627\u0644 \u0647\u0646\u0627\u0643 \u0645\u0632\u064a\u062f \u0645\u0646 \u0627\u0644\u0627\u0644\u063a\u0627\u0632 \u0641\u064a \u0627\u0646\u062a\u0638\u0627\u0631\u0643";
            _titles[5] = "\u0644\u0648 \u0627\u0646\u062a \u0632\u0647\u0642\u062a \u062e\u062f \u0628\u0627\u0644\u0643 \u0641\u064a \u0645\u0631\u0627\u062d\u0644 \u062c\u062f\u064a\u062f\u0629 \u0643\u0644 \u064a\u0648\u0645";
            // The first three messages embed the count from _calunused.
            _mymessage[0] = "\u0645\u0627\u0632\u0627\u0644 \u0647\u0646\u0627\u0643 " + BA.NumberToString(_countu)
                    + " \u062a\u062d\u062f\u064a \u0641\u064a \u0627\u0646\u062a\u0638\u0627\u0631\u0643";
            _mymessage[1] = "\u064a\u0627\u0644\u0627 \u0646\u0634\u0637 \u0645\u062e\u0643 \u0648\u0627\u0633\u062a\u0645\u0631 \u0641\u064a \u0627\u0644\u0644\u0639\u0628 \u0641\u0645\u0627 \u0632\u0627\u0644 \u0647\u0646\u0627\u0643 "
                    + BA.NumberToString(_countu)
                    + " \u062a\u062d\u062f\u064a \u0641\u064a \u0627\u0646\u062a\u0638\u0627\u0631\u0643";
            _mymessage[2] = "\u0643\u062b\u064a\u0631 \u0645\u0646 \u0627\u0644\u0645\u062a\u062d\u062f\u064a\u0646 \u062a\u062e\u0637\u0648\u0643 \u064a\u0627\u0644\u0627 \u0646\u0634\u0637 \u0645\u062e\u0643 \u0641\u0645\u0627 \u0632\u0627\u0644 \u0647\u0646\u0627\u0643 "
                    + BA.NumberToString(_countu)
                    + " \u062a\u062d\u062f\u064a \u0641\u064a \u0627\u0646\u062a\u0638\u0627\u0631\u0643";
            _mymessage[3] = "\u0645\u0627\u0632\u0627\u0644 \u0647\u0646\u0627\u0643 \u0627\u0644\u0643\u062b\u064a\u0631 \u0645\u0646 \u0627\u0644\u062a\u062d\u062f\u064a\u0627\u062a \u0648\u0627\u0644\u0627\u0644\u063a\u0627\u0632 \u062a\u0646\u062a\u0638\u0631\u0643 \u0628\u0627\u0644\u0627\u0636\u0627\u0641\u0629 \u0627\u0644\u064a \u0627\u0644\u0643\u062b\u064a\u0631 \u0645\u0646 \u0627\u0644\u0645\u062a\u0646\u0627\u0641\u0633\u064a\u0646 \u0627\u0644\u0627\u0642\u0648\u064a\u0627\u0621 \u0646\u0634\u0637 \u0646\u0641\u0633\u0643 \u0648\u062a\u063a\u0644\u0628 \u0639\u0644\u064a\u0647\u0645";
            // Loads appicon.png from assets, scaled to 32 by 23 dips with its aspect ratio kept.
            _icon.InitializeResize(File.getDirAssets(), "appicon.png", Common.DipToCurrent(32), Common.DipToCurrent(23), true);
            // Inner try: a failure while building or posting is logged, and the next run is still
            // scheduled.
            try {
                nb6 _b = new nb6();
                _b._initialize(processBA, "default", B4AApplication.getLabelName(), "DEFAULT")._autocancel(true)._smallicon(_icon);
                // Rnd excludes its upper bound, so titles come from indices 0 to 5 and messages
                // from 0 to 3.
                String _title = _titles[Common.Rnd(0, 6)];
                String _body = _mymessage[Common.Rnd(0, 4)];
                _b._build(_title, _body, "tag1", main.getObject()).Notify(4);
            } catch (Exception e14) {
                processBA.setLastException(e14);
                Common.LogImpl("131129628", BA.ObjectToString(Common.LastException(processBA)), 0);
            }
            // Schedule this receiver to run again in three days.
            Common.StartReceiverAt(processBA, "", DateTime.getNow() + 3 * DateTime.TicksPerDay, false);
        } catch (Exception e17) {
            // Logs failures from the message setup, the icon loading or the scheduling; the method
            // still returns an empty string.
            processBA.setLastException(e17);
            Common.LogImpl("131129635", BA.ObjectToString(Common.LastException(processBA)), 0);
        }
        return "";
    }

    /**
     * Creates the SQL object and the icon bitmap that _calunused and _makenotif reuse, and resets
     * _dayactual.
     */
    public static String _process_globals() throws Exception {
        _sql1 = new SQL();
        _dayactual = 0;
        _xui = new B4XViewWrapper.XUI();
        _icon = new CanvasWrapper.BitmapWrapper();
        return "";
    }
}
