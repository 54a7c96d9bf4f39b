/*
 * Fills the about layout once, on create. The application label goes into the name view. The
 * package's version name, formatted through the about_version string, goes into the version view.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.BaseActivity;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * About screen opened from the settings: the app's name and version, read from its package.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        PackageManager pm = getPackageManager();
        ((TextView) findViewById(R.id.tv_about_name)).setText(getApplicationInfo().loadLabel(pm));
        // Stays empty if the package lookup fails, so the version line still shows, just without a
        // number.
        String version = "";
        try {
            version = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.about_version, version));
    }
}
