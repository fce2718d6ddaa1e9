/*
 * Stand-in for LitePal's model base class (LitePal is not served by a registry): a small working
 * replacement on Android's SQLite, written from this app's callers.
 */
package org.litepal.crud;

import org.litepal.LitePal;

import java.util.HashSet;
import java.util.Set;

public class LitePalSupport {
    private transient long baseObjId;
    private transient Set<String> fieldsToSetToDefault;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    public void assignBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
        LitePal.setIdField(this, baseObjId);
    }

    /** Inserts the model, or updates its row when it is saved already. */
    public boolean save() {
        if (isSaved()) {
            LitePal.updateRow(this, baseObjId, false, defaults());
        } else {
            // insertOrThrow lets a failed insert, such as a UNIQUE clash, throw an SQLException
            // out of save(); LitePal's save() returns false instead, and saveThrows() throws.
            assignBaseObjId(LitePal.insertRow(this));
        }
        return baseObjId > 0;
    }

    /** Writes the fields that hold other than their default value, and those set to default, into row id. */
    public int update(long id) {
        int count = LitePal.updateRow(this, id, true, defaults());
        defaults().clear();
        return count;
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int count = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return count;
    }

    public void setToDefault(String fieldName) {
        defaults().add(fieldName);
    }

    private Set<String> defaults() {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new HashSet<>();
        }
        return fieldsToSetToDefault;
    }
}
