/*
 * Started service that does its network work on a new thread, because onStartCommand runs on the
 * main thread. The thread fetches the live tests through DownloadData and picks the earliest start
 * among tests that have not ended. It then broadcasts that test and stops the service using its
 * own startId.
 */
package services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;

/**
 * Fetches the live tests and broadcasts the next one that has not ended to HomeScreen
 * (FILE_DOWNLOADED_ACTION, returned_data "test date,id").
 */
public class BackService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String result = new DownloadData(BackService.this)
                            .commonPostMethod("http://www.examtrainer.example/api/get_live_tests", "liveTestHome");
                    // Only a status of "1" is read further. msg holds the test list as a JSON
                    // string, which is why it is parsed a second time.
                    JSONObject reply = new JSONObject(result);
                    if (reply.getString("status").equals("1")) {
                        JSONArray tests = new JSONArray(reply.getString("msg"));
                        SimpleDateFormat testFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String next = null;
                        long nextStart = Long.MAX_VALUE;
                        for (int i = 0; i < tests.length(); i++) {
                            JSONObject qp = tests.getJSONObject(i).getJSONObject("qp");
                            // now comes from each test's server_date in day-first format, not from
                            // the device clock, while test_date is year-first.
                            long now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(qp.getString("server_date")).getTime();
                            long start = testFormat.parse(qp.getString("test_date")).getTime();
                            // time_allotted is in minutes. A test starting at 10:00:00 with 90
                            // allotted ends at 11:30:00.
                            long end = start + Long.parseLong(qp.getString("time_allotted")) * 60000;
                            // Keeps the earliest-starting test that has not ended. With now at
                            // 10:00 and tests ending at 09:00 or starting at 11:00 and 14:00, the
                            // 11:00 test wins. A test still running since 09:30 would beat both.
                            if (end > now && start < nextStart) {
                                nextStart = start;
                                next = qp.getString("test_date") + "," + qp.getString("id");
                            }
                        }
                        if (next != null)
                            sendBroadcast(new Intent("FILE_DOWNLOADED_ACTION").putExtra("returned_data", next));
                    }
                } catch (Exception e) {
                    // No reply or no test: the home schedule card stays hidden.
                }
                // stopSelf with startId stops the service only if no later start request has
                // arrived. START_NOT_STICKY keeps the system from restarting the service after it
                // is killed.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
