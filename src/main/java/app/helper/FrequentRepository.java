/*
 * Stores blogger visits with LitePal: ordered reads for the recent and frequent lists, and one
 * write path that counts a visit.
 */
package app.helper;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.BloggerModel;

import org.litepal.FluentQuery;
import org.litepal.LitePal;

import java.util.List;

/** The bloggers the user opened: when last (visitTime) and how often (count). */
public class FrequentRepository {
    /** The n most recently visited. */
    public static List<BloggerModel> getLatest(int n) {
        // visitTime > 0 leaves out rows that were never visited.
        return LitePal.where("visitTime > ?", "0").order("visitTime desc").limit(n).find(BloggerModel.class);
    }

    /** The most often visited first; limit -1 gives all. */
    public static List<BloggerModel> getFrequentBloggers(int limit) {
        FluentQuery query = LitePal.where("visitTime > ?", "0").order("count desc, visitTime desc");
        // A limit of 0 or less gives every row.
        return (limit > 0 ? query.limit(limit) : query).find(BloggerModel.class);
    }

    /** Counts one more visit now, keeping the blogger's row (one per userId). */
    public static synchronized void recordVisit(BloggerModel blogger) {
        // Only the first row with this userId is used.
        List<BloggerModel> saved = LitePal.where("userId = ?", blogger.getUserId()).find(BloggerModel.class);
        blogger.setVisitTime(System.currentTimeMillis());
        if (saved.isEmpty()) {
            blogger.setCount(1);
            // With base id 0, save() treats it as a new row.
            blogger.assignBaseObjId(0);
            blogger.save();
        } else {
            // For example, a stored count of 4 becomes 5.
            blogger.setCount(saved.get(0).getCount() + 1);
            blogger.update(saved.get(0).getId());
            // After the update, the object points at the stored row, so later saves change that
            // row.
            blogger.assignBaseObjId(saved.get(0).getId());
        }
    }
}
