/*
 * Inflates the about layout and fills its version text with the installed package's versionName,
 * formatted into the version string resource. As a DialogFragment that only overrides
 * onCreateView, the same view is used whether the fragment is embedded or shown as a dialog.
 */
package app.export;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalnono.videocollage.R;

/**
 * About the app: its name, version and what it does. AboutActivity embeds it on phones; on
 * larger screens MainActivity shows it as a dialog.
 */
public final class AboutFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        TextView versionView = view.findViewById(R.id.versionView);
        versionView.setText(getString(R.string.version, versionName()));
        return view;
    }

    private String versionName() {
        try {
            // The app asks about its own package, so NameNotFoundException is not expected here;
            // if it happens, it is rethrown unchecked rather than shown as an empty version.
            PackageInfo info = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
