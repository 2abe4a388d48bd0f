package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** Stand-in for the xCustomListView class: a vertical scrolling list of panels inside its base panel. */
public class customlistview {
    private final B4XViewWrapper _base = new B4XViewWrapper();
    private ScrollView _sv;
    private BALayout _items;
    private int _totalheight;

    /**
     * Callback and event name are ignored, so no ItemClick or other events are raised, unlike
     * xCustomListView.
     */
    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        return "";
    }

    public String _designercreateview(Object _baseview, LabelWrapper _lbl, Map _props) throws Exception {
        BALayout _b = (BALayout) _baseview;
        _base.setObject(_b);
        _sv = new ScrollView(_b.getContext());
        _items = new BALayout(_b.getContext());
        _sv.addView(_items, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        _b.addView(_sv, new BALayout.LayoutParams(0, 0, _base.getWidth(), _base.getHeight()));
        return "";
    }

    public B4XViewWrapper _asview() throws Exception {
        return _base;
    }

    /** Adds the panel below the last item, keeping its height. */
    public String _add(B4XViewWrapper _pnl, Object _value) throws Exception {
        // The value is not stored here, unlike xCustomListView, which keeps it for GetValue.
        int _height = _pnl.getHeight();
        _items.addView(_pnl.getObject(), new BALayout.LayoutParams(0, _totalheight, _pnl.getWidth(), _height));
        _totalheight += _height;
        return "";
    }

    /** The index of the item that holds the view. */
    public int _getitemfromview(B4XViewWrapper _view) throws Exception {
        View _v = _view.getObject();
        while (_v.getParent() != _items)
            _v = (View) _v.getParent();
        return _items.indexOfChild(_v);
    }

    public String _jumptoitem(int _index) throws Exception {
        _sv.scrollTo(0, ((BALayout.LayoutParams) _items.getChildAt(_index).getLayoutParams()).top);
        return "";
    }
}
