/*
 * Stand-in for the Facebook SDK's on-device model runner (the app cannot have it under this name):
 * written from app/integrity/IntegrityChecker, its only caller. No model ships, so it gives no
 * result unless a test installs one.
 */
package ml;

import java.util.function.Function;

public final class MtmlProcessor {
    public enum MtmlEvent {
        MTML_INTEGRITY_DETECT
    }

    /** The model: texts in, one label each out. Null: none is installed. */
    public static Function<String[], String[]> model;

    private MtmlProcessor() {
    }

    /** The labels the model gives the texts, or null when there is no model. */
    public static String[] process(MtmlEvent event, float[][] features, String[] texts) {
        return model == null ? null : model.apply(texts);
    }
}
