// Stand-in for zlw recorderlib (not served here): only the members this app calls.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/** Hears the finished recording file. */
public interface RecordResultListener {
    void onResult(File result);
}
