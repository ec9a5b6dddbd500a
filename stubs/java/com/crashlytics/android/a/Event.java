// Stand-in helper for the Crashlytics Answers events (com.crashlytics.android.a): an event name and its
// attributes in the order they were put, for the log.
package com.crashlytics.android.a;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class Event {

    private final String name;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    Event(String name) {
        this.name = name;
    }

    void put(String key, Object value) {
        attributes.put(key, value);
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
