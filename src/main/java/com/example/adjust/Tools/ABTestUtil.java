/*
 * Tracks which A/B tests are active now, in a map keyed by id that is mirrored as strings in
 * PixelLog.abTestPreferences. updateTests replaces both stores with the tests that have not ended,
 * and reloadTests rebuilds the map from storage. isExist and getABTests filter against the current
 * time in seconds. isExist reloads when the map is empty, while getABTests reads only the map.
 */
package com.example.adjust.Tools;

import android.content.SharedPreferences;

import com.example.adjust.pixel.PixelLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ABTestUtil {


    /**
     * Cache of tests by id, filled by updateTests or reloadTests.
     */
    private static final Map<Long,ABTest> TEST_MAP = new HashMap<>();

    // 更新testlist
    public static void updateTests(List<ABTest> tests) {
        if (tests == null) return;
        // Clearing storage first means tests missing from the new list are dropped from storage
        // too.
        clearTestsCache();
        long time = Calendar.getInstance().getTimeInMillis()/1000;
        SharedPreferences.Editor edit = PixelLog.abTestPreferences.edit();
        TEST_MAP.clear();

        for (ABTest test : tests) {
            // Example: at time 1000 a test ending at 1000 is skipped, while one ending at 1001 is
            // kept even if it has not started yet.
            if (test.end <= time) continue;
            TEST_MAP.put(test.id, test);
            // 数据格式 key id value 开始结束时间戳（秒）
            edit.putString(test.id+"", test.start+"~"+test.end);
        }
        // commit writes synchronously, so storage is up to date when this returns.
        edit.commit();
    }

    // 清除cache
    public static void clearTestsCache() {
        Set<String> keys = PixelLog.abTestPreferences.getAll().keySet();
        if (keys.isEmpty()) return;
        SharedPreferences.Editor edit = PixelLog.abTestPreferences.edit();
        for (String key : keys) {
            edit.remove(key);
        }
        edit.commit();
    }

    // 重载testlist
    public static void reloadTests() {
        TEST_MAP.clear();
        SharedPreferences abTestPreferences = PixelLog.abTestPreferences;
        for (String s : abTestPreferences.getAll().keySet()) {
            try {
                long id = Long.parseLong(s);
                // An entry with no "~" or with non-numeric parts throws and is skipped, and the
                // rest still load.
                String[] times = abTestPreferences.getString(s, "").split("~");
                long start = Long.parseLong(times[0]);
                long end = Long.parseLong(times[1]);
                TEST_MAP.put(id, new ABTest(id, start, end));
            } catch (Exception ignored) {
            }
        }
    }

    // 查询当前list是否存在test
    public static boolean isExist(long id) {
        // An empty map is reloaded from storage; if storage is empty too, every call reloads.
        if(TEST_MAP.isEmpty()) reloadTests();
        if (TEST_MAP.containsKey(id)) {
            long time = Calendar.getInstance().getTimeInMillis()/1000;
            ABTest test = TEST_MAP.get(id);
            if (test != null) {
                // Both bounds are inclusive: a test from 100 to 200 is active at 100 and at 200.
                return time>=test.start && time<=test.end;
            }
        }
        return false;
    }

    // 返回当前list有效的test的id
    public static List<Long> getABTests() {
        List<Long> ids = new ArrayList<>();
        long time = Calendar.getInstance().getTimeInMillis()/1000;
        // No reload here, so the list is empty until updateTests, reloadTests or isExist fills the
        // map.
        for (ABTest test : TEST_MAP.values()) {
            if (test != null && time>=test.start && time<=test.end) {
                ids.add(test.id);
            }
        }
        return ids;
    }

}
