package com.galrivio.flowme;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * The app's notification builder: each call sets up the runtime notification, which _build
 * returns ready for Notify(id).
 */
public class nb6 {
NotificationWrapper _n = null;
public nb6  _initialize(BA _ba,String _channelid,String _channelname,String _importance) throws Exception{
_n = new NotificationWrapper();
_n.Initialize(_ba,_channelid,_channelname,_importance);
return this;
}
public nb6  _autocancel(boolean _b) throws Exception{
_n.setAutoCancel(_b);
return this;
}
public nb6  _smallicon(CanvasWrapper.BitmapWrapper _icon) throws Exception{
_n.setSmallIcon(_icon.getObject());
return this;
}
/**
 * Title, text, the tag Notify posts under, and the activity a tap opens.
 */
public NotificationWrapper  _build(Object _title,Object _content,String _tag,Object _activity) throws Exception{
_n.SetInfo(BA.ObjectToCharSequence(_title),BA.ObjectToCharSequence(_content),_tag,(Class<?>) _activity);
return _n;
}
}
