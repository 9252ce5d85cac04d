package com.zenrira;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrira.database.HospitalDatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Drives the app under Robolectric as a person would: from the launcher, through the screens it opens. */
public final class AppRun {
    private AppRun() {
    }

    private static final AtomicInteger running = new AtomicInteger();

    /** Runs the app's AsyncTasks as Android does (one after another), counting the ones not finished. */
    static void track() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
    }

    /** Lets every AsyncTask finish and the main looper run what they posted. */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // A task posts its result before it counts as done: idle after seeing none running, so that result runs too.
            boolean done = running.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (done && running.get() == 0) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Opens the activity that the launcher starts and follows the screens it hands on to; returns the one left showing. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return follow(open(intent));
    }

    /** Opens one activity for the intent, as Android would. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            track();
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen that the activity started last, if any, while it keeps starting others. */
    public static Activity follow(Activity activity) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null) {
            activity = open(next);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return activity;
    }

    /** Every text (or the hint of an empty field) that a view tree shows. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Draws the view tree into a PNG file. */
    public static void screenshot(View view, String file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The first view of the given type in a view tree, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What a registration on this device leaves behind: its hospitals row (Kochi) and the stored employee number. */
    public static void registered(String deviceId, String empNo) {
        ContentValues row = new ContentValues();
        row.put("hospid", "3");
        row.put("hospname", "NWKOCHI");
        row.put("pinnum", "1234");
        row.put("deviceid", deviceId);
        row.put("url", "https://portal.hospital.example/api/Patients/");
        new HospitalDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("hospitals", null, row);
        RuntimeEnvironment.getApplication().getSharedPreferences("com.zenrira", Context.MODE_PRIVATE).edit()
                .putString("spNama", empNo).putString("url", "https://portal.example/").commit();
    }

    /** Launches the app, types the PIN into the PIN screen and logs in; returns the screen left showing. */
    public static Activity pinLogin(String pin) {
        Activity screen = launch();
        int[] fields = {R.id.p1, R.id.p2, R.id.p3, R.id.p4};
        for (int i = 0; i < 4; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(pin.substring(i, i + 1));
        }
        screen.findViewById(R.id.buttonlogin).performClick();
        settle();
        return follow(screen);
    }

    /** Taps the screen's time field and sets the time picker it opens. */
    public static void pickTime(Activity screen, int field, int hour, int minute) {
        screen.findViewById(field).performClick();
        settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Touches the spinner, which opens its list, and taps the item at the position in that list. */
    public static void pickItem(Spinner spinner, int position) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        settle();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
    }
}
