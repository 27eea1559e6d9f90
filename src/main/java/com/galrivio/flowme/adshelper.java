// Stands in for the ad service's consent and rewarded-video calls: a plain stand-in that never
// loads or shows a real ad. Consent is not required, and a rewarded video never arrives.
package com.galrivio.flowme;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class adshelper {
BA ba;
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
return "";
}
public boolean  _getconsentformavailable() throws Exception{
return false;
}
public String  _getconsentstatus() throws Exception{
return "NOT_REQUIRED";
}
/**
 * Posts <prefix>_FailedToReceiveAd to the module of the BA given to _initialize. The posted event
 * runs after the current one (so after Activity_Create) and is dropped while the module is paused.
 */
public String  _fetchrewardedvideoad(String _adunitid,Object _module,String _eventprefix) throws Exception{
ba.raiseEventFromUI(this,_eventprefix+"_FailedToReceiveAd","No ad");
return "";
}
public boolean  _isavailablerewardedvideoad() throws Exception{
return false;
}
/**
 * No consent is needed without real ads: the sub completes at once with success (True), and the
 * runtime delivers that to a WaitFor("complete", ...) on it.
 */
public Common.ResumableSubWrapper  _requestconsentinformation(boolean _testmode) throws Exception{
ResumableSub_RequestConsentInformation rsub = new ResumableSub_RequestConsentInformation(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RequestConsentInformation extends BA.ResumableSub {
public ResumableSub_RequestConsentInformation(com.galrivio.flowme.adshelper parent) {
this.parent = parent;
}
com.galrivio.flowme.adshelper parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
Common.ReturnFromResumableSub(this,(Object)(Common.True));
return;
        }
    }
}
}
/**
 * No form to show: completes with success (True) the same way.
 */
public Common.ResumableSubWrapper  _showconsentform() throws Exception{
return _requestconsentinformation(false);
}
public String  _showrewardedvideoad() throws Exception{
return "";
}
}
