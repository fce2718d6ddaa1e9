package c3;

/** The type of InterstitialAdManager's adListener field; nothing sets or calls it. */
public interface AdResultListener {
}
