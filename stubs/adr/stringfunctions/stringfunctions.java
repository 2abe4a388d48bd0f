package adr.stringfunctions;

import java.util.regex.Pattern;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/** Stand-in for the StringFunctions library (compiled with B4A's obfuscation): its Split is _vvvvvv5. */
public class stringfunctions {
    private BA ba;

    public boolean IsInitialized() {
        return ba != null;
    }

    public String _initialize(BA _ba) throws Exception {
        ba = _ba;
        return "";
    }

    /** Split: the parts between the literal delimiters, without the empty parts at the end. */
    public List _vvvvvv5(String _text, String _delimiter) throws Exception {
        List _list = new List();
        _list.Initialize();
        for (String _part : _text.split(Pattern.quote(_delimiter)))
            _list.Add(_part);
        return _list;
    }
}
