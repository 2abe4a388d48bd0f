/*
 * Runs each submitted job's GET on a new thread and posts the bytes or error text back to the main
 * thread, where _completejob stores them on the job and raises JobDone in the job's target module.
 */
package com.braleza.dogrescue;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** HttpUtils2Service of OkHttpUtils2: runs each job's GET off the main thread and completes it on the main thread. */
public class httputils2service {
    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _submitjob(final httpjob _job) throws Exception {
        new Thread(() -> {
            byte[] _data = null;
            String _error = "";
            try {
                HttpURLConnection _con = (HttpURLConnection) new URL(_job._link).openConnection();
                // Integer division maps 200 to 299 to 2, so any 2xx status reads the body; a 404
                // gives 4 and the error text "404" followed by the reason phrase.
                if (_con.getResponseCode() / 100 == 2) {
                    try (InputStream _in = _con.getInputStream()) {
                        _data = _in.readAllBytes();
                    }
                } else {
                    _error = _con.getResponseCode() + " " + _con.getResponseMessage();
                    _con.disconnect();
                }
            } catch (IOException e) {
                _error = e.toString();
            }
            final byte[] _result = _data;
            final String _errormessage = _error;
            // The results are copied to finals for the lambda, and the completion is posted so the
            // job's fields change and JobDone runs on the main thread.
            BA.handler.post(() -> _completejob(_job, _result, _errormessage));
        }).start();
        return "";
    }

    /** Sets the job's result and raises JobDone in the job's target module, through that module's processBA. */
    public static void _completejob(httpjob _job, byte[] _data, String _error) {
        _job._data = _data;
        _job._errormessage = _error;
        // A status error starts with its code and an IOException's text with its class name, so
        // the message is empty, and _success true, just when a 2xx body was read.
        _job._success = _error.isEmpty();
        // _target must be a Class with a static processBA field; a missing or inaccessible field
        // surfaces as a RuntimeException on the main thread.
        try {
            ((BA) ((Class<?>) _job._target).getField("processBA").get(null)).raiseEvent(_job, "jobdone", _job);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
