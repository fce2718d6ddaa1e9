/*
 * Shows a guide screen whose button asks ClickCounter to handle an ad under "download_help" and
 * then leaves the guide. After the ad step, finishGuide opens the main screen if the activity was
 * started with "from_policy", and otherwise closes the activity. It then logs a "got it" event and
 * sets a flag if an ad was shown.
 */
package app.pelrarel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;

import app.download.ClickCounter;
import app.ui.binding.FragmentGuideBinding;

import base.BaseBindingFragment;

import prefs.FlagStore;

import kotlin.Unit;

import app.helper.Navigator;

import analytics.Analytics;

public class GuideFragment extends BaseBindingFragment<FragmentGuideBinding> {

    public Button helpButton;


    @Override
    public FragmentGuideBinding createBinding(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container) {
        return FragmentGuideBinding.inflate(inflater);
    }

    @Override
    public  void setupViews(View root) {
       helpButton = binding.button;
       helpButton.setOnClickListener(this::onHelpClicked);

    }

    private void onHelpClicked(View view) {
        // A click after the fragment has lost its activity does nothing, since showAd needs one.
        if (getActivity() != null) {
            // The callback receives whether an ad was actually shown and passes that to
            // finishGuide.
            ClickCounter.INSTANCE.showAd(getActivity(),"download_help", isShowAd -> this.finishGuide(isShowAd));
        }
    }

    /**
     * Runs as the ad callback. With the "from_policy" extra it opens the main screen, otherwise it
     * finishes the activity. A shown ad sets "show_guide_ad". Returns Unit as the callback's
     * result.
     */
    private Unit finishGuide(Boolean isShowAd) {

         boolean fromPolicy = getActivity().getIntent().getBooleanExtra("from_policy", false);
         if (fromPolicy){
             Navigator.openMain(getActivity(), null);
         }else {
             getActivity().finish();
         }

         Analytics.getInstance(MApp.getAppContext()).logEvent(
                 "How to download",
                 "got it"
         );

         if (isShowAd) {
             FlagStore.setFlag("show_guide_ad");
         }
       return Unit.INSTANCE;
    }
}
