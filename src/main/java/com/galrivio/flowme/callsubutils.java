package com.galrivio.flowme;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class callsubutils {
BA ba;
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
return "";
}
/**
 * CallSubDelayed with a delay: after _delayms ms the sub _subname of _module is called the way
 * CallSubDelayed calls it (queued until that module runs).
 */
public String  _callsubdelayedplus(final Object _module,final String _subname,int _delayms) throws Exception{
BA.handler.postDelayed(new Runnable() {
public void run() {
Common.CallSubDelayed(ba,_module,_subname);
}
},_delayms);
return "";
}
}
