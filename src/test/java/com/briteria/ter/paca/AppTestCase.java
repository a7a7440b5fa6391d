package com.briteria.ter.paca;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briteria.ter.paca.model.Station;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briteria.ter.paca.model.PreferencesAccessor;
import com.briteria.ter.paca.util.DataUtils;
import com.briteria.ter.paca.webservice.CategoryManager;
import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.RegionWebService;

/**
 * The host of the tests: the app under Robolectric, pointed at the web service stand-in, with
 * Retrofit's callbacks on the main looper as on a device and Picasso's provider created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static RegionWebService webService;
    private static final List<ActivityController<?>> controllers = new ArrayList<>();
    private static String webServiceUrl;

    @Before
    public void setUpHost() throws Exception {
        if (webServiceUrl == null) {
            webService = new RegionWebService(Paths.get("stubs/webservice/data"));
            webServiceUrl = webService.start(0);
            System.setProperty("terpaca.webservice.url", webServiceUrl);
            useAndroidPlatforms();
        } else {
            webService.reset();
        }
        // The app keeps these for its process; each test is a new process.
        setStatic(TerPacaApplication.class, "database", null);
        setStatic(PreferencesAccessor.class, "instance", null);
        setStatic(CategoryManager.class, "instance", null);
        for (DataUtils.Method method : DataUtils.Method.values()) {
            while (!method.getData().isEmpty()) method.getData().loadNext();
        }
        // ButterKnife's click debouncer re-arms through the main looper, which a test may leave.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Retrofit and OkHttp pick their Android platform only on a VM named Dalvik. */
    private void useAndroidPlatforms() throws Exception {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
            okhttp3.internal.platform.Platform.get();
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return track(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /** Started activities are closed after the test, so that their calls end with it. */
    protected static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        controllers.add(controller);
        return controller;
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // finished by the app itself
            }
        }
        controllers.clear();
    }

    /** The activity that the app asked to start last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs what the main looper holds now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user does: one click, then the main looper runs. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The message of the dialog shown last. */
    protected static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Picks today in the date dialog that the date field opens. */
    protected static void pickDate(FragmentActivity activity) {
        click(activity.findViewById(R.id.txtDate));
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("datePicker");
        ((DatePickerDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into a station field and picks the first station that it suggests. */
    protected static Station pickStation(AutoCompleteTextView field, String text) {
        field.setText(text);
        waitFor(() -> field.getAdapter().getCount() > 0
                && ((Station) field.getAdapter().getItem(0)).getEscapeName().contains(text.toLowerCase()));
        ListView list = new ListView(field.getContext());
        list.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(list, null, 0, 0);
        return (Station) field.getAdapter().getItem(0);
    }

    /** The row at position of the activity's list, the list laid out tall enough to hold it. */
    protected static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts of the visible views under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
