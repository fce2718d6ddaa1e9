package app.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;
import app.R;

public class ToastUtils {
    public static long lastToastTime = 0;

    public static synchronized void showToastById(@StringRes int msgRes) {
        showToast(MApp.getAppContext().getString(msgRes));
    }

    /**
     * Toasts are dropped while the app is in the background. The class lock keeps lastToastTime
     * reads and writes from interleaving.
     */
    public static synchronized void showToast(CharSequence txt) {
        if (!MApp.getInstance().isInForeground()) {
            return;
        }
        // This skips only a second toast in the same millisecond as the last one.
        if (System.currentTimeMillis() - lastToastTime > 0) {
            lastToastTime = System.currentTimeMillis();
            // The custom layout is inflated with no parent from the application context. It must
            // contain tv_tip.
            View toastView = LayoutInflater.from(MApp.getAppContext()).inflate(R.layout.toast_layout, null);
            TextView tvTip = toastView.findViewById(R.id.tv_tip);
            tvTip.setText(txt);
            Toast toast = new Toast(MApp.getAppContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        }
    }
}
