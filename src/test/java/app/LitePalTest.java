package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.BloggerModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LitePalTest {
    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void modelIsSavedFoundUpdatedAndDeleted() {
        BloggerModel blogger = new BloggerModel("7", "ann", "Ann", "http://a/p.jpg", null, null, null, 100L, 1, 0, 1);
        assertTrue(blogger.save());
        assertTrue(blogger.getId() > 0);

        BloggerModel change = new BloggerModel();
        change.setCount(5);
        assertEquals(1, change.update(blogger.getId()));

        List<BloggerModel> found = LitePal.where("userId = ?", "7").find(BloggerModel.class);
        assertEquals(1, found.size());
        assertEquals("ann", found.get(0).userName);
        assertEquals(5, found.get(0).getCount());
        assertEquals(100L, found.get(0).getVisitTime());

        assertEquals(1, found.get(0).delete());
        assertFalse(LitePal.isExist(BloggerModel.class, "userId = ?", "7"));
    }
}
