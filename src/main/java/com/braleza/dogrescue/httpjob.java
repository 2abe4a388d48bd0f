/*
 * Holds one download's request and result: _initialize records the BA, job name and target module,
 * _download stores the URL and hands the job to httputils2service, which later fills _data,
 * _errormessage and _success before JobDone is raised.
 */
package com.braleza.dogrescue;

import anywheresoftware.b4a.BA;

import java.nio.charset.StandardCharsets;

/** HttpJob of OkHttpUtils2: one download, whose JobDone is raised in the target module. */
public class httpjob {
    public BA ba;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    public String _link = "";
    public byte[] _data = null;

    public boolean IsInitialized() {
        return ba != null;
    }

    public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
        ba = _ba;
        _jobname = _name;
        _target = _targetmodule;
        return "";
    }

    public String _download(String _url) throws Exception {
        _link = _url;
        httputils2service._submitjob(this);
        return "";
    }

    public String _getstring() throws Exception {
        // _data stays null until a successful completion and is null again after _release; new
        // String then throws NullPointerException.
        return new String(_data, StandardCharsets.UTF_8);
    }

    public String _release() throws Exception {
        _data = null;
        return "";
    }
}
