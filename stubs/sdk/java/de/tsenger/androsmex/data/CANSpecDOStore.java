// Stand-in for androsmex (DNIeDroid SDK, not served): the card access numbers kept on the device (shared preferences).
package de.tsenger.androsmex.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class CANSpecDOStore {

    private static final String KEY = "cans";

    private final SharedPreferences preferences;

    public CANSpecDOStore(Context context) {
        preferences = context.getSharedPreferences("androsmex_can_store", Context.MODE_PRIVATE);
    }

    public void save(CANSpecDO can) {
        Set<String> records = new HashSet<>(preferences.getStringSet(KEY, new HashSet<String>()));
        records.add(can.toRecord());
        preferences.edit().putStringSet(KEY, records).apply();
    }

    /** Removes every record of that card access number. */
    public void delete(CANSpecDO can) {
        Set<String> records = new HashSet<>();
        for (String record : preferences.getStringSet(KEY, new HashSet<String>())) {
            if (!record.startsWith(can.getCanNumber() + "|")) {
                records.add(record);
            }
        }
        preferences.edit().putStringSet(KEY, records).apply();
    }
}
