/*
 * Shows the stored solution of one puzzle level on a square grid and replays it as an animation.
 * When activity_create runs, it lays out an info label, a grid panel and a button panel. It then
 * reads the level row from a local SQLite file, Base64-decodes its two fields, marks both end
 * blocks of every path with circles and draws any bridge images. _solveme then arms Timer1, and
 * each tick draws one segment of the current path until every path is done. A rewarded video ad
 * sets _videook. Static fields shared by all subs hold the grid size, the per-block arrays and the
 * live instance in mostCurrent.
 */
package com.galrivio.flowme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The class is both an Android Activity and a BA activity. The static subs reach views and
 * wrappers through mostCurrent, so they rely on an instance being current when they run.
 */
public class shelp4 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Every static
	 * sub reads its view wrappers through it.
	 */
	public static shelp4 mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per instance. Each onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag, and cleared right after that event is
	 * raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances. Timers, delayed
	 * calls and event raising all go through it.
	 */
	public static BA processBA;
    /**
     * Built in afterFirstLayout, so it stays null until the first layout pass. onResume checks for
     * this.
     */
    BA activityBA;
	ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds the last instance that paused without finishing, so that a new onCreate can finish it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    public anywheresoftware.b4a.keywords.Common __c = null;

public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
/**
 * Pixel side of one grid cell, equal to the grid side divided by _celldim.
 */
public static double _blockd = 0;
public static double _blockwe = 0;
public static double _blockhe = 0;
public anywheresoftware.b4a.objects.PanelWrapper _transparentpanel = null;
public static float _startx = 0f;
public static float _starty = 0f;
public static float _endx = 0f;
public static float _endy = 0f;
public static boolean _moveinprogress = false;
public static float _xgap = 0f;
public anywheresoftware.b4a.objects.PanelWrapper _movepanel = null;
public static int _movepaneltag = 0;
/**
 * One hundred slots, which _globals fills with empty strings.
 */
public static String[] _mymovedir = null;
public static boolean _foundpanel = false;
/**
 * Grid width in pixels, 95 percent of the screen width. _che copies it so that the grid is square.
 */
public static double _cwe = 0;
public static double _che = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvstest = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrid = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvgrid = null;
/**
 * The three per-block arrays have 250 slots, indexed by row*_celldim+col. In _bstate and
 * _mainplayr, 1 marks a path end, and _bcolor holds that block's colour.
 */
public static int[] _bstate = null;
public static int[] _bcolor = null;
public static int[] _mainplayr = null;
public static int _playerno = 0;
/**
 * Indexed by player number from 1. Any zero entry keeps _checkplayerstate from queuing the win
 * call.
 */
public static int[] _colorcomplete = null;
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * The colour of player n sits at index n and is filled for 1 to 16 by _loadcolors. Index 0 is
 * never set.
 */
public static int[] _colorcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _datalbl = null;
public static boolean _youcandraw = false;
public static boolean _drawfinish = false;
public static int _drawcolor = 0;
public static int _workblock = 0;
public static int _startblock = 0;
public static int _lastblock = 0;
/**
 * Cells per grid side, set from the first level info field. All block-number arithmetic in this
 * class divides or multiplies by it.
 */
public static int _celldim = 0;
public static double _linedim = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _moveimg = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media2 = null;
public static int _workcellno = 0;
/**
 * Best move count from the level info, shown in the label.
 */
public static int _workmove = 0;
public static int _timercount = 0;
public static int _movecounter = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl6 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dataimg = null;
/**
 * Y position of the grid top, just under the info label.
 */
public static int _worktop = 0;
public static int _soundstate = 0;
public static int _mystars = 0;
public anywheresoftware.b4a.objects.PanelWrapper _bpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public static int _animcounter = 0;
public static int _animcounter2 = 0;
public anywheresoftware.b4a.objects.PanelWrapper _winpnl = null;
/**
 * Created in _process_globals and initialized disabled in activity_create.
 */
public static anywheresoftware.b4a.objects.Timer _giftimer = null;
public anywheresoftware.b4a.objects.collections.Map _map1 = null;
public anywheresoftware.b4a.objects.collections.Map _map2 = null;
/**
 * Id of the level whose solution _solveme replays.
 */
public static int _solveid = 0;
/**
 * Paths of the current level, each a string of comma-separated block numbers. _blockid selects the
 * path being drawn.
 */
public static String[] _blocks = null;
public static int _blockid = 0;
/**
 * Index in _minblocks of the end block of the next segment. The segment starts at the entry just
 * before it.
 */
public static int _block2 = 0;
/**
 * Blocks of the path that _timer1_tick is drawing.
 */
public static String[] _minblocks = null;
public static int _slovestart = 0;
public static boolean _levelhavebridge = false;
/**
 * Number of bridges read for the current level.
 */
public static int _bridgeno = 0;
/**
 * Bridge block numbers, stored from index 1 up to _bridgeno.
 */
public static int[] _bridgeblock = null;
public adshelper _ads = null;
public anywheresoftware.b4a.objects.PanelWrapper _bigpnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt2 = null;
/**
 * Set once the rewarded ad pays out. The next bt1 click then replays the solution instead of
 * showing an ad.
 */
public static boolean _videook = false;
/**
 * Local database opened in activity_create. Both _loadplayer and _solveme query its flevel table.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public AdViewWrapper _adview1 = null;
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
public shelpday _shelpday = null;
public starter _starter = null;
public statemanager _statemanager = null;
/**
 * The order of these steps matters. _globals has already created the wrappers initialized here.
 * _adjustscreen sets _worktop and _cwe before _loadwork lays out the grid. _loadwork sets _celldim
 * before _solveme divides by it to get the timer interval.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
mostCurrent._media1.Initialize();
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"e2.ogg");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s1.ogg");
// Opens fldata.db in internal storage. The False flag asks SQL not to create the file.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);
// An empty event prefix means these panels raise no events.
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
// This interval is replaced when _solveme re-initializes Timer1 with 1000/_celldim ms.
_timer1.Initialize(processBA,"Timer1",(long) (200));
_giftimer.Initialize(processBA,"GifTimer",(long) (200));
// GifTimer is created disabled.
_giftimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"");
// Clicks raise Bt1_Click, which is handled by _bt1_click.
mostCurrent._bt1.Initialize(mostCurrent.activityBA,"Bt1");
// Colours must be loaded before _loadwork, which draws each path end in _colorcode of its player.
_loadcolors();
_adjustscreen();
// _solveid takes the shared help level id, so _solveme reads the same row that _loadwork drew.
_solveid = datamod._helplevelid;
_loadwork(datamod._helplevelid);
// The helper is initialized with the process BA before any ad is requested.
mostCurrent._ads._initialize(processBA);
// The event prefix RewardAd matches the _rewardad_ handler subs of this class.
mostCurrent._ads._fetchrewardedvideoad(starter._rewardedvideo_ad,getObject(),"RewardAd");
_solveme();
return "";
}
/**
 * The media players are released only when the user closes the activity. A pause for any other
 * reason keeps the loaded sounds.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._media1.Release();
mostCurrent._media2.Release();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Draws bridge.png scaled to fill one cell. Block n maps to row n / _celldim and column n -
 * _celldim*row. For example, with _celldim 5 and _blockd 100, block 13 gives row 2, column 3 and
 * the rectangle (300,200)-(400,300).
 */
public static String  _addbridge(int _bridge) throws Exception{
int _row = 0;
int _y0 = 0;
int _y1 = 0;
int _x0 = 0;
int _x1 = 0;
int _col = 0;
boolean _found = false;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
// find the row of the block; the row stays 0 when the block is not on the grid
for (int _searchrow = 0; _searchrow <= _celldim-1; _searchrow++) {
for (int _searchcol = 0; _searchcol <= _celldim-1; _searchcol++) {
if (_bridge==_celldim*_searchrow+_searchcol) {
_row = _searchrow;
_found = true;
break;
}
}
if (_found) break;
}
// For a number outside the grid, the row stays 0 and the column equals the number itself, so the
// drawing lands outside the grid area.
_col = (int) (_bridge-(_celldim*_row));
_y0 = (int) (_row*_blockd);
_y1 = (int) (_y0+_blockd);
_x0 = (int) (_col*_blockd);
_x1 = (int) (_x0+_blockd);
_mybm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize((int) (_x0),(int) (_y0),(int) (_x1),(int) (_y1));
// A null source rectangle draws the whole bitmap, scaled into the cell rectangle.
mostCurrent._cvstest.DrawBitmap((android.graphics.Bitmap)(_mybm.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Marks block _place as a path end. It draws a filled circle of radius 0.4 cells at the cell
 * centre and records the end in all three per-block arrays.
 */
public static String  _addplayer(int _place,int _color) throws Exception{
int _col = 0;
int _row = 0;
boolean _found = false;
float _ncx = 0f;
float _ncy = 0f;
float _mycir = 0f;
// find the row of the block; the row stays 0 when the block is not on the grid
for (int _searchrow = 0; _searchrow <= _celldim-1; _searchrow++) {
for (int _searchcol = 0; _searchcol <= _celldim-1; _searchcol++) {
if (_place==_celldim*_searchrow+_searchcol) {
_row = _searchrow;
_found = true;
break;
}
}
if (_found) break;
}
_col = (int) (_place-(_celldim*_row));
// the circle centre is truncated to whole pixels
_ncx = (int) ((_col*_blockd)+(_blockd/(double)2));
_ncy = (int) ((_row*_blockd)+(_blockd/(double)2));
// For example, block 7 on a 5-wide grid with _blockd 100 has its centre at (250,150) and a radius
// of 40.
_mycir = (float) (0.4*_blockd);
mostCurrent._cvstest.DrawCircle(_ncx,_ncy,_mycir,_color,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnlcontainer.Invalidate();
// mark player blocks
_bstate[_place] = (int) (1);
_bcolor[_place] = _color;
_mainplayr[_place] = (int) (1);
return "";
}
/**
 * Rebuilds both grid panels at the current _celldim. The black grid panel is added first and the
 * transparent container second, so the container that _cvstest draws paths on sits above the grid
 * lines.
 */
public static String  _adjustlayout() throws Exception{
int _row = 0;
int _mygridcolor = 0;
float _w = 0f;
float _mtop = 0f;
float _mleft = 0f;
// _xgap is 2.5 percent of the screen width, which is half of the 5 percent left free by the 95
// percent grid.
_xgap = (float) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA))*0.05/(double)2);
_che = _cwe;
// For example, a 1080 px wide screen gives _cwe 1026, and with _celldim 6 each cell is 171 px.
_blockd = (double) (_che/(double)_celldim);
// Both panels are emptied and detached before being added again. As a result, the calls from
// _adjustscreen and then from _loadplayer never stack duplicate panels.
mostCurrent._pnlcontainer.RemoveAllViews();
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
// The left edge centres the grid horizontally: (screen width - _cwe) / 2, for example (1080 -
// 1026) / 2 = 27.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlgrid.getObject()),(int) (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA))-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._cvgrid.Initialize((android.view.View)(mostCurrent._pnlgrid.getObject()));
_mygridcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204));
// The stroke width is 0.5 percent of the grid side, for example 5.13 px for a 1026 px grid.
_w = (float) ((_cwe*0.005));
anywheresoftware.b4a.keywords.Common.LogImpl("135127314","Draw Cell:"+BA.NumberToString(_celldim),0);
// draw the grid lines, keeping the outer lines inside the panel
{
final int step24 = 1;
final int limit24 = _celldim;
_row = (int) (0) ;
// Runs _celldim+1 times and draws one vertical and one horizontal line per step. On a 1026 px grid
// with a 5.13 px stroke, the first line sits at 2.565 and the last at 1026 - 5.13 = 1020.87.
for (;_row <= limit24 ;_row = _row + step24 ) {
_mtop = (float) ((_row*_blockd));
if (_row==0) { 
_mtop = (float) (_mtop+(_w/(double)2));};
if (_row==_celldim) { 
_mtop = (float) (_mtop-_w);};
_mleft = (float) ((_row*_blockd));
if (_row==0) { 
_mleft = (float) (_mleft+(_w/(double)2));};
if (_row==_celldim) { 
_mleft = (float) (_mleft-_w);};
// Vertical and horizontal lines share the same offsets because the grid is square.
mostCurrent._cvgrid.DrawLine(_mleft,(float) (0),_mleft,(float) (_cwe),_mygridcolor,_w);
mostCurrent._cvgrid.DrawLine((float) (0),_mtop,(float) (_cwe),_mtop,_mygridcolor,_w);
 }
};
mostCurrent._pnlgrid.Invalidate();
// Uses the same position and size as the grid panel, so container coordinates match grid
// coordinates.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontainer.getObject()),(int) (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA))-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlcontainer.setTag((Object)(0));
mostCurrent._cvstest.Initialize((android.view.View)(mostCurrent._pnlcontainer.getObject()));
return "";
}
/**
 * Lays out the top info label, fits its font, places the button panel under the grid and then
 * calls _adjustlayout.
 */
public static String  _adjustscreen() throws Exception{
int _myb = 0;
int _myl = 0;
anywheresoftware.b4a.objects.PanelWrapper _bppnl = null;
mostCurrent._datalbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._datalbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
// sample text used only to find a fitting font size
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("\u0627\u0644\u0645\u0633\u062a\u0648\u0649 : 1000 12x12"));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" \u0623\u0641\u0636\u0644 \u062d\u0644 : 10 \u062e\u0637\u0648\u0627\u062a"));
// The font size chosen here stays fixed when _loadplayer later writes the real level text.
mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(mostCurrent._datalbl)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
// The grid top is placed 5 dip under the label's bottom edge.
_worktop = (int) (mostCurrent._datalbl.getTop()+mostCurrent._datalbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_cwe = (double) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA))*0.95);
// This is the space left under the grid after reserving 70 dip at the bottom. The button panel
// height is this value, capped at 70 dip.
_myb = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
_myb = (int) (_myb-(_worktop+_cwe));
if (_myb<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_myb = _myb;}
else {
_myb = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));}
;
_bppnl = new anywheresoftware.b4a.objects.PanelWrapper();
_bppnl.Initialize(mostCurrent.activityBA,"ButtonPnl");
// For example, on a 1920 px tall screen at density 3 with _worktop 141 and _cwe 1026: 1920 - 210 -
// 1167 = 543, which is capped to 210, so the panel is 321 by 210 px.
_myl = (int) (_myb*1.53);
// Centred horizontally, 5 dip below the grid.
mostCurrent._activity.AddView((android.view.View)(_bppnl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_myl)/(double)2),(int) (_worktop+_cwe+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_myl,_myb);
// Clicks raise ButtonPnl_Click, which is handled by _buttonpnl_click.
_setpanelback(_bppnl,"img2/bt1.png","img2/bt1-p.png");
// This runs before any level is loaded. _loadplayer calls it again once _celldim is known.
_adjustlayout();
return "";
}
/**
 * Before the reward, a click shows the ad if one is loaded, or otherwise requests another. After
 * the reward, a click removes _bigpnl, replays the solution and clears _videook, so the next
 * replay needs another reward.
 */
public static String  _bt1_click() throws Exception{
if (_videook==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._ads._isavailablerewardedvideoad()) { 
mostCurrent._ads._showrewardedvideoad();}
else {
anywheresoftware.b4a.keywords.Common.LogImpl("134275333","wait... loading reward ad",0);
mostCurrent._ads._fetchrewardedvideoad(starter._rewardedvideo_ad,getObject(),"RewardAd");
 };
 }else {
mostCurrent._bigpnl.RemoveAllViews();
mostCurrent._bigpnl.RemoveView();
_solveme();
_videook = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Closes this activity.
 */
public static String  _bt2_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Reloads the help level, which redraws the board, and then restarts the timed replay.
 */
public static String  _buttonpnl_click() throws Exception{
_solveid = datamod._helplevelid;
_loadwork(datamod._helplevelid);
_solveme();
return "";
}
/**
 * Maps a point in grid pixels to block number row*_celldim+col. Both ends of each range are
 * included and the first match wins, so a point on a shared edge goes to the lower cell. For
 * example, with _blockd 100 and _celldim 5, the point (250,100) gives column 2, row 0 and block 2.
 */
public static int  _checkblock(float _x,float _y) throws Exception{
int _row = 0;
int _col = 0;
int _i = 0;
// column and row under the point; each stays 0 when the point is outside the grid
for (_i = 0; _i <= _celldim-1; _i++) {
if (_x>=(int) (_i*_blockd) && _x<=(int) (_i*_blockd+_blockd)) { 
_col = _i;
break;
 };
}
for (_i = 0; _i <= _celldim-1; _i++) {
if (_y>=(int) (_i*_blockd) && _y<=(int) (_i*_blockd+_blockd)) { 
_row = _i;
break;
 };
}
return (int) ((_row*_celldim)+_col);
}
/**
 * Tries sizes 15 to 40 and returns 3 below the first size whose measured text height reaches the
 * label height. For example, if size 24 first measures at least the 120 px label height, the label
 * is set to 21 and 21 is returned. If no size reaches the height, 15 is returned.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _mylabel) throws Exception{
anywheresoftware.b4a.objects.StringUtils _mytool1 = null;
int _i = 0;
int _mym = 0;
int _myre = 0;
_mytool1 = new anywheresoftware.b4a.objects.StringUtils();
_mym = (int) (_mylabel.getHeight());
// grow the font until the text no longer fits, then step back
{
final int step5 = 1;
final int limit5 = (int) (40);
_i = (int) (15) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_mylabel.setTextSize((float) (_i));
_myre = _mytool1.MeasureMultilineTextHeight((android.widget.TextView)(_mylabel.getObject()),BA.ObjectToCharSequence(_mylabel.getText()));
if (_myre>=_mym) { 
_i = (int) (_i-3);
_mylabel.setTextSize((float) (_i));
return _i;
 };
 }
};
return (int) (15);
}
/**
 * Queues WinSub through CallSubDelayed when every player from 1 to _playerno has a non-zero entry
 * in _colorcomplete. Any zero entry makes it return at once. With _playerno 0 the loop is skipped
 * and the call is queued.
 */
public static String  _checkplayerstate() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_i = (int) (1) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_colorcomplete[_i]==0) { 
return "";};
 }
};
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(""),"WinSub");
return "";
}
/**
 * Only Base64-decodes the text and reads the resulting bytes as UTF-8.
 */
public static String  _decrypt(String _mys) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _b = null;
_b = new anywheresoftware.b4a.agraham.encryption.Base64();
return _b.DecodeStoS(_mys,"UTF8");
}
/**
 * Clears every block currently coloured _mycolor by painting its square with Colors.Transparent
 * and setting its state to 0. Path ends are the exception: they get their circle back in
 * _drawcolor and keep state 1.
 */
public static String  _deletecolor(int _mycolor) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
{
final int step3 = 1;
final int limit3 = (int) ((_celldim*_celldim)-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_bcolor[_i]==_mycolor) { 
mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map1.Initialize();
// Gives the top-left corner of block _i. For example, block 7 on a 5-wide grid with _blockd 100
// gives (200,100).
mostCurrent._map1 = _getblockxy2(_i);
anywheresoftware.b4a.keywords.Common.LogImpl("135389446",BA.NumberToString(_i)+":"+BA.NumberToString(_bcolor[_i])+":"+BA.NumberToString(_mycolor),0);
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize((int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_r1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bstate[_i] = (int) (0);
mostCurrent._pnlcontainer.Invalidate();
// redraw the end point of the player
if (_mainplayr[_i]==1) { 
// The circle centre is the corner plus half a cell on each axis.
mostCurrent._cvstest.DrawCircle((float) ((BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+(_blockd*0.5))),(float) ((BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+(0.5*_blockd))),(float) (_blockd*0.4),_drawcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_bstate[_i] = (int) (1);
 };
 };
 }
};
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Returns the centre of a block in grid pixels, as floats under the keys X and Y. For example,
 * block 13 on a 5-wide grid with _blockd 100 gives (350,250). _timer1_tick uses it for segment
 * ends.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy(int _mynumb) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _row = 0;
int _col = 0;
boolean _found = false;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap.Clear();
// find the row of the block; the row stays 0 when the block is not on the grid
for (int _searchrow = 0; _searchrow <= _celldim-1; _searchrow++) {
for (int _searchcol = 0; _searchcol <= _celldim-1; _searchcol++) {
if (_mynumb==(_celldim*_searchrow)+_searchcol) {
_row = _searchrow;
_found = true;
break;
}
}
if (_found) break;
}
// The column is what remains after removing whole rows, which equals the block number modulo
// _celldim for blocks on the grid.
_col = (int) (_mynumb-(_celldim*_row));
// centre of the block
_mymap.Put((Object)("X"),(Object)((float) ((_col*_blockd)+(_blockd*0.5))));
_mymap.Put((Object)("Y"),(Object)((float) ((_row*_blockd)+(_blockd*0.5))));
return _mymap;
}
/**
 * Same lookup as _getblockxy, but it returns the top-left corner of the cell, which _deletecolor
 * needs to build a cell rectangle.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy2(int _mynumb) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _row = 0;
int _col = 0;
boolean _found = false;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap.Clear();
// find the row of the block; the row stays 0 when the block is not on the grid
for (int _searchrow = 0; _searchrow <= _celldim-1; _searchrow++) {
for (int _searchcol = 0; _searchcol <= _celldim-1; _searchcol++) {
if (_mynumb==(_celldim*_searchrow)+_searchcol) {
_row = _searchrow;
_found = true;
break;
}
}
if (_found) break;
}
_col = (int) (_mynumb-(_celldim*_row));
// top left corner of the block
_mymap.Put((Object)("X"),(Object)((float) ((_col*_blockd))));
_mymap.Put((Object)("Y"),(Object)((float) ((_row*_blockd))));
anywheresoftware.b4a.keywords.Common.LogImpl("135520538",BA.NumberToString(_mynumb)+"::"+BA.NumberToString(_col)+":"+BA.NumberToString(_row),0);
return _mymap;
}
/**
 * Looks for a direct child panel of the container whose bounds strictly contain the point. On a
 * hit it sets _foundpanel and copies the panel's tag into _movepaneltag. On a miss it clears
 * _foundpanel and returns a wrapper around null, so callers should check _foundpanel before using
 * the result.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _x,float _y) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _cont = null;
anywheresoftware.b4a.keywords.Common.LogImpl("135651585",BA.NumberToString(mostCurrent._pnlcontainer.getNumberOfViews()),0);
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// Only ViewGroup children are tested; other child views are skipped.
if (mostCurrent._pnlcontainer.GetView(_i).getObjectOrNull() instanceof android.view.ViewGroup) { 
_cont = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_i).getObject()));
if (_x>_cont.getLeft() && _x<_cont.getLeft()+_cont.getWidth() && _y>_cont.getTop() && _y<_cont.getTop()+_cont.getHeight()) { 
_foundpanel = anywheresoftware.b4a.keywords.Common.True;
// The panel tag must hold a number for this conversion.
_movepaneltag = (int) (BA.ObjectToNumber(_cont.getTag()));
return _cont;
 };
 };
 }
};
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
return (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null));
}
/**
 * Looks a colour up in _colorcode over players 1 to _playerno. It returns 0 when no player uses
 * the colour, and 0 is never a valid player because numbering starts at 1.
 */
public static int  _getpfromcolor(int _mycolor) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_i = (int) (1) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_colorcode[_i]==_mycolor) { 
return _i;};
 }
};
return (int) (0);
}
/**
 * Reads a width-by-height region of the bitmap, starting at (_x,_y), through the Android
 * Bitmap.getPixels method called via JavaObject. The array is sized exactly width*height, so with
 * offset 0 the pixel at (_x+i, _y+j) lands at index j*width+i.
 */
public static int[]  _getpixels(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _offset,int _stride,int _x,int _y,int _width,int _height) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int[] _pixels = null;
_jo = (anywheresoftware.b4j.object.JavaObject) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _bmp.getObject()));
_pixels = new int[(int) (_width*_height)];
// the row stride passed to getPixels is the width
_jo.RunMethod("getPixels",new Object[]{(Object)(_pixels),(Object)(_offset),(Object)(_width),(Object)(_x),(Object)(_y),(Object)(_width),(Object)(_height)});
return _pixels;
}
/**
 * Raised as the globals event from afterFirstLayout before activity_create, so every wrapper and
 * array used there exists. It re-creates every field it lists, so each new instance starts from
 * fresh objects and zeroed arrays.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_blockd = 0;
_blockwe = 0;
_blockhe = 0;
mostCurrent._transparentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_startx = 0f;
_starty = 0f;
_endx = 0f;
_endy = 0f;
_moveinprogress = false;
_xgap = 0f;
mostCurrent._movepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_movepaneltag = 0;
_mymovedir = new String[(int) (100)];
java.util.Arrays.fill(_mymovedir,"");
_foundpanel = false;
_cwe = 0;
_che = 0;
mostCurrent._cvstest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._pnlgrid = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvgrid = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// 250 slots cover grids of up to 15 by 15, since 15*15 = 225 while 16*16 = 256.
_bstate = new int[(int) (250)];
_bcolor = new int[(int) (250)];
_mainplayr = new int[(int) (250)];
_playerno = 0;
// Player-indexed arrays; players are numbered from 1.
_colorcomplete = new int[(int) (50)];
_blockdim = 0;
_playrcolor = new int[(int) (50)];
_colorcode = new int[(int) (50)];
mostCurrent._datalbl = new anywheresoftware.b4a.objects.LabelWrapper();
_youcandraw = false;
_drawfinish = false;
_drawcolor = 0;
_workblock = 0;
_startblock = 0;
_lastblock = 0;
_celldim = 0;
_linedim = 0;
mostCurrent._moveimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._media1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._media2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_workcellno = 0;
_workmove = 0;
_timercount = 0;
_movecounter = 0;
mostCurrent._lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dataimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_worktop = 0;
_soundstate = 0;
_mystars = 0;
mostCurrent._bpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = 0;
_animcounter2 = 0;
mostCurrent._winpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_solveid = 0;
// These are zero-length arrays until a level is read, so the fill calls do nothing on them.
_blocks = new String[(int) (0)];
java.util.Arrays.fill(_blocks,"");
_blockid = 0;
_block2 = 0;
_minblocks = new String[(int) (0)];
java.util.Arrays.fill(_minblocks,"");
mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map2 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._adview1 = new AdViewWrapper();
_slovestart = 0;
_levelhavebridge = false;
_bridgeno = 0;
// Bridge blocks are stored from index 1.
_bridgeblock = new int[(int) (5)];
mostCurrent._ads = new adshelper();
mostCurrent._bigpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bt1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bt2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_videook = false;
return "";
}
/**
 * Fills player colours 1 to 16 as opaque ARGB values. Player n uses index n in _loadplayer and in
 * _timer1_tick.
 */
public static String  _loadcolors() throws Exception{
_colorcode[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (0));
_colorcode[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (0));
_colorcode[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (255));
_colorcode[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (0));
_colorcode[(int) (5)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (255));
_colorcode[(int) (6)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (255));
_colorcode[(int) (7)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (0));
_colorcode[(int) (8)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (128),(int) (0));
_colorcode[(int) (9)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (128),(int) (0));
_colorcode[(int) (10)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (128));
_colorcode[(int) (11)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (128),(int) (128));
_colorcode[(int) (12)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255));
_colorcode[(int) (13)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (173),(int) (255),(int) (47));
_colorcode[(int) (14)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (250),(int) (235),(int) (215));
_colorcode[(int) (15)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (250),(int) (205));
_colorcode[(int) (16)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (166),(int) (127),(int) (154));
return "";
}
/**
 * Resets all player and block arrays, reads level _thelevelid, resizes the grid to its cell count
 * and writes the level info into the label. It then marks both ends of each path and draws any
 * bridges. setPosition(0) needs the query to return at least one row.
 */
public static String  _loadplayer(int _thelevelid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mycur = null;
int _i = 0;
int _k = 0;
String _mystrd1 = "";
String _mystrd2 = "";
String[] _levelinfo = null;
String[] _bridges = null;
anywheresoftware.b4a.keywords.Common.LogImpl("134930689","Load Player :"+BA.NumberToString(_thelevelid),0);
{
final int step2 = 1;
final int limit2 = (int) (49);
_k = (int) (0) ;
for (;_k <= limit2 ;_k = _k + step2 ) {
// The cleared ranges, 0 to 49 here and 0 to 249 below, match the array sizes allocated in
// _globals.
_colorcomplete[_k] = (int) (0);
_playrcolor[_k] = (int) (0);
 }
};
{
final int step6 = 1;
final int limit6 = (int) (249);
_k = (int) (0) ;
for (;_k <= limit6 ;_k = _k + step6 ) {
_mainplayr[_k] = (int) (0);
_bstate[_k] = (int) (0);
_bcolor[_k] = (int) (0);
 }
};
_mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(_thelevelid)));
anywheresoftware.b4a.keywords.Common.LogImpl("134930705",BA.NumberToString(_mycur.getRowCount()),0);
_mycur.setPosition((int) (0));
_mystrd1 = _decrypt(_mycur.GetString("levd1"));
// level info: cell count at index 0, best move count at index 3, optional bridges at index 4
_levelinfo = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_mystrd1);
// Values are parsed as doubles and then truncated, so "6" and "6.0" both give 6.
_workcellno = (int)(Double.parseDouble(_levelinfo[(int) (0)]));
_workmove = (int)(Double.parseDouble(_levelinfo[(int) (3)]));
anywheresoftware.b4a.keywords.Common.LogImpl("134930712","Cell :"+BA.NumberToString(_workcellno),0);
_celldim = _workcellno;
_playerno = (int) (0);
_linedim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// Must come after _celldim is set, because the layout divides the grid side by it.
_adjustlayout();
// The label text combines fixed escaped text with the level id, the grid size and the best move
// count.
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("\u0627\u0644\u0645\u0633\u062a\u0648\u0649 : "+BA.NumberToString(_thelevelid)+" "+BA.NumberToString(_celldim)+"x"+BA.NumberToString(_celldim)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" \u0623\u0641\u0636\u0644 \u062d\u0644 : "+BA.NumberToString(_workmove)+" \u062e\u0637\u0648\u0627\u062a"));
_mystrd2 = _decrypt(_mycur.GetString("levd2"));
_mycur.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("134930724",_mystrd2,0);
// Paths are separated by semicolons, and the blocks within a path by commas.
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_mystrd2);
// each path starts and ends at a player block
{
final String[] group37 = _blocks;
final int groupLen37 = group37.length
;int index37 = 0;
;
for (; index37 < groupLen37;index37++){
String _bb = group37[index37];
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_bb);
anywheresoftware.b4a.keywords.Common.LogImpl("134930728",BA.ObjectToString(_minblocks),0);
// Players are numbered in path order from 1, so path k draws in _colorcode[k]. For example,
// "0,1,2;10,15" gives player 1 the ends 0 and 2, and player 2 the ends 10 and 15.
_playerno = (int) (_playerno+1);
_addplayer((int)(Double.parseDouble(_minblocks[(int) (0)])),_colorcode[_playerno]);
_addplayer((int)(Double.parseDouble(_minblocks[_minblocks.length-1])),_colorcode[_playerno]);
 }
};
if (_levelinfo.length>4) { 
_levelhavebridge = anywheresoftware.b4a.keywords.Common.True;
// The fifth field holds colon-separated block numbers. For example, "12:18" gives _bridgeno 2,
// with blocks 12 and 18 at indexes 1 and 2.
_bridges = anywheresoftware.b4a.keywords.Common.Regex.Split("\\:",_levelinfo[(int) (4)]);
_bridgeno = (int) (0);
for (String _bridge : _bridges) {
_bridgeno = (int) (_bridgeno+1);
_bridgeblock[_bridgeno] = (int)(Double.parseDouble(_bridge));
 }
;
 }else {
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("134930751","Bridge:"+BA.ObjectToString(_levelhavebridge)+":"+BA.NumberToString(_bridgeno),0);
// Bridges are drawn after the path ends, on the same canvas.
if (_levelhavebridge==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step44 = 1;
final int limit44 = _bridgeno;
_i = (int) (1) ;
for (;_i <= limit44 ;_i = _i + step44 ) {
_addbridge(_bridgeblock[_i]);
 }
};
 };
return "";
}
/**
 * Loading a level here means only loading its players and board through _loadplayer.
 */
public static String  _loadwork(int _id) throws Exception{
_loadplayer(_id);
return "";
}
/**
 * Creates the process-wide SQL and timer objects that activity_create initializes.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_giftimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Shows a long toast and disables bt1 in gray. _rewardad_receivead enables it again when an ad
 * later arrives.
 */
public static String  _rewardad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("134537473","RewardAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("134537474","Failed: "+_errorcode,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u062a\u062d\u0645\u064a\u0644 \u0627\u0648 \u0642\u062f \u0644\u0627\u064a\u0645\u0643\u0646\u0643 \u0627\u0644\u062d\u0635\u0648\u0644 \u0639\u0644\u064a \u0627\u0644\u0645\u0633\u0627\u0639\u062f\u0629 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a \u062d\u0627\u0648\u0644 \u0641\u064a \u0648\u0642\u062a \u0644\u0627\u062d\u0642 \u0648\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u062a\u0648\u0635\u064a\u0644 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bt1.setText(BA.ObjectToCharSequence("\u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u062a\u062d\u0645\u064a\u0644 \u062d\u0627\u0648\u0644 \u0644\u0627\u062d\u0642\u0627"));
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
return "";
}
/**
 * Enables bt1 in red once an ad is ready to show.
 */
public static String  _rewardad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("134406401","Ad received. Now wait for the right moment to show the ad.",0);
mostCurrent._bt1.setText(BA.ObjectToCharSequence("\u0627\u0636\u063a\u0637 \u0644\u0645\u0634\u0627\u0647\u062f\u0629 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0648\u0639\u0631\u0636 \u0627\u0644\u062d\u0644"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Sets _videook so the next bt1 click replays the solution, and flags the reward in datamod.
 */
public static String  _rewardad_rewarded(Object _reward) throws Exception{
int _vidcounter = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("134471938","You are rewarded!!!",0);
datamod._videoadstate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bt1.setText(BA.ObjectToCharSequence("\u0627\u0636\u063a\u0637 \u0644\u0639\u0631\u0636 \u0627\u0644\u062d\u0644"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_videook = anywheresoftware.b4a.keywords.Common.True;
// count watched help videos and remember when the first one was watched
_vidcounter = (int)(Double.parseDouble(statemanager._getsetting2(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(0))))+1;
statemanager._setsetting(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(_vidcounter));
if (_vidcounter==1) { 
statemanager._setsetting(mostCurrent.activityBA,"VHelpCounterTime",BA.NumberToString(DateTime.getNow()));
 };
// Writes the updated settings through statemanager.
statemanager._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * These two ad handlers only log.
 */
public static String  _rvideoad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("134603009","Closed",0);
return "";
}
public static String  _rvideoad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("134668545","Opened",0);
return "";
}
/**
 * Gives a panel a background that shows _img2 from the assets while pressed and _img1 otherwise.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _mypanel,String _img1,String _img2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _state = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bm1 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bm2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _nor = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pre = null;
_state = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bm1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bm2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// normal and pressed images
_nor = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pre = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_nor.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_img1);
_pre.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_img2);
_bm1.Initialize((android.graphics.Bitmap)(_nor.getObject()));
_bm2.Initialize((android.graphics.Bitmap)(_pre.getObject()));
_state.Initialize();
// The pressed state is added before the catch-all state because a StateListDrawable uses the first
// state that matches.
_state.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_bm2.getObject()));
_state.AddCatchAllState((android.graphics.drawable.Drawable)(_bm1.getObject()));
_mypanel.setBackground((android.graphics.drawable.Drawable)(_state.getObject()));
return "";
}
/**
 * Starts replaying level _solveid from its first path, with _blockid 0, _block2 1 and player 1. It
 * reads only the path field of the row; the tick handler does all the drawing.
 */
public static String  _solveme() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mycur = null;
String _mystrd2 = "";
_mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(_solveid)));
_mycur.setPosition((int) (0));
mostCurrent._map1.Initialize();
mostCurrent._map2.Initialize();
_mystrd2 = _decrypt(_mycur.GetString("levd2"));
_mycur.Close();
_playerno = (int) (0);
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_mystrd2);
_blockid = (int) (0);
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
// the solution is drawn step by step by Timer1
_timer1.Initialize(processBA,"Timer1",(long) (1000/(double)_celldim));
anywheresoftware.b4a.keywords.Common.LogImpl("134799652","Time :"+BA.NumberToString((500/(double)_celldim)),0);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _timer1_tick() throws Exception{
mostCurrent._map1.Clear();
mostCurrent._map2.Clear();
// draw one segment of the current solution path
mostCurrent._map1 = _getblockxy((int)(Double.parseDouble(_minblocks[(int) (_block2-1)])));
mostCurrent._map2 = _getblockxy((int)(Double.parseDouble(_minblocks[_block2])));
mostCurrent._cvstest.DrawLine((float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))),_colorcode[_playerno],(float) (_blockd*0.3));
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))),(float) (_blockd*0.15),_colorcode[_playerno],anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Invalidate3 limits the repaint to one cell-sized square around each end of the segment.
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))-(_blockd*0.5)),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))-(_blockd*0.5)),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+(_blockd*0.5)),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+(_blockd*0.5)));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))-(_blockd*0.5)),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))-(_blockd*0.5)),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))+(_blockd*0.5)),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))+(_blockd*0.5)));
_block2 = (int) (_block2+1);
// When _block2 passes the last index the path is done: a sound plays, and the next path starts at
// its second block with the next player's colour.
if (_block2>_minblocks.length-1) { 
// path finished, move to the next one
_blockid = (int) (_blockid+1);
mostCurrent._media1.Play();
// After the last path the timer stops and the second sound plays.
if (_blockid>_blocks.length-1) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._media2.Play();
return "";
 };
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
 };
return "";
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // mostCurrent is set first so that the static subs and WaitForLayout see this instance.
    mostCurrent = this;
    // The process BA is made once per process. A later instance instead finishes the previous one
    // kept in previousOne.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.flowme", "com.galrivio.flowme.shelp4");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
    } else if (previousOne != null) {
        Activity p = previousOne.get();
        if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (shelp4).");
            p.finish();
        }
    }
    // The activity stays marked as paused until afterFirstLayout has raised activity_create.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // Android requires requestFeature to come before setContentView.
    getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Clears the shared activity BA until afterFirstLayout sets the new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    // Reset so that WaitForLayout runs afterFirstLayout for this instance too.
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The layout wait is posted here only when startFromActivity returns true.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        BA.handler.postDelayed(wl, 5);
}

/**
 * Calls initializeProcessGlobals on the main class by reflection. Any failure is rethrown as an
 * unchecked exception.
 */
public static void initializeProcessGlobals() {
		try {
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Polls every 5 ms until the layout has a width, then pins the layout params to the measured size
 * and runs afterFirstLayout once.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        // Stops when the work has already run or when no instance is current.
        if (afterFirstLayout || mostCurrent == null)
            return;
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
/**
 * Runs the BA create sequence once the layout has a size. It builds the activity BA and wrapper,
 * initializes the process and activity globals, and raises activity_create and then
 * activity_resume.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	
    activityBA = new BA(this, layout, processBA, "com.galrivio.flowme", "com.galrivio.flowme.shelp4");
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Resets the view id counter for the views this instance creates.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // In shell mode, the SHELL event is raised on the first run, and CREATE is raised with this
    // instance's objects before the wrapper is re-initialized.
    if (BA.isShellModeRuntimeCheck(processBA)) {

		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.shelp4", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();		
    // The globals event must run before activity_create, which uses the objects that _globals
    // creates.
    initializeGlobals();
    
    BA.LogInfo("** Activity (shelp4) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// Resume is skipped if this is no longer the current instance after activity_create.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (shelp4) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // invalidateOptionsMenu is called by reflection, and only on API 11 and later.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}

@Override
 public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled, through reflection, only if an
            // activity_actionbarhomeclick sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    // A hook that returns true takes over menu creation.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);

			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
					// The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
					MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		// The event name is lower-cased with BA.cul, and a click raises that name with _click
		// appended.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Returns true so the menu is always shown after the hook runs.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the activity_windowfocuschanged sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Raises the item's click event, with the item title as the sender.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
/**
 * Passed to the ad helper as the event target class.
 */
public static Class<?> getObject() {
	return shelp4.class;
}
/**
 * Lazily cached checks for whether the key subs exist, filled in on the first key event.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
	if (onKeySubExist == null)
	    onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
        // On API 18 and later, the back key is handled in a posted runnable and consumed at once.
        // Other keys are handled immediately.
        if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            BA.handler.post(hk);
            return true;
        }
        else {
			if (new HandleKeyDelayed().runDirectly(keyCode))
			    return true;
        }
	}
	return super.onKeyDown(keyCode, event);
}
@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {
	    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
	        return true;
		if (onKeyUpSubExist == null)
	    onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
		// A null or true result from activity_keyup consumes the key.
		Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
		    return true;
	}
	return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	// Replaces the stored intent so that getIntent returns the newest one.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
@Override 
public void onPause() {
	super.onPause();
	// Only the current, fully created instance handles pause.
	if (_activity == null || this != mostCurrent)
		return;
    anywheresoftware.b4a.Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (shelp4) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (shelp4) Pause event (activity is not paused). **");
    if (shelp4.mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    // With dontPause set, the activity stays marked as running and mostCurrent is kept.
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // A non-finishing instance is remembered so that the next onCreate can finish it.
    if (!activityBA.activity.isFinishing())
	    previousOne = new WeakReference<Activity>(this);
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
public void onDestroy() {
    super.onDestroy();
	// Drops the reference so a destroyed instance is not finished again later.
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
@Override 
public void onResume() {
	super.onResume();
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
/**
 * Raises activity_resume later through the handler, and does nothing when the instance it was made
 * for is no longer current.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        if (mostCurrent == null || mostCurrent != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shelp4) Resume **");
        shelp4 mc = mostCurrent;
	    if (mc != null)
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
	}
}
@Override
protected void onActivityResult(int requestCode, int resultCode,
    Intent data) {
	// Results go to processBA first, then to the hook.
	processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
/**
 * Raises the globals event, which runs _globals.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * Raises one activity_permissionresult event per permission, with true when its result is 0
 * (PERMISSION_GRANTED).
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

    /**
     * runDirectly raises activity_keypress. A null or true result consumes the key, a false result
     * for the back key finishes the activity, and any other false result lets the system handle
     * the key.
     */
    private class HandleKeyDelayed implements Runnable {
	int kc;
	@Override
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true) {
            return true;
		}
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
	
}
}
