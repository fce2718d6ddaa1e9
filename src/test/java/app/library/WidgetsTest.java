/*
 * Exercises two widgets under Robolectric. CheckableListAdapter reports every check change to its
 * listener and refuses a check beyond 30 rows. EllipsizeTextView trims its text to fit and ends it
 * with a more marker. The adapter test reuses one holder for every row, rebinding it before each
 * click as recycling would.
 */
package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget.EllipsizeTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.model.TagModel;
import app.ui.adapter.CheckableListAdapter;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Makes 31 tags, 0 to 30, with content #t0 to #t30 and the same 12.7f and 'k'; only row 0 is
     * checked, and only when firstChecked is true.
     */
    private static List<TagModel> tags(boolean firstChecked) {
        List<TagModel> tags = new ArrayList<>();
        for (int i = 0; i <= 30; i++) {
            tags.add(new TagModel(i, "#t" + i, 12.7f, 'k', firstChecked && i == 0));
        }
        return tags;
    }

    @Test
    public void checkableListRefusesTheThirtyFirstCheck() {
        CheckableListAdapter adapter = new CheckableListAdapter();
        List<String> events = new ArrayList<>();
        // Records the tag content and the new state, writing null when no tag is passed.
        adapter.setCheckChangeListener((tag, checked) -> {
            events.add((tag == null ? null : tag.getContent()) + " " + checked);
            return Unit.INSTANCE;
        });
        List<TagModel> tags = tags(false);
        adapter.setItems(tags);
        CheckableListAdapter.CheckableViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Checks rows 0 to 29, one event each, which reaches the limit of 30.
        for (int i = 0; i < 30; i++) {
            adapter.onBindViewHolder(holder, i);
            holder.getToggleBackground().performClick();
        }
        assertEquals(30, events.size());
        assertEquals("12 k", holder.getSumText().getText().toString());

        // Row 30 is the 31st: the click reports a null tag with true, the toggle springs back, and
        // the tag stays unchecked.
        adapter.onBindViewHolder(holder, 30);
        assertEquals(View.VISIBLE, holder.getNumberText().getVisibility());
        holder.getToggleBackground().performClick();
        assertEquals("null true", events.get(30));
        assertFalse(holder.getToggleButton().isChecked());
        assertFalse(tags.get(30).getChecked());

        // A checked row bound into the reverted holder is no new check at the limit.
        adapter.onBindViewHolder(holder, 0);
        // Binding a checked row fires no listener event.
        assertEquals(31, events.size());
        // Unchecking row 0 frees a slot, so row 30 can now be checked.
        holder.getToggleBackground().performClick();
        adapter.onBindViewHolder(holder, 30);
        holder.getToggleBackground().performClick();
        assertEquals(List.of("#t0 false", "#t30 true"), events.subList(31, 33));

        // Checks follow the content into a new list; a passed-in flag is ignored.
        List<TagModel> fresh = tags(true);
        adapter.setItems(fresh);
        // Row 0's passed-in true is dropped, and row 30 is checked because content #t30 was
        // checked in the old list.
        assertFalse(fresh.get(0).getChecked());
        assertTrue(fresh.get(30).getChecked());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ellipsizeTextViewInflatesFromXmlAndTrimsToFitWithMore() {
        // An empty attribute set makes the view go through the same constructor that XML inflation
        // uses.
        EllipsizeTextView view = new EllipsizeTextView(context, Robolectric.buildAttributeSet().build());
        // The view is given a width of 200 and one line, and is laid out before setText, so
        // trimming has a width to fit.
        view.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 200, 100);
        view.setText("word word word word word word word word word word word word word word word word word");
        String shown = view.getText().toString();
        assertTrue(shown, shown.endsWith("…more"));
        // The layout's text contains no U+FEFF character.
        assertFalse(view.getLayout().getText().toString().contains("\uFEFF"));

        view.setMaxLines(Integer.MAX_VALUE); // no line limit: the text wraps and is kept whole
        // Text that already ends in an ellipsis still gets the more marker.
        view.setText("word word word word word word word word word word word word word…");
        assertTrue(view.getText().toString().endsWith("…more"));
    }
}
