// Stand-in for Firebase Performance Monitoring's Trace (firebase-perf, not served): records its attributes and duration and logs them on stop.
package com.google.firebase.perf.metrics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private long startTime;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void putAttribute(String attribute, String value) {
        // No checks here; the library limits the number and length of attributes.
        attributes.put(attribute, value);
    }


    public void stop() {
        Log.d("Trace", name + " " + (System.currentTimeMillis() - startTime) + "ms " + attributes);
    }
}
