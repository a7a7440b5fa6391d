/*
 * Inflates the app's own layouts under AppTheme and checks its custom views. Typefaces are
 * compared by identity against TypeFaceProvider. Views are measured, laid out and drawn at exact
 * sizes into ARGB_8888 bitmaps, and single pixels are then read. Native graphics mode makes
 * Robolectric rasterise for real, so the pixel colours are meaningful. Each test gets a new
 * instance, so every test has its own activity and theme.
 */
package com.briteria.ter.paca.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briteria.ter.paca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's own widgets, inflated from its layouts with their attributes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    /**
     * JUnit 4 creates a new test instance per test method, so each test builds and sets up its own
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    {
        // The instance initializer runs after the field initializer above, so the theme is applied
        // before any layout is inflated; theme attributes in the layouts resolve against AppTheme.
        activity.setTheme(R.style.AppTheme);
    }

    private View inflate(int layout) {
        // Passing a FrameLayout as parent with attachToRoot false gives the root view layout
        // params from its XML attributes while leaving it detached.
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    private static Bitmap draw(View view, int width, int height) {
        // EXACTLY specs force the view to exactly width by height whatever it asks for, so pixel
        // coordinates below are predictable.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        // A new ARGB_8888 bitmap starts fully transparent, so any pixel the view does not paint
        // reads as 0.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void fontWidgetsTakeTheFontTheirAttributeNames() {
        View form = inflate(R.layout.activity_alert_simple_confirmation);
        // assertSame needs the very same Typeface object, so the provider must hand back a cached
        // instance for each name; an equal but new Typeface would fail.
        assertSame(TypeFaceProvider.getTypeFace(activity, "oswald_bold"), ((TextView) form.findViewById(R.id.tv_title)).getTypeface());
        assertSame(TypeFaceProvider.getTypeFace(activity, "hind_regular"), ((TextView) form.findViewById(R.id.editName)).getTypeface());
        assertSame(TypeFaceProvider.getTypeFace(activity, "hind_regular"), ((TextView) form.findViewById(R.id.cbInformation)).getTypeface());
        assertSame(TypeFaceProvider.getTypeFace(activity, "oswald_regular"), ((TextView) form.findViewById(R.id.btnSignal)).getTypeface());
        // A FontTextView built in code, with no attributes, is expected to fall back to
        // oswald_bold.
        assertSame(TypeFaceProvider.getTypeFace(activity, "oswald_bold"), new FontTextView(activity).getTypeface());
    }

    @Test
    public void roundTextViewDrawsItsColourBehindTheText() {
        RoundBackgroundFontTextView count = inflate(R.layout.list_item_region_dialog).findViewById(R.id.txtResponseCount);
        assertSame(TypeFaceProvider.getTypeFace(activity, "hind_bold"), count.getTypeface());
        Bitmap bitmap = draw(count, 40, 40);
        // (20, 4) is horizontally centred, 4 px from the top of the 40 by 40 view, so the
        // background colour must reach there.
        assertEquals(activity.getColor(R.color.colorAccent), bitmap.getPixel(20, 4));
        draw(count, 40, 40);
        // Drawing again at the same size must not call requestLayout, which would leave
        // isLayoutRequested true.
        assertFalse("a draw of the same size asks for no new layout", count.isLayoutRequested());
    }

    @Test
    public void lineIndicatorDrawsItsLinesAndCircleFromItsStyle() {
        ViewGroup chooser = (ViewGroup) inflate(R.layout.fragment_train_trip_chooser);
        // Relies on the layout's shape: the indicator is the first child of the root's first
        // child.
        LineIndicator indicator = (LineIndicator) ((ViewGroup) chooser.getChildAt(0)).getChildAt(0);
        // The circle radius in pixels is 6 dp times density; at density 1.0 that is 6 px, so the
        // check below reads y = 45.
        int radius = Math.round(6 * activity.getResources().getDisplayMetrics().density);
        Bitmap bitmap = draw(indicator, 40, 100);
        int gray = activity.getColor(R.color.colorLightDarkGray);
        // y 2 and y 97 lie near the top and bottom ends of the 100 px view, where the gray lines
        // are expected.
        assertEquals(gray, bitmap.getPixel(20, 2));
        assertEquals(gray, bitmap.getPixel(20, 97));
        // 50 - radius + 1 is one pixel inside the top edge of a circle centred at y 50, where the
        // primary colour is expected, while the centre itself is white.
        assertEquals(activity.getColor(R.color.colorPrimary), bitmap.getPixel(20, 50 - radius + 1));
        assertEquals(0xFFFFFFFF, bitmap.getPixel(20, 50));
    }

    @Test
    public void dividerIsDrawnUnderEachRow() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(new SimpleDividerItemDecoration(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(activity);
                // Three rows 20 px high have their bottom edges at y 20, 40 and 60.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        Bitmap bitmap = draw(list, 50, 100);
        for (int row = 1; row <= 3; row++) {
            // Sampled at x 25, the middle of the 50 px list, at each row's bottom edge.
            assertEquals(0xFFBDBDBD, bitmap.getPixel(25, row * 20));
        }
        // y 10 is inside the first row; a bare View paints nothing, so the bitmap stays
        // transparent there.
        assertEquals(0, bitmap.getPixel(25, 10));
    }
}
